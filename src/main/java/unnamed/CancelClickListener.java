/*
 * Shared, stateless button listener that cancels the dialog whichever button is pressed;
 * DialogFactory.showDialog uses it for the negative button.
 */
package unnamed;

import android.content.DialogInterface;

final  class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
