/*
 * Shows a program's votes in two swipeable tabs, hot and newest, each a pull-to-refresh list paged
 * ten at a time. One hook builds the tabs and pager, another reads the program from the arguments
 * and starts both loads, and a third attaches the listener classes, which work on this fragment's
 * package-private fields. Both loads report to onVoteLoaded, which tells them apart by task key,
 * fills or extends the matching adapter and advances that tab's offset. A REFRESH_VOTE_LIST
 * notification resets both offsets, reloads and switches to the newest tab.
 */
package com.hzy.tvmao.view.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.VoteControl;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.EventDispatcher.Event;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.view.adapter.VoteListAdapter;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase.Mode;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.app.data.ObjectVoteList;
import com.seldeno.app.data.ProgramData;
import com.seldeno.app.data.ProgramData.PairProgram;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class VoteFragment extends BaseRemoterFragment implements ResultCallback {

    /**
     * Votes requested per page; a response with fewer items than this is treated as the last page.
     */
    private int pageSize = 10;

    private VoteControl controller = new VoteControl();

    private VoteListAdapter newAdapter;
    private PullToRefreshListView newList;
    private ViewSwitcher newSwitcher;
    /**
     * Paging offset for the newest list, package-private so NewVotesRefreshListener can reset it
     * on pull-down.
     */
    int newOffset = 0;

    private VoteListAdapter hotAdapter;
    private PullToRefreshListView hotList;
    private ViewSwitcher hotSwitcher;
    int hotOffset = 0;

    public static String voteDataKey = "DATA_KEY_VOTE";

    ViewPager viewPager;
    RadioGroup titleGroup;
    View hotTabView, newTabView;
    RadioButton hotRadio, newRadio;

    /**
     * Program whose votes are shown, read from the arguments; while it is null neither list is
     * requested.
     */
    ProgramData.PairProgram program;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container_vote;
    }

    @Override
    public void onBegin() {
        // Indicator views and radio buttons are kept in fields so TabCheckListener can restyle
        // them.
        hotTabView = rootView.findViewById(R.id.vote_list_tab_hot);
        newTabView = rootView.findViewById(R.id.vote_list_tab_new);
        hotRadio = (RadioButton) rootView.findViewById(R.id.vote_rb_hot);
        newRadio = (RadioButton) rootView.findViewById(R.id.vote_rb_new);
        EventDispatcher.getInstance().addListener(this,
                NotificationType.REFRESH_VOTE_LIST);
        titleGroup = (RadioGroup) getView().findViewById(R.id.vote_title_rg);
        titleGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        viewPager = (ViewPager) getView().findViewById(R.id.vote_container);
        List<View> views = new ArrayList<View>();
        // Hot is added first, making it page 0 and newest page 1, the indices both tab listeners
        // assume.
        views.add(createHotTab());
        views.add(createNewTab());
        VotePagerAdapter adapter = new VotePagerAdapter(views);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onFail() {
        // The program is re-read on every call, including from onNotify, before both lists are
        // requested.
        program = (PairProgram) getArguments()
                .getSerializable(ProgramDetailLauncher.programDataKey);
        loadHotVotes();
        loadNewVotes();
    }

    @Override
    public void onDone() {
        newList.setOnRefreshListener(new NewVotesRefreshListener(this));
        hotList.setOnRefreshListener(new HotVotesRefreshListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        hotList.setOnItemClickListener(new HotItemClickListener(this));
        newList.setOnItemClickListener(new NewItemClickListener(this));
        getView().findViewById(R.id.vote_create).setOnClickListener(new CreateVoteClickListener(this));

    }

    final void loadNewVotes() {
        // Without a program nothing is requested from here, so no response arrives and the
        // switcher and refresh state stay as they are.
        if (program != null)
            controller.loadNewVotes(program, newOffset,
                    pageSize, this);
    }

    final void loadHotVotes() {
        if (program != null)
            controller.loadHotVotes(program, hotOffset,
                    pageSize, this);
    }

    @Override
    public void onVoteLoaded(ResponseBean response) {
        // Both tabs share this callback; the task key set by VoteControl decides which tab a
        // response belongs to.
        String taskKey = response.getTaskKey();
        if (taskKey.equals(VoteControl.voteNewData)) {
            // The empty-view switcher is advanced and the refresh ended on every response, failed
            // ones included.
            newSwitcher.showNext();
            newList.onRefreshComplete();
            if (response.isSuccess() && response.getData() instanceof ObjectVoteList) {
                ObjectVoteList voteList = (ObjectVoteList) response.getData();
                // Offset 0 means a first load or a pull-down, so the page replaces the list;
                // otherwise it is appended after earlier pages.
                if (newOffset == 0) {
                    newAdapter.setData(voteList);
                } else {
                    newAdapter.appendVotes(voteList);
                }
                // A short page turns off pull-up: with pageSize 10, a page of 7 votes sets
                // PULL_FROM_START, while 10 votes or a null list keep BOTH.
                if (voteList.list != null && voteList.list.size() < pageSize)
                    newList.setMode(Mode.PULL_FROM_START);
                else
                    newList.setMode(Mode.BOTH);
                // Advances by 10, equal to pageSize, so after the first page the next pull-up asks
                // from offset 10; failed responses leave it unchanged.
                newOffset += 10;
            }
        }
        if (taskKey.equals(VoteControl.voteHotData)) {
            hotSwitcher.showNext();
            hotList.onRefreshComplete();
            if (response.isSuccess() && response.getData() instanceof ObjectVoteList) {
                ObjectVoteList voteList = (ObjectVoteList) response.getData();
                if (hotOffset == 0) {
                    hotAdapter.setData(voteList);
                } else {
                    hotAdapter.appendVotes(voteList);
                }
                if (voteList.list != null && voteList.list.size() < pageSize)
                    hotList.setMode(Mode.PULL_FROM_START);
                else
                    hotList.setMode(Mode.BOTH);
                hotOffset += 10;
            }
        }
    }

    /**
     * 创建最新投票的Tab的View
     */
    private View createNewTab() {
        View newView = LayoutInflater.from(getActivity()).inflate(R.layout.view_vote_fragment_pager, null);
        newList = (PullToRefreshListView) newView.findViewById(R.id.vote_list);
        newList.setMode(Mode.BOTH);
        newSwitcher = (ViewSwitcher) newView.findViewById(R.id.vote_emptyview);
        // The ViewSwitcher acts as the list's empty view and is advanced by onVoteLoaded on each
        // response.
        newList.setEmptyView(newSwitcher);
        newAdapter = new VoteListAdapter();
        newList.setAdapter(newAdapter);
        ListViewHelper.setupRefreshLabels(newList);
        return newView;
    }

    /**
     * 创建热门投票的Tab的View
     */
    private View createHotTab() {
        View hotView = LayoutInflater.from(getActivity()).inflate(R.layout.view_vote_fragment_pager, null);
        hotList = (PullToRefreshListView) hotView.findViewById(R.id.vote_list);
        hotList.setMode(Mode.BOTH);
        hotSwitcher = (ViewSwitcher) hotView.findViewById(R.id.vote_emptyview);
        hotList.setEmptyView(hotSwitcher);
        hotAdapter = new VoteListAdapter();
        hotList.setAdapter(hotAdapter);
        ListViewHelper.setupRefreshLabels(hotList);
        return hotView;
    }

    /**
     * Serves the two prebuilt tab views, using each view itself as its page key, so pages are only
     * attached and detached, never rebuilt.
     */
    private class VotePagerAdapter extends PagerAdapter {

        private List<View> views;

        public VotePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.views.get(position), 0);
            return this.views.get(position);
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    @Override
    public void onNotify(Event event) {
        // Resets both offsets so the reload replaces rather than appends, reloads both tabs
        // through onFail, then shows page 1, the newest tab.
        if (event.type == NotificationType.REFRESH_VOTE_LIST) {
            hotOffset = 0;
            newOffset = 0;
            onFail();
            viewPager.setCurrentItem(1);
        }
    }
}
