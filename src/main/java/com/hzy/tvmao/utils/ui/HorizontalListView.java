/*
 * Lays the adapter's views out in one scrolling row or column and creates only those whose slots
 * overlap the visible length. Scrolling is one pixel offset that onScroll, the fling Scroller
 * (through computeScroll) and setSelection change; each change is clamped to 0..maxOffset and
 * followed by requestLayout, and onLayout turns the offset into the first and last visible
 * positions. Views that leave the screen go to a scrap list, and obtainView hands them back to the
 * adapter as convertView. A data change sets dataChanged and zeroes itemSize, so the next layout
 * stops reusing views by position and measures item 0 again.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the adapter's views in one row (or one column) that scrolls and flings by touch. The
 * items are taken to be the size of the first one. A tap shows the item pressed for a moment and
 * then reports it to the OnItemClickListener, unless the data changed meanwhile.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private ListAdapter adapter;
    private final DataSetObserver observer = new AdapterObserver();
    private Orientation orientation = Orientation.HORIZONTAL;

    /** How far the row is scrolled, in pixels along the orientation. */
    private int offset;
    /**
     * Pixel size of one item along the orientation, taken from item 0. 0 means not measured yet,
     * and onLayout measures it before dividing by it.
     */
    private int itemSize;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Maps position to view for the items laid out by the last onLayout. Every child of this view
     * is in it, which positionAt relies on.
     */
    private final SparseArray<View> activeViews = new SparseArray<View>();
    /**
     * Views no longer shown, offered back to the adapter as convertView; the last one is taken
     * first.
     */
    private final List<View> scrapViews = new ArrayList<View>();

    /** The position under the last tap; INVALID_POSITION when none is pending. */
    int motionPosition = INVALID_POSITION;
    /** Set when the adapter's data changed since the last layout. */
    boolean dataChanged;
    /** The pending end of a tap (clear the pressed state, then click); null when none. */
    Runnable touchModeReset;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drives flings; computeScroll reads its position on each frame.
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Offset and itemSize were measured along the old axis, so both restart at 0.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        offset = 0;
        itemSize = 0;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter must stop notifying this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Views and scraps came from the old adapter, so none of them is kept.
        removeAllViewsInLayout();
        activeViews.clear();
        scrapViews.clear();
        offset = 0;
        itemSize = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Puts the item's start at the leading edge, within clampOffset's limits. With itemSize
        // 100 and 10 items in a 400-pixel view, position 8 gives 800, which is clamped to 600.
        // While itemSize is 0, the offset becomes 0.
        offset = position * itemSize;
        clampOffset();
        requestLayout();
    }

    private boolean horizontal() {
        return orientation == Orientation.HORIZONTAL;
    }

    private int length() {
        return horizontal() ? getWidth() : getHeight();
    }

    /**
     * Furthest scroll that still fills the view: 10 items of 100 pixels in 400 pixels give 600; it
     * is 0 when all the items fit.
     */
    private int maxOffset() {
        int count = adapter == null ? 0 : adapter.getCount();
        return Math.max(0, count * itemSize - length());
    }

    private void clampOffset() {
        offset = Math.max(0, Math.min(maxOffset(), offset));
    }

    /**
     * The child gets no bound along the list, so it takes its own length; across the list it is
     * bounded by the view's height (or width).
     */
    private void measureItem(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(lp);
        }
        int across = horizontal() ? getHeight() : getWidth();
        // EXACTLY when either dimension asks for MATCH_PARENT, so such a child fills the cross
        // size; AT_MOST otherwise.
        int acrossSpec = MeasureSpec.makeMeasureSpec(across, lp.height == LayoutParams.MATCH_PARENT
                || lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int alongSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (horizontal()) {
            child.measure(alongSpec, acrossSpec);
        } else {
            child.measure(acrossSpec, alongSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = adapter == null ? 0 : adapter.getCount();
        // After a data change, a view at a position may show old content, so every active view
        // becomes scrap and obtainView asks the adapter again.
        if (dataChanged) {
            // Views of the old data are not reused for the same positions.
            for (int i = 0; i < activeViews.size(); i++) {
                scrapViews.add(activeViews.valueAt(i));
            }
            activeViews.clear();
            dataChanged = false;
        }
        // All children are detached, and only the ones in range are added back below.
        removeAllViewsInLayout();
        if (count == 0) {
            scrapViews.addAll(asList(activeViews));
            activeViews.clear();
            return;
        }
        // Item 0 is measured once to fix itemSize, and max(1, …) keeps the later divisions from
        // dividing by zero. It is kept in activeViews so obtainView reuses it if position 0 is
        // visible.
        if (itemSize == 0) {
            View first = obtainView(0);
            measureItem(first);
            itemSize = Math.max(1, horizontal() ? first.getMeasuredWidth() : first.getMeasuredHeight());
            activeViews.put(0, first);
        }
        clampOffset();
        // Positions that overlap the visible span: with itemSize 100, offset 250 and length 400,
        // firstPos is 2 and lastPos is 650 / 100 = 6 (if count allows). Position 2 starts at 200 -
        // 250 = -50, partly off screen.
        int firstPos = offset / itemSize;
        int lastPos = Math.min(count - 1, (offset + length()) / itemSize);

        SparseArray<View> nowActive = new SparseArray<View>();
        for (int pos = firstPos; pos <= lastPos; pos++) {
            View child = obtainView(pos);
            measureItem(child);
            // addViewInLayout attaches the child without requesting another layout from inside
            // this one.
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            int start = pos * itemSize - offset;
            if (horizontal()) {
                child.layout(start, 0, start + child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(0, start, child.getMeasuredWidth(), start + child.getMeasuredHeight());
            }
            nowActive.put(pos, child);
        }
        // Views that were active but fall outside the new range become scraps.
        for (int i = 0; i < activeViews.size(); i++) {
            if (nowActive.get(activeViews.keyAt(i)) == null) {
                scrapViews.add(activeViews.valueAt(i));
            }
        }
        activeViews.clear();
        for (int i = 0; i < nowActive.size(); i++) {
            activeViews.put(nowActive.keyAt(i), nowActive.valueAt(i));
        }
        invalidate();
    }

    private static List<View> asList(SparseArray<View> views) {
        List<View> list = new ArrayList<View>();
        for (int i = 0; i < views.size(); i++) {
            list.add(views.valueAt(i));
        }
        return list;
    }

    /** The view for a position: the one showing it now, else the adapter's, reusing a scrap. */
    private View obtainView(int position) {
        View active = activeViews.get(position);
        if (active != null) {
            return active;
        }
        // The most recently scrapped view is passed in; the adapter may fill it or return a new
        // view.
        View convert = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        return adapter.getView(position, convert, this);
    }

    /** The position of the item under a point, or INVALID_POSITION. */
    private int positionAt(float x, float y) {
        // Hit-tests the attached children and finds the matching view in activeViews by identity
        // to get its position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return activeViews.keyAt(activeViews.indexOfValue(child));
            }
        }
        return INVALID_POSITION;
    }

    /**
     * onDown always returns true, so the detector tracks every gesture, but a move is taken from
     * the children only when onScroll handled it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Flings and drags go to this list, taps to the items.
        return gestureDetector.onTouchEvent(ev) && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not use fall back to AdapterView's handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, its position becomes the offset and a layout and a new frame are
        // requested, so computeScroll runs again until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            offset = horizontal() ? scroller.getCurrX() : scroller.getCurrY();
            clampOffset();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    /** Clicks the item of the last tap, if the tap was on one. */
    class PerformClick implements Runnable {
        int position = INVALID_POSITION;

        @Override
        public void run() {
            // The data may shrink between the tap and this delayed run, so a position past the
            // count is dropped.
            if (adapter == null || position == INVALID_POSITION || position >= adapter.getCount()) {
                return;
            }
            // Null when the item has scrolled out of the laid-out range; performItemClick then
            // gets a null view.
            View view = activeViews.get(position);
            performItemClick(view, position, adapter.getItemId(position));
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling, and returning true lets the detector see the rest of
            // the gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the component along the list moves it. A distance is the previous point minus
            // the current one, so a finger moving left (or up) gives a positive value and a larger
            // offset.
            float along = horizontal() ? distanceX : distanceY;
            float across = horizontal() ? distanceY : distanceX;
            if (Math.abs(along) > Math.abs(across) && getParent() != null) {
                // A parent scroll view does not take a drag along this list.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            offset += (int) along;
            clampOffset();
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocity is negated because the offset grows opposite to the finger's motion;
            // the fling stays between 0 and maxOffset.
            if (horizontal()) {
                scroller.fling(offset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
            } else {
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
            }
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = positionAt(e.getX(), e.getY());
            // A tap off the items, or one while another tap is still pending, is not taken.
            if (position == INVALID_POSITION || touchModeReset != null) {
                return false;
            }
            View child = activeViews.get(position);
            motionPosition = position;
            PerformClick click = new PerformClick();
            click.position = position;
            // Both the list and the item show as pressed. The runnable posted after the
            // pressed-state duration gets this view, the item and the click that finishes the tap.
            setPressed(true);
            child.setPressed(true);
            touchModeReset = new ItemPressResetRunnable(HorizontalListView.this, child, click);
            postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
            return true;
        }
    }

    private class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Zeroing itemSize makes the next layout measure item 0 again, since the item sizes
            // may have changed.
            dataChanged = true;
            itemSize = 0;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            itemSize = 0;
            requestLayout();
        }
    }
}
