/*
 * Shows an air conditioner's IR keys as a grid of named buttons and sends the matching pulse when
 * one is pressed. onBegin attaches a CommandAdapter backed by irKeys, which starts empty. onFail
 * then reads the IrData and position from the arguments, appends the keys and refreshes the grid.
 * Each cell stores its key code in its tag, which CommandClickListener reads and passes to
 * sendCommand.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 空调的无状态遥控器
 */
public class RemoteAirNoStateFragment extends BaseRemoterFragment {

    private GridView gridView;

    private IrData irData;

    private ArrayList<IrData.IrKey> irKeys = new ArrayList<>();

    /**
     * Package-visible so that CommandClickListener can test it; it is set from the arguments in
     * onFail.
     */
    int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_air_nostate;
    }

    @Override
    public void onBegin() {
        gridView = (GridView)getView().findViewById(R.id.ac_nostate_command_gv);
        gridView.setAdapter(new CommandAdapter());
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onFail() {
        // Needs onBegin to have set gridView and its adapter first; each call appends the keys
        // again.
        Bundle bundle = getArguments();
        if (bundle != null) {
            irData = (IrData)bundle.getSerializable("irData");
            position = bundle.getInt("position");

            if (irData != null) {
                irKeys.addAll(irData.keys);
                ((CommandAdapter)gridView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    void sendCommand(String keyCode) {
        // A null or empty key code, or irData not yet loaded, sends nothing; otherwise the pulse
        // found for the code in irData.keys is sent at irData.fre.
        if (irData != null && !TextUtils.isEmpty(keyCode)) {
            IrSender.getInstance().send(irData.fre, IrDeviceManager.findPulse(irData.keys, keyCode));
        }
    }

    class CommandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return irKeys != null ? irKeys.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return irKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated anew, and its tag holds the key code that the click listener
            // reads later.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_ac_nostate_item, null);
            TextView commandTv = (TextView)view.findViewById(R.id.ac_nostate_item_comand);
            commandTv.setText(irKeys.get(position).fname);
            commandTv.setTag(irKeys.get(position).fkey);
            commandTv.setOnClickListener(new CommandClickListener(RemoteAirNoStateFragment.this));
            return view;
        }
    }


}
