/*
 * Supplies ViewPager pages for the remote states held by an IrDataNavigator. getItem reads the
 * state at the position and builds a fragment chosen by its index. Index 1 makes a
 * RemoteAirNoStateFragment with the IR data; index 2 makes a RemoteAirV2Fragment that also
 * receives the air-conditioner state. Both receive the page position. FragmentStatePagerAdapter
 * calls getItem only for pages it has no saved fragment for, and fragments already created keep
 * the arguments they were given.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.hzy.tvmao.control.bean.RemoteState;
import com.hzy.tvmao.utils.ui.IrDataNavigator;
import com.hzy.tvmao.view.fragment.BaseRemoterFragment;
import com.hzy.tvmao.view.fragment.RemoteAirNoStateFragment;
import com.hzy.tvmao.view.fragment.RemoteAirV2Fragment;

public class RemoteFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    private IrDataNavigator source;

    public RemoteFragmentPagerAdapter(FragmentManager fm, Context context,
            IrDataNavigator source) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;

        this.source = source;
    }

    @Override
    public Fragment getItem(int position) {
        // The source list is cast item by item to RemoteState; getCount reports its size, or 0
        // when there is no source.
        RemoteState remoteState = (RemoteState) source.getItems().get(position);

        BaseRemoterFragment baseRemoterFragment = null;

        // Any index other than 1 or 2 leaves the fragment null, and null is returned.
        if (remoteState.getIndex() == 1) {
            Bundle args = new Bundle();
            // The fragment receives its arguments under these keys, and only through the Bundle.
            args.putSerializable("irData", remoteState.getIrData());
            args.putInt("position", position);
            baseRemoterFragment = (BaseRemoterFragment) Fragment.instantiate(context, RemoteAirNoStateFragment.class.getName(), args);
        } else if (remoteState.getIndex() == 2) {
            Bundle args = new Bundle();
            args.putSerializable("ACState", remoteState.getAcState());
            args.putSerializable("irData", remoteState.getIrData());
            args.putInt("position", position);
            baseRemoterFragment = (BaseRemoterFragment) Fragment.instantiate(context, RemoteAirV2Fragment.class.getName(), args);
        }


        return baseRemoterFragment;
    }

    @Override
    public int getCount() {
        // A null source yields zero pages, so getItem is never called on it.
        return source == null ? 0 : source.getItems().size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only delegates; the base class restores or creates the fragment for this position.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates; the base class saves the fragment's state before removing it.
        super.destroyItem(container, position, object);
    }
}
