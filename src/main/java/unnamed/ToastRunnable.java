/*
 * Runs on the main thread to show text in the single Toast kept in ToastUtils.toast, creating it
 * the first time and reusing it after.
 */
package unnamed;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final CharSequence sequence;
	final int duration;

	ToastRunnable(CharSequence sequence) {
	  this.sequence = sequence;
	  // 0 is Toast.LENGTH_SHORT.
	  this.duration = 0;
	}

	// 复用同一个 Toast，已存在时只更新文字和时长
	public final void run() {
	  if (ToastUtils.toast == null) {
		ToastUtils.toast = Toast.makeText(AppContextHolder.application.getApplicationContext(), sequence, duration);
		ToastUtils.toast.show();
		return;
	  }
	  ToastUtils.toast.setText(sequence);
	  ToastUtils.toast.setDuration(duration);
	  ToastUtils.toast.show();
	}
}
