/*
 * Keeps the Application in a static field so code without a Context can reach it, and wraps
 * LocalBroadcastManager for in-process broadcasts. setApplication has to run first; until then
 * application is null and getAppContext throws NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class AppContextHolder {
    public static  Application application;

    public static Application getApplication() {
        return application;
    }

    public static  BroadcastReceiver registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
        // Returns the same receiver so the caller can keep it for unregistering later.
        return receiver;
    }

    public static void setApplication(Application application) {
        AppContextHolder.application = application;
    }

    public static boolean sendLocalBroadcast(Intent intent) {
        // True only if at least one registered receiver matched the intent.
        return LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }
}
