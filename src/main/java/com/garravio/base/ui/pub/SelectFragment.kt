/*
 * Shows a list of labelled choices and returns the tapped one as the fragment's result. initView
 * reads a serialized DS from the "list" argument and hands its pairs to the list. Each row shows
 * only the pair's first value, while a tap finishes with the whole pair under "item", so callers
 * get the second value back untouched.
 */
package com.garravio.base.ui.pub

import android.view.View
import com.garravio.base.ui.base.SingleTypeListFragment
import unnamed.AdapterDelegate
import com.valrelix.sz.R
import unnamed.BaseViewHolder
import unnamed.finishWithResult
import java.io.Serializable

class SelectFragment :SingleTypeListFragment<Pair<String,Any?>>() {
    override fun onItemClick(position: Int, item: Pair<String,Any?>) {
        finishWithResult("item" to (item as Pair<String,Any?>))
    }

    override fun initView(view: View) {
        (this.view?.findViewById(R.id.srl) as? View)?.isEnabled = false
        setHasOptionsMenu(true)
        // Throws if the "list" argument is absent or is not a DS; the star projection accepts any
        // payload type.
        val ds =arguments.getSerializable("list") as DS<*>
        setItems(ds.items)
    }

    override fun createItemDelegate(): AdapterDelegate<Pair<String,Any?>> = SelectItemAdapter()
    class SelectItemAdapter :BaseViewHolder<Pair<String,Any?>>(R.layout.select_item_layout){
        override fun isForViewType(item: Any): Boolean {
            return item is Pair<*,*>
        }

        override fun bindData(item: Pair<String,Any?>) {
            item as Pair<String,Any?>
            setText(R.id.tvName,item.first)
        }
    }
    /**
     * Wraps the choices so a whole list travels as one Serializable argument; writing it only
     * succeeds if each payload is itself serializable.
     */
    class DS<T>(val items:List<Pair<String,T>>):Serializable
}
