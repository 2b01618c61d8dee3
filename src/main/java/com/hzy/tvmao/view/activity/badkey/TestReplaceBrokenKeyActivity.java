/*
 * Steps through candidate replacement codes for one broken key so each can be tried on the device.
 * The candidate remote ids come from the intent, and irDatas holds one slot per candidate, null
 * until filled. loadKey either serves a filled slot or queries the network, then prefetches
 * in-range neighbours up to two away. The prev and next listeners move currentIndex, a tap on the
 * press area loads with the popup, yes applies the current candidate, and NextKeyClickListener2
 * handles no.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.control.BrokenIrController;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.hzy.tvmao.view.widget.WrapDrawable;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按替换的方式来测试。
 */
public class TestReplaceBrokenKeyActivity extends BaseActivity {
    /**
     * encodedKey is keyKey passed through IrDeviceManager.getKeyId, and every query sends it.
     */
    String keyName, keyKey, customKeyPosition, encodedKey;
    int rid;
    /**
     * Candidate remote ids in test order; position i pairs with irDatas slot i.
     */
    List<Integer> replaceRids;

    /**
     * Starts as one null slot per candidate; a null slot tells loadKey and preloadKey to query
     * that candidate.
     */
    List<IrData> irDatas;

    BrokenIrController irLoader = new BrokenIrController();

    private TextView titleText;
    private LinearLayout keyListLayout;
    private ImageView lastButton, pressImage;
    private TextView pressText;
    private TextView responseText;
    private TextView indexText;
    ImageView nextButton;
    LinearLayout responsePopup;
    private View centerBlackView;
    private Button yesButton, noButton;

    /**
     * Index into replaceRids of the candidate on screen; it starts at 0, and the prev and next
     * listeners keep it within the list.
     */
    int currentIndex;

    private FrameLayout pressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_replace_broken_key);
    }

    @Override
    public void initViews() {
        // -1 when the extra is missing.
        rid = getIntent().getIntExtra("key_rid", -1);

        keyName = getIntent().getStringExtra("key_name");
        keyKey = getIntent().getStringExtra("key_key");
        customKeyPosition = getIntent().getStringExtra("key_custom_key_position");
        // This extra must be present, since size() is called on it just below.
        replaceRids = getIntent().getIntegerArrayListExtra("key_replace_rid_list");
        encodedKey = IrDeviceManager.getKeyId(keyKey);

        // Filling with nulls makes get(index) valid for every candidate index before any data
        // arrives.
        int n = replaceRids.size();
        irDatas = new ArrayList<IrData>(n);
        for (int i = 0; i < n; i++) {
            irDatas.add(null);
        }

        setTitle(String.format(getString(R.string.title_test_replace_key), keyName));

        titleText = (TextView) findViewById(R.id.tv_please_point_to_to_dev_to_test);
        keyListLayout = (LinearLayout) findViewById(R.id.ll_replace_key);

        lastButton = (ImageView) findViewById(R.id.iv_replace_broken_key_last);
        pressImage = (ImageView) findViewById(R.id.iv_press_test_broken_key);
        pressText = (TextView) findViewById(R.id.tv_press_test_broken_key);
        nextButton = (ImageView) findViewById(R.id.iv_replace_broken_key_next);
        indexText = (TextView) findViewById(R.id.tv_test_key_index);

        centerBlackView = findViewById(R.id.v_center_black_view);
        responsePopup = (LinearLayout) findViewById(R.id.ll_is_tv_response_popup);

        noButton = (Button) findViewById(R.id.btn_is_response_no);
        yesButton = (Button) findViewById(R.id.btn_is_response_yes);
        responseText = (TextView) findViewById(R.id.tv_is_device_response);

        keyName = getIntent().getStringExtra("key_name");
        pressLayout = (FrameLayout) findViewById(R.id.fl_press_test_broken_key);

        // The title and response texts are format templates from the layout; the type name of the
        // current device's remote id fills them.
        int type = IrDeviceManager.getInstance().getCurrentDevice().getRemoteId();
        String typeStr = Device.getTypeName(type);
        titleText.setText(String.format(titleText.getText().toString(), typeStr));
        responseText.setText(String.format(responseText.getText().toString(), typeStr));

        // Digit keys and the -/-- key show their name as text. Any other key shows pendingIcon,
        // with the name as text only when there is no icon.
        if (TextUtils.isDigitsOnly(keyName) || "-/--".equals(keyName)) {
            pressImage.setImageDrawable(null);
            pressText.setText(keyName);
        } else {
            pressImage.setImageDrawable(new WrapDrawable(BaseChooseBrokenKeyActivity.pendingIcon));
            pressText.setText(BaseChooseBrokenKeyActivity.pendingIcon == null ? keyName : "");
        }

        pressLayout.setOnClickListener(new TestPopupShowClickListener(this));
        lastButton.setOnClickListener(new PrevKeyClickListener(this));
        nextButton.setOnClickListener(new NextKeyClickListener(this));

        updateIndexText();
    }

    final void updateIndexText() {
        // Shown one-based: currentIndex 0 of 5 candidates reads (1/5).
        indexText.setText("(" + (currentIndex + 1) + "/" + getReplaceCount() + ")");
    }

    /**
     * 获取可以恢复的按键的数量
     */
    int getReplaceCount() {
        // 0 when replaceRids is null.
        return replaceRids != null ? replaceRids.size() : 0;
    }

    /**
     * 用红外发射器发送数据
     */
    void sendIrData(IrData irData) {
        // irData itself must be non-null. The frequency fre goes with the chosen key's pulse
        // pattern; with null or empty keys only a log line is written.
        IrSender irSender = IrSender.getInstance();
        if (irData.keys != null && irData.keys.size() > 0) {
            AppLogger.debug("irdata size:" + irData.keys.size());
            // 取第一个按键发送
            IrData.IrKey irKey = irData.keys.get(0);
            irSender.send(irData.fre, irKey.pulse);

        } else {
            AppLogger.debug(irData.keys == null ? "null" : "size 0");
        }
    }

    /**
     * Shows the progress dialog while a candidate's key data loads.
     */
    final void showLoading() {
        showProgress();
    }

    final void hideLoading() {
        dismissProgress();
    }

    @Override
    public void initListeners() {
        yesButton.setOnClickListener(new ReplaceYesClickListener(this));
        noButton.setOnClickListener(new NextKeyClickListener2(this));
    }

    /**
     * 加载指定位置的按键数据
     */
    void loadKey(final int index, final boolean showPopup) {
        // Wraps showPopup in a ReplaceKeyLoadCallback and reuses the cache logic of the listener
        // form.
        loadKey(index, new ReplaceKeyLoadCallback(this, showPopup));
    }

    /**
     * 读取某个按键数据
     */
    void loadKey(final int index, final IrDataListener listener) {
        // An out-of-range index returns before any prefetching.
        if (index < 0 || index >= replaceRids.size()) return;
        IrData irData = irDatas.get(index);
        // A null slot means not loaded yet: show progress and query by rid and encodedKey, handing
        // the index and listener to PresetKeyLoadCallback.
        if (irData == null) {
            int rid = replaceRids.get(index);
            showLoading();
            AppLogger.debug("load cur from net:" + index);
            irLoader.querySingleBrokenIr(rid + "", encodedKey, new PresetKeyLoadCallback(this, index, listener));
        } else {
            AppLogger.debug("load cur from cache:" + index);
            // Cached data reaches the listener right away during this call; a null listener just
            // skips delivery.
            if (listener != null) {
                listener.onIrData(irDatas.get(index));
            }
        }

        // 自动加载前后的两个，四个数据请求
        preloadKey(index + 1);
        preloadKey(index + 2);
        preloadKey(index - 1);
        preloadKey(index - 2);
    }

    /**
     * Receives a candidate's IR data, either from the cache or after a load.
     */
    public interface IrDataListener {
        void onIrData(IrData irData);
    }

    /**
     * Debug dump of the cache as rids with null for empty slots, such as [12,null,30]. It toasts
     * when a cached rid differs from replaceRids at the same position.
     */
    final void logIrDatas() {
        StringBuilder sb = new StringBuilder("[");
        int i = 0;
        for (IrData it : irDatas) {
            if (it != null) {
                sb.append(it.rid);
                if (it.rid != replaceRids.get(i)) {
                    DialogUtils.showShortToast("rid not matched!");
                }
            } else {
                sb.append("null");
            }
            sb.append(",");
            i++;
        }
        // Swaps the trailing comma for the closing bracket.
        sb.replace(sb.length() - 1, sb.length(), "]");
        AppLogger.debug("irdatas:" + sb.toString());
    }

    /**
     * 预加载某个
     */
    private void preloadKey(final int index) {
        // Unlike loadKey, this shows no progress and passes no listener; filled slots are skipped.
        if (index < 0 || index >= replaceRids.size()) return;
        if (irDatas.get(index) == null) {
            AppLogger.debug("preload:" + index);
            int rid = replaceRids.get(index);
            irLoader.querySingleBrokenIr(rid + "", encodedKey, new PreloadCallback(this, index));
        }
    }

    @Override
    public void initData() {
        // Loads the first candidate without the popup, which also prefetches indexes 1 and 2 when
        // they exist.
        loadKey(0, false);
    }
}
