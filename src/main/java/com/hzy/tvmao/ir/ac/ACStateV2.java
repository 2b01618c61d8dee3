package com.hzy.tvmao.ir.ac;

import com.alibaba.fastjson.annotation.JSONField;
import com.hzy.tvmao.ir.decode.ACStateControl;
import com.hzy.tvmao.ir.decode.ACStates;

import java.io.Serializable;
import java.util.HashMap;

/**
 * State of one stateful air conditioner: power, mode and, per mode, temperature, wind speed and
 * up-down wind direction, over the rules of the remote's exts 1501-1506 ({@link ACStateControl}).
 * Power 0 is on and 1 is off; modes are 0 cool, 1 heat, 2 auto, 3 fan, 4 dry.
 *
 * <p>Its bean properties (exts, power, mode, the per-mode values, expand-key and timer state) are
 * what the state string (JSON) keeps; the rule object is rebuilt from exts and the saved values are
 * put back into it on first use.
 */
public class ACStateV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The two up-down wind keys: swing on/off and step the fixed direction. */
    public enum UDWindDirectKey {
        UDDIRECT_KEY_SWING, UDDIRECT_KEY_FIX
    }

    /** What the remote can do with the up-down wind (ext 1506): 0 swing only, 1 fixed only, 2 both. */
    public enum UDWindDirectType {
        UDDIRECT_ONLY_SWING, UDDIRECT_ONLY_FIX, UDDIRECT_FULL
    }

    private static final int MODE_COUNT = 5;

    private HashMap<Integer, String> exts;
    private ACStateControl control;

    /** The function of the last change (1 power, 2 mode, 3/4 temperature, 5 wind, 6/7 direction, else a key id). */
    private int functionId = 1;

    private HashMap<Integer, Integer> expandKeyStates = new HashMap<Integer, Integer>();
    private long timeingEndTime = 0;
    private int timeingDuration = KKACManagerV2.TIME_STEP;
    private int timeingPower = -1;

    // Values read back from a state string, put into the rules when they are built.
    private int pendingPower = -1;
    private int pendingModel = -1;
    private int[] pendingTemps, pendingSpeeds, pendingDirects;

    public ACStateV2() {
    }

    public ACStateV2(HashMap<Integer, String> exts) {
        this.exts = exts;
    }

    private ACStateControl control() {
        if (control == null) {
            ACStateControl c = new ACStateControl();
            c.updateAllModel(exts != null ? exts : new HashMap<Integer, String>());
            control = c;
            restore(c);
        }
        return control;
    }

    /** Puts the values read from a state string into freshly built rules. */
    private void restore(ACStateControl c) {
        if (pendingPower >= 0) {
            c.setPowerState(pendingPower);
        }
        for (int m = 0; m < MODE_COUNT; m++) {
            if (!selectModel(c, m)) {
                continue;
            }
            ACStates s = c.getACCurModel();
            if (pendingTemps != null && m < pendingTemps.length && pendingTemps[m] >= 0 && s.isTempCanControl()) {
                s.setTempState(pendingTemps[m]);
            }
            if (pendingSpeeds != null && m < pendingSpeeds.length && pendingSpeeds[m] >= 0
                    && s.isWindSpeedCanControl() && s.isHasWindSpeed() && s.getAll_windSpeed() != null) {
                for (int i = 0; i < s.getAll_windSpeed().length && s.getWindSpeedState() != pendingSpeeds[m]; i++) {
                    s.changeWindSpeedState();
                }
            }
            if (pendingDirects != null && m < pendingDirects.length && s.getAll_windDirect() != null) {
                for (int i = 0; i <= s.getAll_windDirect().length && s.getWindDirectState() != pendingDirects[m]; i++) {
                    s.changeWindDirect();
                }
            }
        }
        if (pendingModel < 0 || !selectModel(c, pendingModel)) {
            selectModel(c, firstModel(c));
        }
        pendingPower = pendingModel = -1;
        pendingTemps = pendingSpeeds = pendingDirects = null;
    }

    private static int firstModel(ACStateControl c) {
        for (int m = 0; m < MODE_COUNT; m++) {
            if (selectModel(c, m)) {
                return m;
            }
        }
        return 0;
    }

    /** Makes mode m current; false (and the current mode left as it was) when the remote lacks it. */
    private static boolean selectModel(ACStateControl c, int m) {
        c.changeModelToHeatOrCool(m);
        return c.getACCurModel().getModeState() == m;
    }

    // ---- changes ----

    /** Next mode the remote has. */
    public void changeModel() {
        control().changeACModel();
        functionId = 2;
    }

    /** Straight to mode m (cool 0, heat 1); stays as it is when the remote lacks it. */
    public void changeToTargetModel(int m) {
        control().changeModelToHeatOrCool(m);
        functionId = 2;
    }

    public void changePowerState() {
        control().changePowerState();
        functionId = 1;
    }

    /** Up one temperature step of the current mode, stopping at its highest. */
    public void increaseTmp() {
        ACStates s = getACCurModel();
        if (s.isTempCanControl()) {
            s.addTmpState();
        }
        functionId = 3;
    }

    /** Down one temperature step of the current mode, stopping at its lowest. */
    public void decreaseTmp() {
        ACStates s = getACCurModel();
        if (s.isTempCanControl()) {
            s.decTmpState();
        }
        functionId = 4;
    }

    /** Next wind speed of the current mode (0 auto, 1 low, 2 mid, 3 high). */
    public void changeWindSpeed() {
        ACStates s = getACCurModel();
        if (s.isWindSpeedCanControl()) {
            s.changeWindSpeedState();
        }
        functionId = 5;
    }

    /**
     * With both swing and fixed directions, the swing key turns swing (direction 0) on or off and
     * the fix key steps through the fixed directions; otherwise either key steps through the
     * directions the remote lists.
     */
    public void changeUDWindDirect(UDWindDirectKey key) {
        ACStates s = getACCurModel();
        if (getCurUDDirectType() == UDWindDirectType.UDDIRECT_FULL) {
            if (key == UDWindDirectKey.UDDIRECT_KEY_SWING) {
                s.setChangeDirectToAuto(true);
                s.changeWindDirectState();
                s.setChangeDirectToAuto(false);
            } else {
                s.changeWindDirectState();
            }
        } else {
            s.changeWindDirect();
        }
        functionId = key == UDWindDirectKey.UDDIRECT_KEY_SWING ? 6 : 7;
    }

    // ---- reading ----

    /** The settings of the current mode. */
    @JSONField(serialize = false)
    public ACStates getACCurModel() {
        return control().getACCurModel();
    }

    @JSONField(serialize = false)
    public int getCurPowerState() {
        return control().getPowerState();
    }

    @JSONField(serialize = false)
    public int getCurModelType() {
        return getACCurModel().getModeState();
    }

    @JSONField(serialize = false)
    public int getCurUDDirect() {
        return getACCurModel().getWindDirectState();
    }

    @JSONField(serialize = false)
    public UDWindDirectType getCurUDDirectType() {
        switch (control().getmDirectType()) {
            case 0:
                return UDWindDirectType.UDDIRECT_ONLY_SWING;
            case 1:
                return UDWindDirectType.UDDIRECT_ONLY_FIX;
            default:
                return UDWindDirectType.UDDIRECT_FULL;
        }
    }

    /** Whether the remote has mode m. */
    public boolean isContainsTargerModel(int m) {
        ACStateControl c = control();
        int cur = c.getACCurModel().getModeState();
        boolean has = selectModel(c, m);
        c.changeModelToHeatOrCool(cur);
        return has;
    }

    // ---- bean properties kept in the state string ----

    public HashMap<Integer, String> getExts() {
        return exts;
    }

    public void setExts(HashMap<Integer, String> exts) {
        this.exts = exts;
        control = null;
    }

    public int getPowerState() {
        return getCurPowerState();
    }

    public void setPowerState(int power) {
        if (control != null) {
            control.setPowerState(power);
        } else {
            pendingPower = power;
        }
    }

    public int getModelType() {
        return getCurModelType();
    }

    public void setModelType(int model) {
        if (control != null) {
            control.changeModelToHeatOrCool(model);
        } else {
            pendingModel = model;
        }
    }

    /** Temperature of each mode 0-4, -1 for a mode the remote lacks or can't set. */
    public int[] getTemps() {
        return perModel(0);
    }

    public void setTemps(int[] temps) {
        pendingTemps = temps;
        reapply();
    }

    /** Wind speed of each mode 0-4, -1 for none. */
    public int[] getSpeeds() {
        return perModel(1);
    }

    public void setSpeeds(int[] speeds) {
        pendingSpeeds = speeds;
        reapply();
    }

    /** Up-down direction of each mode 0-4. */
    public int[] getDirects() {
        return perModel(2);
    }

    public void setDirects(int[] directs) {
        pendingDirects = directs;
        reapply();
    }

    private int[] perModel(int what) {
        ACStateControl c = control();
        int cur = c.getACCurModel().getModeState();
        int[] values = new int[MODE_COUNT];
        for (int m = 0; m < MODE_COUNT; m++) {
            if (!selectModel(c, m)) {
                values[m] = -1;
                continue;
            }
            ACStates s = c.getACCurModel();
            values[m] = what == 0 ? s.getTempState() : what == 1 ? s.getWindSpeedState() : s.getWindDirectState();
        }
        c.changeModelToHeatOrCool(cur);
        return values;
    }

    /** A per-mode value set after the rules exist: put into them now, keeping power and mode. */
    private void reapply() {
        if (control != null) {
            pendingPower = control.getPowerState();
            pendingModel = control.getACCurModel().getModeState();
            restore(control);
        }
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public HashMap<Integer, Integer> getExpandKeyStates() {
        return expandKeyStates;
    }

    public void setExpandKeyStates(HashMap<Integer, Integer> expandKeyStates) {
        this.expandKeyStates = expandKeyStates != null ? expandKeyStates : new HashMap<Integer, Integer>();
    }

    /** When the set timer ends (ms since the epoch), 0 when none is set. */
    public long getTimeingEndTime() {
        return timeingEndTime;
    }

    public void setTimeingEndTime(long timeingEndTime) {
        this.timeingEndTime = timeingEndTime;
    }

    /** The timer length chosen in the dialog, in ms. */
    public int getTimeingDuration() {
        return timeingDuration;
    }

    public void setTimeingDuration(int timeingDuration) {
        this.timeingDuration = timeingDuration;
    }

    /** The power state the set timer leads to, -1 when none is set. */
    public int getTimeingPower() {
        return timeingPower;
    }

    public void setTimeingPower(int timeingPower) {
        this.timeingPower = timeingPower;
    }
}
