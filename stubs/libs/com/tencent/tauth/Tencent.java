// Stand-in for the QQ SDK (com.tencent.tauth.Tencent). There is no QQ app here: each share is kept in
// SHARED (its Bundle of imageUrl, title, summary, targetUrl), where a user or test can see it, and
// reported to the listener as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    public static final List<Bundle> SHARED = Collections.synchronizedList(new ArrayList<Bundle>());
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        SHARED.add(new Bundle(params));
        // onComplete runs before shareToQQ returns; the real SDK answers later, after QQ.
        listener.onComplete(new JSONObject());
    }
}
