/*
 * Collects a channel number and a channel for a favourites list and hands the choice back to the
 * caller. start packs the current favourites into two parallel extras that onBegin reads back, and
 * fromIntent unpacks the result extras into a ChannelSelection. updateConfirmButton is the single
 * gate for the confirm button. The listener objects built in onDone receive this activity, so they
 * can reach its package-private fields and methods.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class AddChannelActivity extends BaseActivity {
    List<Integer> channelNums;
    List<String> channelNames;

    /**
     * Index i of both lists describes the same favourite: channels (5, "News") and (7, "Sports")
     * become [5, 7] and ["News", "Sports"]. The keys must match the ones read in onBegin.
     */
    public static void start(Activity activity, List<LineupChannel> currentFavorite, int reqCode) {
        ArrayList<Integer> channelNums = new ArrayList<>();
        ArrayList<String> channelNames = new ArrayList<>();
        for (LineupChannel channel : currentFavorite) {
            channelNums.add(channel.channelNum);
            channelNames.add(channel.channelName);
        }
        Intent i = new Intent(activity, AddChannelActivity.class);
        i.putIntegerArrayListExtra("channel num list", channelNums);
        i.putStringArrayListExtra("channel name list", channelNames);
        activity.startActivityForResult(i, reqCode);
    }

    /**
     * Reads the result intent's extras; a missing "auto increase" extra gives false, and a missing
     * channel extra gives a null channel field.
     */
    public static ChannelSelection fromIntent(Intent data) {
        LineupChannel channel = (LineupChannel) data.getSerializableExtra("choosen channel");
        boolean autoIncrease = data.getBooleanExtra("auto increase", false);
        return new ChannelSelection(channel, autoIncrease);
    }

    EditText numberInput;
    TextView channelInput;
    TextView repeatHint;
    CheckBox repeatCheckBox;
    CheckBox autoIncreaseCheckBox;
    CheckBox hdCheckBox;
    private Button confirmButton;
    /**
     * Set only from a ChooseChannelActivity result; null means no channel has been picked from the
     * list.
     */
    LineupChannel selectedChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel_new);
    }

    @Override
    public void onBegin() {
        setTitle(R.string.title_add_channel);
        Intent intent = getIntent();
        channelNums = intent.getIntegerArrayListExtra("channel num list");
        channelNames = intent.getStringArrayListExtra("channel name list");
        numberInput = (EditText) findViewById(R.id.et_input_channel_number);
        channelInput = (TextView) findViewById(R.id.et_choose_or_input_channel);
        repeatHint = (TextView) findViewById(R.id.tv_repeat_channel_hint);
        repeatCheckBox = (CheckBox) findViewById(R.id.cb_repeat_channel);
        autoIncreaseCheckBox = (CheckBox) findViewById(R.id.cb_auto_increase);
        hdCheckBox = (CheckBox) findViewById(R.id.cb_hd);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // Runs after confirmButton is found and sets the button's first enabled state from the
        // freshly found views.
        updateConfirmButton();
    }

    /**
     * Enables confirm only when all three hold: a number is typed, a channel is picked or its text
     * is non-empty, and either the repeat hint is not visible or the auto-increase or repeat box
     * is ticked. For example, number "12" with a channel picked, the hint visible and neither box
     * ticked gives false, so the button stays disabled until a box is ticked.
     */
    final void updateConfirmButton() {
        boolean hasNumInput = !numberInput.getText().toString().isEmpty();
        boolean hasCHInput = selectedChannel != null || !channelInput.getText().toString().isEmpty();
        boolean hasRepeatInput = repeatHint.getVisibility() != View.VISIBLE
                || (autoIncreaseCheckBox.isChecked() || repeatCheckBox.isChecked());
        if (hasNumInput && hasCHInput && hasRepeatInput) confirmButton.setEnabled(true);
        else confirmButton.setEnabled(false);
    }

    @Override
    public void onDone() {
        autoIncreaseCheckBox.setOnCheckedChangeListener(autoIncreaseListener);
        repeatCheckBox.setOnCheckedChangeListener(repeatListener);
        confirmButton.setOnClickListener(new AddChannelConfirmListener(this));
        channelInput.setOnClickListener(new ChooseChannelClickListener2(this));
        numberInput.addTextChangedListener(new ChannelNumberWatcher(this));
    }

    @Override
    public void onFail() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the earlier selection and text as
        // they were.
        if (resultCode == RESULT_OK) switch (requestCode) {
            case 2: // 从频道列表选择回来
                selectedChannel = ChooseChannelActivity.getChannelFromResult(data);
                channelInput.setText(selectedChannel.channelName);
                hdCheckBox.setVisibility(View.VISIBLE);
                // The HD box appears only after a pick, and it starts ticked only when the
                // channel's hd field is 1; any other value leaves it unticked.
                hdCheckBox.setChecked(selectedChannel.hd == 1);
                updateConfirmButton();
                break;
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both listeners
     * exist by the time setContentView reaches onDone.
     */
    CompoundButton.OnCheckedChangeListener autoIncreaseListener = new AddChannelCheckListener(this);
    CompoundButton.OnCheckedChangeListener repeatListener = new AddChannelCheckedListener(this);

    /**
     * Immutable pair returned by fromIntent: the chosen channel and whether auto increase was
     * requested.
     */
    public static class ChannelSelection {
        public final LineupChannel channel;
        public final boolean autoIncrease;

        public ChannelSelection(LineupChannel channel, boolean autoIncrease) {
            this.channel = channel;
            this.autoIncrease = autoIncrease;
        }
    }
}
