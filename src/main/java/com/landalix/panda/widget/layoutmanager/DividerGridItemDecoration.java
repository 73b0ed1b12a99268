package com.landalix.panda.widget.layoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a given size between items, painted in a given colour. Under a grid the gaps run
 * between columns and rows with every column as wide as the others; under a list, between rows
 * (or columns when it runs sideways); under a horizontal gallery, half a gap on each side of each
 * item; under any other layout (a wrapping flexbox), right of and below each item.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public DividerGridItemDecoration(Context context, int size, @ColorRes int color) {
        this(context, size, color, RecyclerView.VERTICAL);
    }

    /**
     * @param orientation RecyclerView.HORIZONTAL (0) for a sideways gallery, else VERTICAL
     */
    public DividerGridItemDecoration(Context context, int size, @ColorRes int color, int orientation) {
        this.size = size;
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanCount = grid.getSpanCount();
            int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            // Each column gives up the same width in total, so columns stay equal.
            outRect.set(column * size / spanCount, row > 0 ? size : 0,
                    size - (column + 1) * size / spanCount, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            boolean last = position == state.getItemCount() - 1;
            if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, last ? 0 : size);
            } else {
                outRect.set(0, 0, last ? 0 : size, 0);
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(size / 2, 0, size - size / 2, 0);
        } else {
            outRect.set(0, 0, size, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The four strips between the item and its decorated bounds are the gaps.
            canvas.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            canvas.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            canvas.drawRect(left, bounds.top, right, top, paint);
            canvas.drawRect(left, bottom, right, bounds.bottom, paint);
        }
    }
}
