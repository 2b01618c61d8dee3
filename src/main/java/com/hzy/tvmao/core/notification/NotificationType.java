package com.hzy.tvmao.core.notification;

/**
 * Event types sent through {@link EventDispatcher}. Names that stand for one event (one side
 * dispatches it, the other listens for it under another name) share one value.
 */
public final class NotificationType {

    private NotificationType() {
    }

    // 设备
    public static final int DEVICE_LIST_CHANGED = 1;
    public static final int DEVICE_SELECTED = 2;
    public static final int DEVICE_CHANGED = 3;
    public static final int DEVICE_ADDED = 4;
    public static final int DEVICE_DELETED = 5;
    public static final int SELECT_DEVICE_CHANGED = 6;

    // 遥控器与按键
    public static final int REMOTE_RELOAD = 10;
    /** Sent after a remote is saved; the remote screens reload on it. */
    public static final int REMOTE_CHANGED = REMOTE_RELOAD;
    public static final int REMOTE_SAVED = 11;
    /** A key of a remote layout was replaced (ReplaceRemoteKeyActivity); the remote screens re-bind on it. */
    public static final int KEY_REPLACE_FINISHED = 16;
    public static final int REMOTE_KEY_CHANGED = KEY_REPLACE_FINISHED;
    public static final int REMOTE_KEYS_CHANGED = KEY_REPLACE_FINISHED;
    public static final int remoteKeysChanged = KEY_REPLACE_FINISHED;
    public static final int KEYS_CHANGED = KEY_REPLACE_FINISHED;
    public static final int CUSTOM_KEY_CHANGED = KEY_REPLACE_FINISHED;
    public static final int customKeysChanged = KEY_REPLACE_FINISHED;
    public static final int AC_KEY_PRESSED = 17;
    /** A key of a remote panel was clicked; data is its fkey, as AC_KEY_PRESSED expects. */
    public static final int REMOTE_KEY_CLICK = AC_KEY_PRESSED;
    public static final int KEY_EVENT = 18;
    public static final int KEY_PRESS_COUNT = 19;
    public static final int VOLUME_KEY = 20;

    // 红外
    public static final int IR_SENT = 30;
    /** The red dot lights when an IR code was sent. */
    public static final int RED_DOT_BLINK = IR_SENT;
    public static final int IR_LEARNED = 31;
    /** The state of a stateful air conditioner changed by itself (its timer ended). */
    public static final int acStateChanged = 32;

    // 频道与节目
    public static final int LINEUP_CHANGED = 40;
    public static final int CHANNEL_CHANGED = 41;
    public static final int CHANNEL_LIST_CHANGED = 42;
    public static final int CHANNEL_EDITED = 43;
    public static final int CHANNEL_TUNED = 44;
    public static final int SEND_CHANNEL = 45;
    public static final int REFRESH_CHANNEL = 46;
    /** A reminder was set or removed from the air-time list: the same event as ALARM_CHANGED. */
    public static final int PLAYTIME = NotificationType.ALARM_CHANGED;
    public static final int TIME_SELECTED = 48;

    // 收藏
    public static final int FAV_PROGRAM_CHANGED = 50;
    /** A programme was liked ("add") or unliked (its FavObject). */
    public static final int FAVORITE_CHANGED = FAV_PROGRAM_CHANGED;
    public static final int FAVORITES_CHANGED = FAV_PROGRAM_CHANGED;
    public static final int FAV_PROGRAMS_CHANGED = 51;
    public static final int FAV_CHANNEL_CHANGED = 52;
    public static final int FAV_CHANNELS_CHANGED = 53;

    // 提醒
    public static final int ALARM_CHANGED = 60;
    /** A reminder was set or removed ("playtime", "detailhead", "myalarm"): the same event as ALARM_CHANGED. */
    public static final int REMINDER_CHANGED = ALARM_CHANGED;

    // 评论与投票
    public static final int COMMENT_FROM_VOTE = 70;
    /** A comment was added on the vote page; the detail screen updates its count. */
    public static final int COMMENT_ADDED = COMMENT_FROM_VOTE;
    public static final int REPLY_COMMENT = 71;
    public static final int REFRESH_VOTE_LIST = 72;

    // 用户与设置
    public static final int USER_INFO_CHANGED = 80;
    public static final int USER_INFO_UPDATED = USER_INFO_CHANGED;
    public static final int AVATAR_SELECTED = 81;
    public static final int VIBRATOR_LEVEL_CHANGED = 82;

    // 应用
    /** The app is exiting (AppManager.exitApp), sent after its activities are finished. */
    public static final int appExit = 90;
}
