/*
 * Hosts ShareFragment in a single-fragment activity and builds the intent that opens it.
 * IntentFactory.createIntent packs the fragment class and four named strings into a
 * SingleFragmentActivity.Option under the "extra" key. Those keys match the ones ShareFragment
 * reads from its arguments. findCachedView caches views found on the activity by id.
 */
package com.valrelix.sz.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrelix.sz.R;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class ShareActivity extends SingleFragmentActivity {
    /**
     * Shared instance through which callers reach the factory; the byte argument only selects the
     * public constructor and is otherwise ignored.
     */
    public static final IntentFactory Companion = new IntentFactory((byte) 0);
    private HashMap viewCache70;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(byte b) {
            this();
        }

        /**
         * Each argument must be non-null, or the Intrinsics check throws before the intent is
         * built. The parameter order differs from the pair order, but the fragment reads values by
         * key, so passing url and title in swapped positions here would silently swap them in the
         * share.
         */
        public static Intent createIntent(Context ctx, String image, String url, String title, String content) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(image, "image");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intent intent = new Intent(ctx, ShareActivity.class).putExtra("extra", (Serializable) new SingleFragmentActivity.Option(null, ShareFragment.class, TuplesKt.to("image", image), TuplesKt.to("title", title), TuplesKt.to("url", url), TuplesKt.to("content", content)));
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, ShareActivit…o content\n            )))");
            return intent;
        }
    }

    // The factory's intent, for callers that ask the activity itself.
    public static Intent createIntent(Context ctx, String image, String url, String title, String content) {
        return IntentFactory.createIntent(ctx, image, url, title, content);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ae;
    }

    /**
     * Entries are never removed here, so a view found once is returned for the activity's
     * lifetime. A null result is stored but looked up again on the next call.
     */
    @Override
    public final View findCachedView(int id) {
        if (this.viewCache70 == null) {
            this.viewCache70 = new HashMap();
        }
        View view = (View) this.viewCache70.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache70.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
