/*
 * Downloads one lineup's channel rows by id and stores them under the current device type. It then
 * rebuilds ChannelDao's cache and returns the raw response with code 1.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.LineupData;

class SaveLineupTask extends AsyncLoader.ListResultTask {
            final ChannelDao owner;
            final int lineupId;
            final boolean reFix;

            SaveLineupTask(ChannelDao channeldao, ResultCallback callback, String key, int lineupId, boolean reFix) {
             super(callback, key);
             owner = channeldao;
             this.lineupId = lineupId;
             this.reFix = reFix;

            }

            @Override
            protected ResponseBean execute() {
                    ResponseBean responseBean = null;
                    
                        // There is no exception handling, so a failed fetch ends the task before
                        // the cache is rebuilt.
                        ApiResponse responsed = LegacyApi.fetchLineupData(lineupId);

                        if (responsed.data != null) {
                            AppLogger.debug("save database");
                            int devId = IrDeviceManager.getInstance().getCurrentDevice().getType();
                            
                            // When reFix is true, the saveLineupWithFlags variant is used with both
                            // flags false.
                            if(reFix){
                                LineupManager.getInstance().saveLineupWithFlags(devId,
                                                lineupId, ((LineupData) responsed.data).list, false,
                                                false);
                            }else{
                                // The default path, used by loadLineupData.
                                LineupManager.getInstance().saveLineup(devId, lineupId, ((LineupData) responsed.data).list);
                            }
                        }
                        // 更新缓存的频道表
                        owner.reloadLineupCache(IrDeviceManager.getInstance().getCurrentDevice()
                                        .getType());
                        // Code 1 is returned even when the payload was null and nothing was saved.
                        // The cache is still rebuilt from the rows already stored.
                        responseBean =  new ResponseBean<ApiResponse>(1 ,null,responsed);
                    
                    return responseBean;
            }   
    }
