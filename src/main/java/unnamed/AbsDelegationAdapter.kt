/*
 * Adapts a list to RecyclerView by handing every per-row decision to a DelegateManager, which
 * picks a view type from each item, creates holders for that type and binds items to them. Its
 * ViewHolder indexes the row's descendant views by id once at creation, so binding code can look
 * views up without searching the tree.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

/**
 *
 * @文件名: AbsDelegationAdapter
 */
class AbsDelegationAdapter(
    private val list: List<*>,
    private val adm: DelegateManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null item throws here, while onBindViewHolder passes the nullable item on unchanged.
        return adm.getItemViewType(list[position]!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adm.onBindViewHolder(holder as ViewHolder, list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adm.onCreateViewHolder(parent, viewType) as ViewHolder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val views = SparseArray<View>()

        private fun collectViews(v: ViewGroup) {
            val count = v.childCount
            var child: View
            var id: Int
            for (i in 0..count - 1) {
                child = v.getChildAt(i)
                id = child.id
                // The first view found with an id in depth-first order keeps the slot, and later
                // views with the same id are skipped.
                if (id != View.NO_ID && views.indexOfKey(id) < 0) {
                    views.put(id, child)
                }
                if (child is ViewGroup) {
                    collectViews(child)
                }
            }
        }

        init {
            // Key -1 always maps to the row itself; a ViewGroup root's own id is not indexed, only
            // its descendants.
            views.put(-1, itemView)
            if (itemView is ViewGroup) {
                collectViews(itemView)
            } else {
                val id = itemView.id
                if (id != View.NO_ID && views.indexOfKey(id) < 0) {
                    views.put(id, itemView)
                }
            }
        }
    }
}
