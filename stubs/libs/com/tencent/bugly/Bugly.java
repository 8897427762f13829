// Stand-in for Tencent Bugly (com.tencent.bugly.Bugly), a crash-report and upgrade service: init only
// keeps the application context, for Beta's answer.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
