/*
 * Shows a drama's stills full screen in a swipeable pager, starting at the picture the caller
 * chose and keeping an "n of total" caption in step as pages change. initData reads the still list
 * and start position from the intent extras and sorts the stills into category groups. initViews
 * then wires the caption, pager and buttons, so it must run after initData, because it reads
 * stillsData and position. Taps on any photo show or hide the title bar through a 0/1 tag kept on
 * titleLayout. The category adapter lists the groups that buildGroups produced.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.view.lib.photoview.HackyViewPager;
import com.hzy.tvmao.view.lib.photoview.PhotoView;
import com.hzy.tvmao.view.lib.photoview.PhotoViewAttacher;
import com.seldeno.app.data.StillsData;
import com.seldeno.atiy.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集剧照
 */
public class StillsActivity extends Activity {

    HackyViewPager pager;
    TextView titleView;
    TextView categoryButton;
    RelativeLayout categoryLayout;

    private RelativeLayout titleLayout;
    private View backButton;

    /**
     * Zero-based index of the still on screen; every page selection updates it, and the caption
     * shows it plus one.
     */
    int position;
    /**
     * Size of the still list, captured in initData and used by the caption on page changes.
     */
    int totalCount;

    PopupWindow categoryPopup;
    private StillsData stillsData;
    /**
     * Category buckets: index 0 is always the all-stills group, followed by one group per distinct
     * non-empty tag, as filled by buildGroups.
     */
    List<StillsGroup> groups = new ArrayList<StillsGroup>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stills);

        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }

        initData();
        initViews();
    }

    private void initData() {
        // Requires the intent extras to carry a StillsData under BUNDLE_DETAIL_SITLLDATA; the
        // start position defaults to the first still.
        Bundle args = getIntent().getExtras();
        position = args.getInt("BUNDLE_DETAIL_STILL_POSITION", 0);
        stillsData = (StillsData) args.getSerializable("BUNDLE_DETAIL_SITLLDATA");
        totalCount = stillsData.list.size();
        buildGroups();
    }

    public void initViews() {
        backButton = findViewById(R.id.cn_still_ls_back);
        categoryButton = (TextView) findViewById(R.id.cn_still_ls_catebt);
        titleView = (TextView) findViewById(R.id.cn_still_ls_title);
        // Caption is the text_dramaepi_di string, the one-based index, text_stills_zhang, a slash,
        // the list size and text_stills_zhang again; for example, position 0 of 12 stills gives
        // index 1 and total 12.
        titleView.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)
                + (position + 1)
                + TmApp.getInstance().getResources().getString(R.string.text_stills_zhang)
                + "/" +
                stillsData.list.size()
                + TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
        titleLayout = (RelativeLayout) findViewById(R.id.cn_still_ls_title_layout);
        // Tag 0 marks the title bar as hidden for StillsTapListener; it must be set before
        // StillsPageChangeListener is created, because that listener reads the tag in its field
        // initializer.
        titleLayout.setTag(0);

        categoryLayout = (RelativeLayout) findViewById(R.id.cn_still_ls_cate);
        categoryLayout.setOnClickListener(new OpenCategoryPopupListener(this));

        pager = (HackyViewPager) findViewById(R.id.cn_still_ls_pager);
        // The pager shows the full list, not a category group, so pager positions match indexes in
        // stillsData.list.
        pager.setAdapter(new StillsPagerAdapter(stillsData.list));
        // The starting page is set before the change listener is attached, so this first jump does
        // not run onPageSelected.
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new StillsPageChangeListener());
        backButton.setOnClickListener(new CloseStillsListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the pager's current page under STATE_POSITION, the key that onCreate reads back.
        savedInstanceState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Flips the title bar on each photo tap, using the 0/1 tag on titleLayout rather than its
     * visibility to decide which way to go.
     */
    private class StillsTapListener implements PhotoViewAttacher.OnViewTapListener {
        @Override
        public void onViewTap(View view, float v, float v2) {
            if ((Integer) titleLayout.getTag() == 0) {
                titleLayout.setVisibility(View.VISIBLE);
                titleLayout.setTag(1);
            } else {
                titleLayout.setVisibility(View.GONE);
                titleLayout.setTag(0);
            }
        }
    }

    /**
     * Keeps the caption in step with the selected page and, when the pager's edge effects could be
     * reached, clears them on every scroll.
     */
    private class StillsPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Captured once at construction, so it holds the tag as it was then, which is 0 after
         * initViews.
         */
        int initialTitleTag = (Integer) titleLayout.getTag();
        private EdgeEffectCompat rightEdge;
        private EdgeEffectCompat leftEdge;

        public StillsPageChangeListener() {
            // Grab the pager's edge effects so the overscroll glow can be suppressed
            try {
                // getDeclaredField looks only at the runtime class of the pager, not its
                // superclasses; if either field is absent, the exception is caught, both edges
                // stay null and onPageScrolled does nothing.
                Field leftEdgeField = pager.getClass().getDeclaredField("mLeftEdge");
                Field rightEdgeField = pager.getClass().getDeclaredField("mRightEdge");
                if (leftEdgeField != null && rightEdgeField != null) {

                    leftEdgeField.setAccessible(true);
                    rightEdgeField.setAccessible(true);

                    leftEdge = (EdgeEffectCompat) leftEdgeField.get(pager);
                    rightEdge = (EdgeEffectCompat) rightEdgeField.get(pager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // Finishing both effects and shrinking them to zero size on each scroll callback keeps
            // the overscroll glow from being drawn at the first or last still.
            if (leftEdge != null && rightEdge != null) {
                leftEdge.finish();
                rightEdge.finish();
                leftEdge.setSize(0, 0);
                rightEdge.setSize(0, 0);
            }
        }

        @Override
        public void onPageSelected(int j) {
            // Writes back the shared position so that it always names the page on screen.
            position = j;
            // This caption adds text_stills_gong before the total and uses totalCount; selecting
            // page 4 of 12 gives index 5 and total 12.
            titleView.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)
                    + (position + 1)
                    + TmApp.getInstance().getResources().getString(R.string.text_stills_zhang)
                    + "/"
                    + TmApp.getInstance().getResources().getString(R.string.text_stills_gong)
                    + totalCount +
                    TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Pages over one list of stills, creating a PhotoView page for each position on demand and
     * removing it when the pager discards it.
     */
    class StillsPagerAdapter extends PagerAdapter {

        private List<StillsData.Stills> stills;

        public StillsPagerAdapter(List<StillsData.Stills> stills) {
            this.stills = stills;
        }

        @Override
        public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
            // The object is the page view that instantiateItem returned, so it can be removed
            // directly.
            viewgroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return stills.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewgroup, int j) {
            View view = getLayoutInflater().inflate(R.layout.adapter_still_iamge_item, viewgroup, false);
            PhotoView mImageView = (PhotoView) view.findViewById(R.id.cn_adapter_still_item_image);
            // Each page gets its own tap listener, and every one of them toggles the same shared
            // title bar.
            mImageView.setOnViewTapListener(new StillsTapListener());
            // A still with an empty url shows the placeholder drawable directly; otherwise the
            // image address is built from burl, and the loader also gets the placeholder drawable.
            if (!TextUtils.isEmpty(stills.get(j).url)) {
                ImageLoaderHelper.getInstance().display(mImageView, ImageUrlHelper.buildImageUrl(stills.get(j).burl), R.drawable.default_bjg_picture);
            } else {
                mImageView.setImageResource(R.drawable.default_bjg_picture);
            }

            // The view is attached to the container before it is returned; index 0 places it first
            // among the container's children.
            viewgroup.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page view itself is the key object from instantiateItem, so equality of view and
            // key decides which page a view belongs to.
            return view.equals(obj);
        }
    }

    /**
     * One category row: its display name, how many stills it holds, and those stills.
     */
    static class StillsGroup {
        String name;
        int count;
        List<StillsData.Stills> stills;

        public StillsGroup(int count, String name, List<StillsData.Stills> stills) {
            this.name = name;
            this.count = count;
            this.stills = stills;
        }
    }

    /**
     * First adds the all-stills group, then collects distinct non-empty tags by tagId, then builds
     * one group per tag by scanning the full list again. For tagIds [1,2,1] with tags [a,b,a], the
     * groups are all/3, then a/2 and b/1 in HashMap iteration order, which need not follow list
     * order.
     */
    private void buildGroups() {
        StillsGroup groupAll = new StillsGroup(stillsData.list.size(), TmApp.getInstance().getResources().getString(R.string.text_stills_all), stillsData.list);
        groups.add(groupAll);
        Map<Integer, String> tags = new HashMap<Integer, String>();
        for (int i = 0; i < stillsData.list.size(); i++) {
            short tagId = stillsData.list.get(i).tagId;
            if (!TextUtils.isEmpty(stillsData.list.get(i).tag)){
                // When several stills share a tagId, the last non-empty tag seen sets the group
                // name.
                tags.put((int) tagId, stillsData.list.get(i).tag);
            }
        }

        for (Map.Entry<Integer, String> entry : tags.entrySet()) {
            int tagId = entry.getKey();
            List<StillsData.Stills> stills = new ArrayList<StillsData.Stills>();
            for (int i = 0; i < stillsData.list.size(); i++) {
                // Matching uses tagId alone, so a still with an empty tag still joins the group
                // whose id it shares.
                if (tagId == stillsData.list.get(i).tagId) {
                    stills.add(stillsData.list.get(i));
                }
            }
            StillsGroup group = new StillsGroup(stills.size(), entry.getValue(), stills);
            groups.add(group);
        }
    }

    /**
     * Feeds the category list with one radio button per group; each button's tag holds the group
     * index, so the shared click listener can tell which group was chosen.
     */
    class  CategoryAdapter extends BaseAdapter {
        private List<StillsGroup> groups;
        private final View.OnClickListener clickListener;

        public CategoryAdapter(List<StillsGroup> groups) {
            this.groups = groups;
            clickListener = new CategoryItemClickListener(this, StillsActivity.this, groups);
        }

        @Override
        public int getCount() {
            // A null or empty group list reports zero rows.
            return ((groups != null && groups.size() > 0) ? groups.size() : 0);
        }

        @Override
        public Object getItem(int i) {
            // Returns the index itself rather than the group.
            return i;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as a RadioButton; a new one is inflated only when none is
            // passed in.
            RadioButton radio = (RadioButton) convertView;
            if (convertView == null) {
                radio = (RadioButton) getLayoutInflater().inflate(R.layout.pop_stills_cate_rb, null);
            }
            // Label is name/count; the all group for 12 stills reads as its name followed by /12.
            radio.setText(groups.get(position).name + "/" + groups.get(position).count);
            radio.setTag(position);
            radio.setOnClickListener(clickListener);
            return radio;
        }
    }
}
