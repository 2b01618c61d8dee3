/*
 * Builds six fixed lists of remote-control keys when the class loads, one list per device kind.
 * Each entry is a LearnResult whose label is a localized string read from app resources and whose
 * note is a fixed code such as power or navigate_up. The static initializer runs on first use of
 * any member, so TmApp.getContext() must already return a context with resources; if it fails,
 * class initialization fails and every later access throws. getKeysByType selects a list by
 * numeric type id, toVisibleArray reduces a list to its unselected entries, and findKeyByCode
 * finds an entry by its note. The lists are public, mutable and shared by all callers.
 */
package com.hzy.tvmao.ir;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.IrModel;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外摇控器对应的按键列表
 */
public class IrKeyPresets {

    /**
     * Returned for type id 2 and holds 33 keys. It is the only list created at its declaration.
     * That initializer runs before the static block below, which relies on the list being non-null
     * when it adds the first key.
     */
    public static List<IrModel.LearnResult> commonKeys = new ArrayList<>();
    /**
     * Returned for type id 1 (defaultTypeId). The static block assigns it a new list and adds 44
     * entries, and the code homepage appears twice among them.
     */
    public static List<IrModel.LearnResult> mediaKeys;
    /**
     * Returned for type id 6. It has 40 entries, including codes that appear in no other list,
     * such as zoom_up, keystone and focus.
     */
    public static List<IrModel.LearnResult> projectorKeys;
    /**
     * Returned for type id 7. It has 28 entries covering power, navigation, volume, transport and
     * digits, with no channel keys.
     */
    public static List<IrModel.LearnResult> playerKeys;
    /**
     * Returned for type id 4. It has 34 entries, ending with the codes info and popmenu.
     */
    public static List<IrModel.LearnResult> discKeys;
    /**
     * Set to 1 in the static block, which is the id getKeysByType maps to mediaKeys. Reading this
     * field loads the class, so the resource lookups for all six lists run first.
     */
    public static int defaultTypeId;
    /**
     * Set to 2 in the static block, which is the id getKeysByType maps to commonKeys.
     */
    public static int altTypeId;
    /**
     * Returned for type id 3. It has 30 entries and is the only list with the codes mouse and set.
     */
    public static List<IrModel.LearnResult> setTopKeys;

    static {
        // Each label is read once, here, through the application context, so it stays in the
        // locale that was active when the class loaded; a later language change leaves these
        // labels as they are. Any getString call that throws Resources.NotFoundException aborts
        // the whole static block.
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_signal_source), "input"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.is_exit), "exit"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_homepage), "homepage"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_c_up), "channel_up"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_c_down), "channel_down"));
        // The code here is dot_dash while the label comes from the dot resource. findKeyByCode
        // compares only codes, so searching for the label text finds nothing.
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_dot), "dot_dash"));
        // Digit codes run 1 to 9 and then 0 in every list, so toVisibleArray returns 0 after 9
        // unless the order of these adds changes.
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_display), "display"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_alternate), "last"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_red), "red"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_yellow), "yellow"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_blue), "blue"));
        commonKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_green), "green"));

        // mediaKeys, projectorKeys, playerKeys, discKeys and setTopKeys are each assigned a fresh
        // list before their adds. Moving an add above its assignment would throw
        // NullPointerException during class load.
        mediaKeys = new ArrayList<>();
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_c_up), "channel_up"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_c_down), "channel_down"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_alternate), "last"));
        // First homepage entry in this list; findKeyByCode("homepage", mediaKeys) stops here.
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_homepage), "homepage"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.is_exit), "exit"));
        // A second, separate LearnResult with code homepage. findKeyByCode returns the first
        // match, so this entry is reached only by index or through toVisibleArray, and its
        // selected flag is independent of the one above. Example: if only the first homepage entry
        // is selected, toVisibleArray still returns one homepage key.
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_homepage), "homepage"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_red), "red"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_yellow), "yellow"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_blue), "blue"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_green), "green"));
        // Transport codes start here: rewind, play, fast_forward, record, stop and pause. The same
        // code strings recur in playerKeys, discKeys and setTopKeys, but each list holds its own
        // objects.
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_backward), "rewind"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_play), "play"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ff), "fast_forward"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_record), "record"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_stop), "stop"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_pause), "pause"));
        // Several codes contain a space (page up, page down, on demand). TextUtils.equals compares
        // exactly, so page_up would not find this entry.
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_page_up), "page up"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_next_page), "page down"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_upper), "previous"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_below), "next"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_news), "info"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_seed), "livetv"));
        mediaKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_dibble), "on demand"));



        // Projector list, built the same way as mediaKeys. Its codes from zoom_up down to focus
        // appear only in this list.
        projectorKeys = new ArrayList<>();
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_zoom_up), "zoom_up"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_zoom_down), "zoom_down"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_signal_source), "input"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        // Codes such as apa, eco and aspect are short codes, not the labels. A caller must pass
        // these exact strings to findKeyByCode.
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_pix_adjust), "apa"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_frame_frost), "freeze"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_keystone_correction), "keystone"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_blank_screen), "blank"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_mode_energysaving), "eco"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_proportion), "aspect"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_reset), "reset"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_resynchronization), "resync"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_await), "standby"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_start), "standon"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_selfsynch), "auto sync"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_resize), "resize"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_page_up), "page up"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_next_page), "page down"));
        // Separate from the blank entry above: it uses a different label resource and a different
        // code, blck screen, which a lookup must spell exactly this way.
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_blankscreen), "blck screen"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_focus), "focus"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        projectorKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));


        // Player list with no channel, input or exit keys, so findKeyByCode("exit", playerKeys)
        // returns null.
        playerKeys = new ArrayList<>();
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_backward), "rewind"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_play), "play"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ff), "fast_forward"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_stop), "stop"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_pause), "pause"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_upper), "previous"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_below), "next"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        playerKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));


        // Disc list. It adds eject, info and popmenu to the shared navigation and transport codes,
        // and it has no record or homepage code.
        discKeys = new ArrayList<>();
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_warehousing), "eject"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_play), "play"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_stop), "stop"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_pause), "pause"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.is_exit), "exit"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_page_up), "page up"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_next_page), "page down"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ff), "fast_forward"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_backward), "rewind"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_upper), "previous"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_below), "next"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_news), "info"));
        discKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_mainmenu), "popmenu"));


        // The two type ids are assigned after the first five lists and before setTopKeys is built.
        // No reader sees them half-set, because the JVM finishes the whole static block before any
        // other thread can read these fields.
        defaultTypeId = 1;
        altTypeId = 2;

        // Set-top list, the last one built. It shares power, mute, navigation, volume, transport
        // and digit codes with the others and adds mouse and set.
        setTopKeys = new ArrayList<>();
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.ac_commands_power), "power"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_silence), "mute"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_mouse), "mouse"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_back), "back"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_homepage), "homepage"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ok), "ok"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_up), "navigate_up"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_down), "navigate_down"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_left), "navigate_left"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_right), "navigate_right"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_up), "volume_up"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_v_down), "volume_down"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_menu), "menu"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_set), "set"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_backward), "rewind"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_ff), "fast_forward"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_play), "play"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_pause), "pause"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_stop), "stop"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.text_irdevicekey_record), "record"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_1), "1"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_2), "2"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_3), "3"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_4), "4"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_5), "5"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_6), "6"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_7), "7"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_8), "8"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_9), "9"));
        setTopKeys.add(createKey(TmApp.getContext().getResources().getString(R.string.content_text_0), "0"));

    }

    /**
     * Each call makes a new LearnResult, so the same code in two lists gives two independent
     * objects. Marking mute selected in mediaKeys leaves mute in commonKeys unchanged. Only note
     * (the code) and label (the display text) are set; selected keeps whatever LearnResult itself
     * gives it.
     */
    private static IrModel.LearnResult createKey(String name, String value) {
        IrModel.LearnResult key = new IrModel.LearnResult();
        key.note = value;
        key.label = name;
        return key;
    }

    /**
     * Maps a type id to its shared preset list. The returned list is the static instance itself,
     * not a copy, so changes made by a caller, including toggling selected, are seen by every later
     * caller. Type 5 and any id outside 1, 2, 3, 4, 6 and 7 return null, and callers must check
     * for that before using the result.
     */
    public static List<IrModel.LearnResult> getKeysByType(int tId) {
        List<IrModel.LearnResult> keys = null;
        switch (tId) {
            case 1:
                keys = mediaKeys;
                break;
            case 2:
                keys = commonKeys;
                break;
            case 3:
                keys = setTopKeys;
                break;
            case 4:
                keys = discKeys;
                break;
            case 6:
                keys = projectorKeys;
                break;
            // The last case has no break and simply leaves the switch. Any case added below it
            // needs a break here, or type 7 would fall through and its list would be overwritten.
            case 7:
                keys = playerKeys;
        }
        return keys;
    }

    /**
     * Keeps the entries whose selected flag is false, in their original order, and returns them as a
     * new array. The entries are the same objects as in the list, not copies. An empty list, or
     * one where every entry is selected, gives a zero-length array. A null list throws.
     */
    public static IrModel.LearnResult[] toVisibleArray(List<IrModel.LearnResult> allKeys) {
        List<IrModel.LearnResult> visibleKeys = new ArrayList<>();
        // Reads by index, which takes constant time for the ArrayList presets this class builds.
        for (int i = 0; i < allKeys.size(); i++) {
            IrModel.LearnResult irLearnResult = allKeys.get(i);
            // Example: a list of [power, mute(selected), menu] becomes the array [power, menu].
            if (!irLearnResult.selected) visibleKeys.add(irLearnResult);
        }
        // Passing a zero-length array makes toArray allocate a LearnResult[] of exactly
        // visibleKeys.size(), so the result has no trailing null slots.
        return visibleKeys.toArray(new IrModel.LearnResult[0]);
    }

    /**
     * Scans the list in order and returns the first entry whose note equals key, as the shared
     * object itself. TextUtils.equals treats two nulls as equal, so a null key matches only an
     * entry with a null note. No preset built here has a null note, so for these lists a null key
     * returns null. A null list throws at size(), and a null entry throws at codeKey.note.
     * Example: findKeyByCode("mute", mediaKeys) checks power at index 0, matches at index 1 and
     * returns that entry.
     */
    public static IrModel.LearnResult findKeyByCode(String key, List<IrModel.LearnResult> currentKeyPreset) {
        IrModel.LearnResult codeKey = null;
        for (int i = 0; i < currentKeyPreset.size(); i++) {
            codeKey = currentKeyPreset.get(i);
            if (TextUtils.equals(key, codeKey.note)) {
                // The break keeps codeKey pointing at the match. Without it, later iterations
                // would overwrite codeKey, and the method would return a later duplicate or null.
                break;
            }
            // Clearing codeKey after each miss makes the method return null when nothing matches.
            // Without this step, an unmatched search would return the last entry in the list.
            codeKey = null;
        }
        return codeKey;
    }
}
