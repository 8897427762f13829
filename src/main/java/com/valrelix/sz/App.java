/*
 * Sets up process-wide state when the application starts. attachBaseContext installs multidex
 * first. onCreate then stores the Application, initialises the user session and sets a fixed
 * +08:00 default Joda time zone. It starts activity tracking, crash reporting and the Fresco image
 * pipeline with downsampling, and copies the location database. Last, it registers a local
 * receiver that turns token-expiry broadcasts into bus events.
 */
package com.valrelix.sz;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;

import com.pingplusplus.android.PingppLog;
import com.tencent.bugly.Bugly;

import org.joda.time.DateTimeZone;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.LocationDbCopier;
import unnamed.UserSession;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before any class of a secondary dex is loaded.
        MultiDex.install((Context) this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppContextHolder.setApplication((Application) this);
        UserSession userSession = UserSession.instance;
        UserSession.init();
        // From here on, Joda-Time calls that rely on the default zone work in this fixed offset,
        // whatever zone the device is set to.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(8));
        ActivityTracker.register();
        ActivityTracker.start();
        Bugly.init((Context) this, "YOUR_BUGLY_APP_ID", false);
        Fresco.initialize((Context) this, ImagePipelineConfig.newBuilder((Context) this).setDownsampleEnabled(true).build());
        LocationDbCopier locationDbCopier = LocationDbCopier.instance;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
        LocationDbCopier.copyLocationDb(applicationContext);
        // Matches local broadcasts whose action is "All"; TokenExpiredReceiver then picks among
        // them by the "action" extra.
        AppContextHolder.registerLocalReceiver((BroadcastReceiver) new TokenExpiredReceiver(), new IntentFilter("All"));
        PingppLog.DEBUG = true;
    }
}
