/*
 * Item decoration that adds spacing around RecyclerView children, with a pattern chosen for grids,
 * vertical lists or horizontal lists. Each item adds spacing on only its leading sides. The last
 * item, last column or last row adds the closing edge, so every gap between neighbours gets
 * exactly one spacing.
 */
package app.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    // 0 = horizontal list, 1 = vertical list, 2 = grid, -1 = detect from the layout manager
    public int layoutType;

    public SpacingDecoration(int spacing, int layoutType) {
        this.spacing = spacing;
        this.layoutType = layoutType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        // The state's item count covers the whole adapter, so the last-item checks refer to the
        // final adapter position rather than the last visible child.
        int childCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutType == -1) {
            // Detection runs once: the result overwrites layoutType, so later calls keep it even
            // if the layout manager changes. GridLayoutManager is tested first because it can also
            // scroll.
            layoutType = layoutManager instanceof GridLayoutManager ? 2 : layoutManager.canScrollHorizontally() ? 0 : 1;
        }
        int top_bottom = spacing;
        int end_start = spacing / 1;
        switch (layoutType) {
            case 2:
                if(layoutManager instanceof GridLayoutManager) {
                    int column = ((GridLayoutManager)layoutManager).getSpanCount();
                    end_start = spacing;
                    // Rows are rounded up. For example, 7 items in 3 columns give (7 + 2) / 3 = 3
                    // rows: item 6 is in row 2, the last row, and gets bottom spacing, while item
                    // 5 is in the last column and gets right spacing.
                    int rows = (childCount + column - 1) / column;
                    int row = (int)Math.floor(position / column);
                    // Each cell gets only a left and top offset, so adjacent cells are separated
                    // by one spacing; the last column and the last row add the closing right and
                    // bottom.
                    outRect.left = end_start;
                    outRect.right = position % column == column - 1 ? end_start : 0;
                    outRect.top = top_bottom;
                    outRect.bottom = row == rows - 1 ? top_bottom : 0;
                }
                // If layoutType is 2 but the manager is not a GridLayoutManager, no offsets are
                // set.
                return;
            case 1:
                // In vertical lists every item gets both side margins and a top gap, and only the
                // last item gets a bottom gap.
                outRect.left = end_start;
                outRect.right = end_start;
                outRect.top = spacing;
                outRect.bottom = position == childCount - 1 ? top_bottom : 0;
                return;
            case 0:
                break;
            default:
                // Any other layoutType leaves all offsets at zero.
                return;
        }
        // In horizontal lists every item gets left spacing and full top and bottom spacing, and
        // only the last item gets right spacing.
        outRect.left = end_start;
        outRect.right = position == childCount - 1 ? end_start : 0;
        outRect.top = top_bottom;
        outRect.bottom = top_bottom;
    }
}
