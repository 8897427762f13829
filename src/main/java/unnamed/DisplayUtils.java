package unnamed;

import android.content.Context;

/**
 * Display measures.
 */
public final class DisplayUtils {
    /**
     * Width of the screen in pixels.
     */
    public static int screenWidth(Context context) {
        // Follows the current orientation: the width changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
