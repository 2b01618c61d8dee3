/*
 * Maps a remote-control key name to its icon drawable resource.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

import com.seldeno.atiy.R;

/**
 * 遥控器图标映射类
 *
 */
public class RemoteIconMapper {

    /**
     * The comparison is exact and case-sensitive, and TextUtils.equals accepts null. "last" and
     * "look back" share one icon. Any other name, or null, gets remote_common_replace.
     */
    public static int getRemoteIcon(String text) {
        return TextUtils.equals(text, "play") ? R.drawable.dvd_remote_play_icon :
                TextUtils.equals(text, "pause") ? R.drawable.dvd_remote_pause_icon:
                        TextUtils.equals(text, "stop") ? R.drawable.dvd_remote_stop_icon:
                                TextUtils.equals(text, "rewind") ? R.drawable.dvd_remote_rewind_icon:
                                        TextUtils.equals(text, "fast_forward") ? R.drawable.dvd_remote_fast_forward_icon:
                                                TextUtils.equals(text, "previous") ? R.drawable.dvd_remote_previous_icon:
                                                        TextUtils.equals(text, "next") ? R.drawable.dvd_remote_next_icon:
                                                                TextUtils.equals(text, "input") ? R.drawable.tv_remote_source_top:
                                                                TextUtils.equals(text, "last") ||TextUtils.equals(text, "look back") ? R.drawable.common_remote_last_top:
                                                                        TextUtils.equals(text, "eject") ? R.drawable.dvd_remote_eject_top:
                                                                                TextUtils.equals(text, "timing") ? R.drawable.common_remote_timing:
                                                                                        R.drawable.remote_common_replace;
    }
}
