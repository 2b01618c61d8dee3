/*
 * Screen for searching set-top boxes by typed text. findViews sets up the list, its adapter, an
 * empty stbs list and a progress dialog. setListeners wires item clicks, the back button and a
 * text watcher, each given this activity. These reach the package-visible fields stbs, stbAdapter,
 * progressDialog, stbController and area. initData creates the controller and reads an optional
 * "area" extra from the launching intent.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.hzy.tvmao.control.StbController;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.ClearEditText;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.adapter.StbListAdapter;
import com.seldeno.app.data.StbList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class SearchStbActivity extends BaseActivity {

    /**
     * Public and not final; its value is 102.
     */
    public static int REQUEST_CODE = 102;
    private ClearEditText searchEdit;
    private ListView stbList;
    private ImageView backButton;
    StbListAdapter stbAdapter;
    List<StbList.Stb> stbs;
    ProgressDialog progressDialog;
    View divider;
    StbController stbController;
    String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_search_stb);
    }

    @Override
    public void findViews() {
        // This analytics report is sent each time the views are set up.
        Analytics.reportHomeKey();
        setActionBarCustomView(R.layout.activity_searchstb_actionbar);
        divider = findViewById(R.id.devider_list_opt_search);
        searchEdit = (ClearEditText) findViewById(R.id.edit_text_search_stb);
        stbList = (ListView) findViewById(R.id.list_search_stb);
        backButton = (ImageView) findViewById(R.id.back);
        // The adapter is attached while empty; the list shows nothing until it is given data.
        stbAdapter = new StbListAdapter(this, 3);
        stbList.setAdapter(stbAdapter);
        stbs = new ArrayList<>();
        // Only created here; nothing in this class shows or dismisses it.
        progressDialog = DialogUtils.createProgressDialog(this);

    }

    @Override
    public void setListeners() {
        stbList.setOnItemClickListener(new StbItemClickListener(this));
        backButton.setOnClickListener(new SearchStbBackClickListener(this));
        searchEdit.addTextChangedListener(new StbSearchWatcher(this));
    }

    @Override
    public void initData() {
        stbController = new StbController();
        Bundle bundle = getIntent().getExtras();
        // area stays null when the intent has no extras or no "area" key.
        if (bundle != null && bundle.containsKey("area")) {
            area = bundle.getString("area");
        }
    }
}
