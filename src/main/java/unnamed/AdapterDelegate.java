/*
 * Contract for one row kind: it claims items with isForViewType, builds and binds their holders,
 * and carries optional tap and long-press listeners.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class AdapterDelegate<T> {
    public ItemClickListener<T> onItemClickListener;
    /**
     * Read on long press; DelegateManager returns its isItemEnabled result as the consumed flag.
     */
    public ItemChangeListener<T> onItemLongClickListener;

    public abstract boolean isForViewType(Object item);

    public abstract AbsDelegationAdapter.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(AbsDelegationAdapter.ViewHolder holder, T item);
}
