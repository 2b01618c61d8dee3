/*
 * Holds the TV wall's schedules as plain data. Each ProgramSchedule pairs a page title with its
 * channel rows, and ScheduleData keeps them in page order. The whole tree is Serializable, so it
 * can travel in a Bundle or Intent.
 */
package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Program schedules of the TV wall, one per page title.
 */
public class ScheduleData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable: callers add pages to this list directly, and it starts empty rather than
     * null.
     */
    public List<ProgramSchedule> schedules = new ArrayList<ProgramSchedule>();

    /**
     * The channel rows of one page.
     */
    public static class ProgramSchedule implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title;
        /**
         * Starts empty; setItems swaps in the caller's list as it is, and a null passed here is
         * stored as null.
         */
        private List<ProgramItem> items = new ArrayList<ProgramItem>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ProgramItem> getItems() {
            return items;
        }

        public void setItems(List<ProgramItem> items) {
            this.items = items;
        }
    }
}
