/*
 * Shows toast text from any thread by posting a ToastRunnable to the main looper, where the shared
 * toast field is read and written.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	static Toast toast;

	public static void show2(CharSequence sequence) {
	  handler.post(new ToastRunnable(sequence));
	}

	/** The name most screens call it by. */
	public static void show(CharSequence sequence) {
	  show2(sequence);
	}
}
