/*
 * Builds the remote-control key sets for each device type and answers whether a key name belongs
 * to a type. getKeysForType maps an integer type constant to one private builder. Each builder
 * returns a new insertion-ordered map from key name to a RemoteKey made of that name, a string
 * resource and a drawable resource. isKeyValid and hasKey check key names against that map, and
 * isKeyValid first applies its own rules for digits and "-/--". getKeyIcons is a separate table
 * that pairs a normal and a disabled drawable with each key name. Nothing is cached or shared
 * between calls, so no call order is required.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.atiy.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 遥控器按键工具;各种按键信息config;按键的点击逻辑;key对应的名称，icon等
 */
public class RemoteKeyMaps {
    
    /**
     * Immutable pair of drawable resource ids for one key: the icon shown normally and the icon
     * shown when the key is disabled. Both fields are final and set only by the constructor.
     */
    public static class KeyIcon {
        public final int normalIcon;
        public final int disabledIcon;

        public KeyIcon(int normalIcon, int disabledIcon) {
            this.normalIcon = normalIcon;
            this.disabledIcon = disabledIcon;
        }

        /**
         * Prints the constant names of both drawables from R.drawable instead of raw
         * ints, e.g. "name_a,name_b".
         */
        @Override
        public String toString() {
            return UiUtils.findConstantName(R.drawable.class, normalIcon)
                    + ","
                    + UiUtils.findConstantName(R.drawable.class, disabledIcon);
        }
    }

    /**
     * Returns a new plain HashMap on every call, so callers may change it without affecting later
     * calls, and its iteration order is not the insertion order. Its 14 key names ("power",
     * "back", "last", "menu", "mute", "fast_forward", "rewind", "play", "pause", "stop",
     * "zoom_up", "zoom_down", "homepage", "input") each also appear as a key name in at least one
     * of the builders below. The same string can therefore index both this table and a type's key
     * map. Looking up a name that is not listed, such as "ok", returns null.
     */
    public static HashMap<String, KeyIcon> getKeyIcons() {
        HashMap<String, KeyIcon> iconMap = new HashMap<String, KeyIcon>();

        iconMap.put("power", new KeyIcon(R.drawable.icon_remote_ac_switch_normal,
                R.drawable.icon_remote_ac_switch_disable));
        iconMap.put("back", new KeyIcon(R.drawable.icon_remote_common_back_normal,
                R.drawable.icon_remote_common_back_disable));
        iconMap.put("last", new KeyIcon(R.drawable.icon_remote_common_exchang_normal,
                R.drawable.icon_remote_common_exchang_disable));
        iconMap.put("menu", new KeyIcon(R.drawable.icon_remote_common_menu_normal,
                R.drawable.icon_remote_common_menu_disable));
        iconMap.put("mute", new KeyIcon(R.drawable.icon_remote_common_mute_normal,
                R.drawable.icon_remote_common_mute_disable));
        iconMap.put("fast_forward", new KeyIcon(R.drawable.icon_remote_dvd_fast_normal,
                R.drawable.icon_remote_dvd_fast_disable));
        iconMap.put("rewind", new KeyIcon(R.drawable.icon_remote_dvd_slow_normal,
                R.drawable.icon_remote_dvd_slow_disable));
        iconMap.put("play", new KeyIcon(R.drawable.icon_remote_dvd_play_normal,
                R.drawable.icon_remote_dvd_play_disable));
        iconMap.put("pause", new KeyIcon(R.drawable.icon_remote_dvd_suspended_normal,
                R.drawable.icon_remote_dvd_suspended_disable));
        iconMap.put("stop", new KeyIcon(R.drawable.icon_remote_dvd_stop_normal,
                R.drawable.icon_remote_dvd_stop_disable));
        iconMap.put("zoom_up", new KeyIcon(R.drawable.icon_remote_projector_big_normal,
                R.drawable.icon_remote_projector_big_disable));
        iconMap.put("zoom_down", new KeyIcon(R.drawable.icon_remote_projector_small_normal,
                R.drawable.icon_remote_projector_small_disable));
        iconMap.put("homepage", new KeyIcon(R.drawable.icon_remote_tv_home_normal,
                R.drawable.icon_remote_tv_home_disable));
        iconMap.put("input", new KeyIcon(R.drawable.icon_remote_tv_source_normal,
                R.drawable.icon_remote_tv_source_disable));

        return iconMap;
    }

    /**
     * Key set for TYPE_TV. The builders below all follow the same pattern, and the order of the
     * put calls is the order in which callers iterate the keys.
     */
    private static HashMap<String, RemoteKey> buildStandardTvKeys() {
        // The static type is HashMap, but the object is a LinkedHashMap, so iteration follows
        // insertion order. Replacing this with a plain HashMap would scramble the key order
        // callers see.
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("input", new RemoteKey("input", R.string.content_text_signal_source,
                R.drawable.tv_remote_source_top));
        keys.put("menu", new RemoteKey("menu", R.string.content_text_menu,
                R.drawable.common_remote_menu_top));
        keys.put("back", new RemoteKey("back", R.string.content_text_back,
                R.drawable.common_remote_back_top));
        keys.put("homepage", new RemoteKey("homepage", R.string.text_irdevicekey_homepage,
                R.drawable.remote_box_home_selector));
        // Passes 0 for the drawable argument. Android never assigns 0 as a resource id, so keys
        // built this way carry a label string but no real icon id.
        keys.put("volume_up", new RemoteKey("volume_up", R.string.text_keyname_v_up, 0));
        keys.put("volume_down", new RemoteKey("volume_down", R.string.text_keyname_v_down, 0));
        keys.put("mute", new RemoteKey("mute", R.string.content_text_silence,
                R.drawable.remote_mute_selector));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        // The digit keys are stored in the map, but isKeyValid returns false for them on every
        // type except TYPE_LIGHT, whatever the map holds. Only hasKey reports them as present.
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        // isKeyValid rejects "-/--" for every type, but hasKey finds it because it is in the map.
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_TV_PLAYER. Unlike TYPE_TV, it has "last", "channel_up" and "channel_down",
     * and it has no "input" or "homepage".
     */
    private static HashMap<String, RemoteKey> buildTvPlayerKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        // "power" is put twice. A LinkedHashMap keeps a key's first insertion position when its
        // value is replaced, so "power" stays first in the order. Its value is the second
        // RemoteKey (ac_commands_power with common_remote_power_top).
        keys.put("power", new RemoteKey("power", R.string.content_text_tvplayer,
                R.drawable.remote_common_power_3));
        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("menu", new RemoteKey("menu", R.string.content_text_menu,
                R.drawable.common_remote_menu_top));
        keys.put("last", new RemoteKey("last", R.string.content_text_alternate,
                R.drawable.common_remote_last_top));
        // The volume keys here use the content_desc_vol_* strings, not the text_keyname_v_*
        // strings used by the other TV builders.
        keys.put("volume_up", new RemoteKey("volume_up", R.string.content_desc_vol_increase, 0));
        keys.put("volume_down", new RemoteKey("volume_down", R.string.content_desc_vol_decrease, 0));
        keys.put("mute", new RemoteKey("mute", R.string.content_text_silence,
                R.drawable.remote_mute_selector));
        keys.put("back", new RemoteKey("back", R.string.content_desc_back,
                R.drawable.remote_cir_back_selector));
        keys.put("channel_up", new RemoteKey("channel_up", R.string.text_keyname_c_up, 0));
        keys.put("channel_down", new RemoteKey("channel_down", R.string.text_keyname_c_down, 0));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_TV_BASIC. It is the TV layout without "input", "back" or "homepage", and
     * its "mute" uses common_remote_mute_top instead of remote_mute_selector.
     */
    private static HashMap<String, RemoteKey> buildBasicTvKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("menu", new RemoteKey("menu", R.string.content_text_menu,
                R.drawable.common_remote_menu_top));
        keys.put("mute", new RemoteKey("mute", R.string.content_text_silence,
                R.drawable.common_remote_mute_top));
        keys.put("volume_up", new RemoteKey("volume_up", R.string.text_keyname_v_up, 0));
        keys.put("volume_down", new RemoteKey("volume_down", R.string.text_keyname_v_down, 0));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_TV_BOX. It adds "homepage", and "menu" uses the remote_box_* selector
     * drawable with the content_desc_* strings.
     */
    private static HashMap<String, RemoteKey> buildTvHomeKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        // As in buildTvPlayerKeys, the second "power" put replaces this value, and the key keeps
        // the first position.
        keys.put("power", new RemoteKey("power", R.string.content_text_tvplayer,
                R.drawable.remote_common_power_3));
        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("back", new RemoteKey("back", R.string.content_text_back,
                R.drawable.common_remote_back_top));
        keys.put("volume_up", new RemoteKey("volume_up", R.string.text_keyname_v_up, 0));
        keys.put("volume_down", new RemoteKey("volume_down", R.string.text_keyname_v_down, 0));
        keys.put("homepage", new RemoteKey("homepage", R.string.content_desc_home,
                R.drawable.remote_box_home_selector));
        keys.put("menu", new RemoteKey("menu", R.string.content_desc_menu,
                R.drawable.remote_box_menu_selector));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_DVD. It adds "eject" and the playback keys, and it has no volume keys.
     */
    private static HashMap<String, RemoteKey> buildDvdKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("eject", new RemoteKey("eject", R.string.content_text_warehousing,
                R.drawable.dvd_remote_eject_top));
        keys.put("menu", new RemoteKey("menu", R.string.content_text_menu,
                R.drawable.common_remote_menu_top));
        keys.put("mute", new RemoteKey("mute", R.string.content_text_silence,
                R.drawable.common_remote_mute_top));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        // "play", "pause", "stop", "rewind" and "fast_forward" are also in getKeyIcons, which
        // supplies the normal and disabled icons for them.
        keys.put("play", new RemoteKey("play", R.string.content_desc_play,
                R.drawable.dvd_remote_play_icon));
        keys.put("pause", new RemoteKey("pause", R.string.content_desc_pause,
                R.drawable.dvd_remote_pause_icon));
        keys.put("stop", new RemoteKey("stop", R.string.text_irdevicekey_stop,
                R.drawable.dvd_remote_stop_icon));
        keys.put("rewind", new RemoteKey("rewind", R.string.content_desc_backward,
                R.drawable.dvd_remote_rewind_icon));
        keys.put("fast_forward", new RemoteKey("fast_forward", R.string.content_desc_forward,
                R.drawable.dvd_remote_fast_forward_icon));
        keys.put("previous", new RemoteKey("previous", R.string.content_desc_previous,
                R.drawable.dvd_remote_previous_icon));
        keys.put("next", new RemoteKey("next", R.string.content_desc_next,
                R.drawable.dvd_remote_next_icon));
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_FAN. It has no navigation or digit keys.
     */
    private static HashMap<String, RemoteKey> buildFanKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("timing", new RemoteKey("timing", R.string.content_text_at_time,
                R.drawable.common_remote_timing));
        // The last three fan keys have no drawable id (0).
        keys.put("swing", new RemoteKey("swing", R.string.content_text_shake_head, 0));
        keys.put("fan_speed", new RemoteKey("fan_speed", R.string.content_text_wind_gears, 0));
        keys.put("swing_mode", new RemoteKey("swing_mode", R.string.content_text_wind_type, 0));

        return keys;
    }

    /**
     * Key set for TYPE_LIGHT. Its key names contain spaces ("power on", "power off"), so lookups
     * must use the same spaced strings exactly.
     */
    private static HashMap<String, RemoteKey> buildLightKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("power on", new RemoteKey("power on", R.string.context_text_power_on,
                R.drawable.light_remote_power_on));
        keys.put("power off", new RemoteKey("power off", R.string.context_text_power_off,
                R.drawable.light_remote_power_off));
        // Only digits 1 to 4 are stored here. isKeyValid still accepts any single digit 0 to 9 for
        // TYPE_LIGHT, so isKeyValid(TYPE_LIGHT, "7") returns true, while hasKey(TYPE_LIGHT, "7")
        // returns false.
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));

        return keys;
    }

    /**
     * Key set for TYPE_PROJECTOR. It adds "zoom_up" and "zoom_down", which also have icon pairs in
     * getKeyIcons.
     */
    private static HashMap<String, RemoteKey> buildProjectorKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("menu", new RemoteKey("menu", R.string.content_text_menu,
                R.drawable.common_remote_menu_top));
        keys.put("back", new RemoteKey("back", R.string.content_text_back,
                R.drawable.common_remote_back_top));
        keys.put("volume_up", new RemoteKey("volume_up", R.string.text_keyname_v_up, 0));
        keys.put("volume_down", new RemoteKey("volume_down", R.string.text_keyname_v_down, 0));
        keys.put("zoom_up", new RemoteKey("zoom_up", R.string.content_desc_zoom_in,
                R.drawable.remote_twokey_zoom_in_selector));
        keys.put("zoom_down", new RemoteKey("zoom_down", R.string.content_desc_zoom_out,
                R.drawable.remote_twokey_zoom_out_selector));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        keys.put("1", new RemoteKey("1", R.string.content_text_1, 0));
        keys.put("2", new RemoteKey("2", R.string.content_text_2, 0));
        keys.put("3", new RemoteKey("3", R.string.content_text_3, 0));
        keys.put("4", new RemoteKey("4", R.string.content_text_4, 0));
        keys.put("5", new RemoteKey("5", R.string.content_text_5, 0));
        keys.put("6", new RemoteKey("6", R.string.content_text_6, 0));
        keys.put("7", new RemoteKey("7", R.string.content_text_7, 0));
        keys.put("8", new RemoteKey("8", R.string.content_text_8, 0));
        keys.put("9", new RemoteKey("9", R.string.content_text_9, 0));
        keys.put("0", new RemoteKey("0", R.string.content_text_0, 0));
        keys.put("-/--", new RemoteKey("-/--", R.string.content_text_charactor,
        R.drawable.remote_bt_num_right));

        return keys;
    }

    /**
     * Key set for TYPE_CAMERA. It has no digit keys and no "power".
     */
    private static HashMap<String, RemoteKey> buildCameraKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        // "p_key" is put three times: here, on the next put, and after the navigation keys. The
        // map keeps only the last value, the one using remote_opensenior_normal. Because a
        // LinkedHashMap keeps the first insertion position, "p_key" still iterates first, ahead of
        // "record".
        keys.put("p_key", new RemoteKey("p_key", R.string.tag_slr_camera_shutter,
                R.drawable.selector_remote_camera_bj));
        keys.put("p_key", new RemoteKey("p_key", R.string.tag_slr_camera_shutter,
                R.drawable.selector_remoter_camera_shutter));
        keys.put("record", new RemoteKey("record", R.string.slr_commands_record,
                R.drawable.selector_remoter_camera_record));
        keys.put("stop", new RemoteKey("stop", R.string.slr_commands_stop,
                R.drawable.selector_remoter_camera_stop));
        keys.put("play", new RemoteKey("play", R.string.slr_commands_play,
                R.drawable.selector_remoter_camera_play));
        keys.put("near", new RemoteKey("near", R.string.slr_commands_near,
                R.drawable.selector_remoter_camera_near));
        keys.put("far", new RemoteKey("far", R.string.slr_commands_far,
                R.drawable.selector_remoter_camera_far));
        keys.put("delete", new RemoteKey("delete", R.string.slr_commands_delete,
                R.drawable.selector_remoter_camera_del));
        keys.put("ok", new RemoteKey("ok", R.string.is_positive, 0));
        keys.put("navigate_up", new RemoteKey("navigate_up", R.string.text_irdevicekey_up, 0));
        keys.put("navigate_down", new RemoteKey("navigate_down", R.string.text_irdevicekey_down, 0));
        keys.put("navigate_left", new RemoteKey("navigate_left", R.string.text_irdevicekey_left, 0));
        keys.put("navigate_right", new RemoteKey("navigate_right", R.string.text_irdevicekey_right,
                0));
        keys.put("p_key", new RemoteKey("p_key", R.string.tag_slr_camera_shutter,
                R.drawable.remote_opensenior_normal));

        return keys;
    }

    /**
     * Key set for TYPE_AIR_CONDITIONER. "timing" uses common_remote_timing_key, whereas the fan
     * uses common_remote_timing. "anion_ac" and "child lock" (with a space) must be matched
     * exactly.
     */
    private static HashMap<String, RemoteKey> buildAirConditionerKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("timing", new RemoteKey("timing", R.string.content_text_at_time,
                R.drawable.common_remote_timing_key));
        keys.put("fan_speed", new RemoteKey("fan_speed", R.string.content_text_fan_spped,
                R.drawable.common_remote_fan_speed));
        keys.put("auto", new RemoteKey("auto", R.string.content_text_auto,
                R.drawable.common_remote_auto));
        keys.put("sleep", new RemoteKey("sleep", R.string.ac_commands_sleep,
                R.drawable.common_remote_sleep));
        keys.put("anion_ac", new RemoteKey("anion_ac", R.string.content_text_anion,
                R.drawable.common_remote_anion));
        keys.put("child lock", new RemoteKey("child lock", R.string.content_text_child_lock,
                R.drawable.common_remote_child_lock));

        return keys;
    }
    
    /**
     * Device type codes accepted by getKeysForType, isKeyValid and hasKey. There is no constant
     * for 5, and every value not listed here makes getKeysForType return null.
     */
    public static final int TYPE_TV_PLAYER = 1;
    public static final int TYPE_TV = 2;
    public static final int TYPE_TV_BOX = 3;
    public static final int TYPE_DVD = 4;
    public static final int TYPE_PROJECTOR = 6;
    public static final int TYPE_TV_BASIC = 7;
    public static final int TYPE_FAN = 8;
    public static final int TYPE_CAMERA = 9;
    public static final int TYPE_LIGHT = 10;
    public static final int TYPE_AIR_CONDITIONER = 11;
    public static final int TYPE_AC_MODE = 12;
    
    /**
     * Key set for TYPE_AC_MODE. Here "ok" has its own label (text_keyname_ok) and a drawable,
     * unlike the other builders, which use is_positive with no drawable. The temperature keys
     * reuse the ac_remote_vol* icons.
     */
    private static HashMap<String, RemoteKey> buildAcModeKeys() {
        HashMap<String, RemoteKey> keys = new LinkedHashMap<String, RemoteKey>();

        keys.put("power", new RemoteKey("power", R.string.ac_commands_power,
                R.drawable.common_remote_power_top));
        keys.put("mode", new RemoteKey("mode", R.string.ac_commands_model,
                R.drawable.common_remote_mode));
        keys.put("reservation", new RemoteKey("reservation", R.string.content_text_reservation,
                R.drawable.common_remote_reservation));
        // The map key is the full phrase with spaces, and it must match the RemoteKey's own name
        // for lookups to line up.
        keys.put("medium temperature insulation", new RemoteKey("medium temperature insulation", R.string.content_text_insulation,
                R.drawable.common_remote_insulation));
        keys.put("set", new RemoteKey("set", R.string.content_text_set,
                R.drawable.common_remote_set));
        keys.put("ok", new RemoteKey("ok", R.string.text_keyname_ok,
                R.drawable.common_remote_ok));
        keys.put("temperature_up", new RemoteKey("temperature_up", R.string.text_keyname_t_up,
                R.drawable.ac_remote_volup_icon));
        keys.put("temperature_down", new RemoteKey("temperature_down", R.string.text_keyname_t_down,
                R.drawable.ac_remote_voldown_icon));
        return keys;
    }

    // 取得对应类型的所有遥控器按键
    public static HashMap<String, RemoteKey> getKeysForType(int brandType) {
        // Stays null when no case matches. For example, getKeysForType(5) or getKeysForType(0)
        // returns null, so callers must check for it, as isKeyValid and hasKey do.
        HashMap<String, RemoteKey> keys = null;

        // Each case calls a builder, so every call builds a new map. Callers own the result and
        // can change it freely, but repeated calls repeat the whole build.
        switch (brandType) {
            case TYPE_AIR_CONDITIONER:
                keys = buildAirConditionerKeys();
                break;
            case TYPE_AC_MODE:
                keys = buildAcModeKeys();
                break;
            case TYPE_TV_PLAYER:
                keys = buildTvPlayerKeys();
                break;
            case TYPE_DVD:
                keys = buildDvdKeys();
                break;
            case TYPE_FAN:
                keys = buildFanKeys();
                break;
            case TYPE_LIGHT:
                keys = buildLightKeys();
                break;
            case TYPE_PROJECTOR:
                keys = buildProjectorKeys();
                break;
            case TYPE_CAMERA:
                keys = buildCameraKeys();
                break;
            case TYPE_TV_BASIC:
                keys = buildBasicTvKeys();
                break;
            case TYPE_TV_BOX:
                keys = buildTvHomeKeys();
                break;
            case TYPE_TV:
                keys = buildStandardTvKeys();
                break;
        }

        return keys;
    }

    // ----------------分割线---按键点击key相关逻辑------------------------

    // 灯类型的数字键有效；其它类型的数字键和 -/-- 无效，其余按键查表
    public static boolean isKeyValid(int devType, String keyName) {
        // The order of checks matters. This test must come before the digit rejection below, or
        // light digits would be rejected as well. matches("[0-9]") accepts exactly one character,
        // so "1" passes and "10" falls through to the map lookup. A null keyName causes a
        // NullPointerException at the first matches call that runs.
        if (devType == TYPE_LIGHT && keyName.matches("[0-9]")) {
            return true;
        }
        // For every type other than TYPE_LIGHT, single digits and "-/--" return false even though
        // most TV-style maps contain them. For example, isKeyValid(TYPE_TV, "5") is false while
        // hasKey(TYPE_TV, "5") is true. For TYPE_LIGHT, "-/--" also returns false here.
        if ("-/--".equals(keyName) || keyName.matches("[0-9]")) {
            return false;
        }
        // Builds the type's full map just to test one name. An unknown type gives null and ends in
        // false.
        HashMap<String, RemoteKey> keys = getKeysForType(devType);
        if (keys != null)
            return keys.containsKey(keyName);
        return false;
    }

    /**
     * Plain membership test against the map for the type, with none of isKeyValid's digit or
     * "-/--" rules. It returns false for an unknown type. Key names are compared exactly, so case
     * and spaces must match the builder strings.
     */
    public static boolean hasKey(int currentType, String keyName) {
        HashMap<String, RemoteKey> keys = getKeysForType(currentType);
        if (keys == null)
            return false;
        return keys.containsKey(keyName);
    }

}
