/*
 * Lets the user pick a set-top-box operator for their area. onFail creates the controllers and
 * adapter and starts locating. LocationFetchListener, or the manual picker dialog, passes a
 * BDLocation to queryOperatorsByLocation; AreaIdCallback resolves an area id, and SpListCallback
 * fills the operator list. A row tap in SpItemClickListener then calls loadRemoteList, opens the
 * IPTV chooser or calls searchDvbs, and the remote-list results set up CurrentRemote before
 * TestDeviceIRActivityV2 opens. The package-private fields are the shared state those helper
 * classes read and write.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.DataLoader;
import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.StbController;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.adapter.StbListAdapter;
import com.hzy.tvmao.view.lib.picker.AreaPicker;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机顶盒运营商选择
 */
public class ChooseStbFragment extends BaseRemoterFragment {

    private View            searchButton;
    private View            againButton;
    private ListView        opList;
    TextView      locationText;
    ProgressDialog          progressDialog;
    Dialog                  locationDialog;
    View                    locationLayout, bottomTools;
    View                    opMsgView;
    /**
     * The location currently in use, set by LocationFetchListener or ConfirmLocationListener.
     * Later screens get area strings built from it.
     */
    BDLocation              location;
    AreaPicker              areaPicker;
    StbListAdapter opAdapter;
    /**
     * Area id set by AreaIdCallback. It stays 0 until that lookup succeeds and is passed along
     * with each operator request.
     */
    int               areaId;
    private Button          confirmButton;
    private Button          cancelButton;
    StbController areaControl;
    /**
     * Operator rows shown by opAdapter. SpListCallback replaces or refills this list and appends
     * the DVBS item last in both branches, so the positions SpItemClickListener receives index
     * into it.
     */
    List<SpList.Sp> spList;
    UserController       stbControl;
    private RemoteRequester remoteControl;
    private DataLoader matchControl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stb_choose;
    }

    @Override
    public void onBegin() {
        Analytics.reportDeviceType(1);
        opMsgView = getActivity().findViewById(R.id.setup_stb_opeator_msg);
        locationText = (TextView) getActivity().findViewById(R.id.show_location);
        opList = (ListView) getActivity().findViewById(R.id.show_op_list);
        searchButton = getActivity().findViewById(R.id.but_search);
        againButton = getActivity().findViewById(R.id.but_again);
        progressDialog = DialogUtils.createProgressDialog(getActivity());
        locationLayout = getActivity().findViewById(R.id.show_location_ll);
        bottomTools = getActivity().findViewById(R.id.setup_stb_bottom_tools);
        locationDialog = createLocationDialog();

    }

    @Override
    public void onDone() {
        againButton.setOnClickListener(new AgainClickListener(this));
        opList.setOnItemClickListener(new SpItemClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        confirmButton.setOnClickListener(new ConfirmLocationListener(this));
        cancelButton.setOnClickListener(new CancelLocationListener(this));
        super.onDone();

    }

    @Override
    public void onFail() {
        progressDialog.show();
        areaControl = new StbController();
        stbControl = new UserController();
        remoteControl = new RemoteRequester();
        matchControl = new DataLoader();
        spList = new ArrayList<>();
        opAdapter = new StbListAdapter(getActivity(), 1);
        opList.setAdapter(opAdapter);
        ((com.hzy.tvmao.ir.source.OnlineDataSource) com.hzy.tvmao.ir.source.IrDataManager.onlineSource()).resetFallback();
        startLocation();
    }

    //开始定位
    final void startLocation() {
        // The result arrives in LocationFetchListener. AgainClickListener also calls this method
        // to retry after a failure.
        LocationHelper.requestLocation(getActivity(), new LocationFetchListener(this));
    }

    /**
     * 根据地址信息查询信息
     *
     * @param location
     */
    void queryOperatorsByLocation(BDLocation location) {
        // Province, city and district go to the area-id lookup. The chain then continues in
        // AreaIdCallback and SpListCallback.
        progressDialog.show();
        areaControl.getAreaId(location.getProvince(), location.getCity(), location.getDistrict(), new AreaIdCallback
                (this));
    }

    @NonNull
    final SpList.Sp createDvbsItem() {
        SpList.Sp dvbsItem = new SpList.Sp();
        dvbsItem.spId = -1235;
        dvbsItem.spName = TmApp.getInstance().getString(R.string.op_dvbrsname);
        dvbsItem.type = -1;
        return dvbsItem;
    }

    /**
     * 根据不同的数据类型，进行不同代码的请求操作
     *
     * @param type
     * @param op
     * @param areaId
     * @param spName
     */
    void loadRemoteList(int type, int op, final int areaId, final String spName) {
        // Passes type, 0, op and areaId to fetchRemotes. RemoteMatchCallback carries op, areaId
        // and spName back into onRemoteLoaded.
        DialogUtils.showProgressDialog(progressDialog);
        remoteControl.fetchRemotes(type, 0, op, areaId, new RemoteMatchCallback(this, op, areaId, spName));
    }

    final void searchDvbs() {
        DialogUtils.showProgressDialog(progressDialog);
        // Uses its own StbController instead of areaControl. DvbsCallback closes the dialog.
        new StbController().getDvbsRemotes(new DvbsCallback(this));
    }

    void onRemoteLoaded(ResponseBean resBean, int op, int areaId, String spName) {
        // match_area joins the city, then province+city+district, then the operator name and id,
        // separated by colons. For example, city C, province P, district D, name N and op 5 give
        // "C:PCD:N:5". CurrentRemote is set up before the test activity starts so that activity
        // can read the loaded remotes.
        final Bundle bundle = new Bundle();
        if (resBean.isSuccess()) {
            final RemoteList remoteList = (RemoteList) resBean.getData();
            DialogUtils.dismissProgressDialog(progressDialog);
            bundle.putString("match_area", location.getCity() + ":" + location.getProvince() + location.getCity() + location.getDistrict() + ":" + spName + ":" + op);
            CurrentRemote.getInstance().initRemote(1, spName, areaId, op, -1234, remoteList);
            AppManager.getInstance().startActivityWithBundle(getActivity(), TestDeviceIRActivityV2.class, bundle);
        } else {
            DialogUtils.dismissProgressDialog(progressDialog);
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }

    public void showLocationDialog() {
        // Shows the dialog and seeds the picker with the current location, which is still null if
        // no location has been set yet.
        locationDialog.show();
        areaPicker.setLocation(location);
    }

    private Dialog createLocationDialog() {
        // The dialog ignores touches outside it and is 90% of the screen width wide; for example,
        // a 1080 px wide display gives 972 px.
        Dialog reDialog = new Dialog(getActivity(), R.style.ChooseLocDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_loc, null);
        reDialog.setContentView(view);
        reDialog.setCanceledOnTouchOutside(false);
        Window window = reDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        window.setAttributes(params);

        // The picker and both buttons come from the dialog's own view, not from the activity.
        areaPicker = (AreaPicker) view.findViewById(R.id.area_picker);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        return reDialog;
    }
}
