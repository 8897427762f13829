/*
 * Dialog list that shows the coupons passed in through the "data" argument, with a header counting
 * them. It closes with a result when cancel is tapped.
 */
package com.valrelix.sz.ui.pub

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valrelix.sz.R
import com.valrelix.sz.ui.mine.BaseCouponListFragment
import com.garravio.base.ui.base.SingleTypeListFragment
import unnamed.AdapterDelegate
import unnamed.CouponListResponse
import unnamed.LinearSpacingDecoration
import com.valrelix.sz.R as Res
import org.jetbrains.anko.dimen
import unnamed.finishWithResult
import org.jetbrains.anko.onClick

class DialogCouponFragment : SingleTypeListFragment<CouponListResponse.CouponItem>() {
    override fun getLayoutResId(): Int {
        return R.layout.bo
    }

    override fun initView(view: View) {
        // Expects arguments to hold a serializable List of CouponItem under "data". The header
        // reads 恭喜你免费获得N张优惠券, congratulations on getting N free coupons.
        val data = arguments.getSerializable("data") as List<CouponListResponse.CouponItem>
        setItems(data)
        view.findViewById<TextView>(Res.id.tvNum).text="恭喜你免费获得${data.size}张优惠券"
    }

    override fun initData() {
        view.findViewById<Button>(Res.id.btnCancel).onClick {
            finishWithResult()
        }
    }

    override fun createItemDelegate(): AdapterDelegate<CouponListResponse.CouponItem> {
        // Rows reuse the coupon item delegate from BaseCouponListFragment.
        return BaseCouponListFragment.CouponItemDelegate() as AdapterDelegate<CouponListResponse.CouponItem>
    }
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {

        val space = activity.dimen(R.dimen.dq)
        // The same dimension is passed for both spacing arguments.
        return LinearSpacingDecoration(space, space)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
