/*
 * Adapts a GestureDetectorCompat to a (View, MotionEvent) -> Boolean so it can serve as a touch
 * listener.
 */
package com.valrelix.sz.ui.pub

import android.support.v4.view.GestureDetectorCompat
import android.view.MotionEvent
import android.view.View

internal class TouchHandler(val compat: GestureDetectorCompat) : (View, MotionEvent) -> Boolean {

    override fun invoke(view: View, event: MotionEvent): Boolean {
        return compat.onTouchEvent(event)
    }
}
