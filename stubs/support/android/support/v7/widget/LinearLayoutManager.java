// Stand-in for the support library's android.support.v7.widget.LinearLayoutManager, written for
// this project: a vertical list (the only orientation the app uses); RecyclerView places the items.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; mRecyclerView != null && i < mRecyclerView.getChildCount(); i++) {
            if (mRecyclerView.isChildVisible(mRecyclerView.getChildAt(i))) {
                return mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
