package unnamed;

import android.app.Activity;

/**
 * Page tracking: once started, App's screens report when they come to the front and leave it;
 * each report is written to the log.
 */
public final class ActivityTracker {
    private static boolean started;

    /**
     * Turns the reports off: until start is called again, resumes and pauses are not logged.
     */
    public static void register() {
        started = false;
    }

    public static void start() {
        started = true;
    }

    /**
     * Does nothing before start; only the class's simple name is logged.
     */
    public static void activityResumed(Activity activity) {
        if (started) {
            Logger.debug("page start " + activity.getClass().getSimpleName());
        }
    }

    public static void activityPaused(Activity activity) {
        if (started) {
            Logger.debug("page end " + activity.getClass().getSimpleName());
        }
    }
}
