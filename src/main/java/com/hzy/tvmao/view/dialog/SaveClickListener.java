/*
 * Handles the confirm button. It checks the brand, then gathers brand, type and model from
 * whichever widgets are visible and builds the remote name. From there it either edits the learned
 * remote through SaveTask or, for shared data, rebuilds an IrData from the key list and saves it
 * as a new remote via learnAndSave.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

class SaveClickListener
        implements View.OnClickListener {

    final SaveRemoteDialog dialog;

    SaveClickListener(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 检查品牌输入
        if (dialog.brandInputLayout.getVisibility() == View.VISIBLE &&
                dialog.brandEdit.getText().toString().isEmpty()) {
            // A visible but empty brand field stops the save with a toast, and nothing else
            // happens until a brand is typed.
            DialogUtils.showToastRes(R.string.remote_brand_cannot_empty);
        } else {
            // 执行确定操作
            dialog.onConfirm(null);

            String brandName = null; // 品牌名字
            // Stays -1 for a typed brand, or when the spinner has no selection (position -1).
            int brandId = -1; // 品牌id
            // 自定义直接编辑输入框
            if (dialog.brandInputLayout.getVisibility() == View.VISIBLE) {
                brandName = dialog.brandEdit.getText().toString();
            } else { // 平台数据，显示选择spinner
                if (dialog.brandSpinner.getSelectedItemPosition() >= 0) {
                    BrandList.Brand brand = dialog.brandAdapter.getItemAt(dialog.brandSpinner.getSelectedItemPosition());
                    brandName = brand.cname;
                    brandId = brand.brandId;
                }
            }

            String type = DeviceType.fromCode(dialog.deviceType).label; // 类型
            String modelStr = dialog.modelEdit.getText().toString(); // 型号
            // When the free-text type field is shown (custom type -1), its text replaces the
            // device-type label.
            if (dialog.typeNameEdit.getVisibility() == View.VISIBLE) {
                type = dialog.typeNameEdit.getText().toString();
            }

            // 生成默认遥控器名称
            String remoteName = dialog.buildRemoteName(brandName, dialog.modelEdit.getText().toString(), type);
            if (!dialog.fromShare) { // 从正常的流程，就是学习的数据
                // Swaps this form for the waiting dialog, which SaveTask.onPostExecute closes
                // after the save.
                dialog.dismiss();
                dialog.showDialog(false);
                new SaveTask(this, remoteName, modelStr, brandName, brandId).execute();
            } else { // 分享数据，构建红外码后保存
                IrData data = new IrData();
                data.keys = new ArrayList<>();

                // 创建按键
                for (RemoteKey datum : dialog.keyProvider.getKeys()) {
                    IrData.IrKey key = new IrData.IrKey();
                    key.pulse = datum.getPulse();
                    key.fkey = datum.getKeyName();
                    key.fname = datum.getFunctionName();
                    key.fid = datum.getKeyId();
                    data.keys.add(key);
                    // 记录频率
                    if (datum.getFrequency() > 0) {
                        // Each key with a positive frequency overwrites fre, so the last such key
                        // wins. For example, frequencies 38000, 0 and 40000 leave fre at 40000.
                        data.fre = datum.getFrequency();
                    }
                }

                // The rebuilt data gets a newly allocated rid, which learnAndSave logs and
                // uploadIrData sends with the keys.
                data.rid = IrDataDao.getInstance().allocateId();
                dialog.learnAndSave(data, remoteName, brandName, brandId, dialog.modelEdit.getText()
                        .toString(), dialog.deviceType);
            }
        }
    }
}
