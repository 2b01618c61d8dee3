/*
 * Shows a paged list of favourite programmes (FavObject entries), either the current user's or
 * another user's when the intent carries a user id. onBegin reads the extras, subscribes to
 * FAV_PROGRAM_CHANGED and sets up the list, header, footer and empty view, and onDone attaches the
 * listeners. onFail requests a page from UserController, and handleResponse either treats the
 * reply as a delete result that restarts paging, or as a page applied by loadType. Change events
 * on the own list remove one entry locally or trigger a reload from the first page.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.LoadingHelper;
import com.hzy.tvmao.view.adapter.FavObjectAdapter;
import com.seldeno.app.data.FavObjectData;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 个人收藏EPG
 */
public class UserFavEpgActivity extends BaseActivity implements AsyncLoader.ResultCallback {
    ListView listView;
    private View headerView;
    private ViewSwitcher emptyViewSwitcher;
    private LoadingHelper emptyViewHelper;

    /**
     * Null or empty selects the own list. Only then are FAV_PROGRAM_CHANGED events acted on.
     */
    private String userId;
    FavObjectAdapter adapter;
    View footerView;
    /**
     * Becomes true when a load-more reply has no entries. It is reset whenever paging restarts.
     */
    boolean noMoreData;
    UserController programController = new UserController();
    /**
     * Start of the next requested page. It is reset to 0 on entry, after a delete and on a String
     * change event.
     */
    int offset;
    int pageSize = 10;
    // 0：首次加载，1：加载更多，2：删除后刷新
    int loadType;
    private UserData userData;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fav_epg);
    }

    private void readIntentExtras() {
        // Subscribes this activity to FAV_PROGRAM_CHANGED, which handleNotification receives.
        EventDispatcher.getInstance().addListener(this, NotificationType.FAV_PROGRAM_CHANGED);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(OtherUserCenterActivity.USER_ID_EXTRA)) {
                userId = bundle.getString(OtherUserCenterActivity.USER_ID_EXTRA);
                userData = (UserData) bundle.getSerializable("OtherUser");
            }
        }

        // Paging starts fresh on every onBegin, whatever the extras held.
        offset = 0;
        loadType = 0;
        noMoreData = false;
    }

    @Override
    public void onBegin() {
        readIntentExtras();
        headerView = View.inflate(this, R.layout.cn_homeitem_com_view, null);
        emptyViewSwitcher = (ViewSwitcher) findViewById(R.id.cn_user_fav_program_emptyview);
        emptyTextView = (TextView) emptyViewSwitcher.findViewById(R.id.empty_view);
        emptyViewHelper = new LoadingHelper(emptyViewSwitcher);
        listView = (ListView) findViewById(R.id.cn_user_fav_lsit);
        footerView = getLayoutInflater().inflate(R.layout.view_userfav_footer_view, null);
        // The switcher serves as both the empty view and the loading indicator driven by
        // LoadingHelper.
        listView.setEmptyView(emptyViewSwitcher);
        listView.addFooterView(footerView);
        // Prevents a second header when the same ListView is set up again.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        if (TextUtils.isEmpty(userId)) {
            setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_liked_pgm_mine));
            emptyTextView.setText(TmApp.getInstance().getResources().getString(R.string.content_text_collect_detail_pgm));
        } else {
            setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.text_userfavepg));
            StringBuffer buffer = new StringBuffer();
            if (userData != null) {
                // String form of sex chooses the prefix: "u" or "m" adds text_otheruser_hei, "f"
                // adds text_otheruser_her, and anything else, or no userData, adds none before
                // text_userfavepg_nopgm.
                if ("u".equalsIgnoreCase(String.valueOf(userData.sex))
                        || "m".equalsIgnoreCase(String.valueOf(userData.sex))) {
                    buffer.append(TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei));
                }
                if ("f".equalsIgnoreCase(String.valueOf(userData.sex))) {
                    buffer.append(TmApp.getInstance().getResources().getString(R.string.text_otheruser_her));
                }
            }
            buffer.append(TmApp.getInstance().getResources().getString(R.string.text_userfavepg_nopgm));
            emptyTextView.setText(buffer.toString());
        }
        // Shows the loading page until the first list reply switches to the next page.
        emptyViewHelper.showPreviousPage();
    }

    @Override
    public void onDone() {
        // Each listener is constructed with this activity.
        listView.setOnItemClickListener(new UserFavEpgItemClickListener(this));
        listView.setOnItemLongClickListener(new UserFavEpgItemLongClickListener(this));
        listView.setOnScrollListener(new UserFavEpgScrollListener(this));

    }

    void confirmDelete(FavObjectData.FavObject program) {
        // The positive handler is given the chosen programme, so confirming applies to that entry.
        DialogUtils.showConfirmDialog(this, TmApp.getInstance().getResources().getString(R.string.text_userfavepg_tip), null, new UserFavEpgPlayClickListener(this, program));
    }

    @Override
    public void onFail() {
        // Acts as the page loader: it requests pageSize favourites from offset for userId and
        // reports to this activity as the callback.
        programController.loadFavPrograms(userId, offset, pageSize, this);
    }

    @Override
    public void handleResponse(ResponseBean responseBean) {
        String key = responseBean.getTaskKey();
        // On a successful delete, paging restarts with loadType 2 and the first page is fetched
        // again. A failed delete is ignored.
        if (UserController.TASK_FAV_DELETE.equals(key)) {
            if (responseBean.isSuccess()) {
                DialogUtils.showToastAsync(this, TmApp.getInstance().getResources().getString(R.string.text_userfavepg_deleted), 10);
                offset = 0;
                loadType = 2;
                noMoreData = false;
                onFail();
            }
        }
        if (UserController.TASK_FAV_PROGRAM_LIST.equals(key)) {
            // Every list reply hides the footer and leaves the loading page, before success is
            // checked.
            footerView.setVisibility(View.INVISIBLE);
            emptyViewHelper.showNextPage();
            if (responseBean.isSuccess()) {
                FavObjectData data = (FavObjectData) responseBean.getData();
                if (loadType == 0) {
                    // A non-empty first page gets a new adapter. An empty one clears any existing
                    // adapter, so the empty view shows.
                    if (data.list != null && data.list.size() > 0) {
                        adapter = new FavObjectAdapter(this, data);
                        listView.setAdapter(adapter);
                        // Keeps the footer hidden when the first page has fewer than pageSize
                        // entries, for example 4 out of 10.
                        if (data.list.size() < pageSize) {
                            footerView.setVisibility(View.INVISIBLE);
                        }
                    } else if (adapter != null) {
                        adapter.setFavorites(new FavObjectData());
                    }
                } else if (loadType == 1) {
                    // Appends a non-empty page. An empty or null list sets noMoreData instead.
                    if (data.list != null && data.list.size() > 0) {
                        adapter.addFavorites(data);
                    } else {
                        if (noMoreData == false) {
                            noMoreData = true;
                        }
                    }
                } else if (loadType == 2) {
                    // The post-delete reload started at offset 0, so it replaces all entries.
                    adapter.setFavorites(data);
                }
            }
        }
    }

    @Override
    public void handleNotification(EventDispatcher.Event event) {
        if (event != null) {
            if (event.type == NotificationType.FAV_PROGRAM_CHANGED) {
                // Events before any adapter exists are dropped, because there is nothing to edit.
                if (adapter == null) {
                    return;
                }
                // Another user's favourites never react to these events.
                if (TextUtils.isEmpty(userId)) {
                    // A FavObject payload removes one matching entry locally. The current
                    // favourites are copied, the first entry with the same typeId and a resId
                    // equal ignoring case is removed, and the rest become a new FavObjectData for
                    // the adapter.
                    if (event.data instanceof FavObjectData.FavObject) {
                        FavObjectData.FavObject collectionData = (FavObjectData.FavObject) event.data;
                        FavObjectData resultData = new FavObjectData();
                        List<FavObjectData.FavObject> list = new ArrayList<FavObjectData.FavObject>();
                        list.addAll(adapter.getFavorites());
                        Iterator<FavObjectData.FavObject> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            FavObjectData.FavObject object = iterator.next();
                            if (object.typeId == collectionData.typeId && object.resId.equalsIgnoreCase(collectionData.resId)) {
                                iterator.remove();
                                break;
                            }
                        }
                        // Only the remaining entries go into the new data object; nothing else is
                        // carried over from the old data.
                        resultData.list.addAll(list);

                        adapter.setFavorites(resultData);
                    } else if (event.data instanceof String) {
                        offset = 0;
                        loadType = 0;
                        noMoreData = false;
                        programController.loadFavPrograms(userId, offset, pageSize, this);
                    }

                }
            }
        }
    }


}
