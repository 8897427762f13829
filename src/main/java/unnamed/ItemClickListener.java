/*
 * Callback for a tapped row, given its adapter position and item.
 */
package unnamed;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
