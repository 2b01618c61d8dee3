/*
 * Base for screens where the user taps a remote key to look up replacement remotes for it. Each
 * setContentView variant enables every leaf view of the new content. A tapped view's String tag
 * gives the key, a position tag is swapped for the custom key assigned there when one exists, and
 * a label and icon are read from the view; startKeyTest then shows progress, keeps the icon in
 * pendingIcon, reports the remote and queries replacements with a ReplaceKeyCallback. Resuming
 * while BaseRemoteFragment.pendingHintFkey is set finishes the screen.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.control.BrokenIrController;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.hzy.tvmao.view.fragment.BaseRemoteFragment;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

public abstract class BaseChooseBrokenKeyActivity extends BaseActivity {
    /**
     * Public and static, so it is read without an instance; each startKeyTest overwrites it, with
     * null when the view gave no icon.
     */
    public static Drawable pendingIcon;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.broken_key_replace);
    }

    /**
     * Recurses into groups and enables only leaf views; the groups keep their own enabled state.
     */
    void enableChildViews(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                enableChildViews((ViewGroup) view);
            } else if (!view.isEnabled()) {
                view.setEnabled(true);
            }
        }
    }

    public final void updateNumpadVisibility() {
        // A current panel is required here, since its IR data is read without a null check.
        IrData data = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        View numpad = findViewById(R.id.remote_numpad);
        findViewById(R.id.remoter_extpad);

        // Nothing changes when the panel has no IR data or the layout has no number pad.
        if (data != null && numpad != null) {
            KeyBinder binder = new KeyBinder(data.keys);
            boolean isNumpad = binder.hasNumberKeys();
            // GONE, not INVISIBLE, so a remote without number keys leaves no empty space.
            numpad.setVisibility(isNumpad ? View.VISIBLE : View.GONE);
        }
    }

    public void enableContentChildViews() {
        View content = findViewById(android.R.id.content);
        enableChildViews((ViewGroup) content);
    }

    @Override
    public void setContentView(int i) {
        // Enabling runs after the layout is set, so the new views are the ones enabled; the other
        // two overloads do the same.
        super.setContentView(i);
        enableContentChildViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        enableContentChildViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        enableContentChildViews();
    }

    /**
     * Shows the progress dialog while the replacement list is queried.
     */
    final void showLoadingDialog() {
        showProgress();
    }

    final void dismissLoading() {
        dismissProgress();
    }

    /**
     * fname goes only to the log and the callback; the key id sent in the query is derived from
     * fkey.
     */
    private final void startKeyTest(String fkey, String fname, String fixPosition, Drawable drawable) {
        AppLogger.debug("fkey:" + fkey + ",fanme:" + fname);

        showLoadingDialog();

        pendingIcon = drawable;

        Device device = IrDeviceManager.getInstance().getCurrentDevice();
        // Needs a current device with an IR panel; fids is the rid of that panel's IR data and rid
        // the device's remote id, both sent as decimal strings.
        int fids = device.findIrPannel().getIrData().rid;
        int rid = device.getRemoteId();
        Analytics.reportRemote(fids, fkey);

        BrokenIrController controller = new BrokenIrController();
        String fid = IrDeviceManager.getKeyId(fkey);
        AppLogger.debug("find fid by fkey:" + fkey + "," + fid);
        controller.queryBrokenKeyRemoteList(rid + "", fids + "", fid, new ReplaceKeyCallback(this, fname, fkey, fixPosition, rid, fids));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending hint key closes this screen as soon as it returns to the foreground.
        if (BaseRemoteFragment.pendingHintFkey != null) {
            finish();
        }
    }

    public final void testKey(IrData.IrKey key) {
        startKeyTest(key.fkey, key.fname, null, null);
    }

    public final void toTestKeyActivityByTagedView(View view) {
        String fixPosition = null;
        Drawable drawable = null;

        if (view.getTag() instanceof String) {
            String fkey = (String) view.getTag();
            AppLogger.debug("fkey before filter custome:" + fkey);
            // A position tag stands for the key the user assigned to that position
            if (fkey.startsWith(RemoteKeyUtils.positionPrefix)) {
                AppLogger.debug("fkey fixable:" + fkey);
                ReverseKeyMap<String, String, CustomRemoteKey> map = RemoteKeyUtils.buildCustomKeyMap(IrDeviceManager.getInstance().getCurrentDevice(), false);
                CustomRemoteKey keyRecord = map.lookup(fkey);
                // Only a record with a remote key rewrites the tag: e.g. the tag for position 1
                // assigned to key "mute" yields fkey "mute" and fixPosition set to that tag;
                // otherwise the position tag stays as fkey and fixPosition stays null.
                if (keyRecord != null && keyRecord.getRemoteKey() != null) {
                    fixPosition = fkey;
                    fkey = keyRecord.getRemoteKey();
                }
                AppLogger.debug("fkey ater filter custome:" + fkey);
            }

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String fname = textView.getText().toString();
                if (fname.isEmpty()) {
                    fname = toStringOrNull(textView.getContentDescription());
                }
                Drawable[] drawables = textView.getCompoundDrawables();
                // Index 1 is the top compound drawable, in left, top, right, bottom order.
                startKeyTest(fkey, fname, fixPosition, drawables != null ? drawables[1] : null);
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                CharSequence text;
                if (imageView instanceof TouchImageView) {
                    text = ((TouchImageView) imageView).getText();
                } else {
                    text = null;
                }
                // An icon is taken only when there is no text: the foreground drawable, else the
                // background; a view with text passes a null icon.
                if (TextUtils.isEmpty(text)) {
                    text = imageView.getContentDescription();
                    drawable = imageView.getDrawable();
                    if (drawable == null) {
                        drawable = imageView.getBackground();
                    }
                }
                startKeyTest(fkey, toStringOrNull(text), fixPosition, drawable);
            } else if (view instanceof NavView) {
                NavView.Btn btn = NavView.Btn.findByFkey(fkey);
                // An fkey unknown to NavView.Btn starts no test; a known one uses its string
                // resource as the name, with no position or icon.
                if (btn != null) {
                    startKeyTest(fkey, getResources().getString(btn.keyName), null, null);
                }
            }
        }
    }

    /**
     * Hook for a screen to redraw its keys; does nothing here.
     */
    public void refresh() {
    }

    public void onFragmentClick(View view) {
        toTestKeyActivityByTagedView(view);
    }

    /**
     * Keeps null as null instead of turning it into the text "null".
     */
    String toStringOrNull(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        return charSequence.toString();
    }
}
