// Stand-in for the support library's android.support.v4.app.FragmentActivity, written for this
// project: a framework Activity whose framework FragmentManager holds the (support) fragments.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager mSupportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = FragmentManager.wrap(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
