package com.hzy.tvmao.view.lib.cropimage;

import java.io.Serializable;

/**
 * One photo of the media store: its id, file path and modification date.
 */
public class PhotoItem implements Serializable {
    private final int id;
    private final String path;
    private final long date;

    public PhotoItem(int id, String path, long date) {
        this.id = id;
        this.path = path;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }
}
