/*
 * Most functions forward to ViewUtils or MiscUtils so Kotlin code can chain them on a view. The
 * fade pair and the debounced click are done here, with the view's own animator and a timestamp
 * held by the listener.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout

/**
 * Kotlin view helpers: visibility, adding rows to a container, text reads and checks, clicks.
 */
fun <T : View> T.show(): T = ViewUtils.show(this)

/**
 * Same as gone: ViewUtils.hide sets GONE, so the view gives up its space; use invisible to keep
 * it.
 */
fun <T : View> T.hide(): T = ViewUtils.hide(this)

fun <T : View> T.gone(): T = ViewUtils.gone(this)

fun <T : View> T.visible(): T = ViewUtils.visible(this)

fun <T : View> T.invisible(): T = ViewUtils.invisible(this)

@JvmName("goneView")
fun gone(view: View) = ViewUtils.gone(view)

@JvmName("visibleView")
fun visible(view: View) = ViewUtils.visible(view)

fun <T : View> T.addTo(parent: ViewGroup): T = ViewUtils.addView(this, parent)

fun <T : View> T.add(parent: ViewGroup): T = ViewUtils.addView(this, parent)

fun <T : View> T.attachTo(parent: ViewGroup): T = ViewUtils.addView(this, parent)

fun <T : View> addView(child: T, parent: ViewGroup): T = ViewUtils.addView(child, parent)

fun <T : View> T.refresh(): T = ViewUtils.refresh(this)

fun FlexboxLayout.invalidateFlowLayout(): FlexboxLayout = ViewUtils.refresh(this)

fun TextView.textOf(): String = text.toString()

fun TextView.textS(): String = textOf()

fun TextView.textString(): String = textOf()

fun TextView.getContent(): String = textOf()

fun TextView.content(): String = textOf()

fun TextView.text(): String = textOf()

/**
 * True when the view holds non-blank text.
 */
fun hasText(view: TextView): Boolean = view.textOf().isNotBlank()

fun isFilled(view: TextView): Boolean = hasText(view)

fun allFilled(view: TextView): Boolean = hasText(view)

/**
 * True for an empty call, since all finds no blank view.
 */
fun notEmpty(vararg views: TextView): Boolean = views.all { hasText(it) }

fun Array<out TextView>.bothNotEmpty(): Boolean = all { hasText(it) }

fun View.showWithAnimation() {
    // Stops a running hideWithAnimation, whose end action would otherwise set GONE after this
    // fade-in.
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(250).start()
}

fun View.hideWithAnimation() {
    animate().cancel()
    // GONE is set only once the fade ends. Alpha stays 0, so show or visible alone leaves the view
    // transparent, while showWithAnimation resets it.
    animate().alpha(0f).setDuration(250).withEndAction { visibility = View.GONE }.start()
}

/**
 * A click listener that ignores taps coming within 500 ms of the last one it let through.
 */
fun <T : View> T.setDebouncedClick(action: (T) -> Unit) {
    // Each listener keeps its own time. Taps at 1000, 1300 and 1600 ms run, skip and run, since
    // 1300 − 1000 = 300 and 1600 − 1000 = 600.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(this)
        }
    }
}

fun <T : View> T.onDebouncedClick(action: (T) -> Unit) = setDebouncedClick(action)

fun Activity.dpToPx(dp: Int): Int = MiscUtils.dpToPx(this, dp)
