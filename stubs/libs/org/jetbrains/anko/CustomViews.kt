// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-sdk15) CustomViews: Context.include, the verticalLayout
// factory ($$Anko$Factories$CustomViews) and _LinearLayout.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko

import android.content.Context
import android.widget.LinearLayout
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("UNCHECKED_CAST")
inline fun <T : View> Context.include(layoutId: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = ctx.layoutInflater.inflate(layoutId, null) as T
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx)

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context ->
        val view = _LinearLayout(ctx)
        view.orientation = LinearLayout.VERTICAL
        view
    }
}
