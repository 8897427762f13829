/*
 * Item decoration that draws a divider after each row of a vertical list, or after each column of
 * a horizontal one. getItemOffsets reserves the divider's intrinsic height below every child, or
 * its width to the right, and onDraw paints the drawable into exactly that gap for each attached
 * child. The drawable comes either from the theme's listDivider attribute or from a fixed app
 * drawable, depending on the constructor.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import com.valrelix.sz.R

/**
 * @文件名: ListDividerDecoration
 */
class ListDividerDecoration : RecyclerView.ItemDecoration {
    private val divider: Drawable
    private var orientation: Int = 0

    constructor(context: Context, orientation: Int) {
        val a = context
            .obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        a.recycle()
        setOrientation(orientation)
    }

    /**
     * The byte argument only selects this overload, which uses the app's own drawable instead of
     * the theme attribute.
     */
    constructor(context: Context, orientation: Int, pad: Byte) {
        divider = ContextCompat.getDrawable(context, R.drawable.h5);
        setOrientation(orientation)
    }

    private fun setOrientation(orientation: Int) {
        // Only 0 (horizontal) and 1 (vertical) are accepted.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("invalid orientation")
        }
        this.orientation = orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (this.orientation == VERTICAL) {
            this.drawVertical(c, parent)
        } else {
            this.drawHorizontal(c, parent)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
        private val HORIZONTAL = 0
        private var VERTICAL = 1
        fun getVerticalOrientation(): Int {
            return VERTICAL
        }
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView?) {
        if (this.orientation == VERTICAL) {
            outRect.set(0, 0, 0, this.divider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, this.divider!!.intrinsicWidth, 0)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Vertical dividers span the list width inside its horizontal padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        var i = 0
        while (true) {
            if (i > childCount - 1) {
                return
            }
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding the margin and the rounded translation keeps the divider under the child
            // while it animates: bottom 100, margin 4 and translationY 2.6 give top 107, and a
            // 2-pixel-high drawable ends at 109.
            val top = child.bottom + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
            val bottom = top + this.divider!!.intrinsicHeight
            this.divider!!.setBounds(left, top, right, bottom)
            this.divider.draw(canvas)
            ++i
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        var i = 0
        while (true) {
            if (i > childCount - 1) {
                return
            }
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Same placement on the horizontal axis: the right edge plus the right margin plus the
            // rounded X translation.
            val left = child.right + params.rightMargin + Math.round(ViewCompat.getTranslationX(child))
            val right = left + this.divider!!.intrinsicWidth
            this.divider!!.setBounds(left, top, right, bottom)
            this.divider.draw(canvas)
            ++i
        }
    }
}
