/*
 * Folds RecyclerView adapter notifications into onChanged, which does nothing here, so a subclass
 * overrides it to react to moves, inserts and removes.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public void onChanged() {
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        this.onChanged();
    }

    /**
     * Range changes are dropped instead of forwarded, so in-place edits never reach onChanged.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.onChanged();
    }
}
