/*
 * Shows the current device's remote panel and a grid of that panel's keys so one key can be
 * replaced by another. initData picks a panel class by the device's remote id and fills the grid
 * from the panel's keys. A tap on a panel view tagged with a "pos_" string is recorded in
 * KeyAdapter, and the flipper switches to the selection page. Each grid button gets a
 * ReplaceKeyClickListener bound to the adapter and its key. KEY_REPLACE_FINISHED is broadcast
 * whenever the screen stops.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.remote.AirPurifierPanel;
import com.hzy.tvmao.view.remote.AvRemoteBasicPanel;
import com.hzy.tvmao.view.remote.BaseRemotePanel2;
import com.hzy.tvmao.view.remote.BoxIrPanel;
import com.hzy.tvmao.view.remote.DvdRemotePanel2;
import com.hzy.tvmao.view.remote.FanRemotePanel2;
import com.hzy.tvmao.view.remote.LightRemotePanel2;
import com.hzy.tvmao.view.remote.ProjectorRemotePanel2;
import com.hzy.tvmao.view.remote.SlrCameraRemotePanel;
import com.hzy.tvmao.view.remote.Stb2RemotePanel;
import com.hzy.tvmao.view.remote.Tv2RemotePanel;
import com.hzy.tvmao.view.remote.WaterHeaterRemotePanel;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ReplaceRemoteKeyActivity extends BaseActivity {
    private LinearLayout baseLayout;
    private GridView extGrid;
    private ViewFlipper flipper;

    /**
     * Flipper child indexes; only PAGE_SELECT is used in this file, and it is shown after a panel
     * key is tapped.
     */
    private static int PAGE_KEYS = 0;
    private static int PAGE_SELECT = 1;
    private KeyAdapter keyAdapter;
    private IRPannel irPannel;
    /**
     * Stays null when no panel was created; getCount then reports 0, so the grid is empty.
     */
    private List<IrData.IrKey> keys;
    BaseRemotePanel2 keyPanel;
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_replace_remote_key);
    }

    @Override
    public void findViews() {
        flipper = (ViewFlipper) findViewById(R.id.replace_remote_key_flipper);
        baseLayout = (LinearLayout) findViewById(R.id.replace_remote_key_base);
        extGrid = (GridView) findViewById(R.id.replace_remote_key_ext);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {
        setTitle(TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace));
        device = IrDeviceManager.getInstance().getCurrentDevice();
        irPannel = IrDeviceManager.getInstance().getCurrentPannel();
        keyAdapter = new KeyAdapter();
        // The adapter is attached before keys exist, so its count is 0 until notifyDataSetChanged
        // below.
        extGrid.setAdapter(keyAdapter);
        // keyPanel stays null when device is null or its remote id is 5 or above 12, so the panel
        // calls below are skipped then; the panel must be created before onDone and getKeys.
        createKeyPanel();
        if (keyPanel != null) {
            keyPanel.onDone();
            keys = keyPanel.getKeys();
        }
        keyAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the device's remote id to a panel class inflated into baseLayout; for example, id 2
     * gives Tv2RemotePanel, id 3 gives BoxIrPanel, and an id with no case leaves keyPanel null.
     */
    private void createKeyPanel() {
        if (device != null) {
            switch (device.getRemoteId()) {
                case 2:
                    keyPanel = new Tv2RemotePanel(this, baseLayout);
                    break;
                case 1:
                    keyPanel = new Stb2RemotePanel(this, baseLayout);
                    break;
                case 7:
                    keyPanel = new AvRemoteBasicPanel(this, baseLayout);
                    break;
                case 8:
                    keyPanel = new FanRemotePanel2(this, baseLayout);
                    break;
                case 9:
                    keyPanel = new SlrCameraRemotePanel(this, baseLayout);
                    break;
                case 10:
                    keyPanel = new LightRemotePanel2(this, baseLayout);
                    break;
                case 4:
                    keyPanel = new DvdRemotePanel2(this, baseLayout);
                    break;
                case 6:
                    keyPanel = new ProjectorRemotePanel2(this, baseLayout);
                    break;
                case 11:
                    keyPanel = new AirPurifierPanel(this, baseLayout);
                    break;
                case 12:
                    keyPanel = new WaterHeaterRemotePanel(this, baseLayout);
                    break;
                case 3:
                    keyPanel = new BoxIrPanel(this, baseLayout);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only on views whose tag is a String containing "pos_"; a tag such as "pos_3" passes,
     * while a null or Integer tag is ignored.
     */
    public void onFragmentClick(View v) {
        AppLogger.debug("the tag of the view is  " + v.getTag());
        if (v.getTag() instanceof String && ((String) v.getTag()).contains("pos_")) {
            // Logs the panel key-map entry for the tapped tag.
            AppLogger.debug("custom key vaulse is   " + keyPanel.getKeyMap().lookup((String) v.getTag
                    ()));
            if (device != null) {
                Analytics.reportDeviceSettings(device.getRemoteId());
            }
            // The adapter stores the tapped view before the grid page is shown, so a key picked
            // there can be matched to it.
            if (keyAdapter != null) {
                keyAdapter.onClick(v);
                flipper.setDisplayedChild(PAGE_SELECT);
                setTitle(TmApp.getInstance().getResources().getString(R.string.text_rrk_select_key));
            }
        }

    }

    @Override
    protected void onStop() {
        // Broadcast on every stop, including when the screen is only covered, before the base
        // class stops.
        EventDispatcher.getInstance().dispatchType(NotificationType.KEY_REPLACE_FINISHED);
        super.onStop();
    }

    /**
     * Feeds the key grid from the activity's keys list and also records, through onClick, which
     * panel view is being replaced.
     */
    class KeyAdapter extends BaseAdapter implements View.OnClickListener {
        /** The screen that owns this grid; a picked key is saved on its panel. */
        final ReplaceRemoteKeyActivity activity = ReplaceRemoteKeyActivity.this;

        /**
         * The last panel view passed in by onFragmentClick; it is kept until the next such tap.
         */
        View selectedView;

        private KeyAdapter() {}

        @Override
        public int getCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IrData.IrKey key = keys.get(position);
            View contentView;
            // Reuses a recycled view when the grid supplies one, and inflates the rectangular
            // button layout otherwise.
            contentView = convertView == null ? ViewUtils.inflateFromGroup(R.layout
                    .layout_remoter_rect_btn, parent) : convertView;
            TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(contentView,
                    R.id.remoter_common_rectbtn);
            btn.setText(key.fname);
            // The background is chosen by a case-insensitive match on fkey; for example, "RED"
            // gives the red rectangle, and any other value gives the plain one.
            if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red"))
                btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green"))
                btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue"))
                btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow"))
                btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            else
                btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            // A new listener is attached on every getView call, so a recycled button always points
            // at the key now at this position.
            btn.setOnClickListener(new ReplaceKeyClickListener(this, key));
            return btn;
        }

        @Override
        public void onClick(View v) {
            this.selectedView = v;
        }
    }

}
