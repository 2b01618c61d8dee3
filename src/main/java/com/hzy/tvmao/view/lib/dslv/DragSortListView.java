package com.hzy.tvmao.view.lib.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place. A FloatViewManager (usually a
 * DragSortController, also set as the touch listener) starts and moves the drag; when the row is
 * let go the DropListener gets the old and the new position, and a row thrown sideways out of the
 * list goes to the RemoveListener. The list itself moves no data: the listeners change the adapter.
 */
public class DragSortListView extends ListView {

    /** Told where a dragged row was let go. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Told which row was thrown out of the list. */
    public interface RemoveListener {
        void remove(int which);
    }

    /** Makes, moves and drops the view that follows the finger during a drag. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, int x, int y);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;

    private View floatView;
    private int dragPosition = INVALID_POSITION;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isDragging() {
        return floatView != null;
    }

    /**
     * Starts dragging the row at a list position (headers counted). Only data rows can be dragged.
     */
    public boolean startDrag(int position) {
        if (!dragEnabled || floatViewManager == null || isDragging()) {
            return false;
        }
        int item = position - getHeaderViewsCount();
        if (getAdapter() == null || item < 0 || item >= dataCount()) {
            return false;
        }
        View v = floatViewManager.onCreateFloatView(position);
        if (v == null) {
            return false;
        }
        floatView = v;
        dragPosition = item;
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** Moves the dragged row with the touch point, in this list's coordinates. */
    public void dragTo(int x, int y) {
        if (isDragging()) {
            floatViewManager.onDragFloatView(floatView, x, y);
        }
    }

    /**
     * Ends the drag at a point: the row is dropped on the data row under the point, or the nearest
     * one above or below the list.
     */
    public void stopDrag(int x, int y) {
        if (!isDragging()) {
            return;
        }
        int from = dragPosition;
        endDrag();
        int to = pointToPosition(x, y);
        if (to == INVALID_POSITION) {
            to = y < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        to -= getHeaderViewsCount();
        to = Math.max(0, Math.min(dataCount() - 1, to));
        if (dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    /** Ends the drag by removing the dragged row. */
    public void removeDragged() {
        if (!isDragging()) {
            return;
        }
        int which = dragPosition;
        endDrag();
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }

    /** Ends the drag with no change. */
    public void cancelDrag() {
        endDrag();
    }

    private void endDrag() {
        if (floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        dragPosition = INVALID_POSITION;
        requestDisallowInterceptTouchEvent(false);
    }

    private int dataCount() {
        return getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }
}
