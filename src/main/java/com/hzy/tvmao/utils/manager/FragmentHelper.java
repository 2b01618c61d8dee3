/*
 * Swaps and reuses fragments inside an activity's container, tagging each fragment with its class
 * name so it can be found again later. replaceFragment and replaceFragmentAndReturn either stack
 * the new fragment on top with a back-stack entry or replace the container's content. showFragment
 * reuses an existing tagged fragment and creates one only when none is present, while
 * updateFragment pushes a new bundle into a fragment already present. Every lookup casts to
 * BaseRemoterFragment, so classes passed to those methods must extend it.
 */
package com.hzy.tvmao.utils.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hzy.tvmao.view.fragment.BaseRemoterFragment;

public class FragmentHelper {
    private static FragmentHelper instance;

    private FragmentHelper() {
    }

    public static FragmentHelper getInstance() {
        if (instance == null) {
            instance = new FragmentHelper();
        }
        return instance;
    }

    /**
     * 更换fragment
     *
     * @param activity          FragmentActivity
     * @param containerViewId   容器view id
     * @param cls               显示的fragment class
     * @param bundle            传值bundle
     * @param addToBackStack    是否加入栈
     */
    public void replaceFragment(FragmentActivity activity, int containerViewId, Class<?> cls, Bundle bundle, boolean addToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The class name doubles as the tag that showFragment and updateFragment later look up.
        String tag = cls.getName();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = Fragment.instantiate(activity, tag, bundle);
        // With addToBackStack, the new fragment is added over the existing one, which stays in the
        // container, and back pops it. Otherwise the container's fragments are replaced and back
        // does not bring them back.
        if (addToBackStack) {
            ft.add(containerViewId, f, tag);
            ft.addToBackStack(null);
        } else {
            ft.replace(containerViewId, f, tag);
        }

        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a change can be lost if the activity is recreated. The commit is also applied
        // asynchronously.
        ft.commitAllowingStateLoss();
    }

    /**
     * 更换fragment
     *
     * @param activity          FragmentActivity
     * @param containerViewId   容器view id
     * @param cls               显示的fragment class
     * @param bundle            传值bundle
     * @param addToBackStack    是否加入栈
     */
    public Fragment replaceFragmentAndReturn(FragmentActivity activity, int containerViewId, Class<?> cls, Bundle bundle, boolean addToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = cls.getName();
        FragmentTransaction ft = fm.beginTransaction();
        // Same steps as replaceFragment, but the new instance is returned; since the commit is
        // asynchronous, its view may not exist yet when the caller gets it.
        Fragment f = Fragment.instantiate(activity, tag, bundle);
        if (addToBackStack) {
            ft.add(containerViewId, f, tag);
            ft.addToBackStack(null);
        } else {
            ft.replace(containerViewId, f, tag);
        }

        ft.commitAllowingStateLoss();
        return f;
    }

    /**
     * 显示某个fragment
     *
     * @return 是否新建了fragment
     */
    public boolean showFragment(FragmentActivity activity, int containerViewId, Class<?> cls, Bundle bundle) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = cls.getName();
        // Found only by tag, so a fragment added under another tag is not reused; a
        // non-BaseRemoterFragment under this tag throws ClassCastException.
        BaseRemoterFragment f = (BaseRemoterFragment) fm.findFragmentByTag(tag);
        boolean first = f == null;
        if (first) {
            FragmentTransaction ft = fm.beginTransaction();
            f = (BaseRemoterFragment) Fragment.instantiate(activity, tag, bundle);
            ft.replace(containerViewId, f, tag);
            ft.commitAllowingStateLoss();
        } else if (bundle != null) {
            f.prepare(bundle);
        }
        return first;
    }

    public void replaceFragmentWithBundle(FragmentActivity activity, int containerViewId, Class<?> cls, Bundle bundle) {
        replaceFragment(activity, containerViewId, cls, bundle, false);
    }

    public void replaceFragmentSimple(FragmentActivity activity, int containerViewId, Class<?> cls) {
        replaceFragment(activity, containerViewId, cls, null, false);
    }

    public BaseRemoterFragment getFragmentById(FragmentActivity activity, int fragmentId) {
        return (BaseRemoterFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId);
    }

    public static void updateFragment(FragmentActivity activity, Class<?> cls, Bundle bundle) {
        String tag = cls.getName();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Unlike showFragment, prepare is called even with a null bundle; nothing happens if no
        // fragment has this class's tag.
        if (f != null)
            ((BaseRemoterFragment) f).prepare(bundle);
    }
}
