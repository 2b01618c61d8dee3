/*
 * Set-top-box TV wall screen, a pager of program pages with a tab indicator and a collapsible grid
 * listing the same titles. The first page is a text program page, followed by one legacy page per
 * channel category. onBegin builds the pages, wires the pager, indicator and grid, and restores
 * the last tab. onResume loads lineups, and their callback either shows an add-channel screen or
 * fetches the schedule. Notifications refetch the schedule or unbind pages, and the pop menu opens
 * related screens. The listener and callback classes of this package read the package-private
 * fields pages, pageTitles, viewPager and device directly.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.ScheduleManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.TimePickerDialog;
import com.hzy.tvmao.view.activity.ChannelListActivity;
import com.hzy.tvmao.view.activity.ChannelListEditorActivityV2;
import com.hzy.tvmao.view.activity.LineupSettingActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.SearchProgramActivity;
import com.hzy.tvmao.view.activity.TVWallHelpActivity;
import com.hzy.tvmao.view.adapter.BaseListAdapter;
import com.hzy.tvmao.view.lib.viewpagerindicator.TabPageIndicator;
import com.hzy.tvmao.view.remote.LegacyTvWallPage;
import com.hzy.tvmao.view.remote.RemotePanel;
import com.hzy.tvmao.view.remote.TvWallProgramPage;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视机电视墙页面
 */
public class StbRemoteFragment extends BaseRemoteFragment implements RemotePanel.Callback {

	/**
	 * Current IR device, set in onBegin; ScheduleCallback builds the screen title from its name.
	 */
	Device device;

	/**
	 * Pages in pager order. The same list instance goes to the pager adapter, so index i here is
	 * pager position i and pageTitles entry i.
	 */
	List<RemotePanel> pages = new ArrayList<RemotePanel>();
	private ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter();

	/**
	 * Registers for three notification types as a side effect of supplying the layout. This
	 * class's onNotify acts only on TIME_SELECTED and REMINDER_CHANGED and passes everything to
	 * super.onNotify first.
	 */
	@Override
	protected int getLayoutId() {

		EventDispatcher.getInstance().addListener(this, NotificationType.REMOTE_KEYS_CHANGED);
		EventDispatcher.getInstance().addListener(this, NotificationType.TIME_SELECTED);
		EventDispatcher.getInstance().addListener(this, NotificationType.REMINDER_CHANGED);

		return R.layout.fragment_remote_stb_container_v3;
	}

	/**
	 * IR panel of the current device. fetchSchedule requests nothing while it is null, and onFail
	 * saves it.
	 */
	private IRPannel pannel;

	/**
	 * Order matters here. buildPages must run before fillTypeList, which reads each page's title.
	 * selectSavedPage needs both pageTitles and a pager that already has its adapter. Every page
	 * is released once at the end.
	 */
	@Override
	public void onBegin() {

		device = IrDeviceManager.getInstance().getCurrentDevice();
		setTitle(device.getName());

		pannel = device.findIrPannel();

		// count how often the TV wall was shown, up to 3 times
		int shownCount = PrefStore.getInstance().getInt(PrefKeys.showTvwallCountKey, 0);
		// The counter stops at 3: a stored 2 becomes 3, and once it holds 3 it is no longer
		// written.
		if (shownCount < 3) {
			PrefStore.getInstance().putInt(PrefKeys.showTvwallCountKey, ++shownCount);
		}

		buildPages();

		indicator = (TabPageIndicator) rootView.findViewById(R.id.stb_remoter_vp_indicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.stb_remoter_viewpager_v3);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);

		headerFlipper = (ViewFlipper) rootView.findViewById(R.id.stb_remoter_hear_flipper);
		contentFlipper = (ViewFlipper) rootView.findViewById(R.id.stb_remoter_content_flipper);
		channelTypeButton = (ImageButton) rootView.findViewById(R.id.stb_remoter_channel_type);
		// Tag 0 marks the type grid as collapsed and 1 as expanded; TypeToggleListener reads this
		// tag to pick the direction.
		channelTypeButton.setTag(0);
		typeGrid = (GridView) rootView.findViewById(R.id.stb_remoter_type_grid);

		fillTypeList();

		selectSavedPage();

		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).release();
		}

	}

	private TabPageIndicator indicator;
	ViewPager viewPager;
	private ViewFlipper headerFlipper;
	private ViewFlipper contentFlipper;
	private ImageButton channelTypeButton;
	private GridView typeGrid;

	/**
	 * Clears and rebuilds the page list, and the add order is the tab order. The local names don't
	 * follow position: page9 and page10 sit at positions 8 and 9, and page8 (typeOther) is last at
	 * 10.
	 */
	private void buildPages() {

		pages.clear();

		RemotePanel page0 = new TvWallProgramPage(getActivity(), this,
				TvWallProgramPage.CONTENT_TEXT);
		pages.add(page0);

		RemotePanel page1 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeAll);
		pages.add(page1);

		RemotePanel page2 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeHd);
		pages.add(page2);

		RemotePanel page3 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeSports);
		pages.add(page3);

		RemotePanel page4 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeMovie);
		pages.add(page4);

		RemotePanel page5 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeNews);
		pages.add(page5);

		RemotePanel page6 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeKids);
		pages.add(page6);

		RemotePanel page7 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeMusic);
		pages.add(page7);

		RemotePanel page9 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeLife);
		pages.add(page9);

		RemotePanel page10 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeEdu);
		pages.add(page10);

		RemotePanel page8 = new LegacyTvWallPage(getActivity(), this, ChannelTypes.typeOther);
		pages.add(page8);

		// The adapter takes this same list and copies the titles once, then notifies the pager.
		pagerAdapter.setPages(pages);
	}

	TypeGridAdapter typeAdapter;
	/**
	 * Titles in page order, shared by the type grid, PageChangeListener's saved tab and
	 * selectSavedPage.
	 */
	List<String> pageTitles = new ArrayList<String>();

	/**
	 * Rebuilds pageTitles from the current pages and gives a new grid adapter that list.
	 */
	private void fillTypeList() {
		pageTitles.clear();
		for (int i = 0; i < pages.size(); i++) {
			pageTitles.add(pages.get(i).getTitle());
		}

		typeAdapter = new TypeGridAdapter(getActivity());
		typeAdapter.setItems(pageTitles);
		typeGrid.setAdapter(typeAdapter);
	}

	/**
	 * Reads the saved tab title, defaulting to ChannelTypes.typeAll, and moves the pager to the
	 * first exact match. If no title matches, the pager keeps its current item.
	 */
	private void selectSavedPage() {

		String pageTitle = PrefStore.getInstance().getString(PrefKeys.tvwallSelectedTabKey,
				ChannelTypes.typeAll);

		for (int i = 0; i < pageTitles.size(); i++) {
			if (pageTitle.equals(pageTitles.get(i))) {
				viewPager.setCurrentItem(i);
				break;
			}
		}
	}

	/**
	 * Each resume reloads the lineups for the current device's type. ProgramLoadCallback then
	 * chooses between the add-channel screen and a fetch of the current schedule.
	 */
	@Override
	public void onResume() {
		ChannelDao.getInstance().loadLineupsForDevice(IrDeviceManager.getInstance().getCurrentDevice().getType(),
				new ProgramLoadCallback(this));
		super.onResume();
	}

	/**
	 * Pager adapter whose item objects are the pages' content views themselves, which is why
	 * isViewFromObject compares by identity.
	 */
	class ChannelPagerAdapter extends PagerAdapter {

		private String[] titles = null;
		private List<RemotePanel> pages = null;

		/**
		 * Titles are captured once here, so a page whose title changes later keeps the old tab
		 * text until setPages runs again.
		 */
		public void setPages(List<RemotePanel> pages) {
			this.pages = pages;
			this.titles = new String[pages.size()];
			for (int i = 0; i < pages.size(); i++) {
				titles[i] = pages.get(i).getTitle();
			}

			notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// titles is null before setPages, but getCount returns 0 then, so the pager asks for
			// no titles.
			return titles[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The page supplies its view, and the view's id is set to the pager position.
			// destroyItem only detaches it from the container, and the page object stays in pages.
			View panel = pages.get(position).getContentView();
			panel.setId(position);
			container.addView(panel);

			return panel;
		}

		@Override
		public int getCount() {
			// Zero until setPages has been called.
			return pages == null ? 0 : pages.size();
		}

	}

	/**
	 * Grid of page titles for the expanded type list. The item at the pager's current position
	 * gets the selected color, and tapping an item jumps to that page.
	 */
	class TypeGridAdapter extends BaseListAdapter<String> {

		/**
		 * Exposes the outer fragment to TypeItemClickListener, which only holds this adapter.
		 */
		final StbRemoteFragment fragment = StbRemoteFragment.this;

		public TypeGridAdapter(Context context) {
			super(context);
		}

		@Override
		public int getLayoutId() {
			return R.layout.layout_tvwall_type;
		}

		/**
		 * TypeToggleListener calls this before expanding, so the highlight follows the page shown
		 * at that moment.
		 */
		public void refresh() {
			this.notifyDataSetChanged();
		}

		@Override
		public void bindView(View convertView, int position) {
			// Reads pageTitles directly, the same list given to setItems in fillTypeList.
			String type = StbRemoteFragment.this.pageTitles.get(position);

			TextView typeTv = (TextView) findView(convertView, R.id.tvwall_type_item);
			typeTv.setText(type);

			// Set the selected item with another color
			if (position == StbRemoteFragment.this.viewPager.getCurrentItem()) {
				typeTv.setTextColor(StbRemoteFragment.this.getResources().getColor(R.color.tvwall_type_selected_color));
			} else {
				typeTv.setTextColor(StbRemoteFragment.this.getResources().getColor(R.color.tvwall_type_normal_color));
			}

			// A new listener is made on every bind and captures this row's position.
			typeTv.setOnClickListener(new TypeItemClickListener(this, position));
		}

	}

	/**
	 * Requests the schedule for time ("0" for now) using the panel's sort order. Without a panel
	 * no request is made and ScheduleCallback never runs.
	 */
	final void fetchSchedule(final String time) {

		if (pannel != null) {
			ScheduleManager.getInstance().loadSchedule(pannel.getSortOrder(), time, new ScheduleCallback(this, time));
		}

	}

	final void showProgress() {

		// The progress display is posted through TaskExecutor instead of being shown on the
		// calling thread.
		TaskExecutor.execute(new ShowProgressRunnable(this));

	}

	private void refreshCurrentPage() {

		// The release is posted through TaskExecutor, so it runs after this call returns.
		TaskExecutor.execute(new RefreshCurrentPageRunnable(this));
	}

	@Override
	public void onNotify(EventDispatcher.Event msg) {
		// The base class sees every event first; the branches below add this screen's handling.
		super.onNotify(msg);

		// For TIME_SELECTED the current page is released first, then the schedule is refetched.
		// Null data means the current time "0", a String is the chosen time, and data of any other
		// type fetches nothing.
		if (msg.type == NotificationType.TIME_SELECTED) {

			refreshCurrentPage();

			if (msg.data == null) {
				fetchSchedule("0");
			} else if (msg.data instanceof String) {
				fetchSchedule((String) msg.data);
			}

		} else if (msg.type == NotificationType.REMINDER_CHANGED) {
			// REMINDER_CHANGED unbinds every page.
			for (int i = 0; i < pages.size(); i++) {
				pages.get(i).onUnbind();
			}
		}
	}

	@Override
	public void onFail() {
		// Shows the switch-to-remote control and builds six menu items. Their ids 0 to 5 must
		// match the cases in onPopMenuItemSelected.
		setChangeToRemoteVisibility(View.VISIBLE);
		List<PopMenu.PopMenuItem> stbList = new ArrayList<PopMenu.PopMenuItem>();
		stbList.add(new PopMenu.PopMenuItem(0, TmApp.getInstance().getResources()
				.getString(R.string.text_c_list_pdan), R.drawable.drop_icon_program_list));
		stbList.add(new PopMenu.PopMenuItem(1, TmApp.getInstance().getResources()
				.getString(R.string.text_stbcontainer_search), R.drawable.drop_icon_search));
		stbList.add(new PopMenu.PopMenuItem(2, TmApp.getInstance().getResources()
				.getString(R.string.text_lineupset_change), R.drawable.drop_icon_lineup_setting));
		stbList.add(new PopMenu.PopMenuItem(3, TmApp.getInstance().getResources()
				.getString(R.string.text_stbcontainer_edit), R.drawable.drop_icon_edit));
		stbList.add(new PopMenu.PopMenuItem(4, TmApp.getInstance().getResources()
				.getString(R.string.content_text_select_time), R.drawable.drop_icon_time));
		stbList.add(new PopMenu.PopMenuItem(5, TmApp.getInstance().getResources()
				.getString(R.string.content_text_help), R.drawable.drop_icon_help));

		showPopMenu(stbList);
		// After the menu, the current page is released and the panel is saved with no result
		// callback.
		refreshCurrentPage();

		IrDeviceManager.getInstance().savePannel(pannel, (AsyncLoader.ResultCallback) null);
	}

	@Override
	public void onAction() {
		// Reloads the schedule for the current time.
		fetchSchedule("0");
	}

	/*----------------- Type Switch functions ------------------*/

	final void collapseTypes() {
		// Collapsed state is tag 0 plus child 0 in both flippers, and expandTypes sets the
		// matching 1s. isBackHandled reads headerFlipper's child while TypeToggleListener reads
		// the tag, so all of them must change together.
		channelTypeButton.setTag(0);
		headerFlipper.setDisplayedChild(0);
		contentFlipper.setDisplayedChild(0);
		channelTypeButton.setImageResource(R.drawable.tvwall_type_arrow_down);
	}

	final void expandTypes() {
		channelTypeButton.setTag(1);
		headerFlipper.setDisplayedChild(1);
		contentFlipper.setDisplayedChild(1);
		channelTypeButton.setImageResource(R.drawable.tvwall_type_arrow_up);
	}

	/**
	 * Collapses the type list on back if it is shown
	 */
	@Override
	public boolean isBackHandled() {
		// headerFlipper's displayed child serves as the expanded flag. Returning true tells the
		// caller the back press was consumed; false leaves it to the caller.
		if (headerFlipper.getDisplayedChild() == 1) {
			collapseTypes();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean onOpenRightMenuIntercept(View v) {
		Analytics.reportSimpleEvent(StatKeys.twMenu);
		return false;
	}

	@Override
	protected boolean onChangeToRemoteClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.twRemote);
		STBRemoteActivity.start(getActivity());
		return true;
	}

	@Override
	public void setListeners() {
		// Both views are assigned in onBegin. Page changes are observed through the indicator,
		// which onBegin bound to the pager.
		channelTypeButton.setOnClickListener(new TypeToggleListener(this));
		indicator.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
		// Ids match the items built in onFail, and each case logs its own analytics event. Ids 0
		// to 3 open an activity and report a user action, 4 shows a time picker, and 5 opens help
		// without a user-action report.
		switch (item.getId()) {
			case 0:
				Analytics.reportSimpleEvent(StatKeys.twMenuEpg);
				AppManager.getInstance().startActivityOfClass(getActivity(),
						ChannelListActivity.class);
				ReportManager.getInstance().reportUserAction("rt_ch_list");
				break;
			case 1:
				Analytics.reportSimpleEvent(StatKeys.twMenuSearch);
				AppManager.getInstance().startActivityOfClass(getActivity(),
						SearchProgramActivity.class);
				ReportManager.getInstance().reportUserAction("rt_search");
				break;
			case 2:
				Analytics.reportSimpleEvent(StatKeys.twMenuChangeChtb);
				AppManager.getInstance().startActivityOfClass(getActivity(),
						LineupSettingActivity.class);
				ReportManager.getInstance().reportUserAction("rt_ch_change");
				break;
			case 3:
				Analytics.reportSimpleEvent(StatKeys.twMenuEditChtb);
				AppManager.getInstance().startActivityOfClass(getActivity(),
						ChannelListEditorActivityV2.class);
				ReportManager.getInstance().reportUserAction("rt_ch_edit");
				break;
			case 4:
				Analytics.reportSimpleEvent(StatKeys.twMenuChooseTime);
				new TimePickerDialog(getActivity()).show();
				break;
			case 5:
				Analytics.reportSimpleEvent(StatKeys.twMenuHelp);
				AppManager.getInstance().startActivityOfClass(getActivity(),
						TVWallHelpActivity.class);
				break;
		}
	}

}
