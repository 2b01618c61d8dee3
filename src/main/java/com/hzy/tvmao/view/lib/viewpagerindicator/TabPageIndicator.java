/*
 * Keeps a scrollable row of text tabs in step with a ViewPager. setViewPager registers this view
 * as the pager's page listener and builds the tabs; a tab tap asks the pager for that page, and
 * the pager's onPageSelected comes back here to recolour the tabs and centre the chosen one. Other
 * page listeners go through setOnPageChangeListener here, which gets every page event passed on.
 */
package com.hzy.tvmao.view.lib.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. Tapping a tab
 * shows its page; turning the page selects its tab and scrolls it into view. Page changes are
 * passed on to the listener given with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tab views in adapter order, so child index equals page index.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Binding the same pager again does nothing, so the tabs are not rebuilt.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        // The pager keeps only one such listener, so this replaces any set on it directly; that is
        // why setOnPageChangeListener exists here.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Needs a bound pager; all tabs are thrown away and made again, one per page.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp on each side and half that above and below: at density 2 that is 24 px and 12 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(i));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= adapter.getCount()) {
            selectedIndex = adapter.getCount() - 1;
        }
        // Reselects from the pager's own page, so colours and scroll match it after the rebuild.
        setCurrentItem(Math.max(0, viewPager.getCurrentItem()));
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            // Only the matching tab gets the orange text; the rest are dark grey.
            tab.setTextColor(selected ? Color.rgb(0xff, 0x94, 0x1a) : Color.DKGRAY);
            if (selected) {
                scrollToTab(tab);
            }
        }
    }

    private void scrollToTab(View tab) {
        // Centres the tab: one at 300 px, 100 px wide, in a 400 px view gives 300 - 150 = 150;
        // near the start the result is held at 0.
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Only the pager is told; the highlight changes when the pager reports the new page
            // through onPageSelected.
            viewPager.setCurrentItem(index);
        }
    }
}
