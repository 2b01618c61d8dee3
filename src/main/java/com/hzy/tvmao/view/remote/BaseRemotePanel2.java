/*
 * Shared base for remote panels that link numbered layout positions to user-saved IR keys. Its
 * constructor runs onBegin, where subclasses inflate and find views, and then onFail, which reads
 * the current device and rebuilds keyMap. Subclasses extend onFail to apply their tags after that
 * step. saveKey persists a learned key and updates keyMap, and getKeys filters keys through the
 * same map, so both need the device that onFail sets first.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;

import com.hzy.tvmao.callback.TaskCallback;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.dao.KeyEntryDao;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.seldeno.app.data.IrData;

import java.util.List;

public abstract class BaseRemotePanel2 implements View.OnClickListener,TaskCallback {
    protected Context context;
    protected View rootView;

    /**
     * Replaced wholesale in onFail; this empty map only exists until the constructor reaches that
     * call.
     */
    protected ReverseKeyMap<String, String, CustomRemoteKey> keyMap = new ReverseKeyMap<>();
    protected Device device;

    public BaseRemotePanel2(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        onBegin();
        onFail();
    }

    @Override
    public void onClick(View v) {

    }

    public List<IrData.IrKey> getKeys(){
        return RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
    }

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * If keyMap already has a record for androidDefined, its key and name are updated and stored
     * through updateKey. Otherwise a new record for the device type is inserted. Either way the
     * map then indexes the record under both androidDefined and the IR fkey.
     */
    public void saveKey(String androidDefined, IrData.IrKey irKey) {

        CustomRemoteKey record = keyMap.get(androidDefined);
        if(record != null){
            // 已经学习过，更新
            record.setRemoteKey(irKey.fkey);
            record.setRemoteKeyName(irKey.fname);
            KeyEntryDao.getInstance().updateKey(record, androidDefined, device.getType());
        }else{
            // 还没学习过，添加
            record = new CustomRemoteKey(device.getType(), androidDefined, irKey.fkey, irKey.fname);
            KeyEntryDao.getInstance().saveKey(record);
        }
        keyMap.putWithAlias(androidDefined, irKey.fkey, record);
    }

    public ReverseKeyMap<String, String, CustomRemoteKey> getKeyMap() {
        return keyMap;
    }

    public void applyTags(){

    }

    @Override
    public abstract void onBegin();

    @Override
    public void onFail() {
        device = IrDeviceManager.getInstance().getCurrentDevice();
        // 填充所有的按钮
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, true);
    }

    @Override
    public void onDone() {

    }


}
