package app.db.entity;

/**
 * A row of table RcRemoteController: carrier frequency, remote type and the frame parameters that
 * the pulse decoder needs (null when the keys hold raw pulses).
 */
public class RcRemoteController {
    private String remoteId;
    private int frequency;
    private short type;
    private byte[] param;

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setParam(byte[] param) {
        this.param = param;
    }

    public int getFrequency() {
        return frequency;
    }

    public short getType() {
        return type;
    }

    public byte[] getParam() {
        return param;
    }
}
