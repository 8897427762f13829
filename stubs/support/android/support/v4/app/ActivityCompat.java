// Stand-in for the support library's android.support.v4.app.ActivityCompat, written for this
// project: the framework Activity does the work.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
