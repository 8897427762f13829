package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call, so no CALL_PHONE
     * permission is needed.
     */
    public static void call(Context context, String number) {
        // context should be an Activity, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
