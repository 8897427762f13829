/*
 * ListView adapter base that reuses row views through a holder kept in each view's tag. getView
 * creates and tags a holder only when no recycled view is offered; otherwise it takes the holder
 * back from the tag. In both cases it calls bindViewHolder with the item at that position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * @文件名: BaseListAdapter
 */
abstract class BaseListAdapter<D, K : BaseListAdapter.ViewHolder>(var context: Context, list: List<out D>) : BaseAdapter() {

    var list: List<out D>? = list

    protected var inflater: LayoutInflater?

    init {
        this.inflater = LayoutInflater.from(this.context)
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): K

    abstract fun bindViewHolder(holder: K, item: D, position: Int)

    override fun getCount(): Int {
        return list!!.size
    }

    override fun getItem(i: Int): D {
        return list!![i]
    }

    override fun getItemId(i: Int): Long {
        // Row ids are just positions, so an item's id changes when it moves.
        return i.toLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: K
        var v:View? = convertView
        if (v == null) {
            holder = createViewHolder(inflater!!, parent)
            v = holder.view
            v.tag = holder

        }else {
            holder = v.tag as K
        }
        bindViewHolder(holder, list!![position], position)
        return v
    }

    abstract class ViewHolder(val view: View)
}
