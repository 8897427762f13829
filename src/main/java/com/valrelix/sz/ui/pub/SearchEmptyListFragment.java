/*
 * Screen shown for an empty search result. It reads "origin" and "role" lazily from its arguments,
 * rewrites the info text for role 2, and wires the btnSub button to SubmitClickAction. That action
 * gets both values through originOf and roleOf, opens a RecordFragment screen with them, and
 * closes this screen once that screen returns data. findView caches views of the current layout
 * until onDestroyView clears the cache.
 */
package com.valrelix.sz.ui.pub;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.ViewHelpersKt;
import com.valrelix.sz.R;
import unnamed.ViewUtils;

public final class SearchEmptyListFragment extends BaseFragment {
    /**
     * Kotlin reflection metadata for the two delegated properties, origin and role, in that order.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchEmptyListFragment.class), "origin", "getOrigin()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchEmptyListFragment.class), "role", "getRole()I"))};
    private HashMap viewCache;
    private final Lazy origin;
    private final Lazy role;

    public SearchEmptyListFragment() {
        final class OriginProvider extends Lambda implements Function0 {
            OriginProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Gives 0 when the argument is missing.
                return SearchEmptyListFragment.this.getArguments().getInt("origin");
            }
        }
        origin = LazyKt.lazy((Function0) new OriginProvider());
        final class RoleProvider extends Lambda implements Function0 {
            RoleProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // A missing role defaults to 1, the same default SearchActivity uses.
                return SearchEmptyListFragment.this.getArguments().getInt("role", 1);
            }
        }
        role = LazyKt.lazy((Function0) new RoleProvider());
    }

    /**
     * Static accessors used by SubmitClickAction. Each read goes through the Lazy, so each
     * argument is read from the bundle at most once.
     */
    public static final int originOf(SearchEmptyListFragment fragment) {
        return ((Number) fragment.origin.getValue()).intValue();
    }

    public static final int roleOf(SearchEmptyListFragment fragment) {
        return fragment.getRole();
    }

    private final int getRole() {
        return ((Number) this.role.getValue()).intValue();
    }

    @Override
    public final int getLayoutResId() {
        return com.valrelix.sz.R.layout.cc;
    }

    @Override
    public final View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is destroyed, this returns null and caches
            // nothing.
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        switch (getRole()) {
            // Only role 2 rewrites the text: every occurrence of the first literal in tvInfo's
            // current text is replaced with the second, matching case exactly.
            case 2:
                ((TextView) findView(R.id.tvInfo))
                        .setText((CharSequence) StringsKt.replace(ViewUtils.getText((TextView) findView(R.id.tvInfo)), "月嫂",
                        "育婴师", false));
                return;
            default:
                return;
        }
    }

    @Override
    protected final void initData() {
        ViewHelpersKt.onDebouncedClick((View) (Button) findView(R.id.btnSub), (Function1) new SubmitClickAction(this));
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView means a recreated view gets fresh lookups, not views
        // from the destroyed layout.
        clearViewCache();
    }
}
