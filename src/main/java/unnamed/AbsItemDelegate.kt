/*
 * Base delegate that inflates a fixed layout resource into the shared ViewHolder type and routes
 * binding to subclass hooks. One delegate instance serves all its rows, so it remembers only the
 * holder most recently created or bound. itemView and findItemView read that holder, so they are
 * meaningful inside onViewCreated, bindData and afterBind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.properties.Delegates

/**
 * @文件名: AbsItemDelegate
 */
abstract class AbsItemDelegate<T>(private val resource: Int) : AdapterDelegate<T>() {
    private var inflater: LayoutInflater? = null
    private var bindViewHolder: AbsDelegationAdapter.ViewHolder by Delegates.notNull()

    final override fun createViewHolder(parent: ViewGroup): AbsDelegationAdapter.ViewHolder {
        // The inflater comes from the first parent seen and is reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(resource, parent, false)
        return AbsDelegationAdapter.ViewHolder(view).also {
            setViewHolder(it)
            onViewCreated()
        }
    }

    // The row's view, under the name delegates use (valid where findItemView is).
    protected val itemView: View
        get() = bindViewHolder.itemView

    open fun onViewCreated() {

    }


    final override fun bindViewHolder(holder: AbsDelegationAdapter.ViewHolder, item: T) {
        setViewHolder(holder)
        bindData(item)
        afterBind(item)
    }

    private fun setViewHolder(holder: AbsDelegationAdapter.ViewHolder) {
        this.bindViewHolder = holder
    }
    abstract fun bindData(item: T)

    protected fun <V : View> findItemView(resId: Int): V {
        return bindViewHolder!!.views.get(resId) as V
    }

    open fun afterBind(item: T) {}

}
