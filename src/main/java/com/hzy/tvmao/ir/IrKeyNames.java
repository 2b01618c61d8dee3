package com.hzy.tvmao.ir;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Key-name (fkey) sets the remote screens test against. The excluded sets hold, for each device
 * type, the keys that already have their own button on that type's remote screen (the names
 * RemoteKeyMaps lists for the type), so they are not offered again among the extra keys.
 */
public class IrKeyNames {

    /** The number-pad keys: the ten digits and "-/--". */
    public static final Set<String> numberKeys = keySet(
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-/--");

    /** Same set as numberKeys. */
    public static final Set<String> NUM_KEYS = numberKeys;

    /** Same set as numberKeys. */
    public static final Set<String> keyNames = numberKeys;

    /** Type 1, set-top box (RemoteKeyMaps.TYPE_TV_PLAYER). */
    public static final Set<String> stbExcludedKeys = keySet(
            "power", "menu", "last", "volume_up", "volume_down", "mute", "back",
            "channel_up", "channel_down", "ok", "navigate_up", "navigate_down", "navigate_left",
            "navigate_right", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 2, TV. */
    public static final Set<String> tvExcludedKeys = keySet(
            "power", "input", "menu", "back", "homepage", "volume_up", "volume_down", "mute",
            "ok", "navigate_up", "navigate_down", "navigate_left", "navigate_right",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 3, TV box. */
    public static final Set<String> boxExcludedKeys = keySet(
            "power", "back", "volume_up", "volume_down", "homepage", "menu", "ok",
            "navigate_up", "navigate_down", "navigate_left", "navigate_right",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 4, DVD. */
    public static final Set<String> dvdExcludedKeys = keySet(
            "power", "eject", "menu", "mute", "ok", "navigate_up", "navigate_down",
            "navigate_left", "navigate_right", "play", "pause", "stop", "rewind", "fast_forward",
            "previous", "next", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 6, projector. */
    public static final Set<String> type6ExcludedKeys = keySet(
            "power", "menu", "back", "volume_up", "volume_down", "zoom_up", "zoom_down", "ok",
            "navigate_up", "navigate_down", "navigate_left", "navigate_right",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 7, amplifier (RemoteKeyMaps.TYPE_TV_BASIC). */
    public static final Set<String> type7ExcludedKeys = keySet(
            "power", "menu", "mute", "volume_up", "volume_down", "ok", "navigate_up",
            "navigate_down", "navigate_left", "navigate_right",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-/--");

    /** Type 8, fan. */
    public static final Set<String> fanExcludedKeys = keySet(
            "power", "timing", "swing", "fan_speed", "swing_mode");

    /** Type 9, camera. */
    public static final Set<String> cameraExcludedKeys = keySet(
            "p_key", "record", "stop", "play", "near", "far", "delete", "ok",
            "navigate_up", "navigate_down", "navigate_left", "navigate_right");

    /** Type 10, light. */
    public static final Set<String> type10ExcludedKeys = keySet(
            "power", "power on", "power off", "1", "2", "3", "4");

    /** Type 11, air purifier (RemoteKeyMaps.TYPE_AIR_CONDITIONER). */
    public static final Set<String> type11ExcludedKeys = keySet(
            "power", "timing", "fan_speed", "auto", "sleep", "anion_ac", "child lock");

    /** Type 12, water heater (RemoteKeyMaps.TYPE_AC_MODE). */
    public static final Set<String> type12ExcludedKeys = keySet(
            "power", "mode", "reservation", "medium temperature insulation", "set", "ok",
            "temperature_up", "temperature_down");

    private static Set<String> keySet(String... keys) {
        return Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(keys)));
    }
}
