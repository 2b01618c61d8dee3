/*
 * Shows a paged list of favourite channels, either the current user's own or another user's when a
 * user id arrives in the intent extras. onBegin reads the extras, subscribes to
 * FAV_CHANNEL_CHANGED and builds the list with its header, footer and empty view, and onDone
 * attaches the click, long-click and scroll listeners. Loading goes through onFail, which asks
 * UserController for one page, and handleResponse applies the reply according to loadType. A
 * successful delete resets the paging and reloads with loadType 2. Change events either remove one
 * row locally or restart loading from the first page.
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
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.data.ChannelListData;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.LoadingHelper;
import com.hzy.tvmao.view.adapter.UserFavChannelAdapter;
import com.seldeno.app.data.UserData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 个人收藏频道
 */
public class UserFavChannelActivity extends BaseActivity implements AsyncLoader.ResultCallback {
    ListView listView;
    private View headerView;
    private ViewSwitcher emptyViewSwitcher;
    private LoadingHelper emptyViewHelper;

    /**
     * Null or empty means the list is the current user's own. Only then do change events in
     * handleNotification touch the list.
     */
    private String userId;
    UserFavChannelAdapter adapter;
    /**
     * The active IR device is handed to each adapter that a first-page load creates.
     */
    private Device device;
    View footerView;
    /**
     * Set once a load-more reply comes back empty. Every restart from offset 0 sets it back to
     * false.
     */
    boolean noMoreData;
    UserController channelController = new UserController();
    /**
     * Start position sent with each page request. Every reset in this class puts it back to 0.
     */
    int offset;
    /**
     * Rows asked for per request. A first page shorter than this keeps the footer hidden; for
     * example, 7 channels is less than 10.
     */
    int pageSize = 10;
    // 0：首次加载，1：加载更多，2：删除后刷新
    int loadType;
    HashMap<LineupChannel.ChannelKey, LineupChannel> channelMap = new HashMap<LineupChannel.ChannelKey, LineupChannel>();
    private UserData userData;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fav_channel);
    }

    private void readIntentExtras() {
        // Subscribes this activity to FAV_CHANNEL_CHANGED so that handleNotification can keep the
        // shown list in step with favourite changes.
        EventDispatcher.getInstance().addListener(this, NotificationType.FAV_CHANNEL_CHANGED);

        offset = 0;
        loadType = 0;
        noMoreData = false;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // userData is read only when the user id key is present. Without that key, the
            // empty-text branch in onBegin has no userData and adds no prefix.
            if (bundle.containsKey(OtherUserCenterActivity.USER_ID_EXTRA)) {
                userId = bundle.getString(OtherUserCenterActivity.USER_ID_EXTRA);
                userData = (UserData) bundle.getSerializable("OtherUser");
            }
        }

        // Captured once per onBegin. The same device object goes to every adapter built later in
        // handleResponse.
        device = IrDeviceManager.getInstance().getActiveDevice();
    }

    @Override
    public void onBegin() {
        readIntentExtras();
        headerView = View.inflate(this, R.layout.cn_homeitem_com_view, null);
        listView = (ListView) findViewById(R.id.cn_user_fav_lsit);
        footerView = getLayoutInflater().inflate(R.layout.view_userfav_footer_view, null);
        emptyViewSwitcher = (ViewSwitcher) findViewById(R.id.cn_user_fav_channel_emptyview);
        emptyTextView = (TextView) emptyViewSwitcher.findViewById(R.id.empty_view);
        emptyViewHelper = new LoadingHelper(emptyViewSwitcher);

        // The ViewSwitcher is both the ListView's empty view and, through LoadingHelper, the
        // loading indicator.
        listView.setEmptyView(emptyViewSwitcher);
        listView.addFooterView(footerView);
        // The count check stops the header from being added a second time if onBegin runs again on
        // the same ListView.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        // The own list gets its own title and empty text. Another user's list builds its empty
        // text from parts.
        if (TextUtils.isEmpty(userId)) {
            setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_collected_chaneel_mine));
            emptyTextView.setText(TmApp.getInstance().getResources().getString(R.string.content_text_collect_pgm_go));
        } else {
            setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.text_userfav_c_collect));
            StringBuffer buffer = new StringBuffer();
            if (userData != null) {
                // sex is compared as a string. "u" or "m" prepends text_otheruser_hei, "f"
                // prepends text_otheruser_her, and any other value, or a null userData, prepends
                // nothing before text_userfav_c_nocollect.
                if ("u".equalsIgnoreCase(String.valueOf(userData.sex))
                        || "m".equalsIgnoreCase(String.valueOf(userData.sex))) {
                    buffer.append(TmApp.getInstance().getResources().getString(R.string.text_otheruser_hei));
                }
                if ("f".equalsIgnoreCase(String.valueOf(userData.sex))) {
                    buffer.append(TmApp.getInstance().getResources().getString(R.string.text_otheruser_her));
                }
            }
            buffer.append(TmApp.getInstance().getResources().getString(R.string.text_userfav_c_nocollect));
            emptyTextView.setText(buffer.toString());
        }
        // Starts on the switcher's first page. handleResponse flips it to the next page when a
        // list reply arrives.
        emptyViewHelper.showPreviousPage();

    }

    @Override
    public void onDone() {
        // Each listener is built with this activity as its only argument.
        listView.setOnItemClickListener(new UserFavChannelItemClickListener(this));
        listView.setOnItemLongClickListener(new UserFavChannelItemLongClickListener(this));
        listView.setOnScrollListener(new UserFavChannelScrollListener(this));
    }

    void confirmDelete(LineupChannel channel) {
        // The positive handler is given the chosen channel, so the confirmation applies to that
        // one entry.
        DialogUtils.showConfirmDialog(this, TmApp.getInstance().getResources().getString(R.string.text_userfav_tip), null, new UserFavChannelPlayClickListener(this, channel));
    }

    @Override
    public void onFail() {
        // Despite its name, this requests the list: pageSize channels starting at offset for
        // userId, with this activity as the result callback.
        channelController.loadFavChannels(userId, offset, pageSize, this);
    }

    @Override
    public void handleResponse(ResponseBean responseBean) {
        // A null reply is ignored. The task key then decides which branch handles it.
        if (responseBean != null) {
            String key = responseBean.getTaskKey();
            if (UserController.TASK_FAV_CHANNEL_LIST.equals(key)) {
                // Any list reply, successful or not, hides the footer and moves the empty view off
                // its loading page.
                footerView.setVisibility(View.INVISIBLE);
                emptyViewHelper.showNextPage();
                if (responseBean.isSuccess()) {
                    ChannelListData channelData = (ChannelListData) responseBean.getData();
                    if (loadType == 0) {
                        // On an empty first page no adapter is created, and an earlier one is
                        // emptied. The ListView then shows the empty view, and handleNotification
                        // ignores events while adapter is null.
                        if (channelData.getChannels() != null && channelData.getChannels().size() > 0) {
                            adapter = new UserFavChannelAdapter(this, channelData, device);
                            listView.setAdapter(adapter);
                            if (channelData.getChannels().size() < pageSize) {
                                footerView.setVisibility(View.INVISIBLE);
                            }
                        } else if (adapter != null) {
                            adapter.setChannels(new ChannelListData());
                        }
                    } else if (loadType == 1) {
                        // A non-empty page is appended to the adapter's rows. An empty or null
                        // list instead marks the end by setting noMoreData.
                        if (channelData.getChannels() != null && channelData.getChannels().size() > 0) {
                            adapter.addChannels(channelData);
                        } else {
                            if (noMoreData == false) {
                                noMoreData = true;
                            }
                        }

                    } else if (loadType == 2) {
                        // The delete branch restarted at offset 0, so this reply replaces every
                        // row rather than appending.
                        adapter.setChannels(channelData);
                    }
                } else if (responseBean.isSuccess()) {

                }
            }
            // Checked separately from the list key. On success it shows a toast, resets paging
            // with loadType 2 and fetches the first page again through onFail. A failed delete
            // changes nothing.
            if (UserController.TASK_FAV_DELETE.equals(key)) {
                if (responseBean.isSuccess()) {
                    DialogUtils.showToastAsync(this, TmApp.getInstance().getResources().getString(R.string.text_userfav_deleted), 10);
                    offset = 0;
                    loadType = 2;
                    noMoreData = false;
                    onFail();
                }
            }
        }
    }

    @Override
    public void handleNotification(EventDispatcher.Event event) {
        if (event != null) {
            if (event.type == NotificationType.FAV_CHANNEL_CHANGED) {
                // With no adapter there are no rows to edit, so events before the first non-empty
                // page are dropped.
                if (adapter == null) {
                    return;
                }
                // Only the own list reacts. Events arriving while another user's favourites are
                // shown are ignored.
                if (TextUtils.isEmpty(userId)) {
                    // A LineupChannel payload removes a row without a request. The adapter's
                    // channels are copied into a new list with the same meta, one match is
                    // removed, and the copy is set back on the adapter.
                    if (event.data instanceof LineupChannel) {
                        ChannelListData data = adapter.getChannelData();
                        ChannelListData channelListData = new ChannelListData();
                        List<LineupChannel> list = new ArrayList<LineupChannel>();
                        channelListData.setMeta(data.getMeta());
                        list.addAll(data.getChannels());
                        LineupChannel channel = (LineupChannel) event.data;
                        Iterator<LineupChannel> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            LineupChannel lineupChannel = iterator.next();
                            // A match needs the same channelId, the same countryId ignoring case,
                            // and the same hd flag. For example, an HD and an SD entry of one
                            // channel are separate rows, and break removes at most one.
                            if (lineupChannel.channelId == channel.channelId && lineupChannel.countryId.equalsIgnoreCase(channel.countryId) && lineupChannel.hd == channel.hd) {
                                iterator.remove();
                                break;
                            }
                        }
                        channelListData.setChannels(list);
                        adapter.setChannels(channelListData);
                    } else if (event.data instanceof String) {
                        offset = 0;
                        loadType = 0;
                        noMoreData = false;
                        channelController.loadFavChannels(userId, offset, pageSize, this);
                    }

                }
            }
        }
    }


}
