/*
 * Shows a paged grid of coupons: SingleTypePageListFragment does the paging, and this class
 * supplies the empty state, the row binder and the spacing. initView puts an EmptyListFragment
 * into the android.R.id.empty container, and CouponItemDelegate colours each row by status and
 * shows a badge only for statuses -1 and 0. findCachedView memoizes view lookups by id in
 * viewCache, and onDestroyView empties it so a rebuilt view is looked up afresh.
 */
package com.valrelix.sz.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valrelix.sz.ui.pub.EmptyListFragment;
import com.garravio.base.ui.base.SingleTypePageListFragment;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import unnamed.AdapterDelegate;
import unnamed.BaseViewHolder;
import unnamed.CouponListResponse;
import unnamed.GridSpacingDecoration;
import unnamed.MoneyFormatKt;
import unnamed.ViewUtils;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;

public abstract class BaseCouponListFragment extends SingleTypePageListFragment<CouponListResponse.CouponItem> {
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // With no root view, either before creation or after destruction, this returns null
            // and caches nothing. A null result from findViewById is stored but reads back as a
            // miss, so it is looked up again next time.
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The empty-state fragment gets the drawable under "image" and a message meaning "You have
        // no coupons yet!" under "info". commitAllowingStateLoss lets the swap run even after the
        // host state is saved, though it may then be lost when that state is restored.
        getFm().beginTransaction().replace(android.R.id.empty, SupportContextUtilsKt.withArguments(new EmptyListFragment(), TuplesKt.to("image", Integer.valueOf(com.valrelix.sz.R.drawable.fc)), TuplesKt.to("info", "您暂无优惠券哦！"))).commitAllowingStateLoss();
    }

    @Override
    public final AdapterDelegate createItemDelegate() {
        return new CouponItemDelegate();
    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing is 8 converted through dip against the host activity, so getActivity() must be
        // non-null when the list is built.
        return new GridSpacingDecoration(DimensionsKt.dip((Context) getActivity(), 8));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops the views of the destroyed hierarchy, so findCachedView
        // cannot hand them back later.
        clearViewCache();
    }

    public static final class CouponItemDelegate extends BaseViewHolder {
        @Override
        public final boolean isForViewType(Object obj) {
            Intrinsics.checkParameterIsNotNull(obj, "item");
            return obj instanceof CouponListResponse.CouponItem;
        }

        public CouponItemDelegate() {
            super(com.valrelix.sz.R.layout.ao);
        }

        // Status 1 is an active coupon; everything else is shown greyed out
        private static int colorForStatus(int status) {
            return status == 1 ? Color.rgb(148, 90, 189) : Color.rgb(191, 191, 191);
        }

        @Override
        public final void bindData(Object obj) {
            CouponListResponse.CouponItem couponItem = (CouponListResponse.CouponItem) obj;
            Intrinsics.checkParameterIsNotNull(couponItem, "item");
            // The strip behind R.id.ea is rgb(248,164,88) for status 1 and rgb(191,191,191)
            // otherwise. Four of the texts take their colour from colorForStatus, and the notes
            // text keeps its layout colour.
            ViewUtils.setBgColor(findItemView(com.valrelix.sz.R.id.ea), couponItem.status == 1 ? Color.rgb(248, 164, 88) : Color.rgb(191, 191, 191));
            Sdk15PropertiesKt.setTextColor(findTextView(com.valrelix.sz.R.id.eb), colorForStatus(couponItem.status));
            Sdk15PropertiesKt.setTextColor(setText(com.valrelix.sz.R.id.ec, (CharSequence) MoneyFormatKt.formatMoney(couponItem.money)), colorForStatus(couponItem.status));
            Sdk15PropertiesKt.setTextColor(setText(com.valrelix.sz.R.id.e2, (CharSequence) couponItem.coupon_info.title), colorForStatus(couponItem.status));
            setText(com.valrelix.sz.R.id.ed, (CharSequence) couponItem.coupon_info.notes);
            // end_time becomes a Joda DateTime, printed as a yyyy-MM-dd date in the default time
            // zone after a prefix meaning "valid until".
            Sdk15PropertiesKt.setTextColor(setText(com.valrelix.sz.R.id.e3, (CharSequence) ("有效期至" + new DateTime(couponItem.end_time).toString(ISODateTimeFormat.date()))), colorForStatus(couponItem.status));
            // Example: status 0 turns the texts grey and shows the ee image with drawable el, and
            // status -1 shows it with ek. Status 1, or any other value, hides it with gone, which
            // also clears a badge left visible by a recycled row.
            switch (couponItem.status) {
                case -1:
                    ((ImageView) ViewUtils.visible((View) findImageView(com.valrelix.sz.R.id.ee))).setImageResource(com.valrelix.sz.R.drawable.ek);
                    return;
                case 0:
                    ((ImageView) ViewUtils.visible((View) findImageView(com.valrelix.sz.R.id.ee))).setImageResource(com.valrelix.sz.R.drawable.el);
                    return;
                default:
                    ViewUtils.gone((View) findImageView(com.valrelix.sz.R.id.ee));
                    return;
            }
        }
    }
}
