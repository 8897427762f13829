// Stand-in for the support library's android.support.v7.widget.GridLayoutManager, written for this
// project: rows of spanCount equal columns, one item a cell; RecyclerView places the items.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
