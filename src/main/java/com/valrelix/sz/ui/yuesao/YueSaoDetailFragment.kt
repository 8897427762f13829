/*
 * Shows the detail screen for one provider, picked by an id in the fragment arguments, with a role
 * argument that switches layouts, web page paths and the order screen between role 2 and every
 * other value. initView inserts the role's extra layout, mounts three child fragments with the
 * same id and role, and creates the presenter; initData then wires the click handlers. The
 * presenter reports back through the ProductListener callbacks (profile, credit, show images,
 * favourite count), which fill the views. The profile callback must run before the submit or
 * service click, because both read `detail`.
 */
package com.valrelix.sz.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.order.ConfirmOrderFragment
import com.valrelix.sz.ui.order.ConfirmOrderYuYingFragment
import com.valrelix.sz.ui.pub.ImageDetailActivity
import com.valrelix.sz.ui.pub.MonthChartFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.getChildPresenter
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.DivideLayout

import kotlinx.android.synthetic.main.cp.*

import org.joda.time.DateTime
import org.joda.time.Years

import unnamed.ActivityResultDispatcher
import unnamed.LocationHelper
import unnamed.LoginGuard
import unnamed.ProductListener
import unnamed.YuesaoDetail
import unnamed.YuesaoShowListResult
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.hide
import unnamed.show
import org.jetbrains.anko.support.v4.startActivity as startActivityWithExtras
import org.jetbrains.anko.support.v4.withArguments

class YueSaoDetailFragment: BaseFragment(),
    ProductListener
    , DivideLayout.ItemClickListener<YuesaoShowListResult.ShowItem>
{
    // Built on first access; initView touches it at its end, so the presenter exists once the view
    // is set up.
    private val presenter by lazy { getChildPresenter<YueSaoDetailPresenter>() }
    // Defaults to 1; only 2 takes the special branches, and any other value is handled like 1.
    private val role by lazy { arguments.getInt("role", 1) }
    // Falls back to the "id" argument when the first key is absent.
    private val detailIdLazy by lazy { arguments.getLong("", arguments.getLong("id")) }

    // Set only by the profile callback; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var detail: YuesaoDetail.YuesaoProfile

    // Both paths are assigned in initView by role and read later by the click handlers.
    private lateinit var roveInfoUrl: String
    private lateinit var serviceInfo: String
    // Replaced by the show-list callback, which may leave it null.
    private var images: List<YuesaoShowListResult.ShowItem>? = ArrayList()
    override fun getLayoutResId() = R.layout.cp

    // Opens the image viewer at the tapped position with every image URL; the list must be
    // non-null, which holds once dividerLayout has been populated.
    override fun onItemClick(index: Int, data: YuesaoShowListResult.ShowItem) {
        startActivityWithExtras<ImageDetailActivity>(
            "index" to index,
            "images" to images!!.map { it.url }.toTypedArray()
        )
    }

    // Each value is converted to text and coloured from a fixed offset to its end. For example,
    // with offset 5 and a 7-character string, only the last 2 characters take the colour. The
    // string must be at least as long as the offset.
    override fun onProductSelected(item: YuesaoDetail.YuesaoCredit) {
        tvExp.text = SpannableStringBuilder("").apply {
            append(item.experience.toString())
            setSpan(ForegroundColorSpan(resources.getColor(R.color.bo)), 5, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvNum.text = SpannableStringBuilder("").apply {
            append(item.services.toString())
            setSpan(ForegroundColorSpan(resources.getColor(R.color.bo)), 6, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvCourse.text = SpannableStringBuilder("").apply {
            append(item.duration.toString())
            setSpan(ForegroundColorSpan(resources.getColor(R.color.bo)), 5, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tagCard.adapter = item.certificate.map { it.title }
        radarChart.setInArray(item.charts)
    }

    // Keeps the profile for the order and service clicks, then fills the header views.
    override fun onProductSelected(item: YuesaoDetail.YuesaoProfile) {
        detail = item
        sdv.setImageURI(Uri.parse(item.image))
        tvName.text = item.nickname
        ivLevelName.setImageLevel(item.level)
        // A credit of zero picks one badge, and any other value picks the other.
        ivAuth.setImageResource(when(item.credit == 0) {
            true->R.drawable.gw
            else->R.drawable.f2
        })
        // Age is counted in whole years up to now: a birthday one day short of 30 years ago gives
        // 29.
        tvProvinceAndAge.text = LocationHelper.getCityNameByCode(item.province).toString() + " " +
            Years.yearsBetween(DateTime(item.birthday), DateTime()).years.toString() + ""
        tvPrice.text = item.price.formatMoney().toString() + ""
        tvComment.text = item.introduce
        rbScore.rating = item.comment_score
        tvScore.text = item.comment_score.toString()
        tagLabel.adapter = item.label
        // The service text is filled only for role 1.
        when(role) {
            1 -> tvService.text = item.service.toString()
        }
        // The content stays hidden until the profile has arrived.
        contentView.show()
    }

    // All three image views are shown first and then hidden again when the list is null or empty;
    // otherwise the divider layout is filled.
    override fun onProductSelected(item: YuesaoShowListResult) {
        images = item.data
        dividerLayout.show()
        llImage.show()
        spaceShowImage.show()
        if (images == null || images!!.isEmpty()) {
            dividerLayout.hide()
            llImage.hide()
            spaceShowImage.hide()
        } else
            dividerLayout.populate(images)

    }

    override fun initView(view: View) {
        // Required so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val layoutId = when(role) {
            // Role 2 swaps the level image and blanks three labels that the other role keeps.
            2 -> {
                ivLevelName.setImageResource(R.drawable.b7)
                tvService.text = ""
                tvSchedule.text = ""
                tvYear.text = ""
                roveInfoUrl = "html/yuyin_approveinfo.html?skiller_id=$detailIdLazy"
                serviceInfo = "html/yuyin_serviceinfo.html"
                R.layout.dz
            }
            else -> {
                roveInfoUrl = "html/approveinfo.html?yuesao_id=$detailIdLazy"
                serviceInfo = "html/serviceinfo.html"
                R.layout.ap
            }
        }
        // Places the role's inflated layout directly after llService inside the same parent.
        llService.parent.let {
            it as ViewGroup
            it.addView(
                LayoutInflater.from(context).inflate(layoutId, it, false),
                it.indexOfChild(llService) + 1
            )
        }
        // The same id and role go to each child fragment. commitAllowingStateLoss avoids an
        // exception if the state has already been saved.
        fm.beginTransaction().replace(R.id.je, MonthChartFragment().withArguments(
            "" to detailIdLazy, "id" to detailIdLazy,
            "role" to role
        ))
            .replace(R.id.di, CommentBriefListFragment().withArguments("" to detailIdLazy, "id" to detailIdLazy,
                "role" to role))
            .replace(R.id.j8, YueSaoVideoListFragment().withArguments("" to detailIdLazy, "id" to detailIdLazy,
                "role" to role))
            .commitAllowingStateLoss()
        // Routes taps on the image strip to onItemClick.
        dividerLayout.setItemClickDividerListener(this)
        presenter
    }

    override fun initData() {
        // Ordering needs a login. The confirm screen gets the id and the loaded detail, and any
        // result data coming back closes this screen with a result.
        btnSub.setOnClickListener {
            LoginGuard.runIfLoggedIn(this) {
                when(role) {
                    2 -> {
                        ActivityResultDispatcher.startForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("",
                            ConfirmOrderYuYingFragment::class.java, "" to detailIdLazy, "id" to detailIdLazy,
                            "detail" to detail)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(data: Intent) {
                                finishWithResult()
                            }
                        })
                    }
                    else -> {
                        ActivityResultDispatcher.startForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("",
                            ConfirmOrderFragment::class.java, "" to detailIdLazy, "id" to detailIdLazy,
                            "detail" to detail)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(data: Intent) {
                                finishWithResult()
                            }
                        })
                    }
                }
            }
        }
        // Both roles use the same title here; only the role argument differs.
        llSchedule.setOnClickListener {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                when(role) {
                    2 -> ""
                    else -> ""
                },
                YueSaoScheduleFragment::class.java, "" to detailIdLazy, "id" to detailIdLazy,
                "role" to role
            )))
        }
        llImage.setOnClickListener {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("",
                YueSaoImageFragment::class.java, "" to detailIdLazy, "id" to detailIdLazy,
                "role" to role
            )))
        }
        // Opens the page path chosen for this role in initView.
        llInfo.setOnClickListener {
            startActivity(WebActivity.createIntent(context, "", "url" to java.lang.String.format("", roveInfoUrl)))
        }
        llService.setOnClickListener {
            // Adds the provider's level to the query, so the profile must already be loaded.
            startActivity(WebActivity.createIntent(context, "", "url" to java.lang.String.format("", serviceInfo + "?level=" + detail.level)))
        }
        // By the time this runs, the click has already toggled the checkbox, so isChecked gives
        // the state requested.
        mrbFav.setOnClickListener {
            LoginGuard.runIfLoggedIn(this) {
                presenter.favoriteOrUnfavorite(detailIdLazy, mrbFav.isChecked)
            }
        }
    }

    // Any non-zero count shows the item as favourited.
    override fun onCountChanged(count: Int) {
        mrbFav.isChecked = count != 0
    }
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.h, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Every menu item goes to the same presenter call and is reported as handled.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        presenter.onMenuSelected()
        return true
    }
}
