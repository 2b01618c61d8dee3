/*
 * Steps through a list of matched IR code sets one at a time and saves or replaces the current one
 * as a device key. setData wraps each IrData in a RemoteState, adding an AC state for type 2, and
 * points the cursor at the first item. previous and next move the cursor within bounds and rebuild
 * the "(position/total)" title. saveIr and updateIr pass the current item's data to
 * IrDeviceManager and store its AC state as JSON in PrefStore under acV3ModelStateKey plus the key
 * id; a progress value capped at 100 and a set of distinct keys are kept alongside.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;

import com.hzy.tvmao.control.bean.RemoteState;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.ac.KKACManagerV2;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.JsonUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有红外库相关
 */
public class IrDataNavigator {
    /**
     * Zero-based; getPosition reports it one-based.
     */
    private int currentIndex;
    private int totalCount;

    private int progress;
    /**
     * Maps each key to itself, serving as a set of distinct keys for addKey and joinKeys.
     */
    private Map<String, String> valueMap;

    private boolean hasData;
    private String title;
    private ArrayList<RemoteState> items;
    private RemoteState currentItem;
    private KKACManagerV2 kkAcManager;

    public void clearState() {
    }

    public IrDataNavigator() {
        kkAcManager = new KKACManagerV2();
        items = new ArrayList<RemoteState>();
        valueMap = new HashMap<String, String>();
    }

    public void setData(ArrayList<IrData> data) {
        progress = 0;
        valueMap.clear();
        items.clear();
        // With null or empty input only hasData turns false. The cursor, the count and the
        // currentItem field keep their old values, while items stays empty, so getCurrentItem
        // returns null.
        if (data != null && data.size() > 0) {
            hasData = true;
            totalCount = data.size();
            currentIndex = 0;
            for (int i = 0; i < totalCount; i++) {
                IrData matchData = data.get(i);
                RemoteState state = new RemoteState(matchData.type, matchData);

                // Type 2 items get an AC state built from the data's exts.
                if (matchData.type == 2) {
                    // AC类型
                    state.setAcState(kkAcManager.createAcState(matchData.exts));
                }
                // Items are appended to the list that was cleared above.
                items.add(state);
            }
            // 显示第一条
            currentItem = items.get(currentIndex);
            updateTitle();
        } else {
            hasData = false;
        }
    }

    public boolean previous() {
        // The index is moved first and pulled back if it left the range. Example: at 0 it becomes
        // -1, is reset to 0, and false is returned.
        --currentIndex;
        boolean moved;
        if (currentIndex < 0) {
            currentIndex = 0;
            moved = false;
        } else {
            // 重新获取状态
            items.get(currentIndex + 1).setReady(false);
            currentItem = items.get(currentIndex);
            moved = true;
        }
        updateTitle();
        return moved;

    }

    public boolean next() {
        ++currentIndex;
        boolean moved;
        // Example with 3 items: at index 2 it becomes 3, is set back to 2, and false is returned.
        // With no data loaded totalCount is 0, so the index ends at -1.
        if (currentIndex > totalCount - 1) {
            currentIndex = totalCount - 1;
            moved = false;
        } else {
            // 重新获取状态
            items.get(currentIndex - 1).setReady(false);
            currentItem = items.get(currentIndex);// 下一个
            moved = true;
        }
        updateTitle();
        return moved;
    }

    public int saveIr(Context ctx, String name, int deviceType) {
        // Uses the currentItem field, so setData must have loaded data first.
        IrData data = currentItem.getIrData();

        int irType = -1;
        // Data type 1 maps to key type 51 and type 2 to 52; any other type passes -1.
        if (data.type == 1) {
            irType = 51;
        } else if (data.type == 2) {
            irType = 52;
        }
        int id = IrDeviceManager.getInstance().addNamedKey(data, name, irType, deviceType, null);
        // A result of -1 from addNamedKey means the key was not added; then no device is selected
        // and nothing is stored.
        if (id != -1) {
            // 成功，设置状态
            IrDeviceManager.getInstance().selectDevice(id);
            if (currentItem.getIndex() == 2) {
                String data_str = JsonUtils.toJson(currentItem.getAcState());
                AppLogger.debug("保存：" + data_str);
                PrefStore.getInstance().putString(PrefKeys.acV3ModelStateKey + id, data_str);
            }
        }
        return id;
    }

    public boolean updateIr(Context ctx, int irKeyId) {
        IrData data = currentItem.getIrData();
        int irType = -1;
        if (data.type == 1) {
            irType = 51;
        } else if (data.type == 2) {
            irType = 52;
        }
        boolean succes = IrDeviceManager.getInstance().replaceKey(irKeyId, data, irType);
        if (succes) {
            // 成功，更新状态
            PrefStore.getInstance().remove(PrefKeys.acV3ModelStateKey + irKeyId);
            if (currentItem.getIndex() == 2) {
                PrefStore.getInstance().putString(PrefKeys.acV3ModelStateKey + irKeyId, JsonUtils.toJson(currentItem.getAcState()));
            }
        }
        return succes;
    }

    private void updateTitle() {
        StringBuilder sb = new StringBuilder();

        // Built even when the cursor did not move; for example, index 1 of 5 gives "(2/5)".
        title = sb.append("(").append(currentIndex + 1).append("/").append(totalCount).append(")").toString();
    }


    public RemoteState getCurrentItem() {
        // Reads items by index rather than the currentItem field, and returns null when the index
        // is out of range.
        if (currentIndex < 0 || currentIndex >= items.size()) {
            return null;
        }
        return items.get(currentIndex);
    }

    public int getCurrentItemId() {
        RemoteState item = getCurrentItem();
        return item == null ? 0 : item.getRemoteId();
    }

    public ArrayList<RemoteState> getItems() {
        return items;
    }

    public int getPosition() {
        return currentIndex + 1;
    }

    public int getProgress() {
        return progress;
    }

    public int setProgress(int progress) {
        // Only values above 100 are clamped; negative values are stored unchanged.
        if (progress > 100)
            this.progress = 100;
        else
            this.progress = progress;
        return this.progress;
    }

    public int addKey(String key) {
        // Adding the same key twice keeps one entry, so the returned count is the number of
        // distinct keys.
        valueMap.put(key, key);
        return valueMap.size();
    }

    public String joinKeys() {
        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is unspecified, so keys "a" and "b" may come out as "a,b" or
        // "b,a".
        for (String value : valueMap.values()) {
            sb.append(value).append(",");
        }
        // Drops the trailing comma; with no keys, an empty string is returned.
        int end = sb.lastIndexOf(",");
        return end < 0 ? "" : sb.substring(0, end);
    }


}
