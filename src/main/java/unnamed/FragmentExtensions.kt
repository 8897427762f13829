package unnamed

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity

/**
 * Fragment and Activity helpers: results, dialogs and the soft keyboard.
 */
fun Fragment.startForResult(intent: Intent, resultOk: (Intent) -> Unit) = FragmentActivityResultKt.startForResult(this, intent, resultOk)

/**
 * Opens F in a DialogActivity titled title, with args as its arguments; the result goes to listener.
 */
inline fun <reified F : Fragment> Fragment.showDialogForResult(title: String, listener: ActivityResultDispatcher.ActivityResultListener, vararg args: Pair<String, Any?>) =
        ActivityResultDispatcher.startForResult(activity as Activity,
                DialogActivity.createIntent(activity, SingleFragmentActivity.Option(title, F::class.java, *args)), listener)

/**
 * Goes through the activity, while hideKeyboard(view) goes through a view.
 */
fun Activity.hideKeyboard() = MiscUtils.hideKeyboard(this)

/**
 * Java callers reach this as hideKeyboardOf.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)

/**
 * activity is cast as non-null, so a call while the fragment is detached throws.
 */
fun Fragment.hideSoftInput() = MiscUtils.hideKeyboard(activity as Activity)
