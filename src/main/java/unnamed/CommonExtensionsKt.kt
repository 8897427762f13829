/*
 * Shared extensions for finishing a screen with a result, rendering HTML, formatting numbers,
 * null-safe emptiness checks and hiding the soft keyboard.
 */
@file:JvmName("CommonExtensionsKt")
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.text.DecimalFormat
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.support.v4.act

/**
 * 以RESULT_OK和params作为结果，并结束activity
 */
fun <T : Activity> T.finishWithResult(vararg params:Pair<String, Any?>): T {
    setResult(Activity.RESULT_OK, Intent().apply {
        putExtras(bundleOf(*params))
    })
    finish()
    return this
}

inline fun <T : Fragment> T.finishWithResult(vararg params : Pair<String, Any?>) : T {
    // Finishes the host activity with RESULT_OK, not just the fragment.
    act.finishWithResult(*params)
    return this
}

inline fun String.htmlToSpanned(): Spanned {
    return Html.fromHtml(this)!!
}
inline fun Number.formatNumber(): String {
    // Double and Float keep two decimals with grouping, so 1234.5 gives "1,234.50"; other numbers
    // get grouping without decimals, so 1234567 gives "1,234,567".
    return if (this is Double){
        DecimalFormat("#,##0.00").format(this)
    }else if (this is Float){
        DecimalFormat("#,##0.00").format(this)
    }else
        DecimalFormat("#,##0").format(this)
}
inline fun Number.formatDecimal(): String {
    // Keeps at most one decimal and none if it is zero: 3.0 gives "3" and 2.46 gives "2.5".
    return DecimalFormat("0.#").format(this)
}
inline fun Collection<*>?.isNullOrEmpty():Boolean{
    return this == null || this.isEmpty()
}
inline fun View.hideKeyboard():Boolean {
    // The view only supplies the window token, and the input method manager comes from the
    // application context.
    val inputMethodManager = AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(windowToken,0);
}
