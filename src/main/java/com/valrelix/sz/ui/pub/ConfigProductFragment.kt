/*
 * Shows one button per stored price level, labelled with that level's daily price, and keeps the
 * chosen level's id in levelId. priceType picks the price field: 2 shows two_price and any other
 * value shows one_price. buildPriceButtons posts PriceButtonsTask on the box, which clears it and
 * rebuilds the buttons, so a caller can change priceType or levelId and call it again. Clicks
 * update levelId and call listener.onChanged().
 */
package com.valrelix.sz.ui.pub

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.ConfigProductCuiruResponse as ConfigProductResponse
import unnamed.GsonHelper
import unnamed.Logger
import unnamed.Prefs
import com.valrelix.sz.R as Res
import org.jetbrains.anko.internals.AnkoInternals as ViewInternals
import unnamed.ViewUtils
import org.jetbrains.anko.dip
import unnamed.formatMoney
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick

class ConfigProductFragment :BaseFragment(){
    var listener:SelectListener?=null
    var priceType :Int=1
    var levelId :Int=0
    /**
     * Parse failures are logged and, like a null result, replaced by an empty list.
     */
    private val  levels
    = try {
        GsonHelper.JsonCompanion.fromJsonList(
                Prefs.getString("ConfigProductResponse"),
                ConfigProductResponse.ProductPriceLevel::class.java)
    }catch (e:Exception){
        Logger.error(e,"")
        null
    }?: ArrayList()
    /**
     * This runs after levels is initialized because it is declared later. With no levels, levelId
     * is 0.
     */
    init {
        levelId=levels.firstOrNull()?.level_id ?: 0
    }
    private var selectedButton: com.garravio.ui.widgets.MRadioButton? = null

    override fun getLayoutResId(): Int {
        return R.layout.bg
    }

    override fun initView(view: View) {
        buildPriceButtons()
    }

    fun buildPriceButtons() {
        view.findViewById<FlexboxLayout>(Res.id.box).post(PriceButtonsTask(this))
    }

    private class PriceButtonsTask(private val fragment: ConfigProductFragment) : Runnable {

        override fun run() {
            // Clearing first stops a rebuild from adding a second set of buttons to the box.
            fragment.view.findViewById<FlexboxLayout>(Res.id.box).removeAllViews()
            for (level in fragment.levels) {
                val context = fragment.context
                val layoutInflater = ViewInternals.wrapContextIfNeeded(context, 0).layoutInflater

                val button =
                        layoutInflater.inflate(R.layout.ds, null) as com.garravio.ui.widgets.MRadioButton
                val levelId = level.level_id
                // Only buttons whose id equals the current levelId start checked. Unlike
                // ConfigCuiRuProductFragment, no notification is sent after the build.
                if (fragment.levelId == levelId) {
                    button.isChecked = true
                    fragment.selectedButton = button
                }
                val price = if(fragment.priceType==2)
                       level.two_price
                    else
                    level.one_price
                val textView = button.getChildAt(0) as TextView
                // The label is the formatted price followed by 元/天, per day.
                textView.text = "${price.formatMoney()}元/天"
                button.setLayoutParams(fragment.createItemLayoutParams())

                button.onClick {
                    button.isChecked = true
                    // Re-clicking the checked button changes nothing. A new choice unchecks the
                    // previous one and notifies listener.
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

        }

    }

    private fun createItemLayoutParams(): com.google.android.flexbox.FlexboxLayout.LayoutParams {
        val i = rootView.width
        val factor = 50
        val gap = 7 * 2
        // This uses the same sizing as the level picker: a 700 px root gives 700 / 50 * 14 = 196
        // px wide, 32 dp high, with 8 dp above and below.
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
