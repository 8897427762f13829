package unnamed;

import java.util.List;

/**
 * Holds a list of items and a layout, and hands out the delegation adapter behind them.
 */
public interface DataAdapter<T> {
    DataAdapter<T> setItems(List<? extends T> items);

    DataAdapter<T> setLayout(int layoutResId);

    void removeAt(int index);

    void insertAt(int index);

    List<T> getItems();

    void notifyDataChanged();

    AbsDelegationAdapter getViewHolderFactory();
}
