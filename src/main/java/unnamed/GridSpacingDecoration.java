/*
 * Item offsets for grid lists. In a layout with more than one span, inner sides get half the
 * spacing and the grid's outer edges get the full spacing. Any other layout gives every item the
 * full spacing on all four sides.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        Intrinsics.checkExpressionValueIsNotNull(layoutManager, "parent.layoutManager");
        int gridSize;
        // The span count decides the branch; a layout manager that is neither grid type counts as
        // one column.
        if (layoutManager instanceof GridLayoutManager) {
            gridSize = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            gridSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            gridSize = 1;
        }

        if (gridSize > 1) {
            // Half the spacing on each of two neighbours adds up to one full spacing between
            // columns.
            int horSpacing = spacing / 2;
            // The adapter's items, not the attached views, so the last row is found when scrolled.
            int itemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildLayoutPosition(view);
            // Inner rows get no top or bottom offset; only the first and last rows get vertical
            // spacing.
            outRect.set(horSpacing, 0, horSpacing, 0);
            // With 3 spans and spacing 20, position 6 gives 6 % 3 == 0, so its left offset is 20
            // while its right stays 10.
            boolean atEdge = position % gridSize == 0 ? true : false;
            if (atEdge) {
                outRect.left = spacing;
            }

            // Same 3 spans: position 5 gives 5 % 3 == 2, which is the right-hand column, so its
            // right offset becomes 20.
            atEdge = position % gridSize == gridSize - 1 ? true : false;
            if (atEdge) {
                outRect.right = spacing;
            }

            // Only positions 0 through gridSize - 1 form the top row.
            atEdge = position < gridSize ? true : false;
            if (atEdge) {
                outRect.top = spacing;
            }

            // Treated as the last row when fewer than gridSize items come after it.
            atEdge = itemCount - position <= gridSize ? true : false;
            if (atEdge) {
                outRect.bottom = spacing;
            }
        } else {
            // Neighbouring items each add their own margin, so two items sit two spacings apart.
            int margin = spacing;
            outRect.set(margin, margin, margin, margin);
        }

    }

    public GridSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }
}
