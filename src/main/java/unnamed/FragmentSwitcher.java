/*
 * Shows one fragment at a time inside a single container. switchTo hides the current fragment if
 * it is visible. It then shows the target if it was added before, or adds it to the container the
 * first time, and notifies the listener in either case. Each step begins, commits and drops its
 * own transaction, allowing state loss.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valrelix.sz.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentSwitcher {
    /**
     * The index passed to getFragment starts at 0, so getFragment(0) must be valid before the
     * first switchTo.
     */
    public int currentIndex;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Scratch slot for the step in progress; it is reset to null after each commit, so every hide,
     * show or add gets a fresh transaction.
     */
    private FragmentTransaction transaction;
    public TabChangeListener listener;

    public abstract int getCount();

    public abstract <T extends Fragment> T getFragment(int what);

    public final void switchTo(int index) {
        Fragment currentFragment = getFragment(currentIndex);
        // Skipped when the current fragment was never added or is already hidden, as on a first
        // call.
        if (currentFragment.isAdded() && !currentFragment.isHidden()) {
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }

            FragmentTransaction transaction = this.transaction;
            if (transaction == null) Intrinsics.throwNpe();
            transaction.hide(currentFragment).commitAllowingStateLoss();
            this.transaction = null;
        }

        currentIndex = index;
        Fragment f = getFragment(currentIndex);
        // An added fragment is only shown again, because adding the same fragment twice makes the
        // FragmentManager throw.
        if (f.isAdded()) {
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }

            FragmentTransaction transaction = this.transaction;
            if (transaction == null) Intrinsics.throwNpe();
            transaction.show(f).commitAllowingStateLoss();
            // Commits run asynchronously, so the listener can fire before the fragment is visible;
            // switching to the current index hides and then shows the same fragment.
            if (listener != null) {
                listener.onTabChanged(currentIndex);
            }

            this.transaction = null;
        } else {
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }

            FragmentTransaction transaction = this.transaction;
            if (transaction == null) Intrinsics.throwNpe();
            transaction.add(containerId, f).commitAllowingStateLoss();
            if (listener != null) {
                listener.onTabChanged(currentIndex);
            }

            this.transaction = null;
        }
    }

    public FragmentSwitcher(FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "mFragmentManager");
        this.fragmentManager = fragmentManager;
        // Every fragment is added into this one fixed container.
        this.containerId = R.id.di;
    }
}
