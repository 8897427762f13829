/*
 * Shows the screen that follows a submitted comment. Cancel closes it with a result, and the
 * action button asks the presenter for share info, which comes back through share() to open the
 * share activity.
 */
package com.valrelix.sz.ui.order

import android.view.View
import android.widget.Button
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.ShareActivity
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.mvpPresenter
import unnamed.CommentFinishView
import unnamed.ShareInfo
import unnamed.finishWithResult

class CommentFinishFragment:BaseFragment(),CommentFinishView {
    private val presenter by mvpPresenter<CommentFinishPresenter>()

    override fun getLayoutResId(): Int= R.layout.bf

    override fun initView(view: View) {
        // reading the delegate creates and attaches the presenter
        presenter
    }

    override fun share(item: ShareInfo) {
        this.startActivity(ShareActivity.createIntent(context,item.icon,item.link,item.title,item.desc))
    }

    override fun initData() {
        // Both handlers read view!!, so initData must run after the view has been created.
        view!!.findViewById<Button>(R.id.btnCancel).setOnClickListener { finishWithResult()}
        view!!.findViewById<Button>(R.id.btnAction).setOnClickListener { presenter.loadShareInfo()}
    }
}
