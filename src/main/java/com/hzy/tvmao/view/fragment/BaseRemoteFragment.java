/*
 * Wraps each subclass's layout in a ReplaceBadKeyHintFrameLayout, wires the shared action bar
 * (title, left menu, right pop menu, change-to-remote button, red dot) and sends remote keys
 * through the current IR panel. A key stored in the static pendingHintFkey is consumed in
 * onResume: selectKeyInPad first shows the pad holding it, either the number pad radio button or
 * the sliding drawer grid, and then the key goes to the hint layout. The action bar fields are
 * bound only inside setActionBarLayout, so the title, icon and visibility setters depend on that
 * call having run. The RED_DOT_BLINK listener is added in onActivityCreated and removed in
 * onDestroyView.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.ReplaceBadKeyHintFrameLayout;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * the fragment that has the common actionbar
 */
public abstract class BaseRemoteFragment extends BaseRemoterFragment {
    /**
     * titleView, changeToRemoteView, leftMenuView and redDot stay null until bindActionBarViews
     * runs; setTitle and setChangeToRemoteVisibility do nothing before then.
     */
    private TextView titleView;
    private ImageView changeToRemoteView;
    private ImageView leftMenuView;
    /**
     * Null until showPopMenu is called; the right-menu click shows it only once it is set.
     */
    PopMenu popMenu;
    ImageView redDot;
    /**
     * Root view returned by onCreateView; its single child is the inflated subclass layout, which
     * selectKeyInPad searches.
     */
    private ReplaceBadKeyHintFrameLayout hintLayout;
    /**
     * Static, so one pending key is shared by every instance; onResume consumes it and the hint
     * animation's end clears it.
     */
    public static String pendingHintFkey;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Paired with removeListener in onDestroyView; while registered, RED_DOT_BLINK events
        // reach onNotify.
        EventDispatcher.getInstance().addListener(this, NotificationType.RED_DOT_BLINK, false);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Final so subclasses supply their content only through getLayoutId; the returned view is
     * always the hint wrapper.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without a parent, so the MATCH_PARENT params set on hintLayout below decide the
        // outer size.
        View layout = inflater.inflate(getLayoutId(), null, false);

        hintLayout = new ReplaceBadKeyHintFrameLayout(inflater.getContext());
        // copy the background to hintLayout
        Drawable background = layout.getBackground();
        hintLayout.setBackgroundDrawable(background);

        // remove the background of the normal layout
        layout.setBackgroundDrawable(null);
        hintLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hintLayout.addView(layout);
        hintLayout.setOnAnimationEndListener(new ReplaceBadKeyHintFrameLayout.AnimationListener() {

            @Override
            public void onAnimationEnd(int viewId) {
                pendingHintFkey = null;// if the animation ends, clear the pendingKey
            }
        });
        return hintLayout;
    }

    /**
     * Depth-first search: a nested group is searched fully before later siblings, and the first
     * RadioButton whose content description equals the num pad string wins; null when none
     * matches.
     */
    RadioButton findNumPadButton(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = parent.getChildAt(i);
            if (v instanceof RadioButton && getString(R.string.content_desc_num_pad).equals(v.getContentDescription())) {
                return (RadioButton) v;
            }
            if (v instanceof ViewGroup) {
                RadioButton button = findNumPadButton((ViewGroup) v);
                if (button != null) {
                    return button;
                }
            }
        }

        return null;
    }

    /**
     * show the pad that contains the given key
     * 
     * @param fkey the key to show, ignored when null
     */
    void selectKeyInPad(String fkey) {
        if (fkey == null) {
            return;
        }
        // Despite its name, this becomes true when the key is found in the sliding drawer grid,
        // not the number pad.
        boolean isInNumPad = false;
        // Child 0 is the layout inflated in onCreateView.
        ViewGroup parent = (ViewGroup) hintLayout.getChildAt(0);
        // find num pad button
        RadioButton numPadButton = findNumPadButton(parent);

        // find pad layout
        SlidingDrawer slidingDrawer = (SlidingDrawer) findView(R.id.remoter_slidingdrawer);
        // select the num pad if the fkey is between 0-9, or the key is "-/--"
        if ((fkey.length() == 1 && (fkey.charAt(0) >= '0' && fkey.charAt(0) <= '9'))
                || "-/--".equals(fkey)) {
            // For example "7" or "-/--" closes the drawer and checks the number pad; "10" has
            // length two and goes to the else branch.
            if (slidingDrawer != null && slidingDrawer.isOpened()) {
                slidingDrawer.close();
            }
            if (numPadButton != null) {
                if (!numPadButton.isChecked()) {
                    // performClick rather than setChecked, so the button's click listeners run and
                    // switch the pad.
                    numPadButton.performClick();
                }
            }
        } else {
            // may be other key
            GridView padLayout = null;
            if (slidingDrawer != null) {
                padLayout = (GridView) slidingDrawer.findViewById(R.id.remoter_extpad);
            }
            Adapter adapter = null;
            if (padLayout != null) {
                adapter = padLayout.getAdapter();
            }
            // The adapter is non-null only when a drawer and its grid exist, so the slidingDrawer
            // calls below always have a drawer; without one nothing changes.
            if (adapter != null) {
                int tempLoc = -1;
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    // Items are cast to IrData.IrKey; the scan stops at the first matching fkey.
                    IrData.IrKey key = (IrData.IrKey) adapter.getItem(i);
                    if (fkey.equals(key.fkey)) {
                        tempLoc = i;
                        break;
                    }
                }
                if (tempLoc != -1) {
                    // found, show slide pad
                    isInNumPad = true;
                    // deselect the num pad, then open the slide pad
                    if (numPadButton != null && numPadButton.isChecked()) {
                        numPadButton.performClick();
                    }
                    if (!slidingDrawer.isOpened()) {
                        slidingDrawer.open();
                    }
                }
                // Key in neither pad: the number pad is unchecked and the drawer closed.
                if (!isInNumPad) {
                    if (numPadButton != null && numPadButton.isChecked()) {
                        numPadButton.performClick();
                    }
                    if (slidingDrawer.isOpened()) {
                        slidingDrawer.close();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("hint key:" + pendingHintFkey);
        selectKeyInPad(pendingHintFkey);// must be called before setHintFkey
        if (pendingHintFkey != null) {// if pendingKey != null, need show hint
            hintLayout.setHintFkey(pendingHintFkey);
            // Cleared after hand-off so a later onResume does not select or hint the same key
            // again.
            pendingHintFkey = null;
        } else {// if pendingKey == null, but hintLayout has hintval, need cancel it.
            if (hintLayout.getHintFkey() != null) {
                hintLayout.setHintFkey(null);
            }
        }
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.layout_common_actionbar_title;
    }

    protected void setTitle(String txt) {
        if (titleView != null) {
            // Null or empty text leaves the previous title in place.
            if (!TextUtils.isEmpty(txt)) {
                titleView.setText(txt);
            }
        }
    }

    protected void setChangeToRemoteVisibility(int visibility) {
        if (changeToRemoteView != null) {
            changeToRemoteView.setVisibility(visibility);
        }
    }

    @Override
    protected void setActionBarLayout(int layout) {
        // Views are looked up after super has installed the layout, which they are found in.
        super.setActionBarLayout(layout);
        bindActionBarViews();
    }

    private void bindActionBarViews() {
        redDot = (ImageView) getActionBarView().findViewById(R.id.common_red_dot);
        titleView = (TextView) getActionBarView().findViewById(R.id.common_actionbar_title);
        changeToRemoteView = (ImageView) getActionBarView().findViewById(
                R.id.common_change_to_remote);
        leftMenuView = (ImageView) getActionBarView().findViewById(R.id.common_actionbar_leftmenu);
        // Default icon; setLeftMenuIcon replaces it.
        leftMenuView.setImageResource(R.drawable.action_icon_side);
        getActionBarView().findViewById(R.id.common_actionbar_leftview).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A subclass returning true stops the side menu toggle; the activity check
                        // covers a detached fragment.
                        boolean handled = onLeftViewIntercept(v);
                        if (!handled && getActivity() != null) {
                            ((MainActivity) getActivity()).toggleMenu();
                        }
                    }
                });
        final View menuView = getActionBarView().findViewById(R.id.common_open_rightmenu);
        menuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returning true from the hook suppresses the drop-down; with no popMenu the click
                // does nothing.
                boolean handled = onOpenRightMenuIntercept(v);
                if (!handled && popMenu != null) {
                    popMenu.showAsDropDown(menuView);
                }
            }
        });
        menuView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
                if (pannel != null) {
                    DialogUtils.showShortToast("Current remoterId is " + pannel.getSortOrder());
                }
                // Returning true consumes the long press so the click handling does not also run.
                return true;
            }
        });
        // The boolean returned by onChangeToRemoteClick is ignored here.
        changeToRemoteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onChangeToRemoteClick(v);
            }
        });
    }

    /**
     * Zero clears padding; otherwise the same dp value, converted by UiUtils.dpToPx, goes on all
     * four sides, e.g. 8 dp on each edge.
     */
    protected void setLeftMenuIcon(int iconRes, int paddingDp) {
        leftMenuView.setImageResource(iconRes);
        if (paddingDp == 0) {
            leftMenuView.setPadding(0, 0, 0, 0);
        } else {
            leftMenuView.setPadding(UiUtils.dpToPx(paddingDp), UiUtils.dpToPx(paddingDp),
                    UiUtils.dpToPx(paddingDp), UiUtils.dpToPx(paddingDp));
        }
    }

    /**
     * Builds a new PopMenu on each call, replacing any earlier one; it appears only on the next
     * right-menu click.
     */
    protected void showPopMenu(List<PopMenu.PopMenuItem> menuItems) {
        popMenu = new PopMenu(getActivity());
        popMenu.setItems(menuItems);
        popMenu.setOnItemClickListener(new PopMenu.OnPopMenuItemClickListener() {

            @Override
            public void onItemClick(PopMenu.PopMenuItem item) {
                onPopMenuItemSelected(item);
            }
        });

    }

    /**
     * Hook for subclasses; the default ignores the selection.
     */
    protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {

    }

    /**
     * Default false lets the pop menu show.
     */
    protected boolean onOpenRightMenuIntercept(View v) {
        return false;
    }

    /**
     * Default false lets the side menu toggle.
     */
    protected boolean onLeftViewIntercept(View v) {
        return false;
    }

    /**
     * Default hook does nothing.
     */
    protected boolean onChangeToRemoteClick(View v) {
        return false;
    }

    @Override
    public boolean isBackHandled() {
        return super.isBackHandled();
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onActivityCreated.
        EventDispatcher.getInstance().removeListener(this, NotificationType.RED_DOT_BLINK, false);
        super.onDestroyView();
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        if (event.type == NotificationType.RED_DOT_BLINK) {
            // Lights the dot and posts an off task for 1000 ms later; with two events 500 ms
            // apart, the first task darkens the dot at 1000 ms, half a second after the second
            // event.
            redDot.setImageResource(R.drawable.light_on);
            TaskExecutor.postDelayed(new Runnable() {

                @Override
                public void run() {
                    redDot.setImageResource(R.drawable.light_off);
                }
            }, 1000L);
        }
    }

    /**
     * Reports keyId by device type (type 1 to ReportManager, type 3 to Analytics, other types
     * nowhere), then sends it only when a panel exists and keyId is non-empty.
     */
    protected void recordRemoteKey(String keyId) {
        switch (IrDeviceManager.getInstance().getCurrentDevice().getType()) {
            case 1:
                ReportManager.getInstance().reportUserAction("remote_key", keyId);
                break;
            case 3:
                Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, keyId);
                break;
            default:
                break;
        }
        IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
        if (pannel != null && !TextUtils.isEmpty(keyId)) {
            int result = pannel.sendKey(keyId);
            // A result of 2 shows the_key_add_but_not_learn; any other result shows nothing.
            if (result == 2) {
                DialogUtils.showToastRes(R.string.the_key_add_but_not_learn);
            }
            // Runs after every send, whatever its result, but only when hosted by MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).onMenuReady();
            }
        }
    }

}
