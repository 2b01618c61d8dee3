package app.db.entity;

import java.nio.charset.Charset;

/**
 * A row of table RcRemoteKey: one key of a remote. The pulse data is text, either raw microsecond
 * pulses ("9000,4500,…") or hex frames separated by '&' for the frame decoder.
 */
public class RcRemoteKey {
    private int remoteKeyId;
    private String remoteId;
    private int functionId;
    private String formatId;
    private String systemCode;
    private String dataCode;
    private byte[] pulseData;

    public void setRemoteKeyId(int remoteKeyId) {
        this.remoteKeyId = remoteKeyId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setPulseData(byte[] pulseData) {
        this.pulseData = pulseData;
    }

    public int getRemoteKeyId() {
        return remoteKeyId;
    }

    public int getFunctionId() {
        return functionId;
    }

    /**
     * The pulse data as text; an empty string when the column is null.
     */
    public String getPulseData() {
        return pulseData == null ? "" : new String(pulseData, Charset.forName("UTF-8"));
    }
}
