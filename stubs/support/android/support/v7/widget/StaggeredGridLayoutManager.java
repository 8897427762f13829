// Stand-in for the support library's android.support.v7.widget.StaggeredGridLayoutManager, written
// for this project: the app only asks a layout manager whether it is one, and for its span count;
// none is made.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public int getSpanCount() {
        return mSpanCount;
    }
}
