package app.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom ItemDecoration dividing recycler view grid items with divider drawables
 * Horizontal and vertical divider drawables may be different
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable verticalDivider;
    private Drawable horizontalDivider;
    private int spanCount;

    public GridDividerDecoration(Drawable verticalDivider, Drawable horizontalDivider, int spanCount) {
        this.verticalDivider = verticalDivider;
        this.horizontalDivider = horizontalDivider;
        this.spanCount = spanCount;
    }

    /**
     * Draws the vertical dividers
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // Only the first spanCount - 1 children draw vertical dividers, each spanning the full padded
        // height. The min keeps the loop in range when fewer children than columns are laid out.
        final int childCount = Math.min(spanCount - 1, parent.getChildCount());
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + verticalDivider.getIntrinsicWidth();

            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(c);
        }
    }

    /**
     * Draws the horizontal dividers
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // one divider below every row except the last one

        int totalItemCount = parent.getChildCount();
        // spanCount must be positive, or the modulo throws ArithmeticException. Example: 7
        // children, span 3 gives remainder 1, quotient 2, pivot 2, so there are dividers under
        // rows 0 and 1. 6 children gives pivot 1. 0 children gives pivot -1, so nothing is drawn.
        int remainder = totalItemCount % spanCount;
        int quotient = (int)(totalItemCount / spanCount);

        int pivot = (remainder == 0) ? quotient - 1 : quotient;

        for (int i = 0; i < pivot; i++) {
            // The first child of row i; its bottom edge places the divider for the whole row.
            final View child = parent.getChildAt(i * spanCount);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + horizontalDivider.getIntrinsicHeight();

            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(c);
        }
    }

    /**
     * Set item offsets to draw dividers. Left offset is width of vertical divider
     * and top offset is height of horizontal divider
     * @param outRect Rect
     * @param view View
     * @param parent RecyclerView
     * @param state State
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // every item that does not start a row gets a vertical divider on its left
        if (parent.getChildAdapterPosition(view) % spanCount != 0) {
            // Assumes every item takes one span, so its column is position % spanCount.
            outRect.left = verticalDivider.getIntrinsicWidth();
        }
        // every item below the first row gets a horizontal divider on its top
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top = horizontalDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn in onDraw, so the dividers sit beneath the item views.
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }
}
