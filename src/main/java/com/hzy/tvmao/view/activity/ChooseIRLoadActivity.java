/*
 * Shows the IR data modes as a single-choice list. The current mode from ActivityLauncher is
 * pre-checked, and a row click goes to IrLoadItemClickListener.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hzy.tvmao.ActivityLauncher;
import com.seldeno.atiy.R;

/**
 * Lets the developer choose where IR codes come from; the row position is the data mode
 * (automatic, online, offline).
 */
public class ChooseIRLoadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_ir_load);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFail() {
        ListView listView = (ListView) findViewById(R.id.ir_load_list);
        String[] modes = getResources().getStringArray(R.array.ir_load_modes);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.common_dialog_single_choice_item, modes));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The mode number is used directly as a row position, so the order of ir_load_modes must
        // match the mode values; for example, mode 1 checks the second row.
        listView.setItemChecked(ActivityLauncher.getDataMode(), true);
        listView.setOnItemClickListener(new IrLoadItemClickListener(this));
    }
}
