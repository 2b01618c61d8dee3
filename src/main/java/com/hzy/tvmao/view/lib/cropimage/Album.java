/*
 * Serializable data holder for one photo album. It keeps a display name, a date, a cover path, an
 * id and a bucket id, plus the list of its photos. The photo count is stored as a string, so code
 * that adds a photo parses the count, adds one and stores it back.
 */
package com.hzy.tvmao.view.lib.cropimage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Album implements Serializable {
    private int id;
    private long date;
    private String count;
    private String bucketId;
    private String name;
    private String coverPath;
    /**
     * Starts as an empty list, so getPhotos returns a non-null list until setPhotos replaces it.
     */
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

}
