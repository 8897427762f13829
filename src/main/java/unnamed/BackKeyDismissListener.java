/*
 * Shared, stateless dialog key listener: the back key cancels the dialog and reports the event
 * handled, while any other key returns false so the dialog's default handling runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener instance = new BackKeyDismissListener();

    BackKeyDismissListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialog,  int keyCode,  KeyEvent event) {
        boolean handled = false;
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.cancel();
            handled = true;
        }

        return handled;
    }
}
