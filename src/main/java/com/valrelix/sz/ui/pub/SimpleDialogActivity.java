/*
 * Single-fragment host with its own layout, whose content comes from the Option passed to start.
 * The nested Companion holds no state and has no methods. findCachedView caches activity views by
 * id for the activity's lifetime.
 */
package com.valrelix.sz.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelix.sz.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

public final class SimpleDialogActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewCache72;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /** Opens this host with the fragment the option names (IndexActivity's first-login coupon). */
    public static void start(Context context, SingleFragmentActivity.Option option) {
        // The option travels under the "extra" key, the same key ShareActivity's factory uses.
        context.startActivity(new Intent(context, SimpleDialogActivity.class).putExtra("extra", option));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public final View findCachedView(int id) {
        if (this.viewCache72 == null) {
            this.viewCache72 = new HashMap();
        }
        View view = (View) this.viewCache72.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache72.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
