// Stand-in for the support library's android.support.v7.widget.StaggeredGridLayoutManager, written
// for this project: vertical columns, each item going to the shortest; RecyclerView places them.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (orientation != VERTICAL) {
            throw new UnsupportedOperationException("only VERTICAL is stood in for");
        }
        mSpanCount = spanCount;
        mStaggered = true;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
