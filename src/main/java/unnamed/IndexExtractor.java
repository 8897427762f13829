/*
 * Reads an item's index as an int for generic int-extraction callers.
 */
package unnamed;

public final class IndexExtractor implements IntExtractor {
    @Override
    public final int applyAsInt(Object o) {
        // The cast throws ClassCastException for non-IndexedItem input.
        return ((IndexedItem)o).getIndex();
    }
}
