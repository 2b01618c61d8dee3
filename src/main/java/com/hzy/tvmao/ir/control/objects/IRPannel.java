/*
 * IR variant of Pannel that holds one remote's IR data (frequency and per-key pulses) and sends
 * keys through IrSender. The data is loaded lazily from IrDataDao under the pannel's size field.
 * getIrData must run before the private helpers, which read the irData field directly. sendKey and
 * send return 1 when IrSender reports success, 0 when there is no IR data or sending fails, and 2
 * when the key or its pulse is missing.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.app.data.IrData;

public class IRPannel extends Pannel {


    /**
     * Null until it is loaded or set; the Parcelable part carries it as a Serializable.
     */
    IrData irData;

    public IRPannel() {
        super();
        this.setProtocol(0);
    }

    /**
     * Passes getSize() to IrDataDao as the id, so size must hold that id.
     */
    public void loadIrData() {
        this.irData = IrDataDao.getInstance().getIrDataByDeviceId(this.getSize());
    }

    public void setIrData(IrData irData) {
        this.irData = irData;
    }

    public IrData getIrData() {
        if (irData == null) {
            loadIrData();
        }
        return irData;
    }


    /**
     * back and menu go through helpers that fall back to exit or homepage when the remote lacks
     * them; any other key is sent directly.
     */
    public int sendKey(String key) {
        int result = 0;
        if (getIrData() != null) {
            if (StringUtils.equalsSafe(key, "back")) {
                result = sendBackKey(key);
            } else if (StringUtils.equalsSafe(key, "menu")) {
                result = sendMenuKey(key);
            } else {
                AppLogger.debug("prepare send ir key :  " + key);
                result = sendPulse(key);
            }
        }

        return result;
    }

    /**
     * Sends the key at the given index of this pannel's key list, by its fkey, with the same
     * results as sendKey. An index outside the list sends nothing and returns 2.
     */
    public int send(int keyIndex) {
        IrData data = getIrData();
        if (data == null || data.keys == null) {
            return 0;
        }
        if (keyIndex < 0 || keyIndex >= data.keys.size()) {
            return 2;
        }
        return sendKey(data.keys.get(keyIndex).fkey);
    }

    /**
     * Reads the irData field rather than getIrData, so callers must load it first. Null entries
     * are skipped, and the first case-insensitive match wins.
     */
    private IrData.IrKey findKey(String key) {
        if (irData == null || irData.keys == null) {
            return null;
        }
        for (IrData.IrKey k : irData.keys) {
            if (k != null && StringUtils.equalsIgnoreCaseSafe(key, k.fkey)) {
                return k;
            }
        }

        return null;
    }

    /**
     * Returns 2 when the key is unknown or its pulse is empty; otherwise returns 1 or 0 depending
     * on whether IrSender.send succeeded.
     */
    private int sendPulse(String ikey) {
        IrData.IrKey irKey = findKey(ikey);
        if (irKey != null && !TextUtils.isEmpty(irKey.pulse)) {
            if (IrSender.getInstance().send(irData.fre, irKey.pulse)) {
                return 1;
            } else {
                return 0;
            }
        }

        return 2;
    }

    /**
     * Queues the pulse after a delay through sendPattern and reports only whether the key was
     * found, not whether it was sent.
     */
    private boolean sendPulseAfter(String ikey, long delay) {
        IrData.IrKey irKey = findKey(ikey);
        if (irKey != null) {
            IrSender.getInstance().sendPattern(irData.fre, irKey.pulse, delay);
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the key list has no pulse for menu, homepage is sent instead; the result is
     * sendPulse's, so it is 2 if homepage is missing too.
     */
    private int sendMenuKey(String key) {
        IrData irData = this.getIrData();
        if (irData != null && StringUtils.equalsSafe(key, "menu")) {
            String pulse = IrDeviceManager.findPulse(irData.keys, key);
            if (TextUtils.isEmpty(pulse)) {
                key = "homepage";
            }
            AppLogger.debug("prepare send ir key :  " + key);
            return sendPulse(key);
        }
        return 0;
    }

    private int sendBackKey(String key) {
        IrData irData = this.getIrData();
        if (irData != null && StringUtils.equalsSafe(key, "back")) {
            String pulse = IrDeviceManager.findPulse(irData.keys, key);
            if (TextUtils.isEmpty(pulse)) {
                key = "exit";
            }
            AppLogger.debug("prepare send ir key :  " + key);
            return sendPulse(key);
        }
        return 0;
    }

    /**
     * Sends each decimal digit as its own key. For 125, "1" and "2" go through sendPulseAfter with
     * a 300 delay, and "5" is sent directly as the last key.
     */
    public void sendChannelNumber(int num) {
        if (this.getIrData() != null) {
            AppLogger.debug("sending channel num :" + num);
            String nums = num + "";
            for (int i = 0, len = nums.length(); i < len; i++) {
                String n = String.valueOf(nums.charAt(i));
                AppLogger.debug("sending channel num seperately: " + n);
                if (i != len - 1) {
                    sendPulseAfter(n, 300);//intermediate key
                } else {
                    sendPulse(n);//last key
                }

            }
        }
    }


    /**
     * Stores the data under this pannel's size id and reloads it, so irData then holds what the
     * DAO returns rather than the object passed in.
     */
    public void saveIrData(IrData irData) {
        IrDataDao.getInstance().saveIrData(this.getSize(), irData);
        loadIrData();
    }

    /**
     * Writes the given keys over the stored keys with the same fid, then reloads.
     */
    public void updateIrData(IrData irData) {
        IrDataDao.getInstance().updateKeys(this.getSize(), irData);
        loadIrData();
    }

    // Parcelable part.


    public static final Parcelable.Creator<IRPannel> CREATOR = new IRPannelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSerializable(this.irData);
    }
}
