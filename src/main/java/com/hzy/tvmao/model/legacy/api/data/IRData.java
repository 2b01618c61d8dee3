/*
 * Serializable snapshot of one infrared remote: its controller id, frequency, device type and a
 * list of keys, each holding a pulse string with its own frequency and names. create copies
 * RemoteKey objects into IrKey entries, and IrKey equality depends only on the function name.
 */
package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.utils.ui.RemoteKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IRData implements Serializable {
    public int frequency;
    public long remoteCrlId;
    public int deviceType;
    public List<IrKey> keys;

    /**
     * Always returns an object with a non-null keys list; a null remoteKeys gives an empty list.
     */
    public static IRData create(List<RemoteKey> remoteKeys, int remoteCrlId, int frequency, int deviceType) {
        IRData irData = new IRData();
        irData.frequency = frequency;
        // The int controller id widens into the long field.
        irData.remoteCrlId = remoteCrlId;
        irData.deviceType = deviceType;
        irData.keys = new ArrayList<>();
        if (remoteKeys != null) {
            for (RemoteKey tempKey : remoteKeys) {
                // Skips null keys and keys without a pulse, so three input keys of which one has a
                // null pulse yield two IrKey entries.
                if (tempKey != null && tempKey.getPulse() != null) {
                    IrKey key = new IrKey();
                    key.frequency = tempKey.getFrequency();
                    key.pulse = tempKey.getPulse();
                    key.functionKey = tempKey.getKeyName();
                    key.functionName = tempKey.getFunctionName();
                    irData.keys.add(key);
                }
            }
        }
        return irData;
    }

    @Override
    public String toString() {
        return "IRData{" +
                "frequency=" + frequency +
                ", remoteCrlId=" + remoteCrlId +
                ", deviceType=" + deviceType +
                ", keys=" + keys +
                '}';
    }



    public static class IrKey implements Serializable {
        private static final long serialVersionUID = -1231310702792778492L;
        public String functionKey;
        public String functionName;
        public String pulse;
        public int frequency;

        @Override
        public boolean equals(Object o) {
            // Two keys are equal when both function names are null or equal, whatever their pulse,
            // frequency or key name, so list lookups such as contains match by function name
            // alone.
            if (this != o) {
                if (o != null && o instanceof IrKey) {
                    IrKey key = (IrKey) o;
                    return functionName == null ? key.functionName == null : functionName.equals(key.functionName);
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "IrKey{" +
                    "functionKey='" + functionKey + '\'' +
                    ", functionName='" + functionName + '\'' +
                    ", pulse='" + pulse + '\'' +
                    ", frequency=" + frequency +
                    '}';
        }
    }
}
