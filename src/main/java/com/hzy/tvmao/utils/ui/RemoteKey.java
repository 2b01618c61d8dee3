/*
 * Holds one remote-control button, which can carry either a key from the IR code set (IrKey) or a
 * learned code (LearnResult). Getters prefer the IrKey, then the learned code, then a fallback of
 * -1, null or the title. setLearnedCode clears the IrKey so the learned code takes over.
 */
package com.hzy.tvmao.utils.ui;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.IrModel.LearnResult;
import com.seldeno.app.data.IrData.IrKey;

public class RemoteKey
{
    //class IrKey
    private IrKey irKey;

    //class LearnResult
    private LearnResult learnedCode;
    
    private int keyId;
    
    private int position;
    
    private String title;
    
    private String keyName;
    
    private int keyIndex;
    
    private boolean learned;
    
    public RemoteKey(String name, int titleRes, int position)
    {
        this(name, TmApp.getApp().getResources().getString(titleRes),
                position, false);
    }

    public RemoteKey(String name, String title, int position, boolean smallVol) {
        this.keyName = name;
        this.position = position;
        this.title = title;
        // learned comes only from the name prefix, not from whether a learned code is attached.
        this.learned = name.startsWith("learn_remote_key_");
    }

    public boolean isLearned() {
        return learned;
    }

    public String getKeyName()
    {
        return keyName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * With an IrKey this is the index passed to setIrKey; with a learned code it is that code's
     * frequency; otherwise -1.
     */
    public int getCode()
    {
        if (irKey != null) {
            return keyIndex;
        }
        if (learnedCode != null) {
            return learnedCode.frequency;
        }
        return -1;
    }
    
    public String getPulse()
    {
        if (irKey != null) {
            return irKey.pulse;
        }
        if (learnedCode != null) {
            return learnedCode.pattern;
        }
        return null;
    }
    
    public String getFunctionName() {
        if (irKey != null) {
            return irKey.fname;
        }
        if (learnedCode != null) {
            return learnedCode.label;
        }
        return title;
    }
    
    public int getKeyId() {
        return keyId;
    }
    
    public boolean hasPulse() {
        return irKey!=null && irKey.pulse!=null 
                || learnedCode!=null && learnedCode.pattern!=null;
    }
    
    /**
     * key must not be null, since its fid is read; any learned code stays attached but is hidden
     * while the IrKey is set.
     */
    public void setIrKey(int index, IrKey key) {
        this.keyIndex = index;
        this.irKey = key;
        this.keyId = key.fid;
    }
    
    /**
     * Stamps the result with this key's name as note and its title as label; passing null leaves
     * the key with no code, so hasPulse turns false.
     */
    public void setLearnedCode(LearnResult result) {
        this.irKey = null;
        this.learnedCode = result;
        if (result != null) {
            result.note = keyName;
            result.label = title;
        }
    }
    
    public String getName() {
        return title;
    }

    /** The learnt code's carrier frequency; -1 when the key has no learnt code. */
    public int getFrequency() {
        return learnedCode != null ? learnedCode.frequency : -1;
    }

    public String getPattern() {
        return getPulse();
    }

    public boolean isEnabled() {
        return hasPulse();
    }

    public void setLearnResult(LearnResult result) {
        setLearnedCode(result);
    }

}
