/*
 * Advances a ViewPager one page every 5000 ms and wraps from the last page to the first. start
 * queues the first tick on a Handler. Each tick clears the pending messages, queues the next tick
 * and then moves the pager if its adapter has pages. The loop therefore keeps running until stop
 * empties the queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import kotlin.jvm.internal.Intrinsics;

public final class AutoScroller {
    private final Handler scrollHandler;
    final ViewPager viewPager;

    public final void start() {
        if (canScroll()) {
            // Only the first tick is queued here, and later ticks are queued by the handler
            // itself; a missing or empty adapter means nothing starts.
            this.scrollHandler.sendEmptyMessageDelayed(0, 5000L);
        }

    }

    public final void stop() {
        // A null token removes every pending message and callback, which ends the loop.
        this.scrollHandler.removeCallbacksAndMessages((Object) null);
    }

    final boolean canScroll() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        return adapter != null && adapter.getCount() > 0;
    }

    public AutoScroller(ViewPager vp) {
        Intrinsics.checkParameterIsNotNull(vp, "vp");
        viewPager = vp;
        scrollHandler = (Handler) (new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                // Clearing first collapses duplicate ticks, such as those from repeated start
                // calls, down to the single one queued next.
                removeCallbacksAndMessages((Object) null);
                sendEmptyMessageDelayed(0, 5000L);
                if (canScroll()) {
                    // With 4 pages, index 3 goes back to 0 and index 1 goes to 2.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }

            }
        });
    }
}
