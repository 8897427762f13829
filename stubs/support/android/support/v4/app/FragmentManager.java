// Stand-in for the support library's android.support.v4.app.FragmentManager, written for this
// project: a view of a framework FragmentManager (support fragments are framework fragments here).
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager mFragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Not in the support library: the framework's getFragmentManager()/getChildFragmentManager()
     * are final and give the framework type, so this gives the support type for one of them.
     */
    public static FragmentManager wrap(android.app.FragmentManager fragmentManager) {
        return new FragmentManager(fragmentManager);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) mFragmentManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) mFragmentManager.findFragmentByTag(tag);
    }

    public java.util.List<Fragment> getFragments() {
        java.util.List<Fragment> fragments = new java.util.ArrayList<>();
        for (android.app.Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
            }
        }
        return fragments;
    }
}
