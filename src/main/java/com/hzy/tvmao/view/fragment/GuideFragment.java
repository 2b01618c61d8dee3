/*
 * Two-page welcome guide shown in a ViewPager. initView inflates both pages and finds the
 * add-device button on the second page. initData checks for upgrades, reports the page view and
 * binds that button. Tapping the button runs enterMainScreen, which stores the lead-page flag and
 * opens either the country chooser or the device chooser, depending on the build. It then finishes
 * the host activity.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.global.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.update.UpgradeManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.ChooseDeviceV2Activity;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideFragment extends BaseRemoterFragment {


    private ViewPager pager;
    /**
     * Page views in display order; the adapter indexes this list directly by pager position.
     */
    private List<View> pages;
    private View pageTwo;

    /**
     * Found inside pageTwo, so initView must run before bindAddDeviceClick or the listener would
     * be set on null.
     */
    private View addDeviceButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead_page;
    }

    @Override
    public void initView() {
        this.pager = (ViewPager) findView(R.id.start_viewpager);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        this.pageTwo = inflater.inflate(R.layout.layout_lead_two, null);
        addDeviceButton = pageTwo.findViewById(R.id.add_device);
        this.pages = new ArrayList<>();
        this.pages.add(inflater.inflate(R.layout.layout_lead_one, null));
        this.pages.add(this.pageTwo);
        pager.setAdapter(new LeadPagerAdapter());
    }
    
    @Override
    public void initData() {
        UpgradeManager.getInstance().checkUpgrade(getActivity());
        Analytics.reportSimpleEvent(StatKeys.welcomePage);
        bindAddDeviceClick();
    }

    private void bindAddDeviceClick() {
        this.addDeviceButton.setOnClickListener(new AddDeviceClickListener(this));
    }

    final void enterMainScreen() {
        ReportManager.getInstance().reportUserAction("lead_exp_imm");
        Analytics.reportSimpleEvent(StatKeys.welcomePageClick);

        // Written before the branch, so both the global and the domestic path store it.
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        if (ActivityLauncher.isGlobalVersion()) {
            GlobalSTBChooseCountryActivity.start(getActivity());
        } else {
            // 国行版默认使用中国地区的数据
            PrefStore.getInstance().putString(PrefKeys.defaultCountCodeKey, "CN");
            startActivity(new Intent(getActivity(), ChooseDeviceV2Activity.class));
        }
        // Finishing the host activity removes the guide from the back stack, so pressing Back on
        // the next screen does not return here.
        getActivity().finish();
    }

    private class LeadPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            // Reports zero pages if called before initView has built the list.
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        /**
         * Adds the stored page view at index 0 of the pager and returns that same view as the page
         * key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

    }
}
