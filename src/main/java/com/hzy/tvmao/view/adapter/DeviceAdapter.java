/*
 * Lists IR devices by name, one TextView row each, and highlights each device whose type
 * IrDeviceManager reports as selected. getView uses the layout resource and list given to the
 * constructor directly.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.atiy.R;

import java.util.List;

public class DeviceAdapter extends ArrayAdapter<Device> {

	private Context context;
	private List<Device> devices;
	private int layoutId;
	public DeviceAdapter(Context context, int resource, List<Device> objects) {
		super(context, resource, objects);
		this.context = context;
		this.devices = objects;
		this.layoutId = resource;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. The root of the
		// layout must be a TextView or this cast fails.
		TextView item = (TextView)LayoutInflater.from(context).inflate(layoutId, parent,false);
		item.setText(devices.get(position).getName());
		if(IrDeviceManager.getInstance().isSelectedDevice(devices.get(position).getType())){
			item.setBackgroundResource(R.drawable.remoter_sl_selected);
		}else{
			item.setBackgroundColor(Color.TRANSPARENT);
		}
		// Padding is set after the background because setting a background drawable can replace
		// the view's padding.
		item.setPadding(UiUtils.dpToPx(30.0F), 0, 0, 0);

		return item;
	}
}
