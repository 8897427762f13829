/*
 * Builds a three-tab coupon screen: a ViewPager whose state adapter creates unused, used and
 * expired list fragments, each tagged with a type argument. The rule link opens WebActivity with a
 * url arg, and the exchange entry starts CouponExchangeActivity for a result. When that result
 * returns, each tab fragment currently held by fm has its presenter refreshed, so a newly
 * exchanged coupon can show up without rebuilding the pager.
 */
package com.valrelix.sz.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.pub.CouponExchangeActivity
import com.garravio.base.ui.base.BaseFragment
import com.valrelix.sz.R as AppR
import unnamed.Constants
import unnamed.onDebouncedClick
import unnamed.startForResult

class CouponListFragment : BaseFragment() {

    /**
     * Null until initView creates it.
     */
    private var tabAdapter: CouponTabAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.bm
    }

    override fun initView(view: View) {
        super.initView(view)
        tabAdapter = CouponTabAdapter()
        getView().findViewById<ViewPager>(AppR.id.vp).adapter = tabAdapter
    }

    override fun initData() {
        getView().findViewById<TextView>(AppR.id.tvCouponRule).onDebouncedClick {
            startActivity(
                WebActivity.createIntent(
                    context,
                    "",
                    "url" to String.format("", Constants.ConstantValues.couponRulePage)
                )
            )
        }
        getView().findViewById<FrameLayout>(AppR.id.llCoupon).onDebouncedClick {
            // The lambda runs when CouponExchangeActivity returns. Tabs the state adapter has
            // already destroyed are absent from fm, so they give null and are skipped.
            startForResult(Intent(activity, CouponExchangeActivity::class.java)) {
                //刷新UI
                // the tabs the pager holds now (getItem would make new, unattached ones)
                val fragment = fm.fragments.filterIsInstance<CouponListUnUsedFragment>().firstOrNull()
                val fragment1 = fm.fragments.filterIsInstance<CouponListUsedFragment>().firstOrNull()
                val fragment2 = fm.fragments.filterIsInstance<CouponListExpireFragment>().firstOrNull()
                fragment?.presenter?.onRefresh()
                fragment1?.presenter?.onRefresh()
                fragment2?.presenter?.onRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner so it can use the enclosing fragment's fm, the same manager the refresh code searches.
     */
    private inner class CouponTabAdapter : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            // Must match the 0–2 cases of getItem and getPageTitle.
            return 3
        }

        /**
         * Position to type: 0 is unused with type 1, 1 is used with type 0, and 2 is expired with
         * type -1. The else branch is not reached while getCount returns 3.
         */
        override fun getItem(i: Int): Fragment {
            return when (i) {
                0 -> {
                    val unUsedFragment = CouponListUnUsedFragment()
                    unUsedFragment.arguments = Bundle().apply {
                        putInt("type", 1)
                    }
                    unUsedFragment
                }
                1 -> {
                    val usedFragment = CouponListUsedFragment()
                    usedFragment.arguments = Bundle().apply {
                        putInt("type", 0)
                    }
                    usedFragment
                }
                2 -> {
                    val expireFragment = CouponListExpireFragment()
                    expireFragment.arguments = Bundle().apply {
                        putInt("type", -1)
                    }
                    expireFragment
                }
                else -> Fragment()
            }
        }

        override fun getPageTitle(i: Int): CharSequence {
            return when (i) {
                0 -> ""
                1 -> ""
                2 -> ""
                else -> ""
            }
        }
    }
}
