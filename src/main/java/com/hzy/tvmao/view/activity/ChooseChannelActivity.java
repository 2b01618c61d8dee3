/*
 * Shows a pickable channel list for the current device's operator and returns the pick to the
 * caller. The default list is loaded by ChannelDao for the area and operator saved for the current
 * device's type, and a server search is run when the search key is pressed. Text changes and the
 * pay-channel box both run applyFilters over the channels field, which clears the selection and
 * refreshes the list. refreshList enables OK only while a row within the list is selected. The
 * conversion helpers turn server results into DefaultChannel rows and a chosen row into the
 * LineupChannel the caller gets back.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ListFilter;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.adapter.ChannelSelectAdapter;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.DefaultChannelList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择频道: the operator's default channel list, filtered by name and by pay channels, or the
 * server's channel search; returns the chosen channel as a LineupChannel in "channelInfo".
 */
public class ChooseChannelActivity extends BaseActivity {

    /**
     * The caller gets the pick in onActivityResult under reqCode and reads it with
     * getChannelFromResult.
     */
    public static void start(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, ChooseChannelActivity.class), reqCode);
    }

    /**
     * Delegates to start and adds nothing.
     */
    public static void startForResult(Activity activity, int reqCode) {
        start(activity, reqCode);
    }

    /** 取回选中的频道, 没有则为 null */
    public static LineupChannel getChannelFromResult(Intent data) {
        // A null intent gives null instead of throwing, so callers must still check the result for
        // null.
        return data == null ? null : (LineupChannel) data.getSerializableExtra("channelInfo");
    }

    EditText searchEdit;
    RadioGroup definitionGroup;
    ChannelSelectAdapter adapter;
    /**
     * Unfiltered source list for applyFilters, which only reads it and shows the filtered result
     * through the adapter.
     */
    List<DefaultChannelList.DefaultChannel> channels = new ArrayList<DefaultChannelList.DefaultChannel>();
    private CheckBox feeCheck;
    private ListView listView;
    private Button okButton;
    private DataController channelController;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_channel);
    }

    @Override
    public void onBegin() {
        setTitle(R.string.title_choose_channel);
        searchEdit = (EditText) findViewById(R.id.choose_channel_search);
        definitionGroup = (RadioGroup) findViewById(R.id.choose_channel_definition);
        feeCheck = (CheckBox) findViewById(R.id.choose_channel_fee);
        listView = (ListView) findViewById(R.id.choose_channel_list);
        okButton = (Button) findViewById(R.id.choose_channel_ok);
        adapter = new ChannelSelectAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onDone() {
        listView.setOnItemClickListener(new ChooseChannelItemClickListener(this));
        okButton.setOnClickListener(new ChooseChannelOkClickListener(this));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyFilters();
            }
        });
        // The search key asks the server's channel library for the typed name.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text goes to the server. Returning false
                // otherwise leaves the key to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEdit.length() > 0) {
                    channelController.searchChannelsFromNet(searchEdit.getText().toString(),
                            new ChooseChannelDataCallback(ChooseChannelActivity.this));
                    return true;
                }
                return false;
            }
        });
        feeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyFilters();
            }
        });
    }

    @Override
    public void onFail() {
        // The search listener uses this controller, so a search made before it is assigned would
        // hit a null reference.
        channelController = new DataController();
        int deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
        // Area and operator ids are stored per device type and default to 0 when none has been
        // saved.
        int areaId = PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey + deviceId, 0);
        int operatorId = PrefStore.getInstance().getInt(PrefKeys.opSpIdKey + deviceId, 0);
        // The loaded list is delivered to ChooseChannelSortCallback, not returned here.
        ChannelDao.getInstance().loadDefaultChannelList(areaId, operatorId, new ChooseChannelSortCallback(this));
        refreshList();
    }

    /** Shows the default channels that match the search text and, if checked, only pay channels. */
    final void applyFilters() {
        // Name filtering runs first, and the fee filter only narrows its result. For example, 10
        // name matches of which 3 are pay channels show 3 rows while the box is checked.
        List<DefaultChannelList.DefaultChannel> shown = ListFilter.filter(channels, new NameChannelFilter(this));
        if (feeCheck.isChecked()) {
            shown = ListFilter.filter(shown, new FeeChannelFilter(this));
        }
        adapter.replaceItems(shown);
        // Old positions no longer match the new rows, so the selection is cleared and OK becomes
        // disabled.
        adapter.setSelectedIndex(-1);
        refreshList();
    }

    /** 刷新列表, 有选中的频道时才可确定 */
    final void refreshList() {
        // An index of -1 or one at or beyond the row count disables OK. For example, index 5 with
        // 5 rows fails the check.
        okButton.setEnabled(adapter.getSelectedIndex() >= 0 && adapter.getSelectedIndex() < adapter.getCount());
        adapter.notifyDataSetChanged();
    }

    /**
     * A result with a null chn array gives an empty list rather than failing.
     */
    final List<DefaultChannelList.DefaultChannel> toDefaultChannels(ChannelData data) {
        List<DefaultChannelList.DefaultChannel> list = new ArrayList<DefaultChannelList.DefaultChannel>();
        if (data.chn != null) {
            for (ChannelData.Channel c : data.chn) {
                DefaultChannelList.DefaultChannel d = new DefaultChannelList.DefaultChannel();
                d.cid = c.id;
                d.ctrid = c.ctyId;
                d.name = c.name;
                d.logo = c.logo;
                d.fee = c.fee;
                d.type = c.type;
                list.add(d);
            }
        }
        return list;
    }

    final LineupChannel toChannelInfo(DefaultChannelList.DefaultChannel chn) {
        LineupChannel info = new LineupChannel();
        info.channelId = chn.cid;
        info.countryId = chn.ctrid;
        info.channelName = chn.name;
        info.logo = chn.logo;
        // Fee and type are narrowed to short, so values outside the short range wrap.
        info.fee = (short) chn.fee;
        info.type = (short) chn.type;
        return info;
    }
}
