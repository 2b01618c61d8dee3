package com.hzy.tvmao.model.legacy.api;

import android.widget.ProgressBar;

import com.seldeno.app.data.ProgramData;

import java.util.Date;

/**
 * The channel groups of the TV wall (each one a page, named by its title) and the progress bar
 * of a program that is on.
 */
public class ChannelTypes {
    public static final String typeAll = "全部";
    public static final String typeHd = "高清";
    public static final String typeSports = "体育";
    public static final String typeMovie = "电影";
    public static final String typeNews = "新闻";
    public static final String typeKids = "少儿";
    public static final String typeMusic = "音乐";
    public static final String typeLife = "生活";
    public static final String typeEdu = "教育";
    public static final String typeOther = "其他";

    /** Shows the bar with how far the program (start cdate, end ndate) has got at now. */
    public static void showProgress(ProgressBar bar, ProgramData.PairProgram program, Date now) {
        bar.setVisibility(android.view.View.VISIBLE);
        updateProgress(bar, program, now);
    }

    public static void updateProgress(ProgressBar bar, ProgramData.PairProgram program, Date now) {
        updateProgress(bar, program.cdate, program.ndate, now);
    }

    /** Sets the bar to the part of [begin, end] that has passed at now, in percent. */
    public static void updateProgress(ProgressBar bar, Date begin, Date end, Date now) {
        bar.setMax(100);
        if (begin == null || end == null || now == null || !end.after(begin)) {
            bar.setProgress(0);
            return;
        }
        long done = now.getTime() - begin.getTime();
        long all = end.getTime() - begin.getTime();
        bar.setProgress((int) Math.max(0, Math.min(100, done * 100 / all)));
    }
}
