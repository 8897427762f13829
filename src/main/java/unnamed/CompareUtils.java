/*
 * Orders nested values: lists, sets, maps and byte arrays are compared first by size, then element
 * by element through one shared DeepComparator. That comparator calls back into these methods for
 * each nested collection and falls back to compareTo for any other value, so the recursion follows
 * the structure of the data. Sets and maps are copied into TreeSet and TreeMap under the same
 * comparator so both sides are walked in the same sorted order. appendHex separately renders a
 * ByteBuffer's remaining bytes as hex text.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CompareUtils {
    /**
     * One stateless instance, reused by every comparison and by the sorted copies built in
     * compareMaps and compareSets.
     */
    private static final Comparator deepComparator = new DeepComparator((byte) 0);

    /**
     * Returns exactly -1, 0 or 1 without subtracting, so it cannot overflow: Integer.MIN_VALUE
     * against 1 gives -1, where MIN_VALUE - 1 would wrap to a positive number.
     */
    private static int compareInts(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i2 < i ? 1 : 0;
    }

    /**
     * DeepComparator reaches this for any value that is not a list, set, map or byte array, so
     * such a value must implement Comparable or the cast there throws ClassCastException.
     */
    public static int compareComparables(Comparable comparable, Comparable comparable2) {
        return comparable.compareTo(comparable2);
    }

    /**
     * The shorter list orders first whatever its contents, so [9] against [1,2] gives -1;
     * equal-size lists are compared index by index and the first difference decides, so [1,5]
     * against [1,3] gives 1. Null elements are allowed and sort first.
     */
    public static int compareLists(List list, List list2) {
        int compareInts = compareInts(list.size(), list2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < list.size(); i++) {
            compareInts = deepComparator.compare(list.get(i), list2.get(i));
            if (compareInts != 0) {
                return compareInts;
            }
        }
        return 0;
    }

    public static int compareMaps(Map map, Map map2) {
        int compareInts = compareInts(map.size(), map2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        // Sorting both maps by key with deepComparator lets them be compared entry by entry in key
        // order, whatever order each map iterates in.
        SortedMap treeMap = new TreeMap(deepComparator);
        treeMap.putAll(map);
        Iterator it = treeMap.entrySet().iterator();
        treeMap = new TreeMap(deepComparator);
        treeMap.putAll(map2);
        Iterator it2 = treeMap.entrySet().iterator();
        // Each key pair is compared before its values, so {a=9} against {b=1} returns -1 from the
        // keys even though 9 > 1.
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Map.Entry entry2 = (Map.Entry) it2.next();
            int compare = deepComparator.compare(entry.getKey(), entry2.getKey());
            if (compare != 0) {
                return compare;
            }
            compare = deepComparator.compare(entry.getValue(), entry2.getValue());
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    /**
     * Sizes decide first; equal-size sets are sorted and compared in order, so {3,1} against {1,2}
     * becomes [1,3] against [1,2] and returns 1 at the second element.
     */
    public static int compareSets(Set set, Set set2) {
        int compareInts = compareInts(set.size(), set2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        SortedSet treeSet = new TreeSet(deepComparator);
        treeSet.addAll(set);
        SortedSet treeSet2 = new TreeSet(deepComparator);
        treeSet2.addAll(set2);
        Iterator it = treeSet.iterator();
        Iterator it2 = treeSet2.iterator();
        while (it.hasNext() && it2.hasNext()) {
            compareInts = deepComparator.compare(it.next(), it2.next());
            if (compareInts != 0) {
                return compareInts;
            }
        }
        return 0;
    }

    /**
     * Length decides first; bytes are then compared as signed values, so 0x80 (-128) orders before
     * 0x01.
     */
    public static int compareBytes(byte[] bArr, byte[] bArr2) {
        int compareInts = compareInts(bArr.length, bArr2.length);
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            byte b2 = bArr2[i];
            compareInts = b < b2 ? -1 : b2 < b ? 1 : 0;
            if (compareInts != 0) {
                return compareInts;
            }
        }
        return 0;
    }

    // Appends the remaining bytes as space-separated upper-case hex, at most 128 of them, then "..." if cut off.
    public static void appendHex(ByteBuffer byteBuffer, StringBuilder stringBuilder) {
        // Indexes the backing array directly, so the buffer must be array-backed (array() throws
        // otherwise); position and limit are shifted by arrayOffset, and the buffer's own position
        // is left unchanged.
        byte[] array = byteBuffer.array();
        int arrayOffset = byteBuffer.arrayOffset();
        int start = arrayOffset + byteBuffer.position();
        int limit = byteBuffer.limit() + arrayOffset;
        int end;
        // With 200 bytes remaining, end becomes start + 128 and the cut-off marker is added after
        // the loop.
        if (limit - start > 128) {
            end = start + 128;
        } else {
            end = limit;
        }
        for (int i = start; i < end; i++) {
            if (i > start) {
                stringBuilder.append(" ");
            }
            // OR-ing 256 sets a ninth bit and masking with 511 drops the sign extension, so
            // toHexString always gives three digits and substring(1) keeps two: 0x0A becomes "10A"
            // then "0A", and -1 becomes "1FF" then "FF".
            stringBuilder.append(Integer.toHexString((array[i] | 256) & 511).toUpperCase().substring(1));
        }
        // limit differs from end only when the 128-byte cap was applied.
        if (limit != end) {
            stringBuilder.append("...");
        }
    }

    // Orders nulls first and compares lists, sets, maps and byte arrays element by element.
    static final class DeepComparator implements Comparator {
        private DeepComparator() {
        }

        /**
         * The byte argument is ignored; this constructor only lets CompareUtils create the
         * instance past the private one.
         */
        DeepComparator(byte b) {
            this();
        }

        /**
         * Two nulls are equal and a lone null orders first; otherwise the first argument's type
         * alone picks the comparison and the second is cast to that type, so both arguments must
         * be of the same kind.
         */
        public final int compare(Object obj, Object obj2) {
            return (obj == null && obj2 == null) ? 0 : obj == null ? -1 : obj2 == null ? 1 : obj instanceof List ? CompareUtils.compareLists((List) obj, (List) obj2) : obj instanceof Set ? CompareUtils.compareSets((Set) obj, (Set) obj2) : obj instanceof Map ? CompareUtils.compareMaps((Map) obj, (Map) obj2) : obj instanceof byte[] ? CompareUtils.compareBytes((byte[]) obj, (byte[]) obj2) : CompareUtils.compareComparables((Comparable) obj, (Comparable) obj2);
        }
    }
}
