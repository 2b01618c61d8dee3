/*
 * Saves the editor's channels, then uploads the local lineup for the current device type when
 * modifyState is 2 and saving was requested. Finally it posts FinishActivityRunnable to close the
 * screen.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;

/* 退出前保存频道 */
class SaveChannelsRunnable implements Runnable {
    final ChannelListEditorActivityV2 activity;
    final boolean saveRequested;

    SaveChannelsRunnable(ChannelListEditorActivityV2 a, boolean b) {
        activity = a;
        saveRequested = b;
    }

    @Override
    public void run() {
        activity.saveChannels();
        //频道有更改
        if (activity.modifyState == 2 && saveRequested) {
            Device dv = IrDeviceManager.getInstance().getCurrentDevice();
            ChannelDao.getInstance().postLocalLineupToServer(dv.getType(), null);
        }
        // This runs whether or not anything was uploaded, so the editor always closes after
        // saving.
        TaskExecutor.post(new FinishActivityRunnable(this));
    }
}
