package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.control.StbController;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.StbList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * IPTV 机顶盒选择: lists the set-top box brands of an IPTV operator; picking one tests its remotes.
 * Started from the operator list with the extras AreaId, SpId, SpName and area.
 */
public class ChooseIPTVSTBActivity extends BaseActivity {

    ProgressDialog loadingDialog;
    List<StbList.Stb> stbList = new ArrayList<>();
    StbAdapter adapter;
    View listContainer;
    private ListView listView;
    /** Operator name, the title. */
    String operatorName;
    /**
     * The area id, carried in the first id slot of CurrentRemote.initRemote as the operator list
     * does.
     */
    int operatorType;
    /** The operator (sp) id, carried in the second id slot and at the end of "match_area". */
    int iptvName;
    /** The located area, "city:province+city+district". */
    String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_iptv_stb);
    }

    @Override
    public void findViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            operatorType = extras.getInt("AreaId");
            iptvName = extras.getInt("SpId");
            operatorName = extras.getString("SpName");
            areaName = extras.getString("area");
        }
        listContainer = findViewById(R.id.iptv_stb_list_container);
        listView = (ListView) findViewById(R.id.iptv_stb_list);
        adapter = new StbAdapter(this);
        listView.setAdapter(adapter);
        loadingDialog = DialogUtils.createProgressDialog(this);
        if (operatorName != null) {
            setActionBarTitle(operatorName);
        }
    }

    @Override
    public void setListeners() {
        listView.setOnItemClickListener(new IptvStbItemClickListener(this));
    }

    @Override
    public void initData() {
        Analytics.reportSimpleEvent(StatKeys.newSfStbIptvList);
        DialogUtils.showProgressDialog(loadingDialog);
        new StbController().getStbList(iptvName, new IptvStbDataCallback(this));
    }

    /**
     * One row per set-top box brand, showing its name.
     */
    static class StbAdapter extends ArrayAdapter<StbList.Stb> {

        StbAdapter(Context context) {
            super(context, R.layout.adapter_chooseoprater, R.id.text_oprater);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.text_oprater)).setText(getItem(position).bname);
            return view;
        }
    }
}
