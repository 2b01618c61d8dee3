/*
 * Shows a floating copy of a pressed key over the screen and slides it sideways: one copy moves
 * out to the left while a second moves in from the right to the key's spot. startAnimation() fills
 * both copies with the key's image and text, works out where the key sits relative to this layout
 * and starts a Scroller. computeScroll() then reads the Scroller's progress on each draw pass and
 * moves both copies by changing their margins. At the end it notifies the listener and clears the
 * images, so relativeLocation must be set before the Scroller runs, which startAnimation() does.
 */
package com.hzy.tvmao.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.atiy.R;

public class FloatKeyFrameLayout extends RelativeLayout {

    private ImageView iv_view_to_hide, iv_view_to_show;
    private TextView tv_view_to_show, tv_view_to_hide;
    private View fl_view_to_hide, fl_view_to_show;
    /**
     * Distance each copy travels over the whole animation; the outgoing copy ends this far left of
     * the key, and the incoming one starts this far right of it.
     */
    int animOffset = UiUtils.dpToPx(200.0F);
    boolean isInAnim;
    Scroller scroller;
    /**
     * Top-left position, in this layout's coordinates, at which the incoming copy comes to rest;
     * set by startAnimation() and read on every animation step.
     */
    int[] relativeLocation;
    OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public FloatKeyFrameLayout(Context context) {
        super(context);
        init();
    }

    public FloatKeyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void startAnimation(String btnName, View vlevel1, View vlevel2, Drawable d, String text) {
        iv_view_to_hide.setImageDrawable(d);
        iv_view_to_show.setImageDrawable(d);
        tv_view_to_hide.setText(text);
        tv_view_to_show.setText(text);

        // A running animation is not restarted below, so calling this mid-slide only moves the
        // target and swaps the content of the copies.
        relativeLocation = getOffset(vlevel1, this, vlevel2);
        AppLogger.debug("relativeLocation:" + relativeLocation[0] + "," + relativeLocation[1]);

        int keyWH = getResources().getDimensionPixelSize(R.dimen.touch_text_view_height);
        int textWH = getResources().getDimensionPixelSize(R.dimen.touch_text_view_text_size);

        // Aligns a key-sized box (keyWH) to the tapped view: text keys are centered horizontally
        // and raised by half the text size, image keys are centered on both axes, and nav views
        // use the center of the named button. Other view types keep their top-left corner.
        if (vlevel2 instanceof RadioButton || vlevel2 instanceof TouchTextView) {

            relativeLocation[0] = relativeLocation[0] + vlevel2.getWidth() / 2 - keyWH / 2;
            relativeLocation[1] = relativeLocation[1] + (-textWH / 2);
        } else if (vlevel2 instanceof TouchImageView) {
            relativeLocation[0] = relativeLocation[0] + vlevel2.getWidth() / 2 - keyWH / 2;
            relativeLocation[1] = relativeLocation[1] + vlevel2.getHeight() / 2 - keyWH / 2;

        } else if (vlevel2 instanceof NavView) {
            NavView n = (NavView) vlevel2;
            int[] offset = n.getBtnCenterOffset(btnName);
            relativeLocation[0] = relativeLocation[0] + offset[0] - keyWH / 2;
            relativeLocation[1] = relativeLocation[1] + offset[1] - keyWH / 2;
        }

        if (Build.VERSION.SDK_INT >= 22) {
            // Requires vlevel2's context to be an Activity, or the cast throws.
            relativeLocation[1] -= UiUtils.getStatusBarHeight((Activity) vlevel2.getContext());
        }

        if (scroller.isFinished()) {
            // Scrolls x from 0 to 100 in 300 ms, so getCurrX() reads directly as a percentage; y
            // is not used.
            scroller.startScroll(0, 0, 100, 100, 300);
        }
    }

    /**
     * 获取targetView相对于parent的位置
     */
    public static int[] getOffset(View anchorView, View parent, View targetView) {
        int[] align = new int[2];
        int[] tar_loc = new int[2];
        int[] par_loc = new int[2];
        anchorView.getLocationOnScreen(align);
        targetView.getLocationOnScreen(tar_loc);
        parent.getLocationOnScreen(par_loc);

        int off_x = par_loc[0] - align[0];
        int off_y = par_loc[1] - align[1];

        // The anchor's position cancels out, leaving target minus parent: a target at (300,500) on
        // screen in a parent at (0,100) gives (300,400).
        return new int[]{tar_loc[0] - align[0] - off_x, tar_loc[1] - align[1] - off_y};
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // 返回动画滑动位置的百分比
            float percent = ((float) scroller.getCurrX()) / scroller.getFinalX();
            AppLogger.debug("percent:" + percent + ",curx:" + scroller.getCurrX());

            changeViewLocation(fl_view_to_hide, (int) (relativeLocation[0] - animOffset * percent), relativeLocation[1]);
            changeViewLocation(fl_view_to_show, (int) (relativeLocation[0] + animOffset * (1 - percent)), relativeLocation[1]);


            // 滑动终点
            if (scroller.getCurrX() == scroller.getFinalX()) {
                if (onFinishListener != null) {
                    onFinishListener.onFinished();
                }
                scroller.forceFinished(true);
                iv_view_to_hide.setImageDrawable(null);
                iv_view_to_show.setImageDrawable(null);
            }

            // Requests another frame so computeScroll() runs again until the Scroller finishes.
            postInvalidate();
        }
    }

    private void changeViewLocation(View v, int left, int top) {
        AppLogger.debug(v.toString() + ":" + left + "," + top);
        // The inflated children's layout params must be MarginLayoutParams; setLayoutParams()
        // triggers a new layout at the changed margins.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        param.leftMargin = left;
        param.topMargin = top;
        v.setLayoutParams(param);
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#20888888"));

        // Attaches the inflated children directly to this layout, which is why findViewById()
        // below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_key, this, true);
        iv_view_to_hide = ((ImageView) findViewById(R.id.iv_view_to_hide));
        iv_view_to_show = ((ImageView) findViewById(R.id.iv_view_to_show));
        tv_view_to_hide = ((TextView) findViewById(R.id.tv_view_to_hide));
        tv_view_to_show = ((TextView) findViewById(R.id.tv_view_to_show));
        fl_view_to_hide = ((View) findViewById(R.id.fl_view_to_hide));
        fl_view_to_show = ((View) findViewById(R.id.fl_view_to_show));

        scroller = new Scroller(getContext(), new LinearInterpolator());
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
