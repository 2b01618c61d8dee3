/*
 * Uploads one device's stored lineup to the server. The area and sp ids come from preferences
 * saved by LearnDataTask. The remote and lineup ids come from the device's IR panel. The rows come
 * from LineupManager, sorted by channel number and sent as JSON in a SyncLineupBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.bean.SyncLineupBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.JsonUtils;
import com.hzy.tvmao.utils.PrefStore;

import java.util.Collections;
import java.util.List;

class UploadLineupTask extends AsyncLoader.SingleResultTask {
            final ChannelDao owner;
            final int deviceId;

            UploadLineupTask(ChannelDao channeldao, ResultCallback callback, String key, int devId) {
             super(callback, key);
             owner = channeldao;
             deviceId = devId;
            }

            @Override
            protected ResponseBean execute() {
                    ResponseBean responseBean = null;
                    // Both preference keys are suffixed with this deviceId. A device with nothing
                    // stored sends 0 for both ids.
                    int areaId = PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey
                                    + deviceId, 0);
                    int spId = PrefStore.getInstance().getInt(PrefKeys.opSpIdKey
                                    + deviceId, 0);
                    Device device = IrDeviceManager.getInstance().getDevice(deviceId);
                    IRPannel irPannel = device == null ? null : device.findIrPannel();
                    // With no device or no panel, both remoteId and mLineupId are -1. The rows are
                    // still uploaded if any exist.
                    int remoteId = irPannel == null ? -1 : irPannel.getSortOrder();
                    int mLineupId = irPannel == null ? -1 : irPannel.getKind();
                    List<LineupChannel> lineupChannels = LineupManager.getInstance()
                                    .getLineup(deviceId);
                    if (lineupChannels != null && lineupChannels.size() > 0) {
                            // This sorts the list returned by getLineup in place before it is
                            // serialized.
                            Collections.sort(lineupChannels, new UploadLineupComparator(this));
                            SyncLineupBean requestBean = new SyncLineupBean(areaId, spId,
                                            mLineupId, remoteId, lineupChannels);

                            // 打印上传信息
                            String upLoadMsg = JsonUtils.toJson(requestBean);
                            AppLogger.debug("areaId=" + areaId + ",spid=" + spId
                                            + ",remoteid=" + remoteId + ",lineupId="
                                            + mLineupId);
                            AppLogger.debug("上传到服务器的频道表：" + upLoadMsg);
                            ApiResponse response = LegacyApi
                                            .uploadLocalLineups(upLoadMsg);
                            
                            // The server response is wrapped as is.
                            responseBean = new ResponseBean<ApiResponse>(response);
                            
                            return responseBean;
                    } else {
                    	// With no local rows, nothing is sent. The task returns code 0, a message
                    	// saying the local lineup is empty, and no data.
                    	responseBean = new ResponseBean<ApiResponse>(0, "本地频道表为空，不能上传",null);
                            return responseBean;
                    }
            }   
    }
