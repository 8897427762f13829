/*
 * Gives each item fixed top and bottom offsets in linear lists, so adjacent items sit topSpacing
 * plus bottomSpacing apart; other layouts are left unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int topSpacing;
    private final int bottomSpacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too;
        // StaggeredGridLayoutManager does not.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Left and right keep whatever the rect already holds; a top of 8 and a bottom of 4
            // put 12 between neighbours.
            outRect.set(outRect.left, topSpacing, outRect.right, bottomSpacing);
        }
    }

    private LinearSpacingDecoration() {
        this(0, 0);
    }

    public LinearSpacingDecoration( int topSpacing, int bottomSpacing) {
        super();
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }
}
