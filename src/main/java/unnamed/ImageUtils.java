package unnamed;

import android.widget.ImageView;

/**
 * Image helpers for views.
 */
public final class ImageUtils {
    /**
     * Only static helpers; it is never instantiated.
     */
    private ImageUtils() {
    }

    /** Shows a drawable resource; 0 clears the image. */
    public static void setResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
