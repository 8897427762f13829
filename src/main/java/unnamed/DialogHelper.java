/*
 * Static entry points that forward unchanged to DialogFactory's static methods, so screens can
 * show dialogs through one class. The factory field holds an instance built through the byte
 * constructor; none of these methods read it, since they call DialogFactory statically.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogHelper {
    public static final DialogFactory factory = new DialogFactory((byte) 0);

    // The factory's dialogs, as the screens call them here.
    public static Dialog showDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super AlertDialog.Builder, Unit> configure) {
        return DialogFactory.showDialog(context, message, onPositiveClickListener, configure);
    }

    public static Dialog showCancelableDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super AlertDialog.Builder, Unit> configure) {
        return DialogFactory.showCancelableDialog(context, message, onPositiveClickListener, configure);
    }

    /**
     * The view's tag must be non-null; see DialogFactory.showTagDialog.
     */
    public static Dialog showTagDialog(Activity activity, View v) {
        return DialogFactory.showTagDialog(activity, v);
    }
}
