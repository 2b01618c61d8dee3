package com.hzy.tvmao.ir.ac;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.encode.CodeHelper;
import com.hzy.tvmao.utils.DateUtils2;
import com.hzy.tvmao.utils.JsonUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stateful air conditioner of one remote: keeps its {@link ACStateV2} (with the expand keys
 * and the timer) and turns the state into the IR pattern through {@link CodeHelper}.
 *
 * <p>Expand keys are the remote's keys other than the state functions 1-7, the sleep key (22) and
 * the "timing" key. A key's own exts describe it: 1511 the states it steps through (default
 * "0,1": off/on), 1512 the modes it works in (default all), 1513 "1" when it also works with the
 * power off.
 */
public class KKACManagerV2 {
    /** Key id of the sleep key. */
    public static final int SLEEP_KEY = 22;
    /** Step and smallest length of the timer: half an hour, in ms. */
    public static final int TIME_STEP = 30 * 60 * 1000;
    /** Longest timer: a day. */
    public static final int TIME_MAX = 24 * 60 * 60 * 1000;

    static final int EXT_KEY_STATES = 1511;
    static final int EXT_KEY_MODELS = 1512;
    static final int EXT_KEY_POWER_OFF = 1513;

    private static final long CHECK_INTERVAL = 10 * 1000L;

    private int rid;
    private HashMap<Integer, String> exts;
    private List<IrData.IrKey> keys = new ArrayList<IrData.IrKey>();
    private CodeHelper codeHelper;
    private ACStateV2 acState;

    private Handler handler;
    private final Runnable timeingTask = new Runnable() {
        @Override
        public void run() {
            timeingCheck();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    /**
     * Takes the remote's data: its exts drive both the state rules and the encoder; keys with a
     * format of their own give the encoder that format's properties (the key's exts).
     */
    public void initIRData(int rid, HashMap<Integer, String> exts, List<IrData.IrKey> keys) {
        this.rid = rid;
        this.exts = exts;
        this.keys = keys != null ? keys : new ArrayList<IrData.IrKey>();
        Map<Integer, Map<Integer, String>> formats = new HashMap<Integer, Map<Integer, String>>();
        for (IrData.IrKey key : this.keys) {
            if (key.format > 0 && key.exts != null && key.exts.size() > 0) {
                formats.put(key.format, key.exts);
            }
        }
        if (codeHelper != null) {
            codeHelper.close();
        }
        codeHelper = new CodeHelper(rid, exts != null ? exts : new HashMap<Integer, String>(),
                formats.isEmpty() ? null : formats);
        acState = createAcState(exts);
    }

    /** A fresh state (off, first mode, default values) for a remote with these exts. */
    public ACStateV2 createAcState(HashMap<Integer, String> exts) {
        return new ACStateV2(exts);
    }

    /** Uses this state object itself, so changes made on it are what the next pattern sends. */
    public void setACStateV2(ACStateV2 state) {
        acState = state != null ? state : createAcState(exts);
        if (acState.getExts() == null && exts != null) {
            acState.setExts(exts);
        }
    }

    public ACStateV2 getAcStateV2() {
        return acState;
    }

    /** The state as a string (JSON), as kept in the preferences. */
    public String getACStateV2InString() {
        return JsonUtils.toJson(acState);
    }

    /** Restores a state kept by {@link #getACStateV2InString()}; an empty or bad string gives a fresh one. */
    public void setACStateV2FromString(String str) {
        setACStateV2(TextUtils.isEmpty(str) ? null : JsonUtils.fromJson(ACStateV2.class, str));
    }

    /** The pattern (µs on/off) for the current state and the last change, frames joined. */
    public int[] getACIRPatternIntArray() {
        if (codeHelper == null || acState == null) {
            return new int[0];
        }
        int functionId = acState.getFunctionId();
        SparseIntArray extStatus = new SparseIntArray();
        for (Map.Entry<Integer, Integer> e : acState.getExpandKeyStates().entrySet()) {
            extStatus.put(e.getKey(), e.getValue());
        }
        IrData.IrKey timing = findKey("timing");
        if (timing != null) {
            extStatus.put(timing.fid, isHsBeenSet() ? (getDisplayTime() + TIME_STEP - 1) / TIME_STEP : 0);
        }
        byte[] codes = null;
        IrData.IrKey key = findKey(functionId);
        if (key != null && !TextUtils.isEmpty(key.dcode)) {
            codes = StringUtils.hexStringToBytes(key.dcode);
        }
        ACStateV2 s = acState;
        int[][] frames = codeHelper.getWaveCodes(s.getCurPowerState(), s.getCurModelType(), s.getACCurModel().getTempState(),
                s.getACCurModel().getWindSpeedState(), 0, s.getCurUDDirect(), functionId, codes, extStatus);
        int length = 0;
        for (int[] frame : frames) {
            length += frame.length;
        }
        int[] pattern = new int[length];
        int pos = 0;
        for (int[] frame : frames) {
            System.arraycopy(frame, 0, pattern, pos, frame.length);
            pos += frame.length;
        }
        return pattern;
    }

    // ---- power, mode, temperature, wind ----

    public int getPowerState() {
        return acState.getCurPowerState();
    }

    public void changePowerState() {
        acState.changePowerState();
    }

    public void changeACModel() {
        acState.changeModel();
    }

    public void changeACTargetModel(int model) {
        acState.changeToTargetModel(model);
    }

    public boolean isContainsTargetModel(int model) {
        return acState.isContainsTargerModel(model);
    }

    public int getCurModelType() {
        return acState.getCurModelType();
    }

    public com.hzy.tvmao.ir.decode.ACStates getCurrentACModel() {
        return acState.getACCurModel();
    }

    public void increaseTmp() {
        acState.increaseTmp();
    }

    public void decreaseTmp() {
        acState.decreaseTmp();
    }

    public int getCurTemp() {
        return acState.getACCurModel().getCurTmp();
    }

    public boolean isTempCanControl() {
        return acState.getACCurModel().isTempCanControl();
    }

    public void changeWindSpeed() {
        acState.changeWindSpeed();
    }

    public int getCurWindSpeed() {
        return acState.getACCurModel().getCurWindSpeed();
    }

    public boolean isWindSpeedCanControl() {
        return acState.getACCurModel().isWindSpeedCanControl();
    }

    public void changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
        acState.changeUDWindDirect(key);
    }

    public int getCurUDDirect() {
        return acState.getCurUDDirect();
    }

    public ACStateV2.UDWindDirectType getCurUDDirectType() {
        return acState.getCurUDDirectType();
    }

    /**
     * Whether this remote's data must be fetched again: without zero/one codes (301, 302) and
     * without fixed codes (1510) no pattern can be built from it.
     */
    public boolean isUpgradeIR(IrData data) {
        return data != null && (data.exts == null
                || ((!data.exts.containsKey(301) || !data.exts.containsKey(302)) && !data.exts.containsKey(1510)));
    }

    // ---- expand keys ----

    /** The keys shown in the expand grid. */
    public ArrayList<IrData.IrKey> getExpandKeys(List<IrData.IrKey> keys) {
        ArrayList<IrData.IrKey> list = new ArrayList<IrData.IrKey>();
        if (keys != null) {
            for (IrData.IrKey key : keys) {
                if (key.fid > 7 && key.fid != SLEEP_KEY && !"timing".equals(key.fkey)) {
                    list.add(key);
                }
            }
        }
        return list;
    }

    /** The remote has the key and it works in the current mode and power state. */
    public boolean isExpandCanUse(int keyId) {
        return findKey(keyId) != null && isUsedAcCurModel(keyId) && isUsedAtCurPower(keyId);
    }

    public boolean isUsedAcCurModel(int keyId) {
        List<Integer> models = getExpandKeySupportModel(keyId);
        return models == null || models.contains(acState.getCurModelType());
    }

    public boolean isUsedAtCurPower(int keyId) {
        if (acState.getCurPowerState() == 0) {
            return true;
        }
        IrData.IrKey key = findKey(keyId);
        return key != null && key.exts != null && "1".equals(trim(key.exts.get(EXT_KEY_POWER_OFF)));
    }

    /** The modes the key works in; null when it works in all of them. */
    public List<Integer> getExpandKeySupportModel(int keyId) {
        IrData.IrKey key = findKey(keyId);
        String value = key == null || key.exts == null ? null : trim(key.exts.get(EXT_KEY_MODELS));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<Integer> models = new ArrayList<Integer>();
        for (int m : StringUtils.splitToIntsByComma(value)) {
            models.add(m);
        }
        return models;
    }

    public int getExpandKeyState(int keyId) {
        Integer state = acState.getExpandKeyStates().get(keyId);
        return state != null ? state : getKeyStates(keyId)[0];
    }

    /** Steps the key to its next state; the next pattern is the one of this key. */
    public void changeExpandKeyState(int keyId) {
        int[] states = getKeyStates(keyId);
        int cur = getExpandKeyState(keyId);
        int next = states[0];
        for (int i = 0; i < states.length; i++) {
            if (states[i] == cur) {
                next = states[(i + 1) % states.length];
                break;
            }
        }
        acState.getExpandKeyStates().put(keyId, next);
        acState.setFunctionId(keyId);
    }

    public boolean isSingleStateKey(int keyId) {
        return getKeyStates(keyId).length <= 1;
    }

    public boolean isManyStateKey(int keyId) {
        return getKeyStates(keyId).length > 2;
    }

    /** The key has an off state (0). */
    public boolean isExpandKeyCanClose(int keyId) {
        for (int s : getKeyStates(keyId)) {
            if (s == 0) {
                return true;
            }
        }
        return false;
    }

    private int[] getKeyStates(int keyId) {
        IrData.IrKey key = findKey(keyId);
        String value = key == null || key.exts == null ? null : trim(key.exts.get(EXT_KEY_STATES));
        int[] states = TextUtils.isEmpty(value) ? null : StringUtils.splitToIntsByComma(value);
        return states == null || states.length == 0 ? new int[]{0, 1} : states;
    }

    private IrData.IrKey findKey(int keyId) {
        for (IrData.IrKey key : keys) {
            if (key.fid == keyId) {
                return key;
            }
        }
        return null;
    }

    private IrData.IrKey findKey(String fkey) {
        for (IrData.IrKey key : keys) {
            if (fkey.equals(key.fkey)) {
                return key;
            }
        }
        return null;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    // ---- timer: the air conditioner counts it; the app shows it and follows its end ----

    /** The remote has a "timing" key. */
    public boolean isTimeingCanUse() {
        return findKey("timing") != null;
    }

    public boolean isHsBeenSet() {
        return acState != null && acState.getTimeingEndTime() > 0;
    }

    /** Time left of a set timer, else the chosen length; in ms. */
    public int getDisplayTime() {
        if (isHsBeenSet()) {
            return (int) Math.max(0, acState.getTimeingEndTime() - DateUtils2.currentTimeMillis());
        }
        return acState.getTimeingDuration();
    }

    public long getTimeingEndTime() {
        return acState.getTimeingEndTime();
    }

    /** Half an hour longer, up to a day; returns the new length. */
    public int increaseTime() {
        acState.setTimeingDuration(Math.min(TIME_MAX, acState.getTimeingDuration() + TIME_STEP));
        return acState.getTimeingDuration();
    }

    /** Half an hour shorter, down to half an hour; returns the new length. */
    public int decreaseTime() {
        acState.setTimeingDuration(Math.max(TIME_STEP, acState.getTimeingDuration() - TIME_STEP));
        return acState.getTimeingDuration();
    }

    /**
     * Sets the timer (it will turn the unit on when off, off when on) or cancels the one set; the
     * next pattern is the one of the timing key.
     */
    public void operateTimeing() {
        if (isHsBeenSet()) {
            acState.setTimeingEndTime(0);
            acState.setTimeingPower(-1);
        } else {
            acState.setTimeingEndTime(DateUtils2.currentTimeMillis() + acState.getTimeingDuration());
            acState.setTimeingPower(acState.getCurPowerState() == 1 ? 0 : 1);
        }
        IrData.IrKey timing = findKey("timing");
        if (timing != null) {
            acState.setFunctionId(timing.fid);
        }
    }

    /**
     * When a set timer has ended, the unit has switched itself: the power state follows, the timer
     * is cleared and acStateChanged is sent so the screen keeps the new state.
     */
    public void timeingCheck() {
        if (isHsBeenSet() && DateUtils2.currentTimeMillis() >= acState.getTimeingEndTime()) {
            int power = acState.getTimeingPower();
            acState.setTimeingEndTime(0);
            acState.setTimeingPower(-1);
            if (power >= 0 && power != acState.getCurPowerState()) {
                acState.setPowerState(power);
            }
            EventDispatcher.getInstance().dispatchType(NotificationType.acStateChanged);
        }
    }

    /** Starts following the timer while the screen shows. */
    public void onResume() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(timeingTask);
        handler.post(timeingTask);
    }

    public void onPause() {
        if (handler != null) {
            handler.removeCallbacks(timeingTask);
        }
    }
}
