package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A screen holding one list and the view shown in its place while it is empty.
 */
interface RecyclerContainer {
    val listView: RecyclerView
    /**
     * Shown in the list's place while the list has no items.
     */
    val emptyView: View
}
