/*
 * Shows a drama's detail page, with sections for the header, description, cast, episode ranges,
 * play times and stills. onBegin looks up the views and onFail starts four requests on one
 * DataController with this fragment as the callback. onResponse routes each reply by its task key
 * to a bind method or hides that section. The click and layout listeners in this package read the
 * package-visible fields descText, descButton, episodeGroup and programResId, so those must stay
 * visible to them.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.StillsData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视剧详情界面Fragment
 */
public class DramaDetailFragment extends BaseRemoterFragment implements
		AsyncLoader.ResultCallback {
	/**
	 * Set in onFail from the PairProgram argument. It is the id passed to every data request and
	 * to the play-time and episode screens.
	 */
	String programResId;// 节目中resId

	/**
	 * Its tag records the description state used by both description listeners: Integer 0 when
	 * collapsed, 1 when expanded.
	 */
	TextView descText;// 简介文本
	ImageView descButton;// 展开简介按钮
	RadioGroup episodeGroup;// 分集信息容器，每一个RadioButton的tag为一个int类型的开始集号

	private TextView stillsNumText;
	private LinearLayout roleList;// 角色列表
	private HorizontalListView stillsList;

	private View episodeLayout;// 分集布局，无数据的时候设置Gone

	private DataController dataController;
	private ProgramData.PairProgram pairProgram;

	private View playTimeView;// 播出时间布局，无数据时setGone

	private View descLayout;// 简介布局
	private View descView;// 作品简介布局
	private View roleView;// 主演布局
	private View stillsView;// 剧照布局
	private View descMoreLayout;// 简介展开布局
	private View playTimeMoreLayout;// 播出时间“更多”布局
	private ProgressDialog progressDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_drama_detail;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onStart() {

		if (getActivity() != null) {
			// The header is loaded only when the container activity is showing its third page.
			// This cast assumes the host is a DetailsContainerActivity.
			if (((DetailsContainerActivity) getActivity()).getPage() == ProgramDetailLauncher.PAGE_THIRD) {
				TaskExecutor.execute(new DramaDetailStartRunnable(this));
			}
		} else {
			TaskExecutor.execute(new DramaDetailFallbackRunnable(this));
		}

		super.onStart();

	}

	@Override
	public void onBegin() {

		descText = (TextView) rootView
				.findViewById(R.id.dramadetail_introduction);
		episodeGroup = (RadioGroup) rootView
				.findViewById(R.id.dramadetail_rg_episode);
		stillsNumText = (TextView) rootView
				.findViewById(R.id.dramadetail_stills_num);
		descButton = (ImageView) rootView.findViewById(R.id.dramadetail_desc_bt);
		roleList = (LinearLayout) rootView
				.findViewById(R.id.dramadetail_role_list);
		stillsList = (HorizontalListView) rootView
				.findViewById(R.id.dramadetail_stills_list);


		descLayout = (View) rootView
				.findViewById(R.id.dramadetail_desc_layout);

		episodeLayout = (View) rootView.findViewById(R.id.dramadetail_epi_layout);


		descView = (View) rootView.findViewById(R.id.dramadetail_desc_view);

		roleView = (View) rootView.findViewById(R.id.dramadetail_role_view);

		stillsView = (View) rootView.findViewById(R.id.dramadetail_stills_view);

		playTimeView = (View) rootView
				.findViewById(R.id.dramadetail_playtime_view);

		descMoreLayout = (View) rootView
				.findViewById(R.id.dramadetail_desc_more_layout);

		playTimeMoreLayout = (View) rootView
				.findViewById(R.id.dramadetail_playtime_more_layout);

		// Created here so onFail can show it and onResponse can dismiss it.
		progressDialog = DialogUtils.createProgressDialog(getActivity());



	}

	private class PlayTimeMoreClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dramadetail_playtime_more_layout:
				Analytics.reportSimpleEvent(StatKeys.detailPlayTime);

				// The same type id is used for the loads in onFail.
				final short typeid = 11;
				Bundle bundle = new Bundle();
				bundle.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID",
						typeid);
				bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID",
						programResId);

				AppManager.getInstance().startActivityWithBundle(getActivity(),
						PlayTimeListActivity.class, bundle);

				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onDone() {
		playTimeMoreLayout.setOnClickListener(new PlayTimeMoreClickListener());
	}

	final void loadHeader() {
		FrameLayout headerContainer = (FrameLayout) rootView
				.findViewById(R.id.dramadetail_headerview_container);

		// Needs pairProgram, which onFail sets; a call that comes before it passes null.
		ProgramHeaderView.getInstance().bindProgram(headerContainer,
				pairProgram, getActivity());
	}

	@Override
	public void prepare(Bundle extras) {
		super.prepare(extras);
		// The container sends this extra to ask for the header to be bound again.
		if (extras.containsKey(DetailsContainerActivity.refreshHeaderExtra)) {
			loadHeader();
		}
	}
	@Override
	public void onFail() {
		// Despite the hook's name, this is where loading starts: it reads the program argument and
		// starts the four requests.
		pairProgram = (ProgramData.PairProgram) getArguments().getSerializable(
				ProgramDetailLauncher.programDataKey);
		programResId = pairProgram.resId;
		dataController = new DataController();
		if (NetworkUtils.refreshConnected()) {
			progressDialog.show();
			// All four requests report to onResponse, which tells them apart by task key. The
			// play-time request is limited to 40 entries.
			dataController.loadDramaBaseData(programResId, this);
			final short typeid = 11;
			dataController.loadPlaytimeListData(programResId, typeid, 40, this);
			dataController.loadCountData(programResId, typeid, this);
			dataController.loadStillsData(programResId, typeid, this);
		} else {
			DialogUtils.showToastAsync(getActivity(), TmApp.getInstance()
					.getResources().getString(R.string.text_lineupedit_neterror),
					10);
		}

	}

	@Override
	public void onResponse(ResponseBean response) {

		String taskKey = response.getTaskKey();
		// 先关闭加载对话框
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (DataController.dramaBaseKey.equals(taskKey)) { // 获取作品简介和作品角色
			if (response.isSuccess()) {
				if (response.getData() != null) {
					// A successful reply with null data leaves the section as the layout set it.
					bindDetail(response.getData());
				}
			} else {
				descView.setVisibility(View.GONE);
				roleView.setVisibility(View.GONE);
			}
		}
		if (DataController.countKey.equals(taskKey)) { // 获取分集内容
			if (response.isSuccess()) {
				if (response.getData() != null) {
					bindEpisodes(response.getData());
				}
			} else {
				episodeLayout.setVisibility(View.GONE);
			}
		}
		if (DataController.playtimelistKey.equals(taskKey)) { // 播出时间
			if (response.isSuccess()) {
				// A successful play-time response with null data is treated as having no play
				// times.
				PlayTimeData data = (PlayTimeData) response.getData();
				if (data != null && data.getPlayTimes() != null && data.getPlayTimes().size() > 0)
					playTimeView.setVisibility(View.VISIBLE);
				else
					// 没数据，隐藏播出时间布局
					playTimeView.setVisibility(View.GONE);
			} else {// 获取失败直接GONE掉
				playTimeView.setVisibility(View.GONE);
			}

		}
		if (DataController.stillsKey.equals(taskKey)) {
			if (response.isSuccess()) {
				if (response.getData() != null) {
					bindStills(response.getData());
				}
			} else {
				stillsView.setVisibility(View.GONE);
			}

		}
	}

	private void bindDetail(Object data) {
		if (data instanceof DramaDetailData) {
			descView.setVisibility(View.VISIBLE);

			final DramaDetailData detail = (DramaDetailData) data;
			// Descriptions over 120 characters start collapsed with tag 0, which both description
			// listeners need. Medium-length texts are shown whole with the arrow hidden and no
			// listeners. An empty description falls through both branches and leaves the text
			// unchanged.
			if (detail.desc.length() > 120) {
				descButton.setVisibility(View.VISIBLE);
				descText.setText(detail.desc.substring(0,
						120)
						+ "...");
				descText.setTag(Integer.valueOf(0));

				descMoreLayout
						.setOnClickListener(new DramaDescExpandClickListener(this, detail));
				descLayout
						.setOnClickListener(new DramaDescToggleClickListener(this, detail));
			} else if (detail.desc.length() > 0) {
				descButton.setVisibility(View.INVISIBLE);
				// Listeners are cleared so that a collapse listener from an earlier bind cannot
				// cut a short text at 120.
				descMoreLayout.setOnClickListener(null);
				descLayout.setOnClickListener(null);
				descText.setText(detail.desc);
			}

			// 将角色加入到角色容器里面
			if (detail.chars == null || detail.chars.size() <= 0) {
				roleView.setVisibility(View.GONE);
			} else {
				roleView.setVisibility(View.VISIBLE);
				for (CharInfoData.CharInfo c : detail.chars) {
					// Cast items are appended to whatever views the container already holds.
					roleList.addView(createRoleView(c));
				}
			}

		}
	}

	// 创建一个主演项
	private View createRoleView(CharInfoData.CharInfo character) {
		final View view = getActivity().getLayoutInflater().inflate(
				R.layout.adapter_role_item, null);
		ImageView characterPic = (ImageView) view
				.findViewById(R.id.character_pic);
		TextView characterName = (TextView) view
				.findViewById(R.id.character_name);
		TextView starName = (TextView) view.findViewById(R.id.drama_star_name);
		// When a character has no image, the default picture is set directly instead of starting a
		// load.
		if (!TextUtils.isEmpty(character.t)) {
			ImageLoaderHelper.getInstance().display(
					characterPic,
					ImageUrlHelper.buildImageUrl(character.t),
					R.drawable.default_character);
		} else {
			characterPic.setImageResource(R.drawable.default_character);
		}
		characterName.setText(character.cn);
		starName.setText(character.an);

		return view;
	}

	// 为分集数量创建对应的按钮
	private void bindEpisodes(Object data) {
		if (data instanceof ObjectCounter) {
			final ObjectCounter counter = (ObjectCounter) data;

			// The counter reply also carries the stills total, so the stills label is filled in
			// here and not in bindStills.
			stillsNumText.setText(String.format(getResources().getString(
					R.string.detail_stills_num), counter.stillNum));

			if (counter.iactl <= 0) {
				episodeLayout.setVisibility(View.GONE);
			} else {
				episodeLayout.setVisibility(View.VISIBLE);
				// 分集开始
				episodeGroup.setOnCheckedChangeListener(null);
				final EpisodeCheckedChangeListener epil = new EpisodeCheckedChangeListener(this, counter);
				final LayoutInflater inflater = getActivity()
						.getLayoutInflater();
				final int padding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
								.getDisplayMetrics());
				// After the buttons are laid out, this one-shot listener scrolls to the checked
				// button, if one is checked.
				episodeGroup.getViewTreeObserver().addOnGlobalLayoutListener(new EpisodeScrollLayoutListener(this));

				// 每三集一个按钮，最后不足三集的单独处理
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
				params.setMargins(0, 0, padding, 0);
				// Each button covers three episodes and its tag is the first episode number. For 6
				// episodes the loop makes "1-3" (tag 1) and "4-6" (tag 4), then stops at i=7
				// because 7 > 6-2.
				if ((counter.iactl % 3) == 0 && counter.iactl != 0) {
					for (int i = 1; i <= counter.iactl - 2; i += 3) {
						RadioButton view = (RadioButton) inflater.inflate(
								R.layout.adapter_epi_item_rb, null);
						view.setText(i
								+ "-"
								+ (i + 2)
								+ TmApp.getInstance().getResources()
										.getString(R.string.text_dramaepi_ji));
						view.setTag(Integer.valueOf(i));
						episodeGroup.addView(view, params);
					}
				} else {
					// The last button covers one or two episodes. For 7 episodes: i=1 gives "1-3",
					// i=4 gives "4-6", and i=7 gives "7" (7-7=0). For 8 episodes the last one is
					// "7-8" (8-7=1).
					if (counter.iactl % 3 != 0) {
						for (int i = 1; i <= counter.iactl; i += 3) {
							RadioButton view = (RadioButton) inflater.inflate(
									R.layout.adapter_epi_item_rb, null);
							if (counter.iactl - i == 0) {
								view.setText(i
										+ TmApp.getInstance().getResources()
												.getString(R.string.text_dramaepi_ji));
								view.setTag(Integer.valueOf(i));
							} else if (counter.iactl - i == 1) {
								view.setText(i
										+ "-"
										+ (i + 1)
										+ TmApp.getInstance().getResources()
												.getString(R.string.text_dramaepi_ji));
								view.setTag(Integer.valueOf(i));
							} else {
								view.setTag(Integer.valueOf(i));
								view.setText(i
										+ "-"
										+ (i + 2)
										+ TmApp.getInstance().getResources()
												.getString(
														R.string.text_dramaepi_ji));
							}

							episodeGroup.addView(view, params);
						}
					}
				}

				episodeGroup.setOnCheckedChangeListener(epil);
			}
		}
	}

	private void bindStills(Object data) {
		if (data instanceof StillsData) {
			final StillsData sitill = (StillsData) data;
			if (sitill.list == null || sitill.list.size() <= 0) {
				stillsView.setVisibility(View.GONE);
			} else {
				stillsView.setVisibility(View.VISIBLE);
				// The same StillsData is given to both the adapter and the click listener, so a
				// list position points to the same still in both.
				stillsList.setAdapter(new StillsAdapter(sitill));
				stillsList
						.setOrientation(HorizontalListView.Orientation.HORIZONTAL);
				stillsList.setOnItemClickListener(new StillsItemClickListener(this, sitill));
			}
		}

	}

	/**
	 * Adapter for the horizontal stills strip. The item id is just the position, and each row
	 * shows the still's image or a default picture.
	 */
	private class StillsAdapter extends BaseAdapter {
		private StillsData data;
		private List<StillsData.Stills> stills = new ArrayList<StillsData.Stills>();

		public StillsAdapter(StillsData s) {
			data = s;
			// Replaces the empty list made at the field, so the list must be non-null. bindStills
			// creates the adapter only for a non-empty list.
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
			if (null == convertView) {
				// A recycled row is reused as is; only the image is set again below.
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.adapter_still_item, null);
			}

			ImageView sillsImage = (ImageView) convertView
					.findViewById(R.id.adapter_sills_image);

			if (!TextUtils.isEmpty(data.list.get(position).url)) {
				ImageLoaderHelper.getInstance().display(
						sillsImage,
						ImageUrlHelper.buildImageUrl(data.list.get(position).url),
						R.drawable.default_tv_picture);
			} else {
				sillsImage.setImageResource(R.drawable.default_tv_picture);
			}

			return convertView;
		}

	}

}
