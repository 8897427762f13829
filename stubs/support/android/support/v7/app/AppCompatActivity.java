// Stand-in for the support library's android.support.v7.app.AppCompatActivity, written for this
// project: the support action bar is the framework one, set from a Toolbar (the app theme has no
// window action bar).
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
