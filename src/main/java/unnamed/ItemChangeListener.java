package unnamed;

/**
 * Item clicks and long clicks; a long click is not consumed unless overridden.
 */
public interface ItemChangeListener<T> extends ItemClickListener<T> {
    /**
     * False unless overridden, so items count as not enabled by default.
     */
    default boolean isItemEnabled(T item) {
        return false;
    }
}
