/*
 * Holds the string keys used for stored preferences, as public static fields that are not final.
 * The stored string, not the field name, is the key. Changing a value therefore leaves data saved
 * under the old string unreachable, and any code can reassign a field at runtime. Several values
 * end in an underscore and act as prefixes for a longer key, not as whole keys.
 */
package com.hzy.tvmao.keys;

/**
 * preference的key
 */
public class PrefKeys {

    public static String deviceIdKey = "KEY_DEVICE_ID";
    public static String imeiKey = "KEY_IMEI";
    public static String currentDeviceKey = "KEY_CURRENTDEVICE";
    /**
     * Like the other values ending in "_", this is a prefix, so the full key is longer than this
     * string.
     */
    public static String wifiInfoKey = "KEY_WIFIINFO_";

    /**
     * These keys are lower case, unlike the KEY_ style around them. Lookups match the exact
     * string, so the case must be kept.
     */
    public static String firstShowName = "first_show_name";

    public static String saveComments = "save_comments";
    public static String saveReply = "save_reply";
    public static String saveCommentsDetail = "save_comments_detail";
    public static String saveReplyDetail = "save_reply_detail";
    public static String saveCommentsDetailVote = "save_comments_detail_vote";
    public static String saveReplyDetailVote = "save_reply_detail_vote";

    public static String lineupEditedKey = "KEY_LINEUP_EDITED_";
    public static String deviceSelectedTabKey = "KEY_DEVICE_SELECTEDTAB_";
    public static String stbSelectedTabKey = "KEY_STB_SELECTEDTAB_";
    public static String acModelStateKey = "KEY_AC_MODEL_STATE_";
    public static String acV3ModelStateKey = "KEY_AC_V3_MODEL_STATE_";
    public static String tvwallAimedNoticeKey = "KEY_TVWALL_AIMED_NOTICE";
    public static String tvwallPicAimedNoticeKey = "KEY_TVWALL_PIC_AIMED_NOTICE";
    public static String userCreateTimeKey = "KEY_USER_CREATETIME";
    public static String remoteChangeAbleKey = "KEY_REMOTE_CHANGE_ABLE_";
    public static String tvFirstAddKey = "KEY_TV_FIRST_ADD";

    public static String opAreaIdKey = "OP_AREAID";
    /**
     * The value must stay exactly as spelled, because it is the stored key itself.
     */
    public static String opAreaIdStatKey = "OP_AEREAID_STAT";
    public static String opSpIdKey = "OP_SPID";
    public static String showLeadPageKey = "KEY_SHOW_LEAD_PAGE";
    public static String autoAddNumberKey = "KEY_AUTO_ADD_NUMBER";
    public static String createChannelFirstKey = "KEY_CREATECHANNEL_FIRST";
    public static String lineupSettingPreferHdKey = "KEY_LINEUPSETTING_PREFER_HD";
    public static String createChannelDialogKey = "KEY_CREATECHANNEL_DIALOG";

    public static String testCodeTipNumKey = "KEY_TESTCODE_TIP_NUM";
    public static String deviceUsedTvwallKey = "KEY_DEVICE_USEDTVWALL";
    public static String uploadIrInfoKey = "KEY_UPLOAD_IRINFO";
    public static String vibratorLevelKey = "KEY_VIBRATOR_LEVEL";

    public static String showTvwallCountKey = "KEY_SHOW_TVWALL_COUNT";
    public static String tvwallTipsTurnEpgCountKey = "KEY_TVWALL_TIPS_TURNEPG_COUNT";
    public static String tvwallTipsTurnEpgKey = "KEY_TVWALL_TIPS_TURN_EPG";
    public static String tvwallTipsShowChangeEpgKey = "KEY_TVWALL_TIPS_SHOW_CHANGEEPG";
    /**
     * Keys are case-sensitive, so the mixed-case "Selected" in this value is part of the key.
     */
    public static String tvwallSelectedTabKey = "KEY_TVWALL_Selected_TAB";
    public static String showTvwallRemoteBtnKey = "KEY_SHOW_TVWALL_REMOTE_BTN";
    public static String showTvwallTuneInKey = "KEY_SHOW_TVWALL_TUNEIN";

    public static String hasUpgradeKey = "KEY_HAS_UPGRADE";

    public static String dataVersionKey = "KEY_DATA_VERSION";
    public static String domainsKey = "DOMAINS";

    public static String logLevelKey = "KEY_LOG_LEVEL";
    /**
     * As with the other keys, this spelling is the stored key and must not change.
     */
    public static String debugSwitchKey = "KEY_DEBUGG_SWTICH";
    public static String irEngineKey = "KEY_IR_ENGINE";

    public static String daySplashKey = "KEY_DAY_SPLASH";
    public static String festivalSplashKey = "KEY_FESTIVAL_SPLASH";
    public static String splashShowIndexKey = "KEY_SPLASH_SHOW_INDEX";

    /**
     * The only value here with spaces. It is still used exactly as written.
     */
    public static String defaultCountCodeKey = "default count code";

    public static String irDataLoadTypeKey = "KEY_IRDATA_LOAD_TYPE";
}
