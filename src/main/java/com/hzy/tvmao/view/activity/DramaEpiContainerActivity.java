/*
 * Shows one drama's episodes with one ViewPager page per episode and two pickers: a horizontal row
 * of radio tabs and a grid inside a SlidingDrawer. loadArguments reads the resource id, the
 * 1-based current episode and the episode count from the intent, and initViews runs it before
 * initData uses those fields. Both pickers build their labels from the same two strings placed
 * around the 1-based number, while tab and pager indexes are 0-based. Drawer and page-change
 * listeners are attached in setListeners, and highlightEpisode bolds one tab.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.adapter.DramaEpisodePagerAdapter;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

/**
 * 选集fragment的容器.
 */
public class DramaEpiContainerActivity extends BaseActivity {
    ViewPager pager;
    private FrameLayout pagerContainer;
    HorizontalScrollView episodeScroll;
    RadioGroup episodeGroup;
    int selectedIndex;
    ImageButton handleButton;
    SlidingDrawer drawer;
    private GridView gridView;
    private int epiCount;
    private String resId;
    private int epiNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_epi_container);
    }

    private void loadArguments() {
        // Assumes the intent has extras. epiNum is 1-based, so episode 3 gives selectedIndex 2 and
        // a title built from 3; a missing number reads as 0, which gives -1 and leaves no tab
        // checked.
        Bundle bundle = this.getIntent().getExtras();
        resId = bundle.getString("BUNDLE_DETAIL_PROGRAM_RESID");
        epiNum = bundle.getInt("BUNDLE_DRAMA_EPI_NUM");
        epiCount = bundle.getInt("BUNDLE_DRAMA_EPI_COUNT");
        selectedIndex = epiNum - 1;
        setTitle(TmApp.getContext().getResources().getString(R.string.text_dramaepi_di) + (selectedIndex + 1) + TmApp.getContext().getResources().getString(R.string.text_dramaepi_ji));
    }

    @Override
    public void initViews() {
        loadArguments();

        episodeGroup = (RadioGroup) findViewById(R.id.cn_drama_epi_epirg);
        pager = (ViewPager) findViewById(R.id.cn_drama_epi_pager);
        gridView = (GridView) findViewById(R.id.cn_drama_epi_gridview);
        drawer = (SlidingDrawer) findViewById(R.id.cn_drama_epi_drawer);
        episodeScroll = (HorizontalScrollView) findViewById(R.id.cn_drama_epi_hscrollview);
        pagerContainer = (FrameLayout) findViewById(R.id.cn_drama_epi_pager_view);
        handleButton = (ImageButton) findViewById(R.id.handle);
        int beYaxis = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Measuring with 0 specs (UNSPECIFIED) gives the handle's natural height before layout.
        // The pager is pushed down by that height plus 12 dp, e.g. 48 px + 36 px at density 3 = 84
        // px.
        handleButton.measure(0, 0);
        int handlerlayoutHeight = handleButton.getMeasuredHeight();
        int layoutHeight = handlerlayoutHeight + beYaxis;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pagerContainer.getLayoutParams();
        params.topMargin = layoutHeight;
        pagerContainer.setLayoutParams(params);

        // Raises the drawer above its siblings so it draws over the pager.
        drawer.bringToFront();

    }

    @Override
    public void setListeners() {

        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

        drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));

        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Supplies the drawer grid with one item per episode; each item and its id are simply the
     * position.
     */
    class EpisodeGridAdapter extends BaseAdapter {
        final DramaEpiContainerActivity activity = DramaEpiContainerActivity.this;

        private EpisodeGridAdapter() {}

        @Override
        public int getCount() {
            return epiCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when given one; the click listener is rebuilt on each bind so
            // it carries the current position.
            TextView rb = (TextView) convertView;
            if (rb == null) {
                rb = (TextView) getLayoutInflater().inflate(R.layout.adapter_drama_epi_grid_rb, null);
            }
            rb.setText(TmApp.getContext().getResources().getString(R.string.text_dramaepi_di) + (position + 1) + TmApp.getContext().getResources().getString(R.string.text_dramaepi_ji));
            rb.setOnClickListener(new EpisodeItemClickListener(this, position));
            return rb;
        }
    }

    private void populateEpisodes() {
        // 初始化grid
        gridView.setAdapter(new EpisodeGridAdapter());
        // 初始化集阵列
        episodeGroup.setOnCheckedChangeListener(null);
        LayoutInflater inflater = getLayoutInflater();
        int marginLeft;
        int marginRight;
        marginLeft = marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        episodeGroup.getViewTreeObserver().addOnGlobalLayoutListener(new EpisodeTabScrollListener(this));
        // One params object is shared by every button: wrap width, full height, no margins.
        android.widget.RadioGroup.LayoutParams params = new android.widget.RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        // The check listener was cleared before this loop, so checking the selected button while
        // building does not fire it; it is set again after the loop.
        for (int i = 0; i < epiCount; i++) {
            // Inflate the layout
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.adapter_drama_epi_hor_rb, null);
            rb.setText(TmApp.getContext().getResources().getString(R.string.text_dramaepi_di) + (i + 1) + TmApp.getContext().getResources().getString(R.string.text_dramaepi_ji));
            // Id and tag equal the 0-based index, so a checked id maps straight to an episode and
            // its pager page.
            rb.setId(i);
            rb.setTag(i);
            episodeGroup.addView(rb, params);
            if (i == selectedIndex) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        episodeGroup.setOnCheckedChangeListener(new EpisodeTabCheckListener(this));
    }

    @Override
    public void initData() {

        populateEpisodes();
        // Tabs are built first; then the pager gets one page per episode and jumps to the selected
        // one.
        pager.setAdapter(new DramaEpisodePagerAdapter(getSupportFragmentManager(), this, epiCount, resId));
        pager.setCurrentItem(selectedIndex);
    }

    void highlightEpisode(int index) {
        int count = episodeGroup.getChildCount();
        // An index at or beyond the tab count changes nothing; otherwise only that tab is bold.
        // For example, index 2 of 5 bolds the third tab and sets the other four to normal.
        if (index < count) {
            for (int i = 0; i < count; i++) {
                RadioButton rb = (RadioButton) episodeGroup.getChildAt(i);
                if (i == index) {
                    rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

}
