/*
 * Shows the product levels stored in Prefs as single-choice buttons and keeps the chosen level's
 * id in levelId. initView posts LevelButtonsTask, which preselects the first level, inflates one
 * button per level and wires each click to swap the checked button and call listener.onChanged().
 * Posting defers the build until the view is laid out, because createItemLayoutParams reads
 * rootView.width, which is zero before layout.
 */
package com.valrelix.sz.ui.pub

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.ConfigProductResponse as ConfigProductCuiRuResponse
import unnamed.GsonHelper
import unnamed.Logger
import unnamed.Prefs
import com.valrelix.sz.R as Res
import org.jetbrains.anko.internals.AnkoInternals as ViewInternals
import unnamed.ViewUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick

class ConfigCuiRuProductFragment : BaseFragment() {
    var listener:SelectListener?=null
    var levelId :Long=0
    /**
     * If parsing throws, the error is logged; a throw or a null result falls back to an empty
     * list, so later code never sees null.
     */
    private val  levels
    = try {
        GsonHelper.JsonCompanion.fromJsonList(
                Prefs.getString("ConfigProductCuiRuResponse"),
                ConfigProductCuiRuResponse.ProductLevel::class.java)
    }catch (e:Exception){
        Logger.error(e,"")
        null
    }?: ArrayList()

    private var selectedButton: com.garravio.ui.widgets.MRadioButton? = null

    override fun getLayoutResId(): Int {
        return R.layout.bg
    }

    override fun initView(view: View) {
        // With no levels nothing is built, levelId stays 0 and listener is never notified.
        if(!levels.isNullOrEmpty()){
            view.post(LevelButtonsTask(this))
        }
    }

    private class LevelButtonsTask(private val fragment: ConfigCuiRuProductFragment) : Runnable {

        override fun run() {
            // Preselects the first level. The loop checks every button with this id, so if two
            // levels share it, both start checked and selectedButton ends on the later one.
            fragment.levelId=fragment.levels.first().level_id
            for (level in fragment.levels) {
                val context = fragment.context
                val layoutInflater = ViewInternals.wrapContextIfNeeded(context, 0).layoutInflater

                val button =
                        layoutInflater.inflate(R.layout.ds, null) as com.garravio.ui.widgets.MRadioButton
                val levelId = level.level_id
                if (fragment.levelId == levelId) {
                    button.isChecked = true
                    fragment.selectedButton = button
                }
                val textView = button.getChildAt(0) as TextView
                textView.text = level.name
                button.layoutParams = fragment.createItemLayoutParams()
                button.onClick {
                    button.isChecked = true
                    // Clicking the button that is already selected only re-checks it. Any other
                    // button unchecks the previous one, stores its own levelId and notifies
                    // listener.
                    if (fragment.selectedButton != button) {
                        fragment.levelId = levelId
                        fragment.selectedButton?.setChecked(false)
                        fragment.selectedButton = button
                        fragment.listener?.onChanged()
                    }
                }

                ViewInternals.addView(context, button)

                ViewUtils.addToParent(button, fragment.view.findViewById<FlexboxLayout>(Res.id.box))
            }
            // A single notification after all buttons exist lets a listener read the preselected
            // levelId.
            fragment.listener?.onChanged()

        }

    }

    private fun createItemLayoutParams(): com.google.android.flexbox.FlexboxLayout.LayoutParams {
        val i = rootView.width
        val factor = 50
        val gap = 7 * 2
        // The width is rootView.width / 50 * 14, so a 1000 px root gives 20 * 14 = 280 px per
        // button. The height is fixed at 32 dp, with 8 dp above and below.
        val width = i / factor.toFloat() * gap
        val layoutParams = com.google.android.flexbox.FlexboxLayout.LayoutParams(
                width.toInt(), activity.dip(32))
        layoutParams.topMargin = activity.dip(8)
        layoutParams.bottomMargin = activity.dip(8)
        return layoutParams
    }

    interface SelectListener{
        fun onChanged()
    }
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
