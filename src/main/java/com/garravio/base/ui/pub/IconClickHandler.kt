/*
 * Click callback that casts its argument to View and passes it to the fragment's listener, doing
 * nothing when no listener is set.
 */
package com.garravio.base.ui.pub

import android.view.View

internal class IconClickHandler(private val fragment: TitleFragment) : (Any?) -> Unit {

    override fun invoke(clicked: Any?) {
        // A non-View argument throws ClassCastException here, before the listener is consulted.
        val view = clicked as View
        fragment.listener?.onIconClick(view)
    }
}
