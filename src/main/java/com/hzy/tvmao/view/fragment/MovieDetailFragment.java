/*
 * Shows a movie's detail page and fills it from four asynchronous loads that all report back to
 * this fragment. onBegin looks up the views and builds a progress dialog. onFail then reads the
 * PairProgram from the arguments; when the network is connected it shows the dialog and starts the
 * base, count, stills and play-time loads, and otherwise it shows a network-error toast.
 * onResponse dismisses the dialog and routes each result by its task key to a bind method that
 * fills or hides one section. showHeaderView binds the header, called from prepare or from
 * runnables posted in onStart.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.keys.StatKeys;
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
import com.seldeno.app.data.CharInfoData;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.StillsData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment extends BaseRemoterFragment implements AsyncLoader.ResultCallback {
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_movie_detail;
    }
    /**
     * 头部信息
     */
    private View infoView;

    private TextView dirInfo;// 导演
    private TextView writerInfo;// 编剧
    private TextView actorInfo;// 主演
    private TextView areaInfo;// 地区信息
    private TextView languageInfo;// 语言信息
    private TextView yearInfo;// 年代信息

    /**
     * Package-private so DescExpandClickListener and DescToggleClickListener can rewrite its text
     * and the collapse-state tag it carries.
     */
    TextView introduction;// 电影介绍
    /**
     * Package-private so the description listeners can swap its up and down arrow images.
     */
    ImageView descButton;// 电影介绍按钮

    private View descLayout;// 电影描述布局
    private View descMoreLayout;// 电影描述更多布局
    private View descView;// 电影描述

    private LinearLayout roleList;// 角色列表
    private View roleView;// 角色视图

    private TextView stillsCountView;
    private HorizontalListView stillsList;
    private View stillsView;// 剧照布局

    // 播放时间列表
    private View playtimeView;
    private View playtimeMoreLayout;

    /**
     * Set from the program in onFail, then used for every load and passed to PlayTimeListActivity;
     * it stays null until onFail runs.
     */
    private String resId;
    /**
     * Read from the fragment arguments in onFail; showHeaderView binds this object into the header
     * container.
     */
    private ProgramData.PairProgram program;
    private DataController controller;

    private ProgressDialog progressDialog;

    @Override
    public void onBegin() {
        dirInfo = (TextView) rootView.findViewById(R.id.moviedetail_dir_info);
        writerInfo= (TextView) rootView.findViewById(R.id.moviedetail_writer_info);
        actorInfo= (TextView) rootView.findViewById(R.id.moviedetail_actor_info);
        areaInfo= (TextView) rootView.findViewById(R.id.moviedetail_area_info);
        languageInfo= (TextView) rootView.findViewById(R.id.moviedetail_lg_info);
        yearInfo= (TextView) rootView.findViewById(R.id.moviedetail_year_info);
        infoView = rootView.findViewById(R.id.moviedetail_info_view);
        introduction = (TextView) rootView.findViewById(R.id.moviedetail_introduction);
        stillsCountView = (TextView) rootView.findViewById(R.id.moviedetail_stills_num);
        playtimeView = rootView.findViewById(R.id.moviedetail_playtime_view);
        descMoreLayout = rootView.findViewById(R.id.moviedetail_desc_more_layout);
        playtimeMoreLayout = rootView.findViewById(R.id.moviedetail_playtime_more_layout);
        descButton= (ImageView) rootView.findViewById(R.id.moviedetail_desc_bt);
        descView = rootView.findViewById(R.id.moviedetail_desc_view);
        roleView = rootView.findViewById(R.id.moviedetail_role_view);
        stillsView = rootView.findViewById(R.id.moviedetail_stills_view);
        roleList = (LinearLayout) rootView.findViewById(R.id.moviedetail_role_list);
        stillsList = (HorizontalListView) rootView.findViewById(R.id.moviedetail_stills_list);
        descLayout = rootView.findViewById(R.id.moviedetail_desc_layout);
        // Created here; onFail shows it only when it starts the loads, and the first response
        // dismisses it.
        progressDialog = DialogUtils.createProgressDialog(getActivity());
    }

    @Override
    public void onDone() {
        // 更多播放时间监听
        playtimeMoreLayout.setOnClickListener(new PlayTimeMoreClickListener());
    }

    final void showHeaderView(){
        // Looks up the container on each call, so this needs rootView to be inflated already.
        FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.moviedetail_headerview_container);
        ProgramHeaderView.getInstance().bindProgram(layout, program, getActivity());
    }

    @Override
    public void prepare(Bundle bundle) {
        super.prepare(bundle);
        // Only the presence of the key matters; its value is never read.
        if(bundle.containsKey(DetailsContainerActivity.refreshHeaderExtra)){
            showHeaderView();
        }
    }

    @Override
    public void onStart() {
        // When the activity exists, only a PAGE_THIRD launch posts a header refresh; on other
        // pages onStart does not bind the header.
        if(getActivity() != null){
            // The host must be a DetailsContainerActivity, or this cast throws ClassCastException.
            DetailsContainerActivity activity = (DetailsContainerActivity) getActivity();
            int pageSrc = activity.getPage();
            if(pageSrc == ProgramDetailLauncher.PAGE_THIRD){
                // Posting defers showHeaderView until after this onStart call has returned.
                TaskExecutor.post(new ActivityHeaderRunnable(this));
            }
        }else{
            // With no activity a header refresh is still posted, which calls getActivity again
            // when it runs.
            TaskExecutor.post(new FallbackHeaderRunnable(this));
        }
        super.onStart();
    }

    @Override
    public void onFail() {
        // The arguments must hold a PairProgram under programDataKey; a missing one makes the next
        // line throw a NullPointerException.
        program = (ProgramData.PairProgram) getArguments().getSerializable(ProgramDetailLauncher.programDataKey);
        resId = program.resId;
        controller = new DataController();
        // The progress dialog appears only on this path, so offline there is nothing for
        // onResponse to dismiss.
        if(NetworkUtils.refreshConnected()){
            progressDialog.show();
            controller.loadMovieBaseData(resId, this);
            // The count, stills and play-time loads share type id 51, the same value sent to
            // PlayTimeListActivity.
            controller.loadCountData(resId, (short)51, this);
            controller.loadStillsData(resId, (short)51, this);
            controller.loadPlaytimeListData(resId, (short)51, 40, this);
        }else{
            DialogUtils.showToastAsync(
                    getActivity(), TmApp.getInstance().getResources().getString(R.string.text_lineupedit_neterror), 10);
        }
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        // Dismissed on whichever response arrives first; the later ones update their sections with
        // no dialog shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Each of the four blocks below compares this key with its own DataController key and
        // handles only the load that matches.
        String taskKey = responseBean.getTaskKey();
        // 电影详情
        if (DataController.movieBaseKey.equals(taskKey)) {
            // A success with null data changes nothing, so the info, description and role sections
            // keep their current visibility.
            if (responseBean.isSuccess()) {
                if (responseBean.getData() != null) {
                    bindMovieDetail(responseBean.getData());
                }
            }else{
                infoView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                roleView.setVisibility(View.GONE);
            }
        }

        // 电影剧照共计
        if(DataController.countKey.equals(taskKey)){
            // A failed or empty count leaves the count text as it was, and nothing is hidden.
            if(responseBean.isSuccess() && responseBean.getData() != null){
                bindStillsCount(responseBean.getData());
            }
        }

        // 播放时间列表
        if(DataController.playtimelistKey.equals(taskKey)){
            if (responseBean.isSuccess()) {
                // A success without a PlayTimeData hides the section, the same as a failed
                // request.
                PlayTimeData playTimeData = (PlayTimeData) responseBean.getData();
                if(playTimeData != null && playTimeData.getPlayTimes() != null && playTimeData.getPlayTimes().size()>0){
                    playtimeView.setVisibility(View.VISIBLE);
                }else{
                    playtimeView.setVisibility(View.GONE);
                }
            }else{
                playtimeView.setVisibility(View.GONE);
            }
        }

        // 剧照
        if(DataController.stillsKey.equals(taskKey)){
            // Failure hides the stills section; a success with null data leaves it unchanged, and
            // bindStills handles an empty list.
            if (responseBean.isSuccess()) {
                if (responseBean.getData() != null) {
                    bindStills(responseBean.getData());
                }
            }else{
                stillsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定电影详情
     */
    private void bindMovieDetail(Object obj) {
        // Any other data type is ignored without changing the views.
        if(obj instanceof MovieDetailData){
            descView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            MovieDetailData data = (MovieDetailData) obj;

            // 导演信息
            if(data.dirs.size()>0){
                // Each name is followed by two spaces, for example ["A","B"] builds "A  B  ".
                StringBuffer buf = new StringBuffer();
                for(String str:data.dirs){
                    buf.append(str).append("  ");
                }
                // Removes one character of the final separator: the 6-character "A  B  " becomes
                // "A  B ", which still ends in one space.
                String dir = buf.substring(0, buf.length()-1).toString();
                dirInfo.setText(dir);
            }

            // 编剧
            writerInfo.setText("");
            // The writer text is cleared before this check, so an empty list shows blank; the
            // director and actor fields are not cleared, so an empty list keeps their old text.
            if(data.sws.size()>0){
                StringBuffer swBuf = new StringBuffer();
                for(String str:data.sws){
                    swBuf.append(str).append("  ");
                }
                String sw = swBuf.substring(0, swBuf.length()-1).toString();
                writerInfo.setText(sw);
            }

            // 演员
            if(data.acts.size()>0){
                StringBuffer actBuf = new StringBuffer();
                for(String str:data.acts){
                    actBuf.append(str).append("  ");
                }
                String act = actBuf.substring(0, actBuf.length()-1).toString();
                actorInfo.setText(act);
            }

            // 地区
            areaInfo.setText(data.country);

            // 语言
            languageInfo.setText(data.language);

            // 年代
            yearInfo.setText(String.valueOf(data.year));

            // Over 120 characters the text is cut and made expandable: a 150-character desc shows
            // its first 120 plus "...", while exactly 120 falls into the next branch and shows in
            // full. desc must not be null, or length() throws.
            if(data.desc.length() > 120){
                descButton.setVisibility(View.VISIBLE);
                introduction.setText(data.desc.substring(0, 120) + "...");
                // Must be set before a listener can run, because both listeners cast this tag to
                // Integer; 0 means collapsed.
                introduction.setTag(0);
                descMoreLayout.setOnClickListener(new DescExpandClickListener(this, data));
                descLayout.setOnClickListener(new DescToggleClickListener(this, data));
            }else if(data.desc.length() > 0){
                descButton.setVisibility(View.GONE);
                descMoreLayout.setOnClickListener(null);
                descLayout.setOnClickListener(null);
                introduction.setText(data.desc);
            }

            // A null or empty chars list hides the role section.
            if(data.chars!=null && data.chars.size()>0){
                roleView.setVisibility(View.VISIBLE);
                for(CharInfoData.CharInfo charinfo:data.chars){
                    // Each role view is appended to whatever roleList already holds; this code
                    // never removes children from it.
                    roleList.addView(createRoleView(charinfo));
                }
            }else{
                roleView.setVisibility(View.GONE);
            }

        }
    }

    private View createRoleView(CharInfoData.CharInfo role){
        View roleView = getActivity().getLayoutInflater().inflate(R.layout.adapter_role_item, null);
        LinearLayout roleImageLayout = (LinearLayout) roleView.findViewById(R.id.adapter_character_item_layout_image);
        LinearLayout roleCharctorLayout = (LinearLayout) roleView.findViewById(R.id.adapter_character_item_layout_charctor);
        ImageView characterPic = (ImageView) roleView.findViewById(R.id.character_pic);
        TextView characterName = (TextView) roleView.findViewById(R.id.character_name);
        TextView dramaStarName = (TextView) roleView.findViewById(R.id.drama_star_name);
        // TextUtils.isEmpty also covers null, so a role without t shows the default_character
        // drawable directly and starts no image load.
        if(!TextUtils.isEmpty(role.t)) {
            ImageLoaderHelper.getInstance().display(characterPic, ImageUrlHelper.buildImageUrl(role.t), R.drawable.default_character);
        }else {
            characterPic.setImageResource(R.drawable.default_character);
        }
        characterName.setText(role.cn);
        dramaStarName.setText(role.an);
        return roleView;
    }

    /**
     * 电影剧照数
     */
    private void bindStillsCount(Object obj){
        if(obj instanceof ObjectCounter){
            ObjectCounter counter = (ObjectCounter) obj;
            // The detail_stills_num resource is used as a format pattern, with stillNum as its
            // only argument.
            stillsCountView.setText(String.format(getResources().getString(R.string.detail_stills_num),
                    counter.stillNum));
        }
    }

    /**
     * 设置剧照列表
     */
    private void bindStills(Object obj){
        if(obj instanceof StillsData){
            StillsData data = (StillsData) obj;
            // A null or empty list hides the section, so the adapter is built only when data.list
            // is non-null.
            if(data.list != null && data.list.size() > 0){
                stillsView.setVisibility(View.VISIBLE);
                stillsList.setAdapter(new StillsAdapter(data));
                stillsList.setOrientation(HorizontalListView.Orientation.HORIZONTAL);
                // The listener gets the same StillsData the adapter serves, so a clicked position
                // is an index into data.list.
                stillsList.setOnItemClickListener(new StillItemClickListener(this, data));
            }else{
                stillsView.setVisibility(View.GONE);
            }
        }
    }

    private class StillsAdapter extends BaseAdapter{
        private List<StillsData.Stills> stills = new ArrayList<com.seldeno.app.data.StillsData.Stills>();
        private StillsData stillsData;

        public StillsAdapter(StillsData data) {
            this.stillsData = data;
            // stills and stillsData.list are the same list, so getCount and getView index the same
            // elements; the empty list from the initializer is replaced here.
            this.stills = stillsData.list;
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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse.
            if(convertView == null){
                convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_still_item, null);
            }

            ImageView stillImage = (ImageView) convertView.findViewById(R.id.adapter_sills_image);

            // An empty or null url shows the default picture and starts no image load.
            if(!TextUtils.isEmpty(stillsData.list.get(position).url)){
                ImageLoaderHelper.getInstance().display(stillImage,
                        ImageUrlHelper.buildImageUrl(stillsData.list.get(position).url), R.drawable.default_tv_picture);
            }else{
                stillImage.setImageResource(R.drawable.default_tv_picture);
            }
            return convertView;
        }
    }

    private class PlayTimeMoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the playtime "more" layout triggers this; onDone attaches the listener to that
            // view alone, and other ids fall through to default.
            switch (v.getId()) {
                case R.id.moviedetail_playtime_more_layout:
                    Analytics.reportSimpleEvent(StatKeys.detailPlayTime);
                    Bundle bundle2 = new Bundle();
                    // Type id 51 matches the id used for the loads in onFail, and resId is the
                    // value onFail set.
                    bundle2.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short)51);
                    bundle2.putString("BUNDLE_DETAIL_PROGRAM_RESID", resId);
                    AppManager.getInstance().startActivityWithBundle(
                            getActivity(), PlayTimeListActivity.class, bundle2);
                    break;
                default:
                    break;
            }

        }
    }
}
