/*
 * Routes RecyclerView work to registered AdapterDelegates, keyed by each delegate's hashCode.
 * getItemViewType returns the key of the first delegate that claims an item. onCreateViewHolder
 * and onBindViewHolder look the delegate up again by that key. Binding also wires the row's tap
 * and long press to that delegate's listeners.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class DelegateManager {
    private SparseArrayCompat<AdapterDelegate> delegates;

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        return delegate.createViewHolder(parent);
    }

    public final int getItemViewType(@NonNull Object item) {
        int size = delegates.size();
        for (int i = 0; i < size; i++) {
            AdapterDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item)) {
                // The hashCode doubles as the view type and matches the key addDelegate stored;
                // SparseArrayCompat iterates keys in ascending order, so if several delegates
                // claim an item, the smallest key wins.
                return delegate.hashCode();
            }
        }

        // Reached for an item no delegate claims, including when none are registered.
        throw new IllegalArgumentException("No AdapterDelegate added that matches");
    }

    public final void onBindViewHolder(@NonNull AbsDelegationAdapter.ViewHolder holder,
                                       final Object item, final int position) {
        // The holder's view type is the key getItemViewType returned, so this finds the same
        // delegate that created the holder.
        final AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        delegate.bindViewHolder(holder, item);
        View view = holder.itemView;
        // Both listeners are replaced on every bind and capture this position and item; the
        // delegate's listener field is read at click time, so a listener set after binding still
        // applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ItemClickListener clickListener = delegate.onItemClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                ItemChangeListener longClickListener = delegate.onItemLongClickListener;
                // With no long-press listener this returns false, leaving the long press
                // unconsumed.
                return longClickListener != null ? longClickListener.isItemEnabled(item) : false;
            }
        });
    }

    @NonNull
    public final DelegateManager addDelegate(@NonNull AdapterDelegate delegate) {
        // A delegate whose hashCode equals an existing key replaces that entry.
        delegates.put(delegate.hashCode(), delegate);
        return this;
    }

    public DelegateManager() {
        delegates = new SparseArrayCompat<>();
    }
}
