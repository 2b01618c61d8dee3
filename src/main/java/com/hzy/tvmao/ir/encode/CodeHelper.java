/*
 * Turns a remote's numbered property strings and a set of state values into integer code arrays,
 * one array per byte frame. The constructor parses the properties into a main RemoteConfig plus
 * optional per-format configs, and registers the remote id with the native library under a shared
 * reference count. getWaveCodes either returns a configured fixed code, or gets byte frames from
 * enc, may rewrite each frame with a Lua script, picks a config through the rule tables, and
 * expands the bytes in encodePattern. Each helper should be closed once so the count for its
 * remote id drops.
 */
package com.hzy.tvmao.ir.encode;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;
import com.luajava.LuaState;
import com.luajava.LuaStateFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CodeHelper {

    /**
     * Key for the native per-remote state, for the reference count, and for the log lines.
     */
    private final int remoteId;
    /**
     * Parsed from the top-level property map; it supplies the fixed codes, the script and the
     * rules, and it is the config used when no format config is picked.
     */
    private final RemoteConfig config;
    /**
     * Format id to parsed config. It holds only the non-empty maps from the constructor's third
     * argument, and it is null when that argument was null.
     */
    private final SparseArray<RemoteConfig> formatsById;

    /**
     * Set by the first close so that later calls on the same helper do not decrement the shared
     * count again.
     */
    private boolean released = false;

    /**
     * Counts the live helpers for each remote id. A missing key reads as 0, so the first helper
     * for an id counts to 1.
     */
    private static final SparseIntArray refCounts = new SparseIntArray();

    /** False when the library is absent (as under Robolectric); the stand-in kksdk.Kksdk encodes then. */
    private static final boolean LOADED;

    static {
        // The result goes through a local first because a static final field must be assigned
        // exactly once, on both the success path and the catch path.
        boolean loaded;
        try {
            System.loadLibrary("kksdk");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
        LOADED = loaded;
    }

    /**
     * Holds the settings that encodePattern and the rule lookup read. Any property id absent from
     * the map leaves its field at the default shown, which is null for arrays and maps.
     */
    private static class RemoteConfig {

        /**
         * 重复次数(若不指定则不重复)
         */
        private int repeatCount = 1;

        /**
         * 起始码
         */
        private int[] headerCodes;

        /**
         * bit为0的码
         */
        private int[] zeroCodes;

        /**
         * bit为1的码
         */
        private int[] oneCodes;

        /**
         * 额外后缀码(key为字节的位置,-1时表示是整个报文后的后缀码)
         */
        private SparseArray<int[]> suffixCodes;

        /**
         * 指定每个字节取的bit数
         */
        private SparseIntArray bitsPerByte;

        /**
         * 字节是否低位在前(默认高位在前)
         */
        private boolean lsbFirst = false;

        /**
         * 是否以结束码结尾(默认true)
         */
        private boolean endWithStopCode = true;

        /**
         * 固定码(key为功能id&功能值)
         */
        private Map<String, int[]> fixedCodes;

        /**
         * 处理指令的lua脚本
         */
        private String script;

        /**
         * 主码规则(针对所有功能)
         */
        private SparseArray<List<CodeRule>> mainRules;

        /**
         * 副码规则(针对特定的动作，不分功能)
         */
        private SparseArray<List<CodeRule>> extRules;
    }

    /**
     * One alternative inside a rule list. A value matches when it lies in any start..end range and
     * sits a whole number of steps from start. A rule with null ranges matches any value.
     */
    static class CodeRule {

        /**
         * 取值范围(起始值,结束值,步长)
         */
        int[][] ranges;

        /**
         * 格式id
         */
        int format;

        private CodeRule() {}
    }

    /**
     * Creates the main-rule table lazily, so config.mainRules stays null unless a '&' rule was
     * parsed.
     */
    private SparseArray<List<CodeRule>> functionRules(RemoteConfig config) {
        if (config.mainRules == null) {
            config.mainRules = new SparseArray<List<CodeRule>>();
        }
        return config.mainRules;
    }

    /**
     * Creates the ext-rule table lazily in the same way; the rule parser sends every rule whose
     * separator is not '&' here.
     */
    private SparseArray<List<CodeRule>> extRules(RemoteConfig config) {
        if (config.extRules == null) {
            config.extRules = new SparseArray<List<CodeRule>>();
        }
        return config.extRules;
    }

    /**
     * Appends to the list under the given key and keeps the file order of rules within one key,
     * until sortRules reorders them.
     */
    private void addRule(SparseArray<List<CodeRule>> rules, int format, CodeRule rule) {
        List<CodeRule> codeRules = rules.get(format);
        if (codeRules == null) {
            codeRules = new ArrayList<CodeRule>();
            rules.put(format, codeRules);
        }
        codeRules.add(rule);
    }

    /**
     * Each list is sorted in place with RuleOrderComparator. getWaveCodes takes the first rule
     * that matches, so this order decides which format wins when rules overlap.
     */
    private void sortRules(SparseArray<List<CodeRule>> rules) {
        for (int i = 0; i < rules.size(); i++) {
            Collections.sort(rules.valueAt(i), new RuleOrderComparator(this));
        }
    }

    /**
     * Interprets each property id as one setting. Ids 1001–1500 are collected into properties for
     * the native side, but only when properties is non-null, which is the case for the top-level
     * map. A malformed number makes the parseInt or splitToInts calls throw, and the constructor
     * fails with it.
     */
    private RemoteConfig parseConfig(Map<Integer, String> propertyMap, List<String> properties) {
        final RemoteConfig config = new RemoteConfig();

        for (Map.Entry<Integer, String> prop : propertyMap.entrySet()) {
            final int id = prop.getKey();
            final String name = prop.getValue();

            switch (id) {
                case 1508: {
                    config.repeatCount = Integer.parseInt(name.trim());
                }
                break;

                // Ids 300–302 are comma lists. For example "9000,4500" gives {9000, 4500}.
                case 300: {
                    config.headerCodes = StringUtils.splitToInts(name.trim(), ",");
                }
                break;

                case 301: {
                    config.zeroCodes = StringUtils.splitToInts(name.trim(), ",");
                }
                break;

                case 302: {
                    config.oneCodes = StringUtils.splitToInts(name.trim(), ",");
                }
                break;

                // Entries split on '|', and each entry splits on '&' or ','. The first number is
                // the byte index and the rest are the codes: "0&560,1690|-1&560" maps 0 to
                // {560,1690} and -1 to {560}.
                case 303: {
                    config.suffixCodes = new SparseArray<int[]>();
                    final String[] vals = name.trim().split("\\|");
                    for (int i = 0; i < vals.length; i++) {
                        final int[] codes = StringUtils.splitToInts(vals[i], "[&,]");
                        final int[] morecodes = new int[codes.length - 1];
                        System.arraycopy(codes, 1, morecodes, 0, morecodes.length);
                        config.suffixCodes.put(codes[0], morecodes);
                    }
                }
                break;

                // Entries "index&bits" split on '|'. For example "2&4|-1&4" means byte 2 sends 4
                // bits, and key -1 is read for the last byte.
                case 1509: {
                    config.bitsPerByte = new SparseIntArray();
                    final String[] fields = name.trim().split("\\|");
                    for (int i = 0; i < fields.length; i++) {
                        final int[] vals = StringUtils.splitToInts(fields[i], "&");
                        config.bitsPerByte.put(vals[0], vals[1]);
                    }
                }
                break;

                case 306: {
                    // Only the exact value 1 turns on least-significant-bit-first order; any other
                    // number leaves most significant first.
                    config.lsbFirst = Integer.parseInt(name.trim()) == 1;
                }
                break;

                // A value of 1 turns the trailing stop code off, and any other number keeps it on.
                case 307: {
                    config.endWithStopCode = Integer.parseInt(name.trim()) != 1;
                }
                break;

                // Each entry is "functionId&ids&codes", and every comma-separated id gets the same
                // array. "1&0,1&9000,4500" stores keys "1&0" and "1&1". An empty id part, as in
                // "1&&…", splits to one empty string and so stores key "1&", which getWaveCodes
                // uses as the fallback for any value.
                case 1510: {
                    config.fixedCodes = new HashMap<String, int[]>();
                    final String[] fixcodes = name.trim().split("\\|");
                    for (String fixcode : fixcodes) {
                        final String code = fixcode.trim();
                        final int pos1 = code.indexOf('&');
                        final String functionId = code.substring(0, pos1).trim();
                        final int pos2 = code.indexOf('&', pos1 + 1);
                        final String ids = code.substring(pos1 + 1, pos2);
                        final String codes = code.substring(pos2 + 1);
                        final int[] fixcodes2 = StringUtils.splitToInts(codes, ",");
                        for (String idStr : ids.split(",")) {
                            config.fixedCodes.put(functionId + "&" + idStr, fixcodes2);
                        }
                    }
                }
                break;

                // Each entry is "key<sep>ranges&format". Ranges are separated by '$' and written
                // as start-end[,step]. "5&16-30,2$32-32&3" files a rule under key 5 in the main
                // table, with format 3 and ranges {16,30,2} and {32,32,1}. The key is later looked
                // up as a function id.
                case 1516: {
                    final String[] rules = name.trim().split("\\|");
                    for (String ruleStr : rules) {
                        final String rule = ruleStr.trim();
                        int pos = 0;
                        char rulePrefix = 0;
                        // Scans for the first '&' or '@'. Whichever is found becomes the separator
                        // and decides which table gets the rule.
                        while (pos < rule.length()) {
                            rulePrefix = rule.charAt(pos);
                            if (rulePrefix == '&' || rulePrefix == '@') {
                                break;
                            }
                            pos++;
                        }
                        if (pos >= rule.length()) {
                            pos = 0;
                        }
                        final int format = Integer.parseInt(rule.substring(0, pos).trim());
                        final int pos2 = rule.indexOf('&', pos + 1);
                        final String ranges = rule.substring(pos + 1, pos2);
                        final int positiveFormat = Integer.parseInt(rule.substring(pos2 + 1).trim());
                        final CodeRule codeRule = new CodeRule();
                        codeRule.format = positiveFormat;
                        // An empty range part, as in "5&&3", leaves ranges null, so the rule
                        // matches every value.
                        if (ranges.length() > 0) {
                            final String[] rangeParts = ranges.split("\\$");
                            codeRule.ranges = new int[rangeParts.length][];
                            for (int i = 0; i < rangeParts.length; i++) {
                                final String part = rangeParts[i];
                                int pos3 = part.indexOf('-');
                                int pos4 = part.indexOf(',', pos3);
                                final int start = Integer.parseInt(part.substring(0, pos3));
                                final int end = Integer.parseInt(part.substring(pos3 + 1, pos4 > 0 ? pos4 : part.length()));
                                final int step;
                                if (pos4 > 0) {
                                    step = Integer.parseInt(part.substring(pos4 + 1));
                                } else {
                                    step = 1;
                                }
                                codeRule.ranges[i] = new int[]{start, end, step};
                            }
                        }
                        addRule(rulePrefix == '&' ? functionRules(config) : extRules(config), format, codeRule);
                    }
                    // Sorting happens after each 1516 entry is fully read, so every list reaches
                    // the lookup already ordered.
                    if (config.mainRules != null) {
                        sortRules(config.mainRules);
                    }
                    if (config.extRules != null) {
                        sortRules(config.extRules);
                    }
                }
                break;

                case 1518: {
                    // Kept as text and run in a new Lua state for every frame in getWaveCodes; an
                    // empty script is treated as none.
                    final String script = name.trim();
                    config.script = script;
                }
                break;

                default:
                    // Only the main config forwards these, because format configs are parsed with
                    // a null list.
                    if (properties != null
                            && id > 1000
                            && id < 1501) {
                        properties.add(id + "|" + name.trim());
                    }
                    break;
            }
        }

        return config;
    }

    /**
     * @param remoteId             遥控器id
     * @param propertyMap          属性
     * @param formatedPropertyMaps 特殊功能所使用的格式
     */
    public CodeHelper(int remoteId, Map<Integer, String> propertyMap,
                      Map<Integer, Map<Integer, String>> formatedPropertyMaps) {
        this.remoteId = remoteId;
        final List<String> properties = new ArrayList<String>();

        // Parsing comes before the native registration, so a parse exception leaves refCounts
        // unchanged.
        this.config = parseConfig(propertyMap, properties);

        if (formatedPropertyMaps != null) {
            formatsById = new SparseArray<RemoteConfig>(formatedPropertyMaps.size());
            final Iterator<Map.Entry<Integer, Map<Integer, String>>> it = formatedPropertyMaps.entrySet().iterator();
            while (it.hasNext()) {
                final Map.Entry<Integer, Map<Integer, String>> entry = it.next();
                final Map<Integer, String> mcol = entry.getValue();
                // Empty format maps are skipped, so formatsById.get returns null for their ids and
                // the main config is used instead.
                if (mcol.size() > 0) {
                    final RemoteConfig moreConfig = parseConfig(mcol, null);
                    formatsById.put(entry.getKey(), moreConfig);
                }
            }
        } else {
            formatsById = null;
        }

        // Entries have the form "id|value", taken from the 1001–1500 range of the main map.
        final String[] propertyNames = properties.toArray(new String[properties.size()]);

        int count;
        // Native state is shared per remoteId. Only the first live helper for an id calls
        // initRemote, and close releases it when the last one closes. The count, initRemote and
        // release all run under the refCounts lock, so a release never frees the state of a
        // newer helper.
        synchronized (refCounts) {
            count = refCounts.get(remoteId) + 1;
            refCounts.put(remoteId, count);
            if (count == 1 && LOADED) {
                initRemote(remoteId, 1, propertyNames);
            }
        }
    }

    /**
     * 获取原始的编码
     *
     * @param power
     * @param mode
     * @param temperature
     * @param windSpeed
     * @param lrWindMode
     * @param udWindMode
     * @param functionId
     * @param codes
     * @param extKeyStatus 某些遥控器会对某些功能键做状态，如某个开关键在开和关的状态下发送的指令不同
     * @return 返回第一维为返回的码的编码，第二维为编码内容
     */
    public int[][] getWaveCodes(int power, int mode, int temperature,
                                int windSpeed, int lrWindMode, int udWindMode,
                                int functionId, byte[] codes, SparseIntArray extKeyStatus) {
        // Every call first maps functionId to the state value it affects. A configured fixed code
        // then wins over encoding. Otherwise every frame returned by enc is turned into one row of
        // the result, using the same state for the script and the format choice.
        AppLogger.info("getWaveCodes,power=" + power
                + ",mode=" + mode
                + ",temperature=" + temperature
                + ",windSpeed=" + windSpeed
                + ",udWindMode=" + udWindMode
                + ",functionId=" + functionId
                + ",extKeyStatus=" + extKeyStatus);

        // 功能id: 1电源 2模式 3,4温度 5风速 6,7风向
        int realValue = -1;
        // Function ids without a case read their value from extKeyStatus, with -1 when the key is
        // missing. The value is -1 when extKeyStatus is null.
        switch (functionId) {
            case 1:
                realValue = power;
                break;

            case 2:
                realValue = mode;
                break;

            case 3:
            case 4:
                realValue = temperature;
                break;

            case 5:
                realValue = windSpeed;
                break;

            case 6:
            case 7:
                realValue = udWindMode;
                break;

            default:
                if (extKeyStatus != null) {
                    realValue = extKeyStatus.get(functionId, -1);
                }
                break;
        }

        if (config.fixedCodes != null
                && config.fixedCodes.size() > 0) {
            // Tries the exact key first, then the "functionId&" key that any value matches. With
            // functionId 1 and power 0, "1&0" is tried and then "1&". The fixed array is returned
            // as a single row, with no enc, script or rule lookup.
            final String fixcodeKey2 = functionId + "&" + realValue;
            String fixcodeKey = fixcodeKey2;
            int[] fixedCodes = config.fixedCodes.get(fixcodeKey2);
            if (fixedCodes == null) {
                fixcodeKey = functionId + "&";
                fixedCodes = config.fixedCodes.get(fixcodeKey);
            }

            if (fixedCodes != null) {
                AppLogger.info("return wavecode:" + Arrays.toString(fixedCodes));
                return new int[][]{fixedCodes};
            }
        }

        String exts = null;
        // Flattens the extra states to "key,value|key,value". {8:1, 9:0} becomes "8,1|9,0" once
        // setLength drops the final '|'.
        if (extKeyStatus != null
                && extKeyStatus.size() > 0) {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0, size = extKeyStatus.size(); i < size; i++) {
                final int key = extKeyStatus.keyAt(i);
                sb.append(key).append(',').append(extKeyStatus.get(key)).append('|');
            }
            sb.setLength(sb.length() - 1);
            exts = sb.toString();
        }

        // Without the native library the Java class's enc gives the frames; both calls take the
        // same arguments, including the flattened exts string.
        final byte[][] rs = !LOADED ? kksdk.Kksdk.enc(remoteId, power, mode, temperature, windSpeed,
                lrWindMode, udWindMode, functionId, codes, exts) : enc(remoteId, power, mode, temperature, windSpeed,
                lrWindMode, udWindMode, functionId, codes, exts);
        final int[][] wavecodes = new int[rs.length][];
        for (int i = 0; i < rs.length; i++) {
            byte[] bytes = rs[i];
            AppLogger.info("bytes=[" + StringUtils.bytesToHex(bytes, ", ") + "]");
            if (config.script != null
                    && config.script.length() > 0) {
                // A new Lua state is opened for every frame and closed in finally, so no script
                // globals carry over between frames or calls.
                final LuaState l = LuaStateFactory.newLuaState();
                try {
                    l.openLibs();
                    l.newTable();
                    for (int pos = 0; pos < bytes.length; pos++) {
                        // Masking gives Lua unsigned values, so byte -1 becomes 255. Lua arrays
                        // start at 1, hence the pos + 1 index.
                        l.pushNumber(bytes[pos] & 0xFF);
                        l.rawSetI(-2, pos + 1);
                    }
                    l.setGlobal("bytes");
                    l.pushNumber(power);
                    l.setGlobal("power");
                    l.pushNumber(mode);
                    l.setGlobal("mode");
                    l.pushNumber(temperature);
                    l.setGlobal("temperature");
                    l.pushNumber(windSpeed);
                    l.setGlobal("windSpeed");
                    l.pushNumber(udWindMode);
                    l.setGlobal("udWindMode");
                    l.pushNumber(functionId);
                    l.setGlobal("functionId");
                    l.newTable();
                    if (extKeyStatus != null) {
                        for (int k = 0; k < extKeyStatus.size(); k++) {
                            final int key = extKeyStatus.keyAt(k);
                            final int value = extKeyStatus.get(key);
                            l.pushNumber(key);
                            l.pushNumber(value);
                            // The table lies at -3 below the pushed key and value, and rawSet
                            // consumes both.
                            l.rawSet(-3);
                        }
                    }
                    l.setGlobal("exts");
                    // A result of 0 means the script ran without error. Only then is the global
                    // "bytes" read back, which is the table after the script changed it. On an
                    // error the frame keeps the bytes it had.
                    final int result = l.LdoString(config.script);
                    if (result == 0) {
                        l.getGlobal("bytes");
                        l.pushNil();
                        final List<int[]> newbytes = new ArrayList<int[]>();
                        // Lua's next returns table entries in no defined order, so the (index,
                        // value) pairs are collected and then sorted with IndexOrderComparator
                        // before they become the new frame. The frame length can change if the
                        // script added or removed entries.
                        while (l.next(-2) != 0) {
                            final int pos = (int) l.toInteger(-2);
                            int value = (int) l.toInteger(-1);
                            newbytes.add(new int[]{pos, value});
                            l.pop(1);
                        }
                        Collections.sort(newbytes, new IndexOrderComparator(this));

                        final byte[] newbs = new byte[newbytes.size()];
                        for (int idx = 0; idx < newbytes.size(); idx++) {
                            // The cast keeps the low 8 bits, so a script value of 256 would become
                            // 0.
                            newbs[idx] = (byte) newbytes.get(idx)[1];
                        }
                        bytes = newbs;
                        AppLogger.info("after script, bytes=[" + StringUtils.bytesToHex(bytes, ", ") + "]");
                    } else {
                        Log.e("CodeHelper",
                                "evaluate script return error (" + result + ") for remote " + remoteId);
                    }
                } catch (Exception ex) {
                    Log.e("CodeHelper",
                            "evaluate script failed for remote " + remoteId, ex);
                } finally {
                    l.close();
                }
            }
            // A format config is chosen for each frame. The main rules for this functionId are
            // checked against realValue first; if none match, the ext rules are tried in key order
            // against each function's value. Format -1 is never stored in formatsById, so when
            // nothing matches the main config is used.
            final RemoteConfig config2;
            if (formatsById != null) {
                int format = -1;
                if (config.mainRules != null) {
                    final List<CodeRule> rules = config.mainRules.get(functionId);
                    if (rules != null) {
                        for (CodeRule rule : rules) {
                            if (rule.ranges != null) {
                                for (int[] seg : rule.ranges) {
                                    // With range {16,30,2}, realValue 20 matches since (20-16)%2
                                    // is 0, but 21 does not. A rule with null ranges sets the
                                    // format and ends the search.
                                    if (seg[0] <= realValue
                                            && seg[1] >= realValue
                                            && (realValue - seg[0]) % seg[2] == 0) {
                                        format = rule.format;
                                        break;
                                    }
                                }
                            } else {
                                format = rule.format;
                            }
                            if (format >= 0) {
                                break;
                            }
                        }
                    }
                }

                if (format < 0
                        && config.extRules != null) {
                    for (int j = 0; j < config.extRules.size(); j++) {
                        final int function = config.extRules.keyAt(j);
                        final List<CodeRule> rules = config.extRules.get(function);
                        if (rules != null) {
                            // Each ext rule key is a function id. Its value comes from
                            // extKeyStatus first, and only a missing or negative entry falls back
                            // to the state argument for that id.
                            int value = -1;
                            if (extKeyStatus != null) {
                                value = extKeyStatus.get(function, -1);
                            }
                            if (value < 0) {
                                switch (function) {
                                    case 1:
                                        value = power;
                                        break;

                                    case 2:
                                        value = mode;
                                        break;

                                    case 3:
                                    case 4:
                                        value = temperature;
                                        break;

                                    case 5:
                                        value = windSpeed;
                                        break;

                                    case 6:
                                    case 7:
                                        value = udWindMode;
                                        break;
                                }
                            }

                            // Functions without a non-negative value are skipped, so their rules
                            // never match.
                            if (value >= 0) {
                                for (CodeRule rule : rules) {
                                    if (rule.ranges != null) {
                                        for (int[] range : rule.ranges) {
                                            if (range[0] <= value
                                                    && range[1] >= value
                                                    && (value - range[0]) % range[2] == 0) {
                                                format = rule.format;
                                                break;
                                            }
                                        }
                                    } else {
                                        format = rule.format;
                                    }
                                    // Two breaks are needed: the first leaves the rule list and
                                    // the second leaves the loop over functions.
                                    if (format >= 0) {
                                        break;
                                    }
                                }
                                if (format >= 0) {
                                    break;
                                }
                            }
                        }
                    }
                }

                final RemoteConfig moreConfig = formatsById.get(format);
                if (moreConfig != null) {
                    config2 = moreConfig;
                    AppLogger.info("use format of functionId " + format);
                } else {
                    config2 = config;
                }
            } else {
                config2 = config;
            }
            wavecodes[i] = encodePattern(config2, bytes);
            AppLogger.info("pattern=" + Arrays.toString(wavecodes[i]));
        }
        return wavecodes;
    }

    /**
     * 释放资源
     */
    public synchronized void close() {
        // The count update, the deletion at zero and the native release all happen inside one
        // refCounts block. The constructor uses the same lock, so a new helper cannot start
        // between the release check and the release.
        if (!released) {
            int count;
            synchronized (refCounts) {
                count = refCounts.get(remoteId) - 1;
                if (count > 0) {
                    refCounts.put(remoteId, count);
                } else {
                    refCounts.delete(remoteId);
                }
                if (count == 0 && LOADED) {
                    release(remoteId);
                }
            }
            released = true;
        }
    }

    /**
     * Null or empty arrays add nothing, so absent header or suffix settings are skipped quietly.
     */
    private static void appendCodes(int[] codes, List<Integer> mcodes) {
        if (codes != null
                && codes.length > 0) {
            for (int code : codes) {
                mcodes.add(code);
            }
        }
    }

    /**
     * Index pos is a byte position, or -1 for the suffix after the whole frame.
     */
    private static void appendExtCodes(RemoteConfig config, int pos, List<Integer> mcodes) {
        if (config.suffixCodes != null) {
            final int[] codes = config.suffixCodes.get(pos);
            if (codes != null) {
                appendCodes(codes, mcodes);
            }
        }
    }

    /**
     * Expands bytes as: header, then each byte's bits as zero or one codes, each followed by its
     * byte suffix. After that come the optional stop code and the -1 suffix, a 1000 pad that makes
     * the count even, and repeatCount copies of everything.
     */
    private static int[] encodePattern(RemoteConfig config, byte[] bytes) {
        final List<Integer> mcodes = new ArrayList<Integer>();
        appendCodes(config.headerCodes, mcodes);
        for (int i = 0; i < bytes.length; i++) {
            // For a negative byte, toBinaryString yields 32 digits of sign extension. The loops
            // below read only the last `bits` characters of bin.
            String bin = StringUtils.padLeft(Integer.toBinaryString(bytes[i]), 8, '0');
            int bits;
            if (config.bitsPerByte != null) {
                // A byte without an entry sends 8 bits. The last byte with 8 bits falls back to
                // the -1 entry, so "-1&4" shortens only the final byte.
                bits = config.bitsPerByte.get(i, 8);
                if (i == bytes.length - 1
                        && bits == 8) {
                    bits = config.bitsPerByte.get(-1, 8);
                }
            } else {
                bits = 8;
            }
            // Byte 0x05 with 4 bits reads "0101" in most-significant order, sending one,zero,one…
            // from the left, and "1010" in least-significant order.
            if (config.lsbFirst) {
                for (int p = bin.length() - 1, len = bin.length() - bits; p >= len; p--) {
                    final int codes[] = bin.charAt(p) == '0' ? config.zeroCodes : config.oneCodes;
                    appendCodes(codes, mcodes);
                }
            } else {
                for (int p = bin.length() - bits; p < bin.length(); p++) {
                    final int codes[] = bin.charAt(p) == '0' ? config.zeroCodes : config.oneCodes;
                    appendCodes(codes, mcodes);
                }
            }
            appendExtCodes(config, i, mcodes);
        }
        if (config.endWithStopCode) {
            // The stop code is the first value of oneCodes, and it is added before the -1 suffix.
            mcodes.add(config.oneCodes[0]);
        }
        appendExtCodes(config, -1, mcodes);
        // 码数为奇数时补一个结束码
        if (mcodes.size() % 2 == 1) {
            mcodes.add(1000);
        }
        // 67 codes are padded to 68; with repeatCount 2 the array holds 136, and the second half
        // is copied from the first.
        final int[] codes = new int[config.repeatCount * mcodes.size()];
        for (int i = 0; i < mcodes.size(); i++) {
            codes[i] = mcodes.get(i);
        }
        for (int i = 1; i < config.repeatCount; i++) {
            System.arraycopy(codes, 0, codes, mcodes.size() * i, mcodes.size());
        }
        return codes;
    }

    /**
     * All four native methods are static synchronized, so their calls are serialized on the
     * CodeHelper class lock.
     */
    private native static synchronized byte[][] enc(int remoteId,
                                                    int power, int mode, int temperature,
                                                    int windSpeed, int lrWindMode, int udWindMode,
                                                    int functionId, byte[] codes, String extKeyStatus);

    public native static synchronized boolean init(Context context, String deviceId);

    /**
     * Called only from the constructor, for the first live helper of an id. It receives the
     * "id|value" strings from the main config.
     */
    private native static synchronized int initRemote(int remoteId, int category, String[] properties);

    /**
     * Called only from close, once the count for remoteId reaches zero.
     */
    private native static synchronized void release(int remoteId);

}
