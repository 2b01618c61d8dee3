/*
 * Shows the IR keys of the current panel as a grid of text buttons, with a pop-up menu for
 * changing the remote or opening help. The base fragment calls onBegin, onDone and onFail in that
 * order. So the grid and its AcCommandAdapter exist before onFail reads the current device and
 * panel from IrDeviceManager. onFail copies the panel's keys into the shared keys list and
 * notifies the adapter, which renders one tagged button per key. The change item appears only for
 * a known brand; picking it shows loadingDialog and starts a getAcRemotes request answered through
 * IrDataRequestCallback.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AcMatchCodeControl;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class AcNostateRemoteFragment extends BaseRemoteFragment {
    private GridView commandGrid;

    private IRPannel pannel;

    private IrData irData;
    private String deviceName;
    private String deviceCode;
    ProgressDialog loadingDialog;
    /**
     * Backing list of the grid adapter; it starts empty, so getCount returns 0 until onFail adds
     * keys.
     */
    private ArrayList<IrKey> keys = new ArrayList<>();
    boolean hasKeys = false;
    private AcMatchCodeControl controller = new AcMatchCodeControl();
    /**
     * -1 means no brand is known; onFail sets canChangeControl only for values above -1, e.g. 0 or
     * 12, and requestAcRemotes passes the value on.
     */
    private int brandId = -1;

    private int deviceType = -1;

    private boolean canChangeControl = false;

    private final int menuIdChange = 1;
    private final int menuIdHelp = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_air_nostate;
    }

    @Override
    public void onBegin() {
        commandGrid = (GridView) this.getView().findViewById(R.id.ac_nostate_command_gv);
        commandGrid.setAdapter(new AcCommandAdapter());
        // Built once here; onPopMenuItemSelected shows this same dialog each time a remote change
        // is requested.
        loadingDialog = DialogUtils.createProgressDialog(getActivity());
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFail() {
        pannel = IrDeviceManager.getInstance().getCurrentPannel();
        Device device = IrDeviceManager.getInstance().getCurrentDevice();
        // Without a current device the title falls back to a generic string, brandId stays -1 and
        // canChangeControl stays false, so the change item is left out.
        if (device != null) {
            deviceType = device.getType();
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            deviceCode = device.getModel();
            if (brandId > -1) {
                canChangeControl = true;
            } else {
                canChangeControl = false;
            }
            setTitle(device.getName());
        } else {
            setTitle(TmApp.getContext().getResources().getString(R.string.content_text_air_condition));
        }

        List<PopMenuItem> menuItems = new ArrayList<>();
        if (canChangeControl) {
            menuItems.add(new PopMenuItem(menuIdChange, TmApp.getContext().getResources().getString(R.string
                    .text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        menuItems.add(new PopMenuItem(menuIdHelp, TmApp.getContext().getResources().getString(R.string
                .content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);

        // Keys are appended, not replaced, and the grid is told of the change only when the panel
        // has IR data; with a null panel, hasKeys keeps its previous value.
        if (pannel != null) {
            irData = pannel.getIrData();
            if (irData != null) {
                hasKeys = true;
                keys.addAll(irData.keys);
                // Reuses the adapter installed in onBegin, which relies on onBegin having run
                // before onFail.
                AcCommandAdapter adapter = (AcCommandAdapter) commandGrid.getAdapter();
                adapter.notifyDataSetChanged();
            } else {
                hasKeys = false;
            }
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menuItem) {
        switch (menuItem.getId()) {
            case menuIdChange:
                // Shows the progress dialog first, then requests remotes for the stored brand and
                // address.
                DialogUtils.showProgressDialog(loadingDialog);
                requestAcRemotes(brandId, deviceName);
                break;
            case menuIdHelp:
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;
            default:
                break;
        }
    }

    private void requestAcRemotes(int brandId, String deviceCode) {
        // IrDataRequestCallback receives this fragment, the string passed in and brandId, and it
        // gets the result of the request.
        controller.getAcRemotes(5, brandId, 0, 0, new
                IrDataRequestCallback(this, deviceCode, brandId));
    }

    /**
     * Reads straight from the fragment's keys list, so changes to that list show only after
     * notifyDataSetChanged.
     */
    class AcCommandAdapter extends BaseAdapter {

        final AcNostateRemoteFragment outer = AcNostateRemoteFragment.this;

        private AcCommandAdapter() {}

        @Override
        public int getCount() {
            return keys != null ? keys.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh item view for every position and ignores convertView, so nothing
            // from a recycled view carries over.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout
                    .adapter_ac_nostate_item, null);
            TextView command = (TextView) convertView.findViewById(R.id.ac_nostate_item_comand);
            command.setText(keys.get(position).fname);
            // The key's fkey is kept as the view tag, beside a TagClickListener that is given this
            // adapter and, through its outer field, the fragment.
            command.setTag(keys.get(position).fkey);
            command.setOnClickListener(new TagClickListener(this));
            return convertView;
        }

    }
}
