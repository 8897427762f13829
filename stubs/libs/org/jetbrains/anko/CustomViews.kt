// Stand-in for Anko 0.9 (org.jetbrains.anko:anko-sdk15) CustomViews: Context.include.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko

import android.content.Context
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
