/*
 * Profile screen whose edits go through a headless MinePresenter fragment, created lazily and
 * touched in initView. initData sets up three rows: the avatar opens the image picker and an
 * upload with a horizontal progress dialog, the name opens a separate edit screen, and the
 * birthday opens a date dialog through ActivityResultDispatcher. Values are read back from
 * UserSession in onResume, so changes made on other screens show up when the user returns.
 */
package com.valrelix.sz.ui.mine

import android.app.ProgressDialog
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.SelectDateFragment
import java.io.File
import java.util.Date
import org.jetbrains.anko.onClick
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.ImagePicker
import unnamed.ImageUploader
import unnamed.MineView
import unnamed.MiscUtils
import unnamed.MoneyFormatKt
import unnamed.UserSession

/**
 * 个人信息: the avatar (picked from the gallery and uploaded with a progress dialog), the nickname
 * (edited on ChangeNameFragment) and the expected date of birth (picked on SelectDateFragment).
 */
class MineFragment : BaseFragment(), MineView {

    // Reuses the presenter fragment registered under its class name, or creates and adds one
    private val presenter by lazy {
        val canonicalName = MinePresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: MinePresenter
        // True when no fragment has the tag or the one found is detached; only then is a new
        // presenter built.
        if (fragment?.isDetached ?: true) {
            presenter = Fragment.instantiate(context, canonicalName, null) as MinePresenter
            presenter.arguments = arguments
            // Container 0 adds the presenter without a view. Allowing state loss lets the commit
            // run even after the state is saved.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as MinePresenter
        }
        presenter
    }

    override fun getLayoutResId(): Int = R.layout.fragment_mine

    override fun getSubscriptions() = disposables

    override fun initView(view: View) {
        // Reading the lazy property creates and adds the presenter now, before any row is tapped.
        presenter
    }

    override fun initData() {
        findView(R.id.llAvatar).onClick {
            ImagePicker.pickImage(this) {
                val dialog = ProgressDialog(activity)
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                ProgressFormatter.INSTANCE.invoke(dialog)
                dialog.show()
                // The Uri in the picked result's data is turned into a file path for the upload.
                // The callback gets both the presenter and the dialog.
                ImageUploader.uploadImageAsync(File(MiscUtils.getPathFromUri(it.data)), UploadProgressCallback(presenter, dialog))
            }
        }
        findView(R.id.llName).onClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("修改昵称", ChangeNameFragment::class.java)))
        }
        findView(R.id.llBirthday).onClick {
            // With no stored day, the picker opens on today.
            val day = UserSession.getPredictDay() ?: Date()
            ActivityResultDispatcher.startForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java, "item" to day.time)),
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(data: Intent) {
                            // The picked day comes back as milliseconds under "item". If that
                            // extra is missing, the day the picker opened on is used.
                            presenter.updateBirthday(Date(data.getLongExtra("item", day.time)))
                        }
                    })
        }
    }

    // The nickname is changed on another screen, so the rows are filled again on coming back.
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the rows are filled from UserSession right
        // away.
        refreshUserInfo()
    }

    override fun refreshUserInfo() {
        (findView(R.id.tvName) as TextView).text = UserSession.getNickname()
        MoneyFormatKt.loadImage(findView(R.id.avatar) as SimpleDraweeView, UserSession.getAvatarUrl())
        (findView(R.id.tvBirthday) as TextView).text = UserSession.getPredictDay()?.let { DateTime(it).toString(ISODateTimeFormat.date()) } ?: ""
    }
}
