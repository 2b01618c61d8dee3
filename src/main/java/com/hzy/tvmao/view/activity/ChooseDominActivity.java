package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the developer pick the server address; the choice is saved and the app exits so the next
 * start uses it. The choices are the app's own default server on this machine and the address
 * in use now.
 */
public class ChooseDominActivity extends BaseActivity {

    List<String> domains = new ArrayList<String>();
    String selectedDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_domin);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFail() {
        domains.add(LegacyApi.DEFAULT_BASE);
        String current = LegacyApi.getBaseUrl();
        if (!domains.contains(current)) {
            domains.add(current);
        }
        selectedDomain = current;
        ListView listView = (ListView) findViewById(R.id.domin_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.common_dialog_single_choice_item, domains));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(domains.indexOf(current), true);
        listView.setOnItemClickListener(new DominItemClickListener(this));
        findViewById(R.id.domin_ok).setOnClickListener(new DominConfirmClickListener(this));
        findViewById(R.id.domin_cancel).setOnClickListener(new ChooseDominFinishListener(this));
    }
}
