package unnamed;

/**
 * Reads an int key from an object.
 */
public interface IntExtractor {
    /**
     * Takes Object, so implementations cast to the type they expect.
     */
    int applyAsInt(Object o);
}
