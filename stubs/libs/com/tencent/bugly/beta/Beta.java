// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta): there is no upgrade
// service, so a check always finds no newer version and says so in a toast.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {
    public static void checkUpgrade() {
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
