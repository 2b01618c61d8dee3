/*
 * Detail screen for a sports program passed in the fragment arguments. When the network is up,
 * onFail reads the program and starts four DataController requests (base description, counts,
 * stills and play time list) with this fragment as the callback. onDataResult tells the results
 * apart by task key and fills or hides the matching section. The program header is bound by
 * showHeader, which is called directly from prepare or posted from onStart. resId, set in onFail,
 * is reused by the play time click listener.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.NetworkUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.HorizontalListView;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.activity.PlayTimeListActivity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.CompetitionDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.StillsData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class SportsDetailFragment extends BaseRemoterFragment implements AsyncLoader.ResultCallback {
    private ProgramData.PairProgram program;
    private ProgressDialog progressDialog;
    TextView introductionText;
    private TextView stillsNumText;

    private View stillsView;
    private View descView;
    private View playtimeView;
    private View descMoreLayout;
    private View playtimeMoreLayout;
    ImageView descButton;

    private HorizontalListView stillsList;
    private View descLayout;
    private ScrollView scrollView;

    private String resId;
    private DataController programApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_detail;
    }

    @Override
    public void onBegin() {
        introductionText = (TextView) rootView.findViewById(R.id.sportdetail_introduction);
        stillsNumText = (TextView) rootView.findViewById(R.id.sportdetail_stills_num);
        stillsView = rootView.findViewById(R.id.sportdetail_stills_view);
        descView = rootView.findViewById(R.id.sportdetail_desc_view);
        playtimeView = rootView.findViewById(R.id.sportdetail_playtime_view);
        descMoreLayout = rootView.findViewById(R.id.sportdetail_desc_more_layout);
        playtimeMoreLayout = rootView.findViewById(R.id.sportdetail_playtime_more_layout);
        descButton = (ImageView) rootView.findViewById(R.id.sportdetail_desc_bt);
        stillsList = (HorizontalListView) rootView.findViewById(R.id.sportdetail_stills_list);
        descLayout = rootView.findViewById(R.id.sportdetail_desc_layout);
        scrollView = (ScrollView) rootView.findViewById(R.id.sportdetail_scrollview);
        // Created here but shown only when the requests start in onFail.
        progressDialog = DialogUtils.createProgressDialog(getActivity());
    }

    @Override
    public void onDone() {
        // Only the play time "more" row gets a listener here; the description and stills listeners
        // are set once their data arrives.
        playtimeMoreLayout.setOnClickListener(new PlayTimeClickListener());
    }

    final void showHeader() {
        // Reads the program field, which onFail assigns from the arguments.
        FrameLayout header = (FrameLayout) rootView
                .findViewById(R.id.sportdetail_headerview_container);
        ProgramHeaderView.getInstance().bindProgram(header, program, getActivity());
    }

    @Override
    public void prepare(Bundle args) {
        super.prepare(args);
        // args must be non-null; if the refresh key is present, whatever its value, the header is
        // rebound immediately.
        if (args.containsKey(DetailsContainerActivity.refreshHeaderExtra)) {
            showHeader();
        }
    }

    @Override
    public void onStart() {
        if (getActivity() != null) {
            // The host must be a DetailsContainerActivity; the header is posted only when it is on
            // page PAGE_THIRD.
            if (((DetailsContainerActivity) getActivity()).getPage() == ProgramDetailLauncher.PAGE_THIRD) {
                TaskExecutor.post(new ShowHeaderRunnable(this));
            }
        } else {
            // With no activity attached, the retry runnable is posted instead, and it calls
            // showHeader without repeating the page check.
            TaskExecutor
                    .post(new RetryShowHeaderRunnable(this));
        }
        super.onStart();
    }

    @Override
    public void onFail() {
        // The arguments must hold a PairProgram under programDataKey; if it is missing, program is
        // null and reading resId fails.
        program = (ProgramData.PairProgram) getArguments().getSerializable(
                ProgramDetailLauncher.programDataKey
        );
        resId = program.resId;
        programApi = new DataController();
        // When offline, no request starts and no dialog shows; only a toast with the network error
        // text appears.
        if (NetworkUtils.refreshConnected()) {
            progressDialog.show();
            programApi.loadSportsBaseData(resId, this);
            // These three requests pass the same type id 13 that the play time click bundle also
            // sends.
            programApi.loadCountData(resId, (short) 13, this);
            programApi.loadStillsData(resId, (short) 13, this);
            programApi.loadPlaytimeListData(resId, (short) 13, 40, this);
        } else {
            DialogUtils.showToastAsync(getActivity(),
                    TmApp.getInstance().getResources().getString(R.string.text_lineupedit_neterror),
                    10);
        }
    }

    @Override
    public void onDataResult(ResponseBean response) {
        String taskKey = response.getTaskKey();
        // The dialog closes on the first result from any of the four tasks, not after all of them
        // arrive.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A failed base request hides the description section; a success with null data leaves it
        // as the layout set it.
        if (DataController.sportsBaseKey.equals(taskKey)) {
            if (response.isSuccess()) {
                if (response.getData() != null) {
                    showDescription(response.getData());
                }
            } else {
                descView.setVisibility(View.GONE);
            }
        }
        // The count handler ignores failures and null data, leaving the stills count text
        // unchanged.
        if (DataController.countKey.equals(taskKey) && response.isSuccess()
                && response.getData() != null) {
            showStillsCount(response.getData());
        }
        if (DataController.playtimelistKey.equals(taskKey)) {
            if (response.isSuccess()) {
                // A successful play time result with null data is treated as having no play times.
                PlayTimeData result = (PlayTimeData) response.getData();
                // The section shows only when there is at least one play time; a successful result
                // with an empty list hides it.
                if (result != null && result.getPlayTimes() != null && result.getPlayTimes().size() > 0) {
                    playtimeView.setVisibility(View.VISIBLE);
                } else {
                    playtimeView.setVisibility(View.GONE);
                }
            } else {
                playtimeView.setVisibility(View.GONE);
            }
        }
        if (DataController.stillsKey.equals(taskKey)) {
            if (response.isSuccess()) {
                if (response.getData() != null) {
                    showStills(response.getData());
                    scrollView.scrollTo(0, 0);
                }
            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }

    private void showDescription(Object obj) {
        if (obj instanceof CompetitionDetailData) {
            descView.setVisibility(View.VISIBLE);
            final CompetitionDetailData data = (CompetitionDetailData) obj;
            // Descriptions over 120 characters are cut: a 150-character text shows its first 120
            // characters plus "...". The text gets tag 0, the expand button shows, and both toggle
            // listeners receive the full data.
            if (data.desc.length() > 120) {
                descButton.setVisibility(View.VISIBLE);
                introductionText.setText(data.desc.substring(0, 120) + "...");
                introductionText.setTag(0);
                descMoreLayout.setOnClickListener(new DescToggleListener(this, data));
                descLayout.setOnClickListener(new DescToggleAltListener(this, data));
            } else if (data.desc.length() > 0) {
                descButton.setVisibility(View.INVISIBLE);
                descMoreLayout.setOnClickListener(null);
                descLayout.setOnClickListener(null);
                introductionText.setText(data.desc);
            }
        }
    }

    private void showStillsCount(Object obj) {
        // Data of any type other than ObjectCounter is ignored, as in the other show methods.
        if (obj instanceof ObjectCounter) {
            ObjectCounter result = (ObjectCounter) obj;
            stillsNumText.setText(String.format(getResources().getString(R.string.detail_stills_num),
                    result.stillNum));
        }
    }

    private void showStills(Object obj) {
        if (obj instanceof StillsData) {
            StillsData data = (StillsData) obj;
            // A null or empty list hides the section, so StillsAdapter is only built with a
            // non-empty list.
            if (data.list != null && data.list.size() > 0) {
                stillsView.setVisibility(View.VISIBLE);
                stillsList.setAdapter(new StillsAdapter(data));
                stillsList.setOrientation(HorizontalListView.Orientation.HORIZONTAL);
                stillsList.setOnItemClickListener(new StillsItemClickListener2(this, data));
            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves the still images to the horizontal list. Only showStills creates it, and only with a
     * non-empty list, so stills is never null here.
     */
    private class StillsAdapter extends BaseAdapter {

        private StillsData data;
        private List<StillsData.Stills> stills = new ArrayList<StillsData.Stills>();

        public StillsAdapter(StillsData data) {
            super();
            this.data = data;
            // This replaces the empty list created at the field, so stills and data.list refer to
            // the same list.
            stills = data.list;
        }

        @Override
        public int getCount() {
            return stills.size();
        }

        @Override
        public Object getItem(int position) {
            return stills.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and each call sends this position's image request or the default
            // picture to the view, replacing what the reused row showed.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_still_item, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.adapter_sills_image);
            // A null or empty url uses the default picture without going through the loader.
            if (!TextUtils.isEmpty(data.list.get(position).url)) {
                ImageLoaderHelper.getInstance().display(iv,
                        ImageUrlHelper.buildImageUrl(data.list.get(position).url),
                        R.drawable.default_tv_picture);
            } else {
                iv.setImageResource(R.drawable.default_tv_picture);
            }
            return convertView;
        }
    }

    /**
     * Opens the full play time list, sending type id 13 and the resId set in onFail; clicks from
     * any other view id are ignored.
     */
    private class PlayTimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sportdetail_playtime_more_layout:
                    Analytics.reportDeviceActionAlt(StatKeys.detailPlayTime);
                    Bundle bundle = new Bundle();
                    bundle.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 13);
                    bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID", resId);
                    AppManager.getInstance().startActivityWithBundle(getActivity(),
                            PlayTimeListActivity.class, bundle);
                    break;

                default:
                    break;
            }

        }

    }

}
