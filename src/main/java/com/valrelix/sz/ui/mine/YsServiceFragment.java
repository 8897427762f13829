/*
 * Shows the list of service agreements. Each of three text entries opens WebActivity with a fixed
 * title and a url formed by appending a page path from Constants.holder to Endpoint.base(). The
 * url is rebuilt on every click, so it uses the base and path values current at that moment. Views
 * are looked up through an id cache that onDestroyView empties.
 */
package com.valrelix.sz.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrelix.sz.R;
import com.valrelix.sz.ui.WebActivity;
import com.garravio.base.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.Constants;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import unnamed.Endpoint;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;

public final class YsServiceFragment extends BaseFragment {
    /**
     * Id-to-View cache for this fragment's current view hierarchy. It is filled by findView and
     * must be emptied when the view is destroyed.
     */
    private HashMap viewCache28;

    @Override
    public final int getLayoutResId() {
        return R.layout.cf;
    }

    // Looks up a view by id, caching the result.
    @Override
    public final View findView(int id) {
        if(this.viewCache28 == null) {
            this.viewCache28 = new HashMap();
        }

        View view = (View)this.viewCache28.get(Integer.valueOf(id));
        // A lookup with no root view returns null without caching it. An id missing from the root
        // is stored as null and is searched again on the next call.
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                this.viewCache28.put(Integer.valueOf(id), view);
            }
        }

        return view;
    }

    @Override
    protected final void initData() {
        // The base class's initData runs first, before any click handler is set.
        super.initData();
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvRegisterService), (Function1)(new Function1() {
            public Object invoke(Object it) {
                YsServiceFragment fragment = YsServiceFragment.this;
                WebActivity.Companion webLauncher = WebActivity.Companion;
                Context context = YsServiceFragment.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // A one-element Pair array carries the url extra under the key "url". startWeb
                // receives it along with the page title 注册协议.
                Pair[] params = new Pair[1];
                StringCompanionObject strings = StringCompanionObject.INSTANCE;
                String format = Endpoint.base() + "%s";
                Object[] args = new Object[]{Constants.holder.registerProtocolPage};
                // Endpoint.base() acts as the format string and the page path fills the trailing
                // %s, so a base of B and a path of p give Bp. Arrays.copyOf only copies the
                // argument array for the varargs call.
                String url = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                params[0] = TuplesKt.to("url", url);
                fragment.startActivity(WebActivity.Companion.startWeb(context, "注册协议", (Pair[])params));
                return Unit.INSTANCE;
            }
        }));
        // Same construction using protocolPage, with the title 月子服务协议.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvService), (Function1)(new Function1() {
            public Object invoke(Object it) {
                YsServiceFragment fragment = YsServiceFragment.this;
                WebActivity.Companion webLauncher = WebActivity.Companion;
                Context context = YsServiceFragment.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                Pair[] params = new Pair[1];
                StringCompanionObject strings = StringCompanionObject.INSTANCE;
                String format = Endpoint.base() + "%s";
                Object[] args = new Object[]{Constants.holder.protocolPage};
                String url = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                params[0] = TuplesKt.to("url", url);
                fragment.startActivity(WebActivity.Companion.startWeb(context, "月子服务协议", (Pair[])params));
                return Unit.INSTANCE;
            }
        }));
        // Same construction using yuyinProtocolPage, with the title 育婴师服务协议.
        Sdk15ListenersKt.onClick((TextView)this.findView(R.id.tvPbceService), (Function1)(new Function1() {
            public Object invoke(Object it) {
                YsServiceFragment fragment = YsServiceFragment.this;
                WebActivity.Companion webLauncher = WebActivity.Companion;
                Context context = YsServiceFragment.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                Pair[] params = new Pair[1];
                StringCompanionObject strings = StringCompanionObject.INSTANCE;
                String format = Endpoint.base() + "%s";
                Object[] args = new Object[]{Constants.holder.yuyinProtocolPage};
                String url = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(url, "java.lang.String.format(format, *args)");
                params[0] = TuplesKt.to("url", url);
                fragment.startActivity(WebActivity.Companion.startWeb(context, "育婴师服务协议", (Pair[])params));
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public final void clearViewCache() {
        // The map is absent if findView was never called, so it is cleared only when it exists.
        if(this.viewCache28 != null) {
            this.viewCache28.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        // The cache is cleared after the base teardown, so a recreated view never gets views from
        // the old hierarchy.
        super.onDestroyView();
        this.clearViewCache();
    }
}
