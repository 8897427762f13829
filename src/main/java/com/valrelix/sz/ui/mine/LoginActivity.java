/*
 * Opens LoginFragment inside the generic SingleFragmentActivity host. IntentBuilder.createIntent
 * packs the fragment class and the caller's argument pairs into a SingleFragmentActivity.Option
 * stored under the "extra" key. getBackIcon returns 0, and findCachedView memoizes findViewById
 * results by id.
 */
package com.valrelix.sz.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends SingleFragmentActivity {
    public static final IntentBuilder factory = new IntentBuilder((byte) 0);
    private HashMap viewCache;

    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // The lookup runs on the activity itself, so no root-view check is needed. A null
            // result is stored but reads as a miss next time, so it is looked up again.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final int getBackIcon() {
        return 0;
    }

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        public IntentBuilder(byte b) {
            this();
        }

        public static Intent createIntent(Context context, Pair... pairArr) {
            Intrinsics.checkParameterIsNotNull(context, "ctx");
            Intrinsics.checkParameterIsNotNull(pairArr, "args");
            // The Option is cast to Serializable for putExtra, so at runtime it must implement
            // Serializable or this line throws a ClassCastException.
            Intent putExtra = new Intent(context, LoginActivity.class).putExtra("extra", (Serializable) new SingleFragmentActivity.Option(null, LoginFragment.class, pairArr));
            Intrinsics.checkExpressionValueIsNotNull(putExtra, "Intent(ctx, LoginActivit…agment::class.java,args))");
            return putExtra;
        }
    }
}
