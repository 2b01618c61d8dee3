/*
 * Downloads the lineup matched to an area, service provider and remote id. The task fetches the
 * list, takes its first entry and downloads that entry's channel rows. If rows come back, it
 * points the current device's panel at the lineup, stores the rows and rebuilds ChannelDao's
 * cache.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.LineupData;
import com.seldeno.app.data.LineupList;

class DownloadLineupTask extends AsyncLoader.ListResultTask {
            final ChannelDao owner;
            final int areaId;
            final int spId;
            final int remoteId;

            DownloadLineupTask(ChannelDao channeldao, ResultCallback callback, String key, int areaId, int spId, int remoteId) {
             super(callback, key);
             owner = channeldao;
             this.areaId = areaId;
             this.spId = spId;
             this.remoteId = remoteId;

            }

            @Override
            protected ResponseBean execute() {
                    // Casts straight to LineupList with no exception handling, so an unexpected
                    // payload stops the task.
                    LineupList resLineups = (LineupList) LegacyApi.fetchLineupByRemote(
                                    areaId, spId, remoteId).data;

                            if (resLineups != null && resLineups.lineupList.size() > 0) {
                                    // Only the first lineup returned is used.
                                    int mLineupId = resLineups.lineupList.get(0).lid;

                                    ApiResponse reResponse = LegacyApi.fetchLineupData(mLineupId);

                                    if (reResponse.data != null) {
                                            Device currentDevice = IrDeviceManager.getInstance()
                                                            .getCurrentDevice();
                                            // The panel id is changed before the rows are saved.
                                            // saveLineupFromServer does these steps in the
                                            // opposite order.
                                            IrDeviceManager.getInstance().changePannelId(currentDevice.getType(), mLineupId);
                                            // Both flags are false, the same call SaveLineupTask
                                            // makes when reFix is true.
                                            LineupManager.getInstance().saveLineupWithFlags(currentDevice.getType(), mLineupId, ((LineupData) reResponse.data).list, false, false);

                                            ChannelDao.getInstance().reloadLineupCache(currentDevice.getType());
                                    }
                            }
                            // Returns code 1 whether or not a lineup was found and saved.
                            return new ResponseBean<LineupData>(1);
            }   
    }
