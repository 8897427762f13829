/*
 * Page cursor whose size is fixed at construction (15 by default) and whose page number is mutable
 * and starts at 1.
 */
package unnamed;

public final class PageInfo {
    final int size;
    public int page = 1;

    public PageInfo() {
        this(15);
    }

    public PageInfo(int size) {
        this.size = size;
    }
}
