/*
 * Gathers the learn-device form into a ShareData, hands it to the activity, and opens
 * LearnReadyHintActivity for the chosen device type.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.bean.ShareData;
import com.hzy.tvmao.ir.control.objects.DeviceType;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */

class LearnDeviceConfirmClickListener implements View.OnClickListener {
    final ChooseLearnDeviceTypeActivity activity;

    LearnDeviceConfirmClickListener(ChooseLearnDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty brand adapter, such as before brands have loaded, the click does nothing.
        if (activity.brandAdapter.getCount() == 0)
            return;

        DeviceType deviceType = activity.deviceTypeAdapter.getItemAt(activity.deviceTypeSpinner.getSelectedItemPosition());
        ShareData data = new ShareData();

        data.brandName = activity.brandInput.getInputText();
        // A typed brand gets id 0; a brand chosen from the list takes that item's brandId.
        data.brandId = activity.brandInput.isInputable() ? 0 : activity.brandAdapter.getItemAt(activity.brandInput.getSelectIndex()).brandId;
        data.deviceTypeCode = deviceType.code;
        data.serviceProvider = activity.operatorInput.getInputText();
        data.model = activity.modelInput.getInputText();
        // photoPath is the path stored on the activity when a photo was picked.
        data.picPath = activity.photoPath;

        activity.setFlowShareData(data);

        LearnReadyHintActivity.start(v.getContext(), deviceType);
    }
}
