package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.ChooseDeviceFragment;
import com.seldeno.atiy.R;

/**
 * 选择设备类型: hosts ChooseDeviceFragment. On global builds the action bar also carries the
 * chosen country, which opens country selection (request code 2).
 */
public class ChooseDeviceV2Activity extends BaseActivity {

    /** Request code of the country selection started from the menu. */
    static final int REQUEST_COUNTRY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device_v2);
    }

    @Override
    public void findViews() {
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.title_choose_device));
    }

    @Override
    public void initData() {
        FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.choose_device_container,
                ChooseDeviceFragment.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only global builds choose a country; domestic ones stay on China's data.
        if (ActivityLauncher.isGlobalVersion()) {
            String countryName = CountryPrefs.getDefaultCountryName();
            MenuItem item = menu.add(countryName != null ? countryName
                    : getString(R.string.select_country_or_region));
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setOnMenuItemClickListener(new CountryMenuClickListener(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new country was saved by the chooser; the menu shows its name.
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK) {
            supportInvalidateOptionsMenu();
        }
    }
}
