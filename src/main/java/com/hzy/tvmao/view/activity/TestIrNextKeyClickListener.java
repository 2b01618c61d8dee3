/*
 * Advances the IR test to the next key, or asks the server for a new key list once the last key is
 * answered. When another key exists, the index moves forward. In single-key mode the extension
 * button is animated and selected. Otherwise a full-screen popup hosting a FloatKeyFrameLayout
 * animates toward the target key, and TestIrPopupFinishListener dismisses the popup and selects
 * the key. At the end of the list, the remote ids not covered by any key and the function ids
 * tried so far go to requestRemote, whose result is handled by TestIrKeyListLoadedCallback.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.ViewUtils;
import com.hzy.tvmao.view.widget.FloatKeyFrameLayout;
import com.hzy.tvmao.view.widget.NavView;
import com.seldeno.app.data.RcTestRemoteKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

class TestIrNextKeyClickListener implements View.OnClickListener {

    final TestDeviceIRActivityV2 activity;

    TestIrNextKeyClickListener(TestDeviceIRActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Captured before currentIndex changes, so the final branch records the function id of the
        // key that was just answered.
        final RcTestRemoteKey curKey = activity.currentRemoteKey();

        // Moves forward only while another key exists; with 3 keys and currentIndex 2, this goes to
        // the else branch.
        if (activity.remoteKeys.getRemoteKeyList().size() > activity.currentIndex + 1) {
            activity.currentIndex++;

            // Read after the increment, so fkey is the new key rather than the one just answered.
            final String fkey = activity.currentRemoteKey().getFunctionName();
            // In single-key mode the old label is copied to the mirror view, both views animate,
            // and the same button is then reassigned to fkey.
            if (activity.singleKeyPending) {
                String label = activity.singleKeyExtKey.getText().toString();
                activity.singleKeyExtKeyMirror.setText(label);
                activity.singleKeyExtKeyMirror.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.single_key_ext_anim));
                activity.singleKeyExtKey.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.single_key_ext_enter_anim));
                activity.selectKey(activity.singleKeyExtKey, fkey);
            } else {
                activity.singleKeyUsefulPanel.setVisibility(View.GONE);

                View target = null;
                // A key that belongs to the navigation pad is represented by the pad view itself.
                // Any other key is found by its tag inside rootLayout.
                NavView.Btn navBtn = NavView.Btn.findByFkey(fkey);
                if (navBtn == null) {
                    target = activity.findViewByTag(activity.rootLayout, fkey);
                } else {
                    target = activity.findViewById(R.id.remoter_navpad);
                }

                // If no view matches, the click ends here with currentIndex already advanced, no
                // popup shown and nothing selected.
                if (target == null) {
                    return;
                }

                final PopupWindow floatWindow = new PopupWindow(v.getContext());
                floatWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                floatWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                FloatKeyFrameLayout floatKeyFrameLayout = new FloatKeyFrameLayout(v.getContext());

                Drawable background = null;
                String textContent = null;

                // The pad's OK key is shown as the text "OK" and its other keys use the dot shape.
                // Any other view contributes its own drawable, or none when getViewInfo returns
                // null.
                if (target instanceof NavView) {
                    if (NavView.Btn.OK.tag.equals(fkey)) {
                        textContent = "OK";
                    } else {
                        background = activity.getResources().getDrawable(R.drawable.shape_nav_dot);
                    }
                } else {
                    ViewUtils.ViewInfo viewInfo = ViewUtils.getViewInfo(target);
                    if (viewInfo != null) {
                        background = viewInfo.drawable;
                    }
                }

                floatWindow.setContentView(floatKeyFrameLayout);
                floatWindow.setBackgroundDrawable(new BitmapDrawable());
                floatWindow.showAtLocation(activity.rootLayout, Gravity.TOP, 0, 0);

                // The finish listener is attached before the animation starts, so it is in place
                // when the animation completes.
                floatKeyFrameLayout.setOnFinishListener(
                        new TestIrPopupFinishListener(this, floatWindow, fkey, target));

                floatKeyFrameLayout.startAnimation(
                        fkey, activity.rootLayout, target, background, textContent);
            }
        } else {
            activity.singleKeyUsefulPanel.setVisibility(View.GONE);
            activity.tipView.setVisibility(View.GONE);

            // Copies the ids so removeAll can change the list without touching remoteKeys.
            List<Integer> idList = new ArrayList<Integer>(
                    activity.parseIds(activity.remoteKeys.getAllRemoteIds()));

            // Removes every id that some key already covers. With all ids "1,2,3,4" and keys
            // holding "1,2" and "3", idList ends as [4].
            for (RcTestRemoteKey key : activity.remoteKeys.getRemoteKeyList()) {
                idList.removeAll(activity.parseIds(key.getRemoteIds()));
            }

            // The current key's function id is added before joining, so the request includes it.
            activity.functionIds.add(curKey.getFunctionId());

            RemoteRequester requester = new RemoteRequester();
            int deviceType = activity.deviceType;

            // deviceType 1 is sent as 0 unless deviceSubType is -1234. Only the local copy
            // changes, not the activity's deviceType.
            if (deviceType == 1 && activity.deviceSubType != -1234) {
                deviceType = 0;
            }

            // An empty idList is sent as null rather than as an empty joined string. The callback
            // receives this listener so it can reach the activity.
            requester.requestRemote("" + activity.deviceSubType, "" + deviceType,
                    activity.extraParam,
                    idList.size() == 0 ? null : activity.joinIds(idList),
                    activity.joinIds(activity.functionIds),
                    activity.allRemoteIds,
                    CurrentRemote.getInstance().spId,
                    CurrentRemote.getInstance().areaId,
                    new TestIrKeyListLoadedCallback(this));
        }
    }
}
