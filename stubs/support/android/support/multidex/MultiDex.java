// Stand-in for the support library's android.support.multidex.MultiDex, written for this project.
// The runtimes this app runs on (API 21 and later) load every dex file themselves, where the real
// class does nothing either.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
