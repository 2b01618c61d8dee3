/*
 * Spinner adapter for DeviceType choices: ItemAdapterBase inflates the layout given by
 * getLayoutId, and bindView puts each type's label into the tv_text view.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.hzy.tvmao.view.adapter.base.ItemAdapterBase;
import com.hzy.tvmao.view.adapter.base.ItemViewHolder;
import com.seldeno.atiy.R;

/**
 * 选择设备对话框的设备类型列表
 */
public class DeviceTypeSpinnerAdapter extends ItemAdapterBase<DeviceType> {
    @Override
    public void bindView(ViewGroup parent, View view, DeviceType data, ItemViewHolder holder, int position) {
        holder.setText2(R.id.tv_text, data.label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_choose_device_type_spinner;
    }
}
