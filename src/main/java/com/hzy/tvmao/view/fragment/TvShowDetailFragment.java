/*
 * Detail page for a variety-show program. initData reads the program from the arguments and, when
 * online, starts four asynchronous loads: base data, play times, stills and counts. Each load
 * reports back to handleResult, which routes the result by its task key. A successful base-data
 * result keeps its description and chains a section load; bindColumnDetail turns that section into
 * the title, air date, foldable description and guest and result grids. Views are looked up once
 * in onBegin, and the package-level click listeners read descText, descButton and desc directly.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.NetworkUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.HorizontalListView;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.activity.PlayTimeListActivity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.hzy.tvmao.view.widget.GridViewEx;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.data.TvcolumnDetailData;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.app.data.TvcsectionData.SimpleRole;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 综艺节目详情页：简介、嘉宾与结果、播出时间、剧照
 */
public class TvShowDetailFragment extends BaseRemoterFragment implements AsyncLoader.ResultCallback {

	/**
	 * Taken from the program in initData; every load and the play-time list page use it.
	 */
	private String resId;
	private DataController controller;
	private LinearLayout resultLayout, guestsLayout;
	private ProgramData.PairProgram program;
	private View descView, guestsView, playtimeView, stillsView, playtimeMoreLayout, descMoreLayout;
	private HorizontalListView stillsList;

	/**
	 * Package-visible so the description toggle listeners can use it; its tag is 0 while folded
	 * and 1 while expanded.
	 */
	TextView descText;
	private TextView playtimeText, descTitle, stillsNumText;
	private View descLayout;
	ImageView descButton;
	/**
	 * Shown before the loads start and dismissed by the first result of any kind, so later loads
	 * may still be pending once it closes.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Full description text: set from base data, then replaced by the section description when the
	 * section has both a title and a description.
	 */
	String desc;
	private ScrollView scrollView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tvshow_detail;
	}

	@Override
	public void onBegin() {
		// initData shows the progress dialog created at the end of this method, so these lookups
		// have to run before it.
		descMoreLayout = rootView.findViewById(R.id.tvshowdetail_desc_more_layout);
		playtimeMoreLayout = rootView.findViewById(R.id.tvshowdetail_playtime_more_layout);
		descButton = (ImageView) rootView.findViewById(R.id.tvshowdetail_desc_bt);
		playtimeText = (TextView) rootView.findViewById(R.id.tvshow_periods_playtime);
		playtimeView = rootView.findViewById(R.id.tvshowdetail_playtime_view);
		descView = rootView.findViewById(R.id.tvshowdetail_desc_view);
		guestsView = rootView.findViewById(R.id.tvshowdetail_guests_view);
		stillsView = rootView.findViewById(R.id.tvshowdetail_stills_view);
		stillsList = (HorizontalListView) rootView.findViewById(R.id.tvshowdetail_stills_list);
		descText = (TextView) rootView.findViewById(R.id.tvshowdetail_desc);
		descLayout = rootView.findViewById(R.id.tvshowdetail_desc_layout);
		descTitle = (TextView) rootView.findViewById(R.id.tvshowdetail_desc_title);
		resultLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_result);
		guestsLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_guests_layout);
		stillsNumText = (TextView) rootView.findViewById(R.id.tvshowdetail_stills_num);
		scrollView = (ScrollView) rootView.findViewById(R.id.tvshowdetail_scrollview);
		progressDialog = DialogUtils.createProgressDialog(getActivity());
	}

	@Override
	public void onDone() {
		// Only the play-time row gets this listener; it opens the full play-time list.
		playtimeMoreLayout.setOnClickListener(new PlayTimeClickListener());
	}

	/**
	 * 展现头部
	 */
	final void showHeaderView() {
		FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.tvshowdetail_headerview_container);
		ProgramHeaderView.getInstance().bindProgram(layout, program, getActivity());
	}

	@Override
	public void prepare(Bundle data) {
		super.prepare(data);
		// Only the presence of the refresh-header key matters; its value is never read.
		if(data.containsKey(DetailsContainerActivity.refreshHeaderExtra)){
			showHeaderView();
		}
	}

	@Override
	public void onStart() {

		// With an activity attached, the header is rebound only on the third detail page; with no
		// activity a rebind is still queued. Both cases hand the work to TaskExecutor rather than
		// running it inline, and the cast assumes the host is a DetailsContainerActivity.
		if (getActivity() != null) {
			if (((DetailsContainerActivity) getActivity()).getPage() == ProgramDetailLauncher.PAGE_THIRD) {
				TaskExecutor.execute(new ShowHeaderRunnable2(this));
			}
		} else {
			TaskExecutor.execute(new ShowHeaderOnStartRunnable(this));
		}

		super.onStart();
	}

	@Override
	public void initData() {
		// The arguments must hold a PairProgram under the program key; resId is taken from it.
		program = (ProgramData.PairProgram) getArguments().getSerializable(ProgramDetailLauncher.programDataKey);
		resId = program.resId;
		controller = new DataController();
		// Without a connection no load starts and only a toast appears, so every section keeps its
		// layout defaults.
		if (NetworkUtils.refreshConnected()) {
			progressDialog.show();

			controller.loadTvShowBaseData(resId, this);
			// Each typed load is passed 12 as the program type; the play-time load is also passed
			// 40.
			controller.loadPlaytimeListData(resId, (short) 12, 40, this);
			controller.loadStillsData(resId, (short) 12, this);
			controller.loadCountData(resId, (short) 12, this);
		} else {
			DialogUtils.showToastAsync(getActivity(), TmApp.getInstance().getResources().getString(R.string.text_lineupedit_neterror), 10);
		}
	}

	@Override
	public void handleResult(ResponseBean result) {
		// Results from the loads arrive here one at a time. Each branch below acts only on its own
		// task key and ignores the rest.
		String tag = result.getTaskKey();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The section load is requested only after base data succeeds with a TvcolumnDetailData,
		// so section binding always comes after desc has its base value. If the data is null or of
		// another type, no section load is made and the description view keeps its layout state.
		if(DataController.tvShowBaseKey.equals(tag)){
			if(result.isSuccess()){
				if(result.getData()!=null && result.getData() instanceof TvcolumnDetailData){
					TvcolumnDetailData data = (TvcolumnDetailData)result.getData();
					// An empty base description leaves desc as it was.
					if(!TextUtils.isEmpty( data.desc)){
						desc = data.desc;
					}
					controller.loadTvShowSectionData(resId, this);
				}
			}else{
				descView.setVisibility(View.GONE);
			}
		}
		
		if (DataController.tvShowSectionKey.equals(tag)) {
			if (result.isSuccess()) {

				if (result.getData() != null) {
					bindColumnDetail(result.getData());
				}

			} else {
				descView.setVisibility(View.GONE);
			}

		}

		if (DataController.countKey.equals(tag)) {

			// The instanceof test also rejects null data, so the stills count text keeps its
			// default.
			if (result.isSuccess() && result.getData() instanceof ObjectCounter) {
				ObjectCounter count = (ObjectCounter) result.getData();
				stillsNumText.setText(String.format(getResources().getString(R.string.detail_stills_num), count.stillNum));
			}
		}
		if(DataController.playtimelistKey.equals(tag)){
			if(result.isSuccess()){
				// A successful play-time result with null data is treated as having no play times.
				PlayTimeData play = (PlayTimeData)result.getData();
				if(play != null && play.getPlayTimes() != null && play.getPlayTimes().size()>0){
					playtimeView.setVisibility(View.VISIBLE);
				}else{
					playtimeView.setVisibility(View.GONE);
				}
			}else{
				playtimeView.setVisibility(View.GONE);
			}
		}

		if (DataController.stillsKey.equals(tag)) {
			if (result.isSuccess()) {

				if (result.getData() != null) {
					bindStills(result.getData());
					// The scroll position goes back to the top once the stills strip has been
					// filled.
					scrollView.scrollTo(0, 0);
				}

			} else {
				stillsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定节目详情现中数据
	 */
	private void bindColumnDetail(Object data) {

		// Data of any other type is ignored and every section keeps its current state.
		if (data instanceof TvcsectionData) {
			TvcsectionData detailData = (TvcsectionData) data;

			// 描述
			if (!TextUtils.isEmpty(detailData.secTitle) && !TextUtils.isEmpty(detailData.secDesc)) {
				// The section description takes over only when the section also has a title;
				// otherwise the base-data text stays.
				desc = detailData.secDesc;
				// Title example: ssnum 3, stnum 5 and title T give text_dramaepi_di + 3 +
				// text_tvshow_ji + 5 + text_tvshow_qi + " T". With stnum 0, the formatted play
				// date takes the place of the episode part, if there is one.
				StringBuilder str = new StringBuilder();

				if (detailData.ssnum > 0) {
					str.append(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)).append(detailData.ssnum).append(TmApp.getInstance().getResources().getString(R.string.text_tvshow_ji));
				}
				if (detailData.stnum > 0) {
					str.append(detailData.stnum).append(TmApp.getInstance().getResources().getString(R.string.text_tvshow_qi));

				} else if (detailData.secPlayDate != null) {
					// With no episode number the play date stands in, when one is
					// present.
					str.append(TimeUtils.dateFormat.get().format(detailData.secPlayDate));
				}
				str.append(" ").append(detailData.secTitle);

				descTitle.setText(str.toString());

			} else {

				// When the section has no title or no description, a generic column-description
				// heading is shown instead of a built one.
				descTitle.setText(TmApp.getInstance().getResources().getString(R.string.content_text_column_desc));
			}

			// The play-date row is shown only when the section has a play date; otherwise it is
			// hidden entirely.
			Date date = detailData.secPlayDate;
			if (date != null) {
				rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.VISIBLE);
				// 后续首播
				playtimeText.setText(TimeUtils.formatDate(date));
			} else {
				rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.GONE);
			}

			// A desc longer than 120 characters is shown folded as its first 120 characters plus
			// "..." (123 characters in all), with tag 0, and both click areas toggle it. Shorter
			// text is shown whole; the arrow is invisible but keeps its space, and both listeners
			// are cleared.
			if (!TextUtils.isEmpty(desc)) {
				descView.setVisibility(View.VISIBLE);
				if (desc.length() > 120) {
					descButton.setVisibility(View.VISIBLE);
					descText.setText(desc.substring(0, 120) + "...");
					descText.setTag(0);
					descLayout.setOnClickListener(new DescToggleClickListener2(this));
					descMoreLayout.setOnClickListener(new DescToggleLayoutClickListener(this));
				} else if (desc.length() > 0) {
					descButton.setVisibility(View.INVISIBLE);
					descLayout.setOnClickListener(null);
					descMoreLayout.setOnClickListener(null);
					descText.setText(desc);
				}
			} else {
				descView.setVisibility(View.GONE);
			}

			// 嘉宾和结果
			if (detailData.topResults == null && detailData.cfgRoleNames == null) {
				guestsView.setVisibility(View.GONE);
			} else {
				guestsView.setVisibility(View.VISIBLE);
				if (detailData.topResults != null && detailData.topResults.size() > 0) {
					// Keys are copied in the map's iteration order, and the view for the i-th key
					// goes to index i of resultLayout, so the rows follow that order.
					List<Integer> keys = new ArrayList<Integer>();
					for (Map.Entry<Integer, List<SimpleRole>> nxt : detailData.topResults.entrySet()) {
						keys.add(nxt.getKey());
					}

					for (int i = 0; i < detailData.topResults.size(); i++) {
						View resultsView = createTopResultView(detailData.topResults.get(keys.get(i)));
						resultLayout.addView(resultsView, i);
					}

				}

				// One params object is shared by every guest row: full width and height,
				// vertically centred, with 6 px top and bottom margins.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER_VERTICAL;
				params.setMargins(0, 6, 0, 6);
				if (detailData.cfgRoleNames != null && detailData.cfgRoleNames.size() > 0) {

					// ranks holds the result codes from resultCfgMap, sorted by ResultComparator.
					// Every adapter gets the same list, which pickResultBackground uses to choose
					// result backgrounds.
					List<Integer> ranks = new ArrayList<Integer>(detailData.resultCfgMap.keySet());
					Collections.sort(ranks, new ResultComparator());
		
					for (int i = 0; i < detailData.cfgRoleNames.size(); i++) {
						View guestView = getActivity().getLayoutInflater().inflate(R.layout.tvshow_guests_item, null);
						TextView nameText = (TextView) guestView.findViewById(R.id.tvshow_guestss_adds_title);
						ImageView imgview = (ImageView) guestView.findViewById(R.id.activity_tvshow_guests_mores);
						View moreLayout = guestView.findViewById(R.id.tvshow_guestss_more_layout);
						nameText.setText(detailData.cfgRoleNames.get(i));
						// Role lists longer than three start collapsed: the adapter shows three,
						// the grid's tag carries the role list, the more row's tag starts at 0,
						// and the expand listener is attached. Shorter lists show every role and
						// get no listener. Each role name must have an entry in roleMapList.
						if (detailData.roleMapList.get(detailData.cfgRoleNames.get(i)).size() > 3) {
							imgview.setVisibility(View.VISIBLE);
							GridViewEx gdExt = (GridViewEx) guestView.findViewById(R.id.tvshow_guests_add_gridviews);
							gdExt.setAdapter(new GuestsAdapter(ranks, detailData.resultCfgMap, detailData.roleMapList.get(detailData.cfgRoleNames.get(i)), false));
							gdExt.setTag(detailData.roleMapList.get(detailData.cfgRoleNames.get(i)));
							moreLayout.setTag(0);
							guestsLayout.addView(guestView, params);
							moreLayout.setOnClickListener(new GuestMoreClickListener(this, moreLayout, gdExt, imgview));

						} else {
							imgview.setVisibility(View.INVISIBLE);
							GridViewEx gdExt = (GridViewEx) guestView.findViewById(R.id.tvshow_guests_add_gridviews);
							gdExt.setAdapter(new GuestsAdapter(ranks, detailData.resultCfgMap, detailData.roleMapList.get(detailData.cfgRoleNames.get(i)), true));
							guestsLayout.addView(guestView, params);
						}
					}
				}

			}
		}

	}

	/**
	 * 生成配对结果的嘉宾视图
	 */
	private View createTopResultView(List<SimpleRole> roles) {

		View resultView = getActivity().getLayoutInflater().inflate(R.layout.tvshow_topresult_item, null);
		LinearLayout womanlayout = (LinearLayout) resultView.findViewById(R.id.tvshow_guests_pair_woLayout);
		LinearLayout manlayout = (LinearLayout) resultView.findViewById(R.id.tvshow_guests_pair_manLayout);
		ImageView womanimg = (ImageView) resultView.findViewById(R.id.tvshow_guests_pair_woman);
		ImageView manimg = (ImageView) resultView.findViewById(R.id.tvshow_guests_pair_man);
		TextView womantext = (TextView) resultView.findViewById(R.id.tvshow_guests_pair_woman_name);
		TextView mantext = (TextView) resultView.findViewById(R.id.tvshow_guests_pair_man_name);
		if (!TextUtils.isEmpty(roles.get(0).thumb)) {
			ImageLoaderHelper.getInstance().display(womanimg, ImageUrlHelper.buildImageUrl(roles.get(0).thumb), R.drawable.default_character);
		} else {
			womanimg.setImageResource(R.drawable.default_character);
		}
		womantext.setText(roles.get(0).name);
		womanlayout.setTag(roles.get(0));

		if (roles.size() == 2) {

			if (!TextUtils.isEmpty(roles.get(1).thumb)) {
				ImageLoaderHelper.getInstance().display(manimg, ImageUrlHelper.buildImageUrl(roles.get(1).thumb), R.drawable.default_character);
			} else {
				manimg.setImageResource(R.drawable.default_character);
			}
			mantext.setText(roles.get(1).name);
			manlayout.setTag(roles.get(1));
		}

		return resultView;
	}
	
	/**
	 * 根据排好序的结果配置挑选结果背景：失败、胜利或复活
	 */
	private int pickResultBackground(List<Integer> ranks,int result){
		 // ranks is expected in ResultComparator order. With two codes, a non-positive result
		 // fails and a positive one wins. With more, a result at or below the first rank fails,
		 // one at or below the last rank wins, and anything else revives; for example, ranks [-1,
		 // 0, 5, 2] give -1 fail, 2 win and 5 revive. With fewer than two codes the background is
		 // always revive.
		 if(ranks.size() == 2){
			 return result<=0 ? R.drawable.fail_bg : R.drawable.wins;
		 }else if(ranks.size()>2){
			 if(result<=ranks.get(0)){
				 return R.drawable.fail_bg;
			 }else{
				 if(ranks.get(ranks.size()-1)>=result){
					 return R.drawable.wins;
				 }else{
					 return R.drawable.revive_bg;
				 }
				
			 }
			 
		 }else{
			 
			 return R.drawable.revive_bg;
		 }
		
	}
	

	private void bindStills(Object object) {
		if (object instanceof StillsData) {
			final StillsData data = (StillsData) object;
			// A null or empty list hides the strip; input that is not StillsData leaves the strip
			// as it was.
			if (data.list != null && data.list.size() > 0) {
				stillsView.setVisibility(View.VISIBLE);
				stillsList.setAdapter(new StillsAdapter(data));
				stillsList.setOrientation(HorizontalListView.Orientation.HORIZONTAL);
				stillsList.setOnItemClickListener(new StillItemClickListener2(this, data));
			} else {
				stillsView.setVisibility(View.GONE);
			}
		}

	}

	private class PlayTimeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the play-time row is wired to this listener, so the default branch does
			// nothing.
			switch (v.getId()) {
			case R.id.tvshowdetail_playtime_more_layout:
				Analytics.reportSimpleEvent(StatKeys.detailPlayTime);
				Bundle args = new Bundle();
				args.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 12);
				args.putString("BUNDLE_DETAIL_PROGRAM_RESID", resId);
				AppManager.getInstance().startActivityWithBundle(getActivity(), PlayTimeListActivity.class, args);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Grid adapter for one guest role list: collapsed it reports three items, expanded it reports
	 * the whole list. getView draws the thumbnail and the name, and for a nonzero result it also
	 * draws the result's name over a background from pickResultBackground.
	 */
	class GuestsAdapter extends BaseAdapter {
		private List<SimpleRole> roles;
		private boolean showAll = false;
		private List<Integer> ranks;
		private Map<Integer, String> resultNames;
		public void setShowAll(boolean showAll){
			this.showAll = showAll;
			// Notifies the grid so it reads the new count from getCount.
			this.notifyDataSetInvalidated();
		}
		public GuestsAdapter(List<Integer> ranks, Map<Integer, String> resultNames, List<SimpleRole> roles, boolean showAll) {
			this.roles = roles;
			this.showAll = showAll;
			this.ranks = ranks;
			this.resultNames = resultNames;
		}

		@Override
		public int getCount() {

			// The collapsed count is fixed at 3. The fragment builds a collapsed adapter only for
			// lists longer than three, so positions 0 to 2 exist.
			return showAll ? roles.size() : 3;
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the role; getView reads roles directly.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each freshly inflated view keeps its holder in its tag, so recycled views skip the
			// findViewById lookups.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_tvshow_guests_gridview_item, null, false);
				holder = new ViewHolder();
				holder.itemLayout = (FrameLayout) convertView.findViewById(R.id.tvshow_guests_add_item_layout);
				holder.imageView = (ImageView) convertView.findViewById(R.id.tvshow_guests_add_item_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.tvshow_guests_add_item_name);
				holder.resultLayout = (LinearLayout) convertView.findViewById(R.id.tvshow_guests_add_item_result_layout);
				holder.resultText = (TextView) convertView.findViewById(R.id.tvshow_guests_add_item_result);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SimpleRole item = roles.get(position);
			holder.itemLayout.setTag(item);

			if (!TextUtils.isEmpty(item.thumb)) {
				ImageLoaderHelper.getInstance().display(holder.imageView, ImageUrlHelper.buildImageUrl(item.thumb), R.drawable.default_character);
			} else {
				holder.imageView.setImageResource(R.drawable.default_character);
			}
			if (item.isShowOrder) {
				// For example, orderId 7 and name A give "7" + text_tvshow_hao + "A".
				holder.nameText.setText(item.orderId + TmApp.getInstance().getResources().getString(R.string.text_tvshow_hao) + item.name);
			} else {
				holder.nameText.setText(item.name);
			}
			// A result of 0 hides the badge; any other code looks up its display name in
			// resultCfgMap.
			if(item.result!=0){
				holder.resultLayout.setBackgroundResource(pickResultBackground(ranks,item.result));
				holder.resultText.setText(resultNames.get(item.result));
				holder.resultLayout.setVisibility(View.VISIBLE);
			}else{
				holder.resultLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

		class ViewHolder {
			private FrameLayout itemLayout;
			private ImageView imageView;
			private TextView nameText;
			private LinearLayout resultLayout;
			private TextView resultText;
		}

	}
	
	/**
	 * Sorts result codes with every non-positive value first, in ascending order, then the
	 * positive values in descending order; for example, {2, -1, 5, 0} sorts to [-1, 0, 5, 2].
	 */
	class ResultComparator implements Comparator<Integer>{
		@Override
		public int compare(Integer lhs, Integer rhs) {
			return compareRank(lhs, rhs);
		}

		public int compareRank(Integer lhs, Integer rhs) {
			if(lhs>0 && rhs>0){
				return rhs-lhs;
			}else if(lhs<=0){
				// A non-positive code sorts before any positive one. Two non-positive codes sort
				// ascending, and equal values return -1.
				if(rhs>0){
					return -1;
				}else{
					if(lhs<=rhs){
						return -1;
					}else{
						return 1;
					}
				}
			}else{
				return 1;
			}
			
		}
		
		
	}

	/**
	 * Adapter for the horizontal stills strip. stills points at data.list, so the count and the
	 * items follow that list. Each view shows the still's image from its URL, or a default picture
	 * when the URL is empty.
	 */
	private class StillsAdapter extends BaseAdapter {
		private List<StillsData.Stills> stills = new ArrayList<StillsData.Stills>();
		private StillsData data;

		public StillsAdapter(StillsData data) {
			this.data = data;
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

			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_still_item, null);
			}

			ImageView imgView = (ImageView) convertView.findViewById(R.id.adapter_sills_image);

			// Reads data.list, the same list that stills points at, so the positions line up with
			// getCount.
			if (!TextUtils.isEmpty(data.list.get(position).url)) {
				ImageLoaderHelper.getInstance().display(imgView, ImageUrlHelper.buildImageUrl(data.list.get(position).url), R.drawable.default_tv_picture);
			} else {
				imgView.setImageResource(R.drawable.default_tv_picture);
			}

			return convertView;
		}

	}

}
