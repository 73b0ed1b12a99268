/*
 * Positions items by one number, scrollOffset: item i sits i slots along from a start that puts
 * item 0 in the middle when the offset is 0, so scrolling only changes that number and calls fill
 * to lay everything out again. attach stores the wanted start position, installs this manager, a
 * LinearSnapHelper and a listener for the idle state. onLayoutChildren measures item 0 to get the
 * slot size used for every item, turns the pending position into an offset and fills. scrollBy
 * clamps the offset between 0 and the last item's offset, refills and recycles what fell out of
 * sight, and reportSelected turns the offset back into a position once scrolling stops.
 */
package com.landalix.panda.widget.layoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery: items in one row (or column), the selected one in the middle, its neighbours showing
 * at the sides. A scroll always comes to rest with an item in the middle; that item's position is
 * reported to the OnItemSelectedListener, and every item passes through the ItemTransformer with
 * its distance from the middle in items (0 in the middle, 1 one place to the right or below).
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * Fixed at construction; decides which of the two scroll methods may run and along which axis
     * every size and offset is measured.
     */
    private final int orientation;
    /** How far the strip has moved from item 0 in the middle, in px. */
    private int scrollOffset;
    /** The size of one item along the strip, decorations and margins included. */
    private int itemSize;
    /**
     * Position to centre at the next layout; set by attach, used once and reset by
     * onLayoutChildren so later layouts keep the scrolled offset.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * Last position handed to the listener; starting at NO_POSITION makes the first report fire,
     * and the same position is not reported twice in a row.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Set only by attach; read for the scroll state and passed to the listener, and stays null if
     * the manager is installed some other way.
     */
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Sets this as the layout manager of recyclerView, with the item at selectedPosition in the
     * middle, and makes scrolls come to rest on an item.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        // A negative position such as NO_POSITION becomes 0, and one past the end is clamped later
        // in onLayoutChildren; it is stored before setLayoutManager so the first layout already
        // uses it.
        this.pendingPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // The snap helper brings drags and flings to rest with the nearest item centred.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Selection is reported only when movement stops, not for each item that passes
                // through the middle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSelected();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items wrap their content both ways, so their measured size, not the parent's, sets
        // itemSize.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view goes back to the pool and the offset resets, so a later list
        // starts at item 0 unless a position is pending.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Item 0 alone sets the slot size for every item; items of another size are centred in
        // such a slot by fill.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = slotSize(first);
        // Putting it back into scrap lets fill take the same view again for position 0 instead of
        // binding a new one.
        detachAndScrapView(first, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // Example: pending 10 with 5 items and itemSize 300 gives 4 * 300 = 1200, the last
            // item centred.
            scrollOffset = Math.min(pendingPosition, state.getItemCount() - 1) * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Also pulls back an offset kept from before the list shrank or the item size changed: 5
        // items of 300 allow 0 to 1200.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset(state)));
        fill(recycler);
        // During a drag or fling the scroll listener reports at idle instead; without attach,
        // recyclerView is null and each layout reports.
        if (recyclerView == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            reportSelected();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        // Example: offset 1100, delta 300 and max 1200 give 1200 and a consumed 100; returning
        // less than delta is how the scroll stops at either end.
        int newOffset = Math.max(0, Math.min(scrollOffset + delta, maxOffset(state)));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler);
        // Items that scrolled out of sight go back to the pool.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Targets whose slot lies before the current offset give -1 along the strip, all others
        // +1.
        int direction = targetPosition * itemSize < scrollOffset ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int maxOffset(RecyclerView.State state) {
        // With one item the largest offset is 0, so the strip cannot move.
        return Math.max(0, (state.getItemCount() - 1) * itemSize);
    }

    private int slotSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return orientation == HORIZONTAL
                ? getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    /** Space along the strip inside the padding. */
    private int space() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int paddingStart() {
        return orientation == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
    }

    /** Lays out the items that show, each in its slot, centred across the strip. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (itemSize <= 0) {
            return;
        }
        int end = orientation == HORIZONTAL ? getWidth() : getHeight();
        // Padding plus half the space left beside one slot centres it, minus the offset: width
        // 1000, no padding, itemSize 300 and offset 0 give 350, item 0 spanning 350 to 650; offset
        // 300 gives 50 and puts item 1 at 350.
        int firstStart = paddingStart() + (space() - itemSize) / 2 - scrollOffset;
        for (int i = 0; i < getItemCount(); i++) {
            int start = firstStart + i * itemSize;
            // Skips slots wholly before 0 or starting at or past the far edge; the test uses the
            // full size, so items inside the padding are still laid out.
            if (start + itemSize <= 0 || start >= end) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int across = orientation == HORIZONTAL
                    ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                    : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int acrossSpace = orientation == HORIZONTAL ? getHeight() - getPaddingTop() - getPaddingBottom()
                    : getWidth() - getPaddingLeft() - getPaddingRight();
            // Math.max keeps an item larger than the cross space at the padding instead of
            // shifting it before the padding.
            int acrossStart = (orientation == HORIZONTAL ? getPaddingTop() : getPaddingLeft())
                    + Math.max(0, (acrossSpace - across) / 2);
            int size = slotSize(child);
            // An item smaller than item 0 is centred in its slot: slot 300 and item 200 leave 50
            // on each side.
            int slotStart = start + (itemSize - size) / 2;
            if (orientation == HORIZONTAL) {
                layoutDecoratedWithMargins(child, slotStart, acrossStart, slotStart + size, acrossStart + across);
            } else {
                layoutDecoratedWithMargins(child, acrossStart, slotStart, acrossStart + across, slotStart + size);
            }
            if (itemTransformer != null) {
                // Slot centre minus the middle, in slots: with the numbers above at offset 0, item
                // 1's centre 800 less 500, over 300, gives 1; items before the middle give
                // negatives.
                float fraction = (start + itemSize / 2f - (paddingStart() + space() / 2f)) / itemSize;
                itemTransformer.transformItem(this, child, fraction);
            }
        }
    }

    private void reportSelected() {
        if (onItemSelectedListener == null || itemSize <= 0 || getItemCount() == 0) {
            return;
        }
        // Nearest slot to the offset: 450 over 300 is 1.5, which rounds to 2; the min keeps the
        // result inside the list.
        int position = Math.min(Math.round(scrollOffset / (float) itemSize), getItemCount() - 1);
        if (position != selectedPosition) {
            selectedPosition = position;
            // findViewByPosition gives null for a position with no laid-out view, so the listener
            // can receive a null item as well as a null RecyclerView.
            onItemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }

    /**
     * Called by fill for each item it lays out, on every layout and every scroll step.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    /**
     * Called from reportSelected with the position nearest the middle, only when it differs from
     * the last one reported.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
