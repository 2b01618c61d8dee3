package app.db.entity;

/**
 * A row of table RcRemoteControllerExt: one tagged property of a remote.
 */
public class RcRemoteControllerExt {
    private int remoteId;
    private int tag;
    private String value;

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
