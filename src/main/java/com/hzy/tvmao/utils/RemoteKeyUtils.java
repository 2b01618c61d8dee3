/*
 * Assigns IR keys to numbered button slots on a remote screen and draws them onto views.
 * buildCustomKeyMap loads the saved slot entries for the device type from KeyEntryDao. When none
 * are saved, it builds defaults from the current panel's IR keys through getKeysForType and one of
 * the build*Keys methods, saves them, and indexes them in a ReverseKeyMap by position string and
 * by key name. The apply* methods read a view's tag as its position and look up the entry. They
 * enable the view only when isKeyAvailable says the key can be sent, then set its label and icon.
 * filterKeysForPosition uses the key-name side of the same map to list panel keys not yet assigned
 * to a slot. Panel-reading code calls IrDeviceManager.getInstance().getCurrentPannel() without a
 * null check, so a panel must be current before it runs.
 */
package com.hzy.tvmao.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.dao.KeyEntryDao;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance state: every member is static, and positionPrefix is the only static field.
 */
public class RemoteKeyUtils {

    /**
     * Prefix of every position string the builders create, so slot n becomes "pos_n". The apply*
     * methods look entries up by the view tag, so a view's tag must use this same form to find its
     * slot.
     */
    public static String positionPrefix = "pos_";

    /**
     * Returns the current panel's keys without those already placed in the map
     * and without those excluded for the given device type.
     */
    public static List<IrData.IrKey> filterKeysForPosition(int position, ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position) {
        // The panel is read fresh on every call, so the result follows whichever panel is current
        // at that moment.
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        // Works on a new list holding the same key objects, so removals below never shrink
        // irData.keys, which isKeyAvailable and the builders also read.
        List<IrData.IrKey> keysFocusPosition = new ArrayList<>();
        keysFocusPosition.addAll(irData.keys);
        // Removal must go through the iterator; calling keysFocusPosition.remove inside the loop
        // would make the next iterator step throw ConcurrentModificationException.
        Iterator<IrData.IrKey> iterator = keysFocusPosition.iterator();
        while (iterator.hasNext()) {
            IrData.IrKey key = iterator.next();
            // A key whose name is already an alias in the map (already placed in some slot) is
            // dropped. The continue skips the exclusion tests, because a second iterator.remove()
            // on the same element would throw IllegalStateException.
            if (mCustomRemoteKeysMap_Position.containsAlias(key.fkey)) {
                AppLogger.debug("mCustomRemoteKeysMap_Position has [" + key.fkey + "] removing it");
                iterator.remove();
                continue;
            }
            // Then the exclusion set picked by position drops keys of that kind. The tests are not
            // chained with else, but position equals only one value, so at most one of them can
            // remove. Position 1 uses stbExcludedKeys, 2 uses tvExcludedKeys and 3 uses
            // boxExcludedKeys. Position 5, or any value outside 1 to 4 and 6 to 12, removes
            // nothing here. Example: position 8 with unassigned panel keys power, timing and swing
            // removes whichever of the three fanExcludedKeys contains.
            if (position == 1 && IrKeyNames.stbExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 2 && IrKeyNames.tvExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 3 && IrKeyNames.boxExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 6 && IrKeyNames.type6ExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 4 && IrKeyNames.dvdExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 7 && IrKeyNames.type7ExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 8 && IrKeyNames.fanExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 10 && IrKeyNames.type10ExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 9 && IrKeyNames.cameraExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 11 && IrKeyNames.type11ExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
            if (position == 12 && IrKeyNames.type12ExcludedKeys.contains(key.fkey)) {
                iterator.remove();
            }
        }
        // Keeps the panel's key order; may be empty when every key is assigned or excluded.
        return keysFocusPosition;
    }

    /**
     * Shows the key stored for the view's position tag, with its text and icon.
     */
    public static void applyCustomKey(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        // A null view or map is a no-op apart from a debug log, so callers can pass the null map
        // that buildCustomKeyMap may return.
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        // The tag holds the view's position string, such as "pos_3", and is cast directly, so a
        // non-String tag throws ClassCastException. A null tag is passed to lookup as is.
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        // An empty slot disables the view only when otherView is true; otherwise the view's
        // enabled state and content are left as they were.
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        // Enabled only when isKeyAvailable finds the key sendable on the current panel, so an
        // assigned key the panel cannot send stays visible but disabled.
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        // Text views get the key name plus a top icon; image views get either a fixed selector
        // with cleared text or a circle background with the name. Any other view type keeps its
        // content and only has its enabled state set.
        if (View_other instanceof TouchTextView) {
            ((TouchTextView) View_other).setText(remoteKey.getRemoteKeyName());
            Drawable toDrawable = null;
            String key = remoteKey.getRemoteKey();
            // menu and homepage share one icon and BINDPOWER uses the power icon. Every other key
            // name goes through RemoteIconMapper. TextUtils.equals also accepts a null key, which
            // then reaches the mapper.
            if (TextUtils.equals(key, "menu") || TextUtils.equals(key, "homepage")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_menu_top);
            } else if (TextUtils.equals(key, "back")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_back_top);
            } else if (TextUtils.equals(key, "mute")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_mute_top);
            }else if (TextUtils.equals(key, "BINDPOWER")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.remote_common_power_3);
            } else {
                toDrawable = TmApp.getContext().getResources().getDrawable(RemoteIconMapper.getRemoteIcon(remoteKey.getRemoteKey()));
            }
            // setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded
            // drawable has empty bounds. They are set to its minimum size here, or the icon would
            // be drawn at zero size.
            toDrawable.setBounds(0, 0, toDrawable.getMinimumWidth(), toDrawable.getMinimumHeight());
            ((TouchTextView) View_other).setCompoundDrawables(null, toDrawable, null, null);
        } else if (View_other instanceof TouchImageView) {
            // Only mute, back, homepage and menu get a dedicated selector, with the text cleared
            // so label and image don't overlap. Every other key shows its name over
            // remote_circle_selector.
            TouchImageView imageview = (TouchImageView) View_other;
            if (TextUtils.equals(remoteKey.getRemoteKey(), "mute")) {
                imageview.setText("");
                imageview.setImageResource(R.drawable.remote_mute_selector);
            } else if (TextUtils.equals(remoteKey.getRemoteKey(), "back")) {
                imageview.setText("");
                imageview.setImageResource(R.drawable.remote_cir_back_selector);
            } else if (TextUtils.equals(remoteKey.getRemoteKey(), "homepage")) {
                imageview.setText("");
                imageview.setImageResource(R.drawable.remote_box_home_selector);
            } else if (TextUtils.equals(remoteKey.getRemoteKey(), "menu")) {
                imageview.setText("");
                imageview.setImageResource(R.drawable.remote_box_menu_selector);
            } else {
                imageview.setText(remoteKey.getRemoteKeyName());
                imageview.setImageResource(R.drawable.remote_circle_selector);
            }

        }

    }

    /**
     * Decides whether a key can be sent. tv_power, power and BINDPOWER always pass. Any other name
     * passes only when the current panel holds a key with that fkey and a non-null pulse. Example:
     * "mute" on a panel whose mute entry has pulse null returns false, so the view showing it is
     * disabled. b must be non-null once the three name tests fail and the panel has keys, since
     * b.equals is then called.
     */
    private static boolean isKeyAvailable(String b) {

        if ("tv_power".equals(b) || "power".equals(b) || "BINDPOWER".equals(b)) {
            return true;
        }
        // Linear scan of the panel's keys; returns true at the first matching key that has a
        // pulse.
        List<IrData.IrKey> keys = IrDeviceManager.getInstance().getCurrentPannel().getIrData().keys;
        for (IrData.IrKey key : keys) {
            if (b.equals(key.fkey) && key.pulse != null) {
                return true;
            }
        }
        //不包括这个按键
        return false;
    }

    /**
     * Shows the stored key as an icon, or as text when it has no own icon.
     */
    public static void applyCustomKeyIcon(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        // Same null checks, tag lookup and enable rule as applyCustomKey.
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        // Only a TouchImageView is drawn into; for other views only the enabled state changes.
        if (View_other instanceof TouchImageView) {
            TouchImageView imageview = (TouchImageView) View_other;
            // When RemoteIconMapper yields remote_common_replace, the key counts as having no icon
            // of its own. The name is then shown as text and the image is cleared. Otherwise the
            // icon is shown and the text cleared, so exactly one of the two is visible.
            int remoteIcon = RemoteIconMapper.getRemoteIcon(remoteKey.getRemoteKey());
            if (remoteIcon != R.drawable.remote_common_replace) {
                imageview.setImageResource(remoteIcon);
                imageview.setText("");
            } else {
                imageview.setText(remoteKey.getRemoteKeyName());
                imageview.setImageDrawable(null);
            }


        }
    }

    /**
     * Same lookup and enable rule as applyCustomKey. A TouchTextView only gets the key name as
     * text, and its compound drawables are left untouched.
     */
    public static void applyCustomKeyText(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        if (View_other instanceof TouchTextView) {
            ((TouchTextView) View_other).setText(remoteKey.getRemoteKeyName());

        }
    }

    /**
     * Air-conditioner variant: sets the key name and a top icon for the six names
     * buildAirConditionerKeys can produce. Any other key name gets the remote_common_replace icon.
     */
    public static void applyAcKeyDrawable(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        if (View_other instanceof TouchTextView) {
            String key = remoteKey.getRemoteKey();
            ((TouchTextView) View_other).setText(remoteKey.getRemoteKeyName());
            Drawable toDrawable = null;
            // Names must match exactly, including the space in "child lock"; a null key falls
            // through to the generic icon.
            if (TextUtils.equals(key, "timing")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_timing_key);
            } else if (TextUtils.equals(key, "fan_speed")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_fan_speed);
            } else if (TextUtils.equals(key, "auto")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_auto);
            } else if (TextUtils.equals(key, "sleep")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_sleep);
            } else if (TextUtils.equals(key, "anion_ac")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_anion);
            } else if (TextUtils.equals(key, "child lock")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_child_lock);
            } else {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.remote_common_replace);
            }

            // Bounds are set for the same reason as in applyCustomKey: setCompoundDrawables does
            // not size the drawable itself.
            toDrawable.setBounds(0, 0, toDrawable.getMinimumWidth(), toDrawable.getMinimumHeight());

            ((TouchTextView) View_other).setCompoundDrawables(null, toDrawable, null, null);
        }
    }


    /**
     * Variant for the five names buildModeKeys produces: mode, reservation, medium temperature
     * insulation, set and ok. Any other name gets remote_common_replace as its top icon.
     */
    public static void applyOvenKeyDrawable(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        if (View_other instanceof TouchTextView) {
            String key = remoteKey.getRemoteKey();
            ((TouchTextView) View_other).setText(remoteKey.getRemoteKeyName());
            Drawable toDrawable = null;
            // Comparison is exact and case-sensitive, so "Mode" or "OK" would get the generic
            // icon.
            if (TextUtils.equals(key, "mode")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_mode);
            } else if (TextUtils.equals(key, "reservation")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_reservation);
            } else if (TextUtils.equals(key, "medium temperature insulation")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_insulation);
            } else if (TextUtils.equals(key, "set")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_set);
            } else if (TextUtils.equals(key, "ok")) {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.common_remote_ok);
            } else {
                toDrawable = TmApp.getContext().getResources().getDrawable(R.drawable.remote_common_replace);
            }

            toDrawable.setBounds(0, 0, toDrawable.getMinimumWidth(), toDrawable.getMinimumHeight());

            ((TouchTextView) View_other).setCompoundDrawables(null, toDrawable, null, null);
        }
    }

    /**
     * Camera keys with their icons. The constant names are the key strings buildCameraKeys writes,
     * so findEnumByName can map an entry's remote key straight to a constant; delete uses the del
     * icon.
     */
    public enum CameraKey {
        record(R.drawable.selector_remoter_camera_record),
        play(R.drawable.selector_remoter_camera_play),
        stop(R.drawable.selector_remoter_camera_stop),
        near(R.drawable.selector_remoter_camera_near),
        far(R.drawable.selector_remoter_camera_far),
        delete(R.drawable.selector_remoter_camera_del);
        /**
         * Drawable resource id that applyCustomKeyWithIcon places above the text.
         */
        int iconResId;

        CameraKey(int iconResId) {
            this.iconResId = iconResId;
        }
    }

    /**
     * Linear search comparing each constant's name() with name, case-sensitively. Returns the
     * first match, or null when nothing matches, when values is empty or when name is null.
     * Example: "near" returns CameraKey.near, while "Near" returns null.
     */
    static <T extends Enum> T findEnumByName(T[] values, String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].name().equals(name)) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Camera variant that takes a TouchTextView directly. It uses the same null checks, lookup and
     * enable rule, then shows the key name with a top icon from CameraKey. remote_common_replace
     * is used when the key name is not a CameraKey constant.
     */
    public static void applyCustomKeyWithIcon(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, TouchTextView view, boolean otherView) {
        if (view == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) view.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                view.setEnabled(false);
            }
            return;
        }
        view.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        if (view instanceof TouchTextView && remoteKey != null) {
            view.setText(remoteKey.getRemoteKeyName());
            CameraKey findEnumByName = findEnumByName(CameraKey.values(), remoteKey.getRemoteKey());
            // The resource-id overload sizes the drawable to its intrinsic bounds itself, so no
            // setBounds call is needed; 0 leaves the left, right and bottom sides empty.
            view.setCompoundDrawablesWithIntrinsicBounds(0, findEnumByName == null ? R.drawable.remote_common_replace : findEnumByName.iconResId, 0, 0);
        }
    }

    /**
     * Same steps and result as applyCustomKeyText: the key name becomes the text of a
     * TouchTextView, and nothing else changes besides the enabled state.
     */
    public static void applyCustomKeyTextOnly(ReverseKeyMap<String, String, CustomRemoteKey> mCustomRemoteKeysMap_Position, View View_other, boolean otherView) {
        if (View_other == null || mCustomRemoteKeysMap_Position == null) {
            AppLogger.debug("view or map is null");
            return;
        }
        String pos = (String) View_other.getTag();
        CustomRemoteKey remoteKey = mCustomRemoteKeysMap_Position.lookup(pos);
        if (remoteKey == null) {
            AppLogger.debug("customRemoteKey is null , pos is " + pos);
            if (otherView) {
                View_other.setEnabled(false);
            }
            return;
        }
        View_other.setEnabled(isKeyAvailable(remoteKey.getRemoteKey()));
        if (View_other instanceof TouchTextView) {
            ((TouchTextView) View_other).setText(remoteKey.getRemoteKeyName());

        }
    }

    /**
     * Builds the position and key-name index for a device. Saved entries for its type are used
     * when present. Only when none exist are defaults built and saved, so later calls read them
     * from the database instead of rebuilding. Returns null when no defaults exist for the code
     * passed to getKeysForType.
     */
    public static ReverseKeyMap<String, String, CustomRemoteKey> buildCustomKeyMap(Device currentDevice, boolean enable) {
        ReverseKeyMap<String, String, CustomRemoteKey> customRemoteKeysMap_Position = new ReverseKeyMap<>();
        final int deviceType = currentDevice.getType();
        // Saved entries are looked up by the device's type, the same value each builder stores on
        // the entries it creates.
        List<CustomRemoteKey> keysByDeviceType = KeyEntryDao.getInstance().getKeysByDevice(deviceType);
        if (keysByDeviceType == null || keysByDeviceType.isEmpty()) {
            // Defaults are chosen by passing currentDevice.getRemoteId() as the type code. A code
            // outside getKeysForType's cases yields null, and the method then returns null without
            // saving anything.
            keysByDeviceType = getKeysForType(currentDevice.getRemoteId());
            if (keysByDeviceType == null) {
                return null;
            }

            //保存到数据库
            KeyEntryDao.getInstance().saveKeys(keysByDeviceType);
        }

        // Each entry is stored under its position and aliased by its key name. The apply* methods
        // look up by view tag, while filterKeysForPosition tests key names with containsAlias.
        for (int i = 0; i < keysByDeviceType.size(); i++) {
            CustomRemoteKey remoteKey = keysByDeviceType.get(i);
            customRemoteKeysMap_Position.putWithAlias(remoteKey.getKeyPosition(), remoteKey.getRemoteKey(), remoteKey);

        }
        return customRemoteKeysMap_Position;
    }

    /**
     * Picks a default builder by type code: 1 tvbox, 2 TV, 3 STB, 4 DVD, 6 menu and back, 7 menu
     * and mute, 8 fan, 9 camera, 10 digits, 11 air conditioner and 12 mode. Code 5 and any other
     * value match no case and return null.
     */
    public static List<CustomRemoteKey> getKeysForType(int type) {
        List<CustomRemoteKey> customkeys = null;
        switch (type) {
            case 1:
                customkeys = buildTvboxKeys();
                break;
            case 2:
                customkeys = buildTvKeys();
                break;
            case 3:
                customkeys = buildStbKeys();
                break;
            case 4:
                customkeys = buildDvdKeys();
                break;
            case 6:
                customkeys = buildBackMenuKeys();
                break;
            case 7:
                customkeys = buildMenuMuteKeys();
                break;
            case 8:
                customkeys = buildFanKeys();
                break;
            case 9:
                customkeys = buildCameraKeys();
                break;
            case 10:
                customkeys = buildNumberKeys();
                break;
            case 11:
                customkeys = buildAirConditionerKeys();
                break;
            case 12:
                customkeys = buildModeKeys();
                break;
        }
        return customkeys;
    }


    /**
     * Gives each name in the fixed list the slot of its index plus one, so a missing key leaves a
     * gap instead of shifting later keys. Example: a panel with mode, set and ok, but neither
     * reservation nor medium temperature insulation, yields pos_1 mode, pos_4 set and pos_5 ok.
     * Each label is the panel key's fname.
     */
    private static List<CustomRemoteKey> buildModeKeys() {
        // The current device's type is stored on every entry; it is the value buildCustomKeyMap
        // passes to getKeysByDevice.
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        // Indexes panel keys by fkey for the presence tests below; when two keys share an fkey,
        // the later one wins.
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        String[] values = {"mode", "reservation", "medium temperature insulation", "set", "ok"};
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            for (int i = 0; i < values.length; i++) {
                String key = values[i];
                if (hasKey(keymap, key)) {
                    customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + (i + 1), key, keymap.get(key).fname));
                }
            }
        }
        return customkeys;
    }

    /**
     * Same index-based slot scheme for camera names. The order record, stop, play, near, far,
     * delete gives pos_1 to pos_6. Every name is a CameraKey constant, so applyCustomKeyWithIcon
     * finds an icon for each.
     */
    private static List<CustomRemoteKey> buildCameraKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        String[] values = {"record", "stop", "play", "near", "far", "delete"};
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            for (int i = 0; i < values.length; i++) {
                String key = values[i];
                if (hasKey(keymap, key)) {
                    customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + (i + 1), key, keymap.get(key).fname));
                }
            }
        }
        return customkeys;
    }

    /**
     * Fixed slots pos_1 to pos_6 for timing, fan_speed, auto, sleep, anion_ac and child lock, each
     * added only if the panel has it. These are the names applyAcKeyDrawable has dedicated icons
     * for.
     */
    public static List<CustomRemoteKey> buildAirConditionerKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "timing")) {//定时
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "timing", keymap.get("timing").fname));
            }
            if (hasKey(keymap, "fan_speed")) {//风速
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "fan_speed", keymap.get("fan_speed").fname));
            }
            if (hasKey(keymap, "auto")) {//自动
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "auto", keymap.get("auto").fname));
            }
            if (hasKey(keymap, "sleep")) {//睡眠
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "sleep", keymap.get("sleep").fname));
            }
            if (hasKey(keymap, "anion_ac")) {//负离子
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "5", "anion_ac", keymap.get("anion_ac").fname));
            }
            if (hasKey(keymap, "child lock")) {//child lock //童锁
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "6", "child lock", keymap.get("child lock").fname));
            }
        }
        return customkeys;
    }

    /**
     * Slots pos_1 to pos_4 for the panel's digit keys "1" to "4", each added only when present.
     * For example, a panel without "2" leaves pos_2 empty rather than moving "3" into it.
     */
    public static List<CustomRemoteKey> buildNumberKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "1")) {//1
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "1", keymap.get("1").fname));
            }
            if (hasKey(keymap, "2")) {//2
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "2", keymap.get("2").fname));
            }
            if (hasKey(keymap, "3")) {//3
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "3", keymap.get("3").fname));
            }
            if (hasKey(keymap, "4")) {//4
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "4", keymap.get("4").fname));
            }
        }
        return customkeys;
    }

    /**
     * Slots pos_1 to pos_4 for timing, swing, fan_speed and swing_mode when the panel has them,
     * labeled with the panel's fname values.
     */
    public static List<CustomRemoteKey> buildFanKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "timing")) {//定时
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "timing", keymap.get("timing").fname));
            }
            if (hasKey(keymap, "swing")) {//摇头
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "swing", keymap.get("swing").fname));
            }
            if (hasKey(keymap, "fan_speed")) {//风调节
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "fan_speed", keymap.get("fan_speed").fname));
            }
            if (hasKey(keymap, "swing_mode")) {//摇头模式
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "swing_mode", keymap.get("swing_mode").fname));
            }
        }
        return customkeys;
    }

    /**
     * Two slots: menu at pos_1 and mute at pos_2, each added only if the panel has it.
     */
    public static List<CustomRemoteKey> buildMenuMuteKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "menu")) {//menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "menu", keymap.get("menu").fname));
            }
            if (hasKey(keymap, "mute")) {//mute
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "mute", keymap.get("mute").fname));
            }
        }
        return customkeys;
    }

    /**
     * Up to ten slots, from eject at pos_1 through next at pos_10. Positions stay fixed when some
     * keys are missing, so the result may hold fewer than ten entries with gaps.
     */
    public static List<CustomRemoteKey> buildDvdKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "eject")) {//eject
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "eject", keymap.get("eject").fname));
            }
            if (hasKey(keymap, "menu")) {//menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "menu", keymap.get("menu").fname));
            }
            if (hasKey(keymap, "mute")) {//mute
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "mute", keymap.get("mute").fname));
            }
            if (hasKey(keymap, "play")) {//play
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "play", keymap.get("play").fname));
            }
            if (hasKey(keymap, "pause")) {//pause
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "5", "pause", keymap.get("pause").fname));
            }
            if (hasKey(keymap, "stop")) {//stop
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "6", "stop", keymap.get("stop").fname));
            }
            if (hasKey(keymap, "rewind")) {//rewind
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "7", "rewind", keymap.get("rewind").fname));
            }
            if (hasKey(keymap, "fast_forward")) {//fast_forward
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "8", "fast_forward", keymap.get("fast_forward").fname));
            }
            if (hasKey(keymap, "previous")) {//previous
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "9", "previous", keymap.get("previous").fname));
            }
            if (hasKey(keymap, "next")) {//next
                // The tenth slot is "pos_10"; positions are matched as whole strings, so "pos_1"
                // and "pos_10" stay distinct.
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "10", "next", keymap.get("next").fname));
            }
        }
        return customkeys;
    }

    /**
     * menu at pos_1 and back at pos_2, each added only when present.
     */
    public static List<CustomRemoteKey> buildBackMenuKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "menu")) {//menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "menu", keymap.get("menu").fname));
            }
            if (hasKey(keymap, "back")) {//back
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "back", keymap.get("back").fname));
            }
        }
        return customkeys;
    }

    /**
     * back, homepage and menu take pos_1 to pos_3 when present. pos_4 always gets BINDPOWER,
     * labeled from a string resource.
     */
    public static List<CustomRemoteKey> buildStbKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "back")) {//back
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "back", keymap.get("back").fname));
            }
            if (hasKey(keymap, "homepage")) {//homepage
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "homepage", keymap.get("homepage").fname));
            }
            if (hasKey(keymap, "menu")) {//menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "menu", keymap.get("menu").fname));
            }
        }
        // Added outside the panel checks, so this entry exists whatever the panel holds, even with
        // no keys at all. isKeyAvailable reports BINDPOWER as available by name, so its view is
        // enabled.
        customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "BINDPOWER", TmApp.getContext().getResources().getString(R.string.content_text_tvplayer)));
        return customkeys;
    }

    /**
     * input, menu, back, homepage and mute take pos_1 to pos_5 when present, with exit as the
     * fallback for pos_3.
     */
    public static List<CustomRemoteKey> buildTvKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "input")) {//input
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "input", keymap.get("input").fname));
            }
            if (hasKey(keymap, "menu")) {//menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "menu", keymap.get("menu").fname));
            }
            if (hasKey(keymap, "back")) {//back
                // Example: a panel with exit but no back yields pos_3 with key name "exit", which
                // isKeyAvailable and the icon lookups then test; with both keys, back wins and
                // exit gets no slot.
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "back", keymap.get("back").fname));
            } else if (hasKey(keymap, "exit")) {//exit->back
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "exit", keymap.get("exit").fname));
            }
            if (hasKey(keymap, "homepage")) {//homepage
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "homepage", keymap.get("homepage").fname));
            }
            if (hasKey(keymap, "mute")) {//mute
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "5", "mute", keymap.get("mute").fname));
            }
        }
        return customkeys;
    }

    /**
     * Unlike the other builders, labels come from string resources rather than the panel's fname.
     * pos_1 is menu or else homepage, pos_2 is last or else look back, pos_3 is mute, and pos_4 is
     * back or else exit. pos_5 is always BINDPOWER.
     */
    public static List<CustomRemoteKey> buildTvboxKeys() {
        Device sigledevice = IrDeviceManager.getInstance().getCurrentDevice();
        IrData irData = IrDeviceManager.getInstance().getCurrentPannel().getIrData();
        HashMap<String, IrData.IrKey> keymap = new HashMap<>();
        List<IrData.IrKey> keys = irData.keys;
        for (int i = 0; i < keys.size(); i++) {
            IrData.IrKey key = keys.get(i);
            keymap.put(keys.get(i).fkey, key);
        }
        List<CustomRemoteKey> customkeys = new ArrayList<>();
        if (keymap != null) {
            if (hasKey(keymap, "menu")) {//menu
                // Both alternatives get the same menu label, so the user sees no difference when
                // homepage stands in for menu.
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "menu", TmApp.getContext().getResources().getString(R.string.content_desc_menu)));
            } else if (hasKey(keymap, "homepage")) {//homepage==menu
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "1", "homepage", TmApp.getContext().getResources().getString(R.string.content_desc_menu)));
            }
            if (hasKey(keymap, "last")) {//last
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "last", TmApp.getContext().getResources().getString(R.string.content_text_alternate)));
            } else if (hasKey(keymap, "look back")) {//look back==回看
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "2", "look back", TmApp.getContext().getResources().getString(R.string.text_teststb_lookback)));
            }
            if (hasKey(keymap, "mute")) {//mute
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "3", "mute", TmApp.getContext().getResources().getString(R.string.content_text_silence)));
            }
            if (hasKey(keymap, "back")) {//back
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "back", TmApp.getContext().getResources().getString(R.string.content_desc_back)));
            } else if (hasKey(keymap, "exit")) {//exit->back
                customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "4", "exit", TmApp.getContext().getResources().getString(R.string.is_exit)));
            }

        }
        // Appended unconditionally, like the STB power slot, but with a hard-coded label instead
        // of a string resource.
        customkeys.add(new CustomRemoteKey(sigledevice.getType(), positionPrefix + "5", "BINDPOWER", "电视机"));
        return customkeys;
    }


    /**
     * True only when keymap holds a non-null IrKey for the name. The builders call it before
     * keymap.get(key).fname, so fname is never read from a missing entry.
     */
    private static boolean hasKey(HashMap<String, IrData.IrKey> keymap, String key) {
        return keymap.get(key) != null;
    }
}
