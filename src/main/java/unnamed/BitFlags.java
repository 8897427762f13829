/*
 * Checks whether a given bit of a byte value is set.
 */
package unnamed;

public final class BitFlags {
	
    public static final boolean isBitSet(byte value, int bit) {
        // Example: value 5 with bit 2 gives 4 & 5 = 4, so the result is true.
        return (value & (1 << bit)) != 0;
    }

}
