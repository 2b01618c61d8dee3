/*
 * Collects the fields of a vote being created so they can be passed on as one Serializable object.
 * It is a plain holder: each setter stores its value with no checks, and nothing keeps optionCount
 * and the size of items in step.
 */
package com.hzy.tvmao.model.legacy.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * A new vote as the user fills it in: title, options, deadline and the program it belongs to.
 */
public class VoteData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Short type code that goes with resId; it is 0 until it is set.
     */
    private short typeId;
    /** whether only voters may see the result */
    private boolean viewVoted;
    private int optionCount;
    /**
     * Option texts in form order; null until setItems is called.
     */
    private List<String> items;
    private boolean singleChoice;
    /** deadline code, "1W", "2W", "1M"… */
    private String expire;
    /**
     * Null until set.
     */
    private String resId;
    private boolean anonymous;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public short getTypeId() {
        return typeId;
    }

    public void setTypeId(short typeId) {
        this.typeId = typeId;
    }

    public boolean isViewVoted() {
        return viewVoted;
    }

    public void setViewVoted(boolean viewVoted) {
        this.viewVoted = viewVoted;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
