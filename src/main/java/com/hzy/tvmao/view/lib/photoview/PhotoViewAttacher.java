/*
 * Turns touches on an ImageView into taps, pans and zooms. onTouch feeds each event to a scale
 * detector and a gesture detector, whose callbacks share the scale and matrix fields. At scale 1
 * the view keeps its own scale type; above 1 it is switched to MATRIX and drawn with the kept
 * matrix.
 */
package com.hzy.tvmao.view.lib.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView taps, pinch zoom and double-tap zoom. A single tap is reported to the
 * OnViewTapListener with its point; zooming switches the view to a matrix scale and back.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** Told of a single tap on the view, at x and y in the view. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Upper clamp for zoomTo; a double tap from 1 goes to half of it, 1.5.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final ImageView.ScaleType baseScaleType;
    private float scale = 1f;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        baseScaleType = imageView.getScaleType();
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down is what lets the detector see the rest of the gesture, so taps
                // and scrolls are recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in goes back to 1; unzoomed goes to 1.5, centred on the tapped point.
                zoomTo(scale > 1f ? 1f : MAX_SCALE / 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // Scroll distances are the old position minus the new, so they are negated to
                    // move the image with the finger; at scale 1 nothing pans.
                    matrix.postTranslate(-dx, -dy);
                    PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                    return true;
                }
                return false;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The factor is relative to the previous event, so it multiplies the
                        // current scale: at 2 with a factor of 1.2 the target is 2.4.
                        zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public float getScale() {
        return scale;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Reaching 1 drops the matrix entirely and restores the recorded scale type, so any pan is
        // discarded too.
        if (newScale == 1f) {
            scale = 1f;
            matrix.reset();
            imageView.setScaleType(baseScaleType);
            return;
        }
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Start from what the view shows now, so the zoom does not jump.
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // Scales by the ratio of new to old about the focus point, since the matrix already holds
        // the old scale; 2.8 times 1.2 is clamped to 3, so about 1.07 is posted.
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the touch, so a pager around it does not turn the page.
        if (scale > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }
}
