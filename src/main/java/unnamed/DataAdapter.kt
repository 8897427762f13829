package unnamed

/**
 * Holds a list of items and the delegation adapter behind them.
 */
interface DataAdapter<T> {
    val items: MutableList<T>
    val adapter: AbsDelegationAdapter
    /**
     * Returns a DataAdapter, so calls can be chained.
     */
    fun replaceItems(array: List<T>): DataAdapter<T>
    fun removeAt(position: Int): DataAdapter<T>
    fun notifyItemInserted(position: Int)
    fun notifyItemRemoved(position: Int)
    fun notifyDataChanged()
}
