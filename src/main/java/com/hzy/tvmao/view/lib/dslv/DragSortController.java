package com.hzy.tvmao.view.lib.dslv;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

/**
 * Touch listener and float view manager of a DragSortListView. A drag starts on the row's drag
 * handle (the view with the drag handle id, or the whole row without one): on touch down, on the
 * first move, or after a long press, by drag init mode. The dragged row takes the background
 * colour and follows the finger; with removing on, a row thrown more than half its width sideways
 * is removed instead of dropped.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    private final DragSortListView listView;
    private final int touchSlop;
    private int dragHandleId;
    private boolean sortEnabled = true;
    private boolean removeEnabled = false;
    private int dragInitMode = ON_DOWN;
    private int removeMode = FLING_REMOVE;
    private int backgroundColor = 0xff000000;

    private int downPosition = AdapterView.INVALID_POSITION;
    private int downX;
    private int downY;
    private Drawable savedBackground;
    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!listView.isDragEnabled() || (!sortEnabled && !removeEnabled)) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downPosition = handlePositionAt(x, y);
                if (downPosition != AdapterView.INVALID_POSITION) {
                    if (dragInitMode == ON_DOWN) {
                        startDrag();
                    } else if (dragInitMode == ON_LONG_PRESS) {
                        listView.postDelayed(longPressStart, ViewConfiguration.getLongPressTimeout());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!listView.isDragging() && downPosition != AdapterView.INVALID_POSITION
                        && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    if (dragInitMode == ON_DRAG) {
                        startDrag();
                    } else {
                        // Moving before the long press is over gives the touch back to the list.
                        listView.removeCallbacks(longPressStart);
                        downPosition = AdapterView.INVALID_POSITION;
                    }
                }
                if (listView.isDragging()) {
                    listView.dragTo(x, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                listView.removeCallbacks(longPressStart);
                if (listView.isDragging()) {
                    View row = rowAt(downPosition);
                    int width = row != null ? row.getWidth() : listView.getWidth();
                    if (removeEnabled && removeMode == FLING_REMOVE && Math.abs(x - downX) > width / 2) {
                        listView.removeDragged();
                    } else if (sortEnabled) {
                        listView.stopDrag(x, y);
                    } else {
                        listView.cancelDrag();
                    }
                    downPosition = AdapterView.INVALID_POSITION;
                    return true;
                }
                downPosition = AdapterView.INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                listView.removeCallbacks(longPressStart);
                listView.cancelDrag();
                downPosition = AdapterView.INVALID_POSITION;
                break;
            default:
                break;
        }
        return listView.isDragging();
    }

    private void startDrag() {
        if (downPosition != AdapterView.INVALID_POSITION && listView.startDrag(downPosition)) {
            listView.dragTo(downX, downY);
        }
    }

    /**
     * The list position of the row whose drag handle is under the point, or INVALID_POSITION.
     */
    private int handlePositionAt(int x, int y) {
        int position = listView.pointToPosition(x, y);
        View row = rowAt(position);
        if (row == null) {
            return AdapterView.INVALID_POSITION;
        }
        View handle = dragHandleId != 0 ? row.findViewById(dragHandleId) : row;
        if (handle == null) {
            return AdapterView.INVALID_POSITION;
        }
        Rect r = new Rect();
        handle.getHitRect(r);
        // The handle's rectangle in the list: add the offsets of its parents up to the row.
        View p = handle;
        while (p != row && p.getParent() instanceof View) {
            p = (View) p.getParent();
            r.offset(p.getLeft(), p.getTop());
        }
        if (handle == row) {
            r.set(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
        }
        return r.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }

    private View rowAt(int position) {
        if (position == AdapterView.INVALID_POSITION) {
            return null;
        }
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /** The float view is the row itself, coloured with the background colour. */
    @Override
    public View onCreateFloatView(int position) {
        View row = rowAt(position);
        if (row != null) {
            savedBackground = row.getBackground();
            row.setBackgroundColor(backgroundColor);
        }
        return row;
    }

    /** Moves the row so its middle follows the finger. */
    @Override
    public void onDragFloatView(View floatView, int x, int y) {
        floatView.setTranslationY(y - (floatView.getTop() + floatView.getHeight() / 2f));
        if (removeEnabled) {
            floatView.setTranslationX(x - downX);
        }
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        floatView.setTranslationX(0);
        floatView.setTranslationY(0);
        floatView.setBackground(savedBackground);
        savedBackground = null;
    }
}
