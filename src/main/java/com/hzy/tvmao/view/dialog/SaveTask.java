/*
 * Background save for an edited learned remote. It syncs the dialog's IrData with the current key
 * list, updates the stored remote and uploads synchronously. Then, on the main thread, it closes
 * the waiting dialog and the host activity and broadcasts REMOTE_CHANGED and REMOTE_SAVED. Name,
 * model and brand are captured when the confirm button is pressed.
 */
package com.hzy.tvmao.view.dialog;

import android.os.AsyncTask;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.seldeno.app.data.IrData;

import java.util.Iterator;

class SaveTask
        extends AsyncTask<Void, Void, Void> {

    private final SaveClickListener owner;
    final String remoteName;
    final String modelName;
    final String brandName;
    final int brandId;

    SaveTask(SaveClickListener owner, String remoteName, String modelName, String brandName, int brandId) {
        this.owner = owner;
        this.remoteName = remoteName;
        this.modelName = modelName;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 进行编辑
        IrData dev = owner.dialog.irData;
        // 按键代码的更新，去除无效按键
        Iterator<IrData.IrKey> iter = dev.keys.iterator();
        // The first pass drops every stored key whose fkey no longer appears among the listed
        // keys. For example, stored A, B and C with listed A and C leave A and C.
        while (iter.hasNext()) {
            IrData.IrKey key = iter.next();
            boolean delete = true;
            for (RemoteKey datum : owner.dialog.keyProvider.getKeys()) {
                if (datum.getKeyName().equals(key.fkey)) {
                    delete = false;
                    break;
                }
            }
            if (delete) {
                iter.remove();
            }
        }
        // 更新按键
        for (RemoteKey datum : owner.dialog.keyProvider.getKeys()) {
            // The second pass refreshes the pulses of kept keys and appends listed keys that were
            // missing, using addKey's match on fkey.
            owner.dialog.addKey(dev, datum.getKeyName(), datum.getPulse(),
                    datum.getFunctionName(), datum.getKeyId(), datum.getFrequency());
        }
        // 更新遥控器信息
        IrDeviceManager.getInstance().getCurrentDevice().setName(remoteName);
        IrDeviceManager.getInstance().updateDevice(owner.dialog.remoteId, owner.dialog.deviceType, remoteName,
                modelName, brandName, brandId, dev);

        // Priority 0 makes the post run synchronously inside this background thread, so
        // onPostExecute follows the upload.
        owner.dialog.uploadIrData(owner.dialog.remoteId, null, dev, remoteName, brandName, modelName, owner.dialog.deviceType, brandId, 0);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread. It closes the waiting dialog shown by SaveClickListener and
        // finishes the host activity.
        owner.dialog.dismissDialog();
        owner.dialog.getActivity().finish();
        // 保存完成，通知更新码库
        EventDispatcher.getInstance().dispatchType(NotificationType.REMOTE_CHANGED);
        EventDispatcher.getInstance().dispatchType(NotificationType.REMOTE_SAVED);
    }
}
