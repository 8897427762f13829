package unnamed;

/**
 * An item that knows its index.
 */
public interface IndexedItem {
    int getIndex();
}
