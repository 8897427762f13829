/*
 * Title bar fragment that shows the activity's title centred on the screen, with optional back and
 * finish icons. Each icon is shown only when its resource id field is non-zero, and these fields
 * must be set before initView runs. The finish icon finishes with a result, while the back icon
 * reports to listener.
 */
package com.garravio.base.ui.pub

import android.view.View
import android.widget.FrameLayout
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.actionbar_title_layout.*
import com.valrelix.sz.R
import unnamed.DisplayUtils
import org.jetbrains.anko.onClick
import unnamed.gone
import unnamed.visible

class TitleFragment : BaseFragment() {

    @JvmField
    var backIconRes:Int=0
    @JvmField
    var finishIconRes:Int=0

    @JvmField
    var listener :OnIconClickListener?=null

    override fun getLayoutResId(): Int
        = R.layout.actionbar_title_layout

    override fun initView(view: View) {
        // Posted so the title is measured and positioned only after the view has been laid out,
        // when its screen location is known.
        tvTitle.post {
            alignTitle(this@TitleFragment)
        }
        if(finishIconRes==0) {
            gone(ivFinish)
        } else {
            visible(ivFinish)
            ivFinish.setImageResource(finishIconRes)
            // A click finishes this fragment with a result through FinishClickHandler; the back
            // icon's click goes to listener instead.
            ivFinish.onClick(FinishClickHandler(this@TitleFragment))
        }
        if(backIconRes==0){
            gone(ivBack)
        }else{
            visible(ivBack)
            ivBack.setImageResource(backIconRes)
            ivBack.onClick(IconClickHandler(this@TitleFragment))
        }
    }

    interface OnIconClickListener{
        fun onIconClick(view: View)
    }

    companion object {
        // Shifts the title so that it is centred on the screen, not in its container.
        private fun alignTitle(titleFragment: TitleFragment) {
            titleFragment.tvTitle.text = titleFragment.activity.title
            // Unspecified measure specs give the text's natural width, not one constrained by its
            // parent.
            titleFragment.tvTitle.measure(0,0)
            val loc = IntArray(2)
            titleFragment.tvTitle.getLocationOnScreen(loc)
            val screenWidth = DisplayUtils.screenWidth(titleFragment.context)
            val title = titleFragment.tvTitle.measuredWidth

            val lp = titleFragment.tvTitle.layoutParams as FrameLayout.LayoutParams
            // The title's start inside its container is loc[0] minus its current left margin.
            // Example: screen 1080, title width 300, loc[0] 200 and margin 50 give a container
            // start of 150, so the margin becomes 540 - 150 - 150 = 240. That puts the title's
            // left edge at screen x 390 and its centre at 540.
            lp.setMargins(screenWidth / 2 - (loc[0] - lp.leftMargin) - title / 2, lp.topMargin, lp.rightMargin, lp.bottomMargin)
        }
    }

}
