/*
 * Pages through a fixed number of episodes, one DramaEpisodeFragment per page. Each fragment is
 * created from arguments holding a 1-based episode number and the program resource id. As a
 * FragmentStatePagerAdapter, it lets pages far from the current one be destroyed with their state
 * saved, and getItem is called again when such a page is needed anew.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.hzy.tvmao.view.fragment.BaseRemoterFragment;
import com.hzy.tvmao.view.fragment.DramaEpisodeFragment;

/**
 * 电视剧ViewPager 适配器
 */
public class DramaEpisodePagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;
    private final Context context;
    /**
     * Number of pages, fixed at construction; notifyDataSetChanged cannot change it.
     */
    private final int count;
    private final String programResId;

    public DramaEpisodePagerAdapter(FragmentManager fm, Context context, int count, String programResId) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        this.count = count;
        this.programResId = programResId;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Page positions are 0-based and episodes 1-based: page 0 is episode 1, and page 4 is
        // episode 5.
        args.putInt("BUNDLE_DRAMA_EPI_NUM", position + 1);
        args.putString("BUNDLE_DETAIL_PROGRAM_RESID", programResId);

        // The cast requires DramaEpisodeFragment to be a BaseRemoterFragment; otherwise creating a
        // page throws ClassCastException.
        return (BaseRemoterFragment) Fragment.instantiate(context, DramaEpisodeFragment.class.getName(), args);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
