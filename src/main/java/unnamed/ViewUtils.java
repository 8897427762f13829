/*
 * Sets visibility, reads and checks text, adds children, lays out and recolours views, and handles
 * the soft keyboard for a view's window. Most methods take the view and hand it back so calls can
 * be chained. The aliases only forward to show, hide, getText, validate, addView and refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Static view helpers for Java callers; the visibility helpers return the view for chaining.
 */
public final class ViewUtils {
    public static <T extends View> T show(T view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public static <T extends View> T visible(T view) {
        return show(view);
    }

    public static <T extends View> T showContent(T view) {
        return show(view);
    }

    public static <T extends View> T hide(T view) {
        view.setVisibility(View.GONE);
        return view;
    }

    public static <T extends View> T gone(T view) {
        return hide(view);
    }

    /**
     * Unlike hide, INVISIBLE keeps the view's space in the layout.
     */
    public static <T extends View> T invisible(T view) {
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static String textOf(TextView view) {
        return getText(view);
    }

    /**
     * True when every view holds non-blank text; otherwise the first empty one's hint is shown.
     */
    public static boolean validate(TextView... views) {
        for (TextView view : views) {
            // Trimming makes whitespace-only text count as empty; a view with no hint fails
            // without a toast.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                if (view.getHint() != null) {
                    ToastUtils.show2(view.getHint());
                }
                // Stops at the first empty view, so at most one toast shows.
                return false;
            }
        }
        // Also the answer when no views are passed.
        return true;
    }

    public static boolean isAllFilled(TextView... views) {
        return validate(views);
    }

    public static boolean checkRequired(TextView view) {
        return validate(view);
    }

    public static <T extends View> T addView(T child, ViewGroup parent) {
        parent.addView(child);
        return child;
    }

    public static <T extends View> T addToParent(T child, ViewGroup parent) {
        return addView(child, parent);
    }

    /**
     * Lays the view out again after its content changed.
     */
    public static <T extends View> T refresh(T view) {
        // requestLayout lets a changed size take effect, and invalidate redraws even when the size
        // stayed.
        view.requestLayout();
        view.invalidate();
        return view;
    }

    public static <T extends View> T refreshLayout(T view) {
        return refresh(view);
    }

    public static <T extends View> T setBgColor(T view, int color) {
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Outlines a shape background in the colour (as for status labels).
     */
    public static <T extends View> T applyColor(T view, int color) {
        Drawable background = view.getBackground();
        // Only a GradientDrawable gets the 1 dp stroke. Mutate keeps the change off other views
        // whose drawable shares the same resource state; other backgrounds are left as they are.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setStroke(MiscUtils.dpToPx(view.getContext(), 1), color);
        }
        return view;
    }

    public static boolean hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns what the input manager reports for the request.
        return manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Lets the soft keyboard resize the window the view is in.
     */
    public static void setupWindow(View view) {
        Context context = view.getContext();
        // Only a context that is the Activity itself counts; a view whose context wraps the
        // Activity leaves the window mode unchanged.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
