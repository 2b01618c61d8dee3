/*
 * Remote screen for a generic IR device. It reads the current panel and device from
 * IrDeviceManager, shows the panel's keys in a grid through keyAdapter, and offers a two-item pop
 * menu for learning and help. initData passes the panel to savePannel along with a
 * PannelLoadCallback3. That callback fills keyAdapter, or shows the empty view, once the result
 * arrives.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.GridView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.adapter.RemoterRectButtonAdapter;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class CommonDeviceFragment extends BaseRemoteFragment {

    GridView keyGrid;
    private IRPannel pannel;
    private Device device;
    private String deviceName;
    private int brandId;
    private String deviceCode;
    RemoterRectButtonAdapter keyAdapter = new RemoterRectButtonAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_device;
    }

    @Override
    public void initView() {
        // initView needs IrDeviceManager to already hold a current panel and device; device is
        // dereferenced at once, so a null device throws here.
        pannel = IrDeviceManager.getInstance().getCurrentPannel();
        device = IrDeviceManager.getInstance().getCurrentDevice();
        deviceName = device.getAddress();
        brandId = device.getBrandId();
        deviceCode = device.getModel();

        this.keyGrid = (GridView) rootView.findViewById(R.id.gv_remotekeys);
        this.keyGrid.setAdapter(keyAdapter);
        setTitle(device.getName());

        List<PopMenu.PopMenuItem> menuItems = new ArrayList<>();
        // The ids given here (1 for learn, 0 for help) are the values onPopMenuItemSelected
        // switches on, so the two places must stay in step.
        menuItems.add(new PopMenu.PopMenuItem(1, TmApp.getContext().getResources().getString(R.string.drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
        menuItems.add(new PopMenu.PopMenuItem(0, TmApp.getContext().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);
    }

    @Override
    protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
        // An id other than 0 or 1 falls through with no action.
        switch (item.getId()) {
            case 0:
                Analytics.reportDeviceHelp(device.getType());
                AppManager.getInstance().startActivityOfClass(
                        getActivity(), PannelUseHelpActivity.class);
                break;
            case 1:
                // Learning starts with the IR data of the panel stored in the field by initView.
                LearnDeviceActivity.start(getActivity(), device,
                        pannel.getIrData());
                break;
        }
    }

    @Override
    public void initData() {
        // This local panel is fetched again at data time, and it is the one the callback later
        // reads keys from, not the field.
        final IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
        IrDeviceManager.getInstance().savePannel(pannel, new PannelLoadCallback3(this, pannel));
    }
}
