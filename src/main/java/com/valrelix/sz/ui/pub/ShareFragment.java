/*
 * Shows three share targets and, when one of their layouts is tapped, sends one shared link
 * through the helper behind it. initData reads url, image, title and content from the fragment
 * arguments once, and three local Function1 classes capture those values. Sdk15ListenersKt.onClick
 * attaches each handler to its LinearLayout. The two WeChatShareHelper targets send the app's
 * launcher icon as the picture, while only QqShareHelper receives the image string.
 */
package com.valrelix.sz.ui.pub;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.QqShareHelper;
import kotlin.Unit;
import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.WeChatShareHelper;

public final class ShareFragment extends BaseFragment {
    private HashMap viewCache71;

    @Override
    public final int getLayoutResId() {
        return R.layout.cg;
    }

    @Override
    public final View findView(int id) {
        if (this.viewCache71 == null) {
            this.viewCache71 = new HashMap();
        }
        View view = (View) this.viewCache71.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache71.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void initData() {
        // These locals are final so the local classes below can capture them, and because they are
        // read once, later changes to the arguments do not reach the handlers.
        final String url = getArguments().getString("url");
        final String image = getArguments().getString("image");
        final String title = getArguments().getString("title");
        final String content = getArguments().getString("content");
        // super(1) declares a one-argument function, matching the clicked view that the listener
        // passes in. invoke ignores that view and returns Unit.INSTANCE, as a Kotlin
        // Unit-returning function must.
        final class CircleClick extends Lambda implements Function1 {
            CircleClick() {
                super(1);
            }

            /**
             * The launcher bitmap is decoded from resources again on each tap, and the shared
             * image string is not used on this path.
             */
            @Override
            public final Object invoke(Object it) {
                WeChatShareHelper.shareToTimeline((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), R.mipmap.ic_launcher), title, url, content);
                return Unit.INSTANCE;
            }
        }
        Sdk15ListenersKt.onClick((LinearLayout) findView(R.id.llCircle), new CircleClick());
        final class WeChatClick extends Lambda implements Function1 {
            WeChatClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                WeChatShareHelper.shareToSession((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), R.mipmap.ic_launcher), title, url, content);
                return Unit.INSTANCE;
            }
        }
        Sdk15ListenersKt.onClick((LinearLayout) findView(R.id.llWX), new WeChatClick());
        // This helper takes url, image, title, content in that order, while the WeChat calls take
        // title, url, content after the bitmap.
        final class QqClick extends Lambda implements Function1 {
            QqClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                QqShareHelper.shareToQq((Activity) ShareFragment.this.getActivity(), url, image, title, content);
                return Unit.INSTANCE;
            }
        }
        Sdk15ListenersKt.onClick((LinearLayout) findView(R.id.llQQ), new QqClick());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache71 != null) {
            this.viewCache71.clear();
        }
    }

    /**
     * Emptying the cache here makes findView look up fresh views after the view is recreated,
     * instead of returning views from the destroyed hierarchy.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
