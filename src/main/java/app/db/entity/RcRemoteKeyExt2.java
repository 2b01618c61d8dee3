package app.db.entity;

/**
 * A row of table RcRemoteKeyExt: one tagged property of a key.
 */
public class RcRemoteKeyExt2 {
    private int remoteKeyId;
    private int tag;
    private String value;

    public void setRemoteKeyId(int remoteKeyId) {
        this.remoteKeyId = remoteKeyId;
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
