/*
 * Lets the user pick one of four vibration strengths from a single-choice list. restoreSelection
 * reads the saved level (default 3) and checks the matching row. On back, VIBRATOR_LEVEL_CHANGED
 * is broadcast only when checkedLevel differs from the level read at open.
 * RemoteDeviceEditorActivity refreshes its text on that notification.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.atiy.R;

public class SetVibratorLevelActivity extends BaseActivity {
    private ListView levelList;
    /**
     * Ordered strong, medium, weak, none, so the row index is 4 minus the level; for example,
     * level 1 (none) is row 3. Resources are read when the activity is constructed.
     */
    private String[] levelNames = { TmApp.getInstance().getResources().getString(R.string.text_rd_h),
            TmApp.getInstance().getResources().getString(R.string.content_text_middle),
            TmApp.getInstance().getResources().getString(R.string.text_rd_w),
            TmApp.getInstance().getResources().getString(R.string.text_rd_n)};
    /**
     * The level as read when the screen opened; it is compared with checkedLevel on back.
     */
    int originalLevel;
    private int checkedLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_vibration_intensity));
        setContentView(R.layout.activity_set_vibrator_level);
    }

    @Override
    public void findViews() {
        levelList = (ListView) findViewById(R.id.item_vibrator_list);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {
        levelList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.adapter_vibrator_view,
                levelNames));
        // Single-choice mode is set before restoreSelection, which setItemChecked needs in order
        // to mark a row.
        levelList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        restoreSelection();
        levelList.setOnItemClickListener(new VibratorItemClickListener(this));
    }

    private void restoreSelection() {
        // 1: none, 2: weak, 3: medium (default), 4: strong; the list shows strong first
        checkedLevel = PrefStore.getInstance().getInt(PrefKeys.vibratorLevelKey, 3);
        originalLevel = checkedLevel;
        // A stored level outside 1 to 4 leaves no row checked.
        switch (checkedLevel) {
            case 1:
                levelList.setItemChecked(3, true);
                break;
            case 4:
                levelList.setItemChecked(0, true);
                break;
            case 3:
                levelList.setItemChecked(1, true);
                break;
            case 2:
                levelList.setItemChecked(2, true);
                break;
        }
    }

    @Override
    protected boolean handleBack() {

        // The broadcast is skipped when the level is unchanged, so listeners do no needless
        // refresh.
        if (checkedLevel != originalLevel) {
            EventDispatcher.getInstance().dispatchType(NotificationType.VIBRATOR_LEVEL_CHANGED);
        }

        return super.handleBack();
    }
}
