/*
 * Builds and shows common dialogs in one call each and returns the shown dialog: a message taken
 * from a view's tag, confirm dialogs that run a Kotlin callback on the positive button, a progress
 * dialog and an item list. Buttons use the shared CancelClickListener or NoOpClickListener
 * instances, or a ClickListenerAdapter around the caller's function. An optional configure
 * function gets the builder last, just before show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.app.ProgressDialog;
import android.os.Message;

public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The byte value is ignored; this constructor gives DialogHelper a public way past the private
     * one.
     */
    public DialogFactory(byte marker) {
        this();
    }

    public static Dialog showTagDialog(Activity activity, View v) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(v, "v");
        AlertDialog.Builder firstBuilder = new AlertDialog.Builder(activity);
        // Not cancelable, so back presses and outside touches are ignored and the single button is
        // the way out.
        firstBuilder.setCancelable(false);
        // v.getTag() must be non-null, or this throws NullPointerException before anything is
        // shown; the tag's toString() becomes the message.
        firstBuilder.setMessage(v.getTag().toString());
        firstBuilder.setPositiveButton(17039370, NoOpClickListener.instance);
        AlertDialog dialog = firstBuilder.show();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.show()");
        return (Dialog)dialog;
    }


    public static Dialog showDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super AlertDialog.Builder, Unit> configure) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
        AlertDialog.Builder firstBuilder = new AlertDialog.Builder(context);
        firstBuilder.setMessage(message);
        // This button cancels, so an OnCancelListener set through configure also runs when it is
        // pressed.
        firstBuilder.setNegativeButton(17039360, CancelClickListener.instance);
        firstBuilder.setPositiveButton(17039370,  new ClickListenerAdapter(onPositiveClickListener));
        // configure runs after the defaults, so it can replace the message or either button; a
        // null configure is skipped.
        if(configure != null) {
            configure.invoke(firstBuilder);
        }

        AlertDialog dialog = firstBuilder.show();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(cont\u2026it()\n            }.show()");
        return (Dialog)dialog;
    }


    public static Dialog showCancelableDialog(Context context, CharSequence message,  Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super AlertDialog.Builder, Unit> configure) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
        AlertDialog.Builder firstBuilder = new AlertDialog.Builder(context);
        // There is no negative button here and the dialog can't be cancelled, so the positive
        // button, or whatever configure adds, is the way to close it.
        firstBuilder.setCancelable(false);
        firstBuilder.setMessage(message);
        firstBuilder.setPositiveButton(17039370,  new ClickListenerAdapter(onPositiveClickListener));
        if(configure != null) {
            configure.invoke(firstBuilder);
        }

        AlertDialog dialog = firstBuilder.show();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(cont\u2026it()\n            }.show()");
        return (Dialog)dialog;
    }

    /**
     * Progress dialog with the given message; cancelling it sends cancelMessage.
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelMessage(cancelMessage);
        dialog.show();
        return dialog;
    }

    /**
     * List of items; a tap passes the dialog and the tapped index to onItemClick.
     */
    public static Dialog showSingleChoiceDialog(Context context, CharSequence[] items, Function2<? super DialogInterface, ? super Integer, Unit> onItemClick) {
        // Uses the framework AlertDialog rather than the support builder used above. A tap passes
        // the index to onItemClick, and the list dialog then dismisses itself.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setItems(items, new ClickListenerAdapter(onItemClick));
        return builder.show();
    }
}
