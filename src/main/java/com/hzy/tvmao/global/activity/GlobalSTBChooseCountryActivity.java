/*
 * Screen for choosing a country from a list with a search box. It can be entered two ways: start
 * for first-run use, or startForResult for a later change. The "is_first_in" extra records which
 * path was used. Package-private fields are shared with the helper classes: the item click
 * listener, the search watcher and the load callback. initViews must run before bindListeners and
 * loadData, because those use the views and adapter it creates. loadData starts an asynchronous
 * load whose callback fills both the full list and the adapter.
 */
package com.hzy.tvmao.global.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.hzy.tvmao.global.CountryAdapter;
import com.hzy.tvmao.global.CountryTaskFactory;
import com.hzy.tvmao.update.UpgradeManager;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.seldeno.app.data.CountryList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家设置
 */
public class GlobalSTBChooseCountryActivity extends BaseActivity {
    /**
     * True only when launched through start; it decides whether an upgrade check runs and whether
     * a tap opens the device chooser.
     */
    boolean firstIn;
    CountryAdapter adapter;
    EditText searchEdit;
    /**
     * Full unfiltered list; the adapter may hold a filtered subset of it.
     */
    List<CountryList.Country> countries = new ArrayList<>();
    ListView countryListView;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GlobalSTBChooseCountryActivity.class);
        intent.putExtra("is_first_in", false);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GlobalSTBChooseCountryActivity.class);
        intent.putExtra("is_first_in", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_choose_country);
        setTitle(R.string.select_country_or_region);
    }

    @Override
    public void initViews() {
        // Missing extra reads as false, the same as the startForResult path.
        firstIn = getIntent().getBooleanExtra("is_first_in", false);
        searchEdit = (EditText) findViewById(R.id.country_list_search_et);
        countryListView = (ListView) findViewById(R.id.choose_country_lv);
        adapter = new CountryAdapter(this);
        // A 10dp spacer header with dividers disabled; it shifts row positions by one, which
        // CountryItemClickListener allows for.
        View header = new View(this);
        header.setOnClickListener(new HeaderClickListener(this));
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils
                .dpToPx(10.0F)));
        countryListView.setHeaderDividersEnabled(false);
        countryListView.addHeaderView(header);
        countryListView.setAdapter(adapter);
        if (firstIn) {
            // Upgrade checking happens only on the first-run path.
            UpgradeManager.getInstance().checkUpgrade(this);
        }
    }

    @Override
    public void bindListeners() {
        countryListView.setOnItemClickListener(new CountryItemClickListener(
                this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void loadData() {
        CountryTaskFactory.createTask(new CountryListCallback(this)).load();
    }

}
