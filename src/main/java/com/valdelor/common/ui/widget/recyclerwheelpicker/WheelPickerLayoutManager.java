/*
 * Lays out a wheel picker's rows vertically, each as tall as item 0, with item 0 centered at rest.
 * onLayoutChildren measures item 0 and precomputes one rect per adapter position in unscrolled
 * coordinates. recycleAndFillChildren then attaches the rows whose rects meet the window starting
 * at scrollOffset. scrollVerticallyBy moves scrollOffset, limits overscroll past either end with
 * halfExtent, sets reachedEdge and refills. getCenterItemPosition reports which attached row sits
 * on the vertical center.
 */
package com.valdelor.common.ui.widget.recyclerwheelpicker;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the items of a {@link RecyclerWheelPicker} vertically, the first item starting at the vertical center.
 */
public class WheelPickerLayoutManager extends LinearLayoutManager {
    /**
     * Recycler view, which is managed by layout manager.
     */
    public final RecyclerWheelPicker wheelPicker;
    /**
     * We should save state of rect of each item.
     */
    public SparseArray<Rect> itemRects;
    /**
     * Pixels scrolled from the rest layout: 0 centers item 0, and (itemCount - 1) * itemHeight
     * centers the last item.
     */
    public int scrollOffset = 0;
    public int itemHeight = 0;
    /**
     * Overscroll limit, half the content height plus half a row; content 300 and row 40 give 150 +
     * 20 = 170.
     */
    public int halfExtent = 0;
    /**
     * Reset on every scrollVerticallyBy call, then set when the requested scroll reaches
     * -itemHeight or the last item's centered offset.
     */
    public boolean reachedEdge = false;


    public WheelPickerLayoutManager(RecyclerWheelPicker wheelPicker) {
        super(wheelPicker.getContext());
        this.wheelPicker = wheelPicker;
        setOrientation(VERTICAL);
    }

    @Override
    public boolean canScrollVertically() {
        // While this is false RecyclerView does not call scrollVerticallyBy, so the wheel cannot
        // be dragged.
        return wheelPicker.isScrollEnabled();
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass layout runs first, but its views are scrapped below and the rows are
        // placed again by this class.
        super.onLayoutChildren(recycler, state);

        // Pre-layout passes and empty adapters keep the previous itemRects and offsets untouched.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }
        // Clear all attached items
        detachAndScrapAttachedViews(recycler);

        // Measure the first item to get the size of every item
        View view = recycler.getViewForPosition(0);
        // Measuring with margins and decorations makes itemHeight include decoration insets. Every
        // row is assumed to be as tall as item 0.
        measureChildWithMargins(view, 0, 0);

        final int childWidth = getDecoratedMeasuredWidth(view);
        final int childHeight = getDecoratedMeasuredHeight(view);

        itemHeight = childHeight;
        halfExtent = getContentHeight() / 2 + childHeight / 2;
        itemRects = new SparseArray<>();

        // Top of item 0, so that its center falls on the content center: content 300, row 40 and
        // top padding 10 give 150 - 20 + 10 = 140, so item 1 starts at 180.
        int offsetY = getContentHeight() / 2 - childHeight / 2 + getPaddingTop();
        int childLeft, childTop;
        Rect rect;

        // Builds one rect per adapter position on every layout, so the cost grows with item count,
        // not visible rows.
        for (int index = 0; index < getItemCount(); index++) {
            childLeft = getPaddingLeft();
            childTop = offsetY;
            rect = new Rect(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            itemRects.put(index, rect);
            offsetY += childHeight;
        }
        // Lay out the items that fall into the visible area
        recycleAndFillChildren(recycler, state);
    }

    /**
     * Keeps scrollOffset between 0 and the last item's centered offset; 10 rows of 40 px allow at
     * most 360.
     */
    public void clampOffset() {
        final int itemCount = getItemCount();
        if (itemCount == 0) {
            scrollOffset = 0;
            return;
        }

        if (scrollOffset > (itemCount - 1) * itemHeight) {
            scrollOffset = (itemCount - 1) * itemHeight;
        } else if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    /**
     * Callers must have built itemRects through onLayoutChildren first. Rects are shifted up by
     * scrollOffset to get on-screen positions.
     */
    public final void recycleAndFillChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //Do nothing when there are no items
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }

        //Taking view as relative coordinate system
        final Rect displayRect = new Rect(0, scrollOffset, getContentWidth(), scrollOffset + getContentHeight());
        //Remove items which can't be displayed
        Rect childFrame = new Rect();
        // Drops attached children whose decorated bounds miss the display window.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child == null) {
                continue;
            }

            childFrame.set(getDecoratedLeft(child), getDecoratedTop(child), getDecoratedRight(child), getDecoratedBottom(child));
            if (!Rect.intersects(displayRect, childFrame)) {
                removeAndRecycleView(child, recycler);
            }
        }
        //增加可视的区域
        for (int index = 0; index < getItemCount(); index++) {
            // Each position is tested against the window, and only the rows it meets are fetched,
            // added and laid out.
            Rect rect = itemRects.get(index);
            if (Rect.intersects(displayRect, rect)) {
                // Reuses the views scrapped by detachAndScrapAttachedViews in the caller when they
                // match.
                View scrap = recycler.getViewForPosition(index);
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);
                Rect decoratedRect = new Rect();
                calculateItemDecorationsForChild(scrap, decoratedRect);
                layoutDecorated(scrap, rect.left, rect.top - scrollOffset, rect.right, rect.bottom - scrollOffset);
            }
        }

    }


    /**
     * Returns 0 for an empty adapter and NO_POSITION when nothing is attached. If exactly one row
     * is fully visible, that row is returned. Otherwise the first fully visible row whose center
     * lies within 1 px of the content center is returned. Example: content 300, top padding 10,
     * child top 140 and height 40 give a center of 150, which matches.
     */
    public int getCenterItemPosition() {
        if (getItemCount() == 0) {
            return 0;
        }
        if (wheelPicker.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int firstCompletelyVisiblePosition = findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisiblePosition = findLastCompletelyVisibleItemPosition();

        if (firstCompletelyVisiblePosition == lastCompletelyVisiblePosition) {
            return firstCompletelyVisiblePosition;
        }
        for (int index = firstCompletelyVisiblePosition; index <= lastCompletelyVisiblePosition; index++) {
            RecyclerView.ViewHolder childViewHolder = wheelPicker.findViewHolderForAdapterPosition(index);
            if (childViewHolder != null) {
                View child = childViewHolder.itemView;
                if (child != null) {
                    int center = (child.getTop() - getPaddingTop() + child.getHeight() / 2);
                    if (Math.abs(getContentHeight() / 2 - center) <= 1) {
                        return index;
                    }
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps every child first, so the refill at the end rebuilds the visible rows from
        // scrollOffset.
        detachAndScrapAttachedViews(recycler);

        reachedEdge = false;
        if (getItemCount() == 0) {
            scrollOffset = 0;
            dy = 0;
        }
        if (dy < 0) {
            if (scrollOffset + dy <= -itemHeight)
                reachedEdge = true;
            // Near the top, dy becomes 5 plus the distance left to -halfExtent. With halfExtent
            // 170, scrollOffset -150 and dy -30, offset is -20 and dy becomes -15, leaving
            // scrollOffset at -165.
            if (scrollOffset + dy <= -halfExtent) {
                dy = 5;
                //Count distance between center of first child and center of recycle view
                int offset = -(scrollOffset + halfExtent);
                if (getChildCount() == 0) {
                    //Add a pixel threshold to activate scroll
                    dy = dy + offset;
                }
            }
        }
        if (dy > 0) {
            int offset = scrollOffset - (getItemCount() - 1) * itemHeight;
            if (offset + dy >= 0)
                reachedEdge = true;
            // The bottom case mirrors the top one: 10 rows of 40 px, scrollOffset 500 and dy 30
            // give offset 140. The new dy is -5 + 30 = 25.
            if (offset + dy >= halfExtent) {
                dy = -5;
                //Count distance between center of last child and center of recycle view
                offset = -(offset - halfExtent);
                if (getChildCount() == 0) {
                    //Add a pixel threshold to activate scroll
                    dy = dy + offset;
                }
            }
        }
        offsetChildrenVertical(-dy);
        scrollOffset += dy;
        recycleAndFillChildren(recycler, state);
        // The returned value is the distance consumed, which RecyclerView uses to decide when a
        // fling or drag stops.
        return dy;
    }


    @Override
    public void setOrientation(int orientation) {
        // Ignores the argument, so the layout can never become horizontal.
        super.setOrientation(VERTICAL);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public int getVerticalSnapPreference() {
                // When the center row is 0 or NO_POSITION, the target only needs to become
                // visible. Otherwise its bottom is aligned with the list's bottom.
                return getCenterItemPosition() <= 0 ? SNAP_TO_ANY : SNAP_TO_END;
            }

        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * 右-左 减去padding
     *
     * @return 内容区域的宽度
     */
    public final int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 底-顶 减去padding
     *
     * @return 内容区域的高度
     */
    public final int getContentHeight() {
        // Drives all the centering arithmetic. Before the view is measured, getHeight() is 0, so
        // this can be 0 or negative.
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * Smoothly scrolls by specified item count
     *
     * @param amount   item count. Negative values are ignored
     * @param duration distance scrolled per item
     */
    public void smoothScrollByItems(int amount, int duration) {
        if (amount < 0) {
            return;
        }
        // Despite its name, duration is a pixel distance per item: 3 items at 40 give a 120 px
        // smooth scroll, and 0 items scroll nothing.
        wheelPicker.smoothScrollBy(0, duration * amount);
    }

}
