/*
 * Displays chart data in a three-page ConvenientBanner whose pages are MonthItemLayout views.
 * initView builds the banner once with no data. onRegionsLoaded stores the nested map and rebuilds
 * the banner. Each page then binds that map and takes its position as pageIndex.
 */
package com.valrelix.sz.ui.pub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.convenientbanner.ConvenientBanner
import com.valrelix.sz.R
import com.valrelix.sz.ui.yuesao.MonthChartPresenter
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.base.getPresenter
import com.garravio.base.ui.widgets.MonthItemLayout
import unnamed.RegionMapListener
import com.bigkoo.convenientbanner.holder.Holder
import java.util.HashMap

class MonthChartFragment : BaseFragment(), RegionMapListener {

    private val dataList = mutableListOf<String>()

    override fun getLayoutResId(): Int {
        return R.layout.bz
    }

    override fun initView(view: View) {
        setupBanner(dataList)
        // creates and attaches the presenter fragment
        presenter
    }

    private val presenter: MonthChartPresenter by lazy {
        getPresenter { MonthChartPresenter::class.java }
    }

    /**
     * Stays null until onRegionsLoaded runs, so pages built before then bind a null map.
     */
    private var chartData: HashMap<String, HashMap<String, HashMap<String, String>>>? = null

    override fun onRegionsLoaded(hashMap: HashMap<String, HashMap<String, HashMap<String, String>>>) {
        chartData = hashMap
        setupBanner(dataList)
    }

    /**
     * Callers pass dataList itself as lists, so clearing and refilling it leaves the banner with
     * exactly "0", "1", "2". The strings are never read and only set the page count.
     */
    private fun setupBanner(lists: List<String>) {
        dataList.clear()
        for (dotIndex in 0..2) {
            dataList += dotIndex.toString()
        }
        val banner = view?.findViewById<View>(R.id.he) as ConvenientBanner<String>
        banner.setPages({ BannerHolder() }, lists)
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        banner.setPageIndicator(arrayOf(R.drawable.b9, R.drawable.b_).toIntArray())
    }

    inner class BannerHolder : Holder<String> {
        private var itemLayout: MonthItemLayout? = null
        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.c0, null)
            itemLayout = view.findViewById<View>(R.id.hf) as MonthItemLayout
            return view
        }

        /**
         * Expects createView to have run first on this same holder, or the !! throws.
         */
        override fun UpdateUI(context: Context, position: Int, data: String) {
            val layout = itemLayout!!
            val map = chartData
            layout.pageIndex = position
            for (i in 0..4) {
                layout.bindData(map)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
