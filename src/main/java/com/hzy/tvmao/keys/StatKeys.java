/*
 * Holds the event names used for statistics, as public static fields that are not final. Most
 * values are whole names. Those starting with an underscore read as suffixes and those ending in
 * one as prefixes. The upper-case fields at the end are aliases, each set from an earlier field or
 * a literal when the class initializes. An alias can only refer to fields declared above it,
 * because Java rejects a forward reference by simple name in a static initializer.
 */
package com.hzy.tvmao.keys;

public class StatKeys {
    public static String testCalcKey = "kk_tst_calc";
    public static String testCountKey = "kk_tst_cnt";

    /**
     * In the tv_ group, the field names spell out short values, such as tvDetail for "tv_dt" and
     * tvComment for "tv_cm". The string value is the event name.
     */
    public static String tvIr = "tv_ir";
    public static String tvDetail = "tv_dt";
    public static String tvComment = "tv_cm";
    public static String tvTable = "tv_tb";
    public static String tvCategory = "tv_cat";
    public static String tvMore = "tv_mr";
    public static String tvTime = "tv_tm";
    public static String tvEth = "tv_eth";
    public static String tvEthHidden = "tv_eth_hid";
    public static String tvCategoryHidden = "tv_cat_hid";
    public static String tvCategorySort = "tv_cat_sort";

    /**
     * tv_chl_ir1 and tv_chl_ir2 differ only in the last digit and are separate events.
     */
    public static String tvChannelIr1 = "tv_chl_ir1";
    public static String tvChannelIr2 = "tv_chl_ir2";
    public static String tvChannelFavorite = "tv_chl_fav";
    public static String tvChannelOtherDay = "tv_chl_othdy";

    public static String tvDetailIr = "tv_dt_ir";
    public static String tvDetailFavorite = "tv_dt_fav";
    public static String tvDetailReply = "tv_dt_rply";
    public static String tvDetailLike = "tv_dt_like";
    public static String tvDetailComment = "tv_dt_cmt";
    public static String tvDetailAdvert = "tv_dt_advt";
    public static String tvDetailVote = "tv_dt_vt";

    public static String sfAz = "sf_az";
    public static String sfBrandSelect = "sf_brd_slt";
    public static String sfBrandSearch = "sf_brd_search";
    public static String sfBrandSuccess = "sf_brd_scs";

    public static String remoteKey = "rm_key";
    public static String remoteBrand = "rm_bd";
    public static String remoteDelPlan = "rm_dlpl";
    public static String remoteDiscard = "rm_dsrt";

    /**
     * new_sf_choose_ and new_sf_save_remote_ end in an underscore, so each needs a further part
     * after it to form a complete name.
     */
    public static String newSfChoose = "new_sf_choose_";
    public static String newSfTestRemote = "new_sf_test_remote";
    public static String newSfSaveRemote = "new_sf_save_remote_";
    public static String newSfStbSearch = "new_sf_stb_sch";
    public static String newSfStbIptvList = "new_sf_stb_iptv_list";
    public static String newSfCancelSave = "new_sf_cancel_save";

    public static String welcomePage = "welcome_page";
    public static String welcomePageClick = "welcome_page_click";
    public static String deviceTypePage = "device_type_page";

    public static String remoteDevice = "remote_device_";
    public static String stbRemotePage = "stb_remote_page";
    public static String stbTvwallPage = "stb_tvwall_page";

    public static String newChannelDialog = "nch_dlg";
    public static String newChannelChange = "nch_chg_chl";
    public static String newChannelShowBatchAdd = "nch_shw_batch_add";
    /**
     * This value ends with a space, and the space is part of the name. A trimmed string would be a
     * different event.
     */
    public static String newChannelClickBatchAdd = "nch_clck_batch_add ";
    public static String newChannelAdd = "nch_add_chl";
    public static String newChannelSave = "nch_sv";
    public static String newChannelConnect = "nch_cnct";
    /** The HD box of the add-number dialog was ticked or cleared. */
    public static String newChannelHdCheck = "nch_hd_chk";

    public static String selectDevice = "sdt_select_device";
    public static String learnIr = "sdt_learn_ir";

    public static String chooseTvOption = "cto_shoose";
    public static String tvOptionSearch = "cto_search";
    public static String tvOptionSelectArea = "cto_select_sarea";

    /**
     * From here through the panel and rekey entries, values begin with an underscore, so they are
     * joined after a prefix rather than used alone.
     */
    public static String bpSearch = "_bp_search";
    public static String bpChoose = "_bp_choose";

    public static String fTipsKnow = "_f_tips_know";
    public static String cUt = "_c_ut";
    public static String fBack = "_f_back";
    public static String cBack = "_c_back";
    public static String fBackOk = "_f_back_ok";
    public static String cBackOk = "_c_back_ok";
    public static String fBackCancel = "_f_back_cancel";
    public static String cBackCancel = "_c_back_cancel";
    public static String fPrev = "_f_pre";
    public static String cPrev = "_c_pre";
    public static String fNext = "_f_next";
    public static String cNext = "_c_next";
    public static String fSave = "_f_save";
    public static String cSave = "_c_save";
    public static String fHelp = "_f_help";
    public static String cHelp = "_c_help";
    public static String panelKey = "_panel_key";
    public static String panelMenu = "_panel_menu";
    public static String panelHelp = "_panel_help";
    public static String rekeyUnused = "_rekey_nouse";
    public static String rekeyNeeded = "_rekey_need";

    public static String slrPanelDelay = "slr_panel_delay";
    public static String slrPanelInterval = "slr_panel_interval";
    public static String slrPanelFrequency = "slr_panel_fre";
    public static String slrPanelStart = "slr_panel_start";
    public static String slrPanelStarted = "slr_panel_hasbegun";

    public static String acPanelTimeChoose = "ac_panel_time_choose";
    public static String acPanelTimeStart = "ac_panel_time_start";
    /**
     * Spellings such as "cancle" and "faild" are part of the event names and must be kept as
     * written.
     */
    public static String acPanelTimeCancel = "ac_panel_time_cancle";
    public static String acPanelUpgradeOk = "ac_panel_upgrade_ok";
    public static String acPanelUpgradeFailed = "ac_panel_upgrade_faild";

    public static String twTipKnow = "tw_tip_know";
    public static String twTipSendSuccess = "tw_tip_send_suc";
    public static String twTipClose = "tw_tip_close";
    public static String twSwitchCategory = "tw_switch_cate";
    public static String twRemote = "tw_remote";
    public static String twMenu = "tw_menu";
    public static String twChannelName = "tw_ch_name";
    public static String twProgramName = "tw_pro_name";
    public static String twAllCategory = "tw_all_cate";
    public static String twSendIr = "tw_send_ir";

    public static String twMenuEpg = "tw_menu_epg";
    public static String twMenuSearch = "tw_menu_search";
    public static String twMenuChangeChtb = "tw_menu_change_chtb";
    public static String twMenuEditChtb = "tw_menu_edit_chtb";
    public static String twMenuChooseTime = "tw_menu_choose_time";
    public static String twMenuHelp = "tw_menu_help";
    public static String twTimeChoose = "tw_time_choose";
    public static String twTimeCancel = "tw_time_cancle";
    public static String twTimeCustomOk = "tw_time_custom_ok";
    public static String twTimeCustomCancel = "tw_time_custom_cancle";

    public static String chtbSearch = "chtb_search";
    public static String chtbSendIr = "chtb_send_ir";
    public static String chtbChannelName = "chtb_ch_name";
    public static String chtbEditChannel = "chtb_edit_ch";

    public static String searchProgramName = "search_pro_name";

    public static String channelChtbChoose = "ch_chtb_choose";
    public static String channelChtbSearchScope = "ch_chtb_se_scope";
    public static String channelChtbHdPref = "ch_chtb_hd_pref";

    public static String editChtbSearch = "edit_chtb_search";
    public static String editChtbHide = "edit_chtb_hide";
    public static String editChtbReset = "edit_chtb_reset";
    public static String editChtbNew = "edit_chtb_new";
    public static String editChtbOp = "edit_chtb_op";

    public static String resetChtbCancel = "reset_chtb_cancle";
    public static String resetChtbOk = "reset_chtb_ok";

    public static String channelOpAdd = "ch_op_add";
    public static String channelOpEdit = "ch_op_edit";
    public static String channelOpDelete = "ch_op_del";

    public static String chaddName = "chadd_name";
    public static String chaddNumAutoIn = "chadd_num_autoin";
    public static String chaddIsHd = "chadd_ishd";
    public static String chaddSave = "chadd_save";

    public static String chedOk = "ched_ok";

    public static String chdelOk = "chdel_ok";
    public static String chdelNumAutoDelete = "chdel_num_autode";

    public static String newChtbChoose = "new_chtb_choose";
    public static String newChtbSave = "new_chtb_save";
    public static String newChtbSearch = "new_chtb_search";
    public static String newChtbHasAdd = "new_chtb_has_add";
    public static String newChtbClear = "new_chtb_clear";

    /**
     * These repeat chaddIsHd and chaddSave with a new_ prefix, so the two flows record as separate
     * events.
     */
    public static String newChaddIsHd = "new_chadd_ishd";
    public static String newChaddSave = "new_chadd_save";

    public static String newChedSave = "new_ched_save";

    public static String detailLike = "detail_like";
    public static String detailSendIr = "detail_send_ir";
    public static String detailUnfoldIntro = "detail_unfold_intro";
    public static String detailPlot = "detail_plot";
    public static String detailPlayTime = "detail_play_time";
    public static String detailStill = "detail_still";
    public static String detailChangeChannel = "detail_change_ch";
    public static String detailOrder = "detail_order";

    public static String voteListClick = "vote_list_click";
    public static String votePoll = "vote_poll";

    public static String commentAgree = "comment_agree";
    public static String commentReply = "comment_reply";
    public static String commentSend = "comment_send";

    public static String sendComment = "send_comment";
    public static String sendVote = "send_vote";

    public static String remotePanelKeyRepair = "remote_panel_key_repair";
    public static String keyRepairChooseKey = "key_repair_choose_key";
    public static String keyRepairTestStart = "key_repair_test_start";
    public static String keyRepairTestSendIr = "key_repair_test_send_ir";
    public static String keyRepairTestPrev = "key_repair_test_pre";
    public static String keyRepairTestNext = "key_repair_test_next";
    public static String keyRepairTestYes = "key_repair_test_yes";
    public static String keyRepairTestNo = "key_repair_test_no";

    public static String appUpdate = "app_update";

    /**
     * fTestKey, fUt, fGood, fBad, fSingleTest, singleCancel and fSaveRemote in this group each
     * back an alias at the end of the class.
     */
    public static String fTestKey = "_f_test_key";
    public static String fUt = "_f_ut";
    public static String fGood = "_f_good";
    public static String fBad = "_f_bad";
    public static String fSingleTest = "_f_single_test";
    public static String fSingleSave = "_f_single_save";

    public static String singleSkip = "_single_skip";
    public static String singlePower = "_single_power";
    public static String singleCancel = "_single_cancle";
    public static String singleOk = "_single_ok";
    public static String fSaveRemote = "_f_save_remote";



    /**
     * Names read by Analytics. The per-device ones are suffixes put after Device.getEventPrefix.
     */
    public static String FUNNEL_MATCH = newSfTestRemote;
    /**
     * This alias, FUNNEL_REMOTE and DEVICE_TYPE take values ending in an underscore
     * ("new_sf_save_remote_", "remote_device_", "new_sf_choose_"), so they are prefixes, not
     * complete names.
     */
    public static String FUNNEL_ADD_DEVICE = newSfSaveRemote;
    public static String FUNNEL_BRAND = sfBrandSelect;
    public static String FUNNEL_START = welcomePage;
    public static String FUNNEL_REMOTE = remoteDevice;
    public static String FUNNEL_KEY = remoteKey;

    public static String DEVICE_ACTION = panelKey;
    public static String DEVICE_ACTION_ALT = fTestKey;
    public static String DEVICE_OPEN = fSingleTest;
    public static String DEVICE_CLOSE = singleCancel;
    public static String STATE_ENABLED = fGood;
    public static String STATE_DISABLED = fBad;
    /**
     * The MODE, LEVEL and OPTION pairs use the _f_ value for ENABLED and the matching _c_ value
     * for DISABLED: MODE_ENABLED is "_f_next" and MODE_DISABLED is "_c_next". The STATE pair
     * instead uses "_f_good" and "_f_bad".
     */
    public static String MODE_ENABLED = fNext;
    public static String MODE_DISABLED = cNext;
    public static String LEVEL_ENABLED = fPrev;
    public static String LEVEL_DISABLED = cPrev;
    public static String OPTION_ENABLED = fUt;
    public static String OPTION_DISABLED = cUt;
    public static String DEVICE_TYPE_VALUE = fSaveRemote;
    public static String DEVICE_MENU = panelMenu;
    public static String DEVICE_SETTINGS = rekeyNeeded;
    public static String DEVICE_HELP = panelHelp;
    public static String DEVICE_SHARE = fSave;
    /**
     * Unlike the underscore-led aliases around them, DEVICE_TYPE_PARAM and its _ALT hold whole
     * names, "sdt_select_device" and "sdt_learn_ir".
     */
    public static String DEVICE_TYPE_PARAM = selectDevice;
    public static String DEVICE_TYPE_PARAM_ALT = learnIr;
    /**
     * These three alias whole names: "rm_bd", "sf_brd_scs" and "rm_dsrt".
     */
    public static String REMOTE_REPORT = remoteBrand;
    public static String BRAND_CONFIRM = sfBrandSuccess;
    public static String BRAND_DISMISS = remoteDiscard;
    public static String DEVICE_TYPE = newSfChoose;
    /**
     * The last four are literals with no earlier field. EXPAND_KEY ends in an underscore and
     * KEY_REPAIR starts with one, so they follow the prefix and suffix shapes.
     */
    public static String HOME_KEY = "rm_home_key";
    public static String NUM_KEY = "rm_num_key";
    public static String EXPAND_KEY = "rm_expand_key_";
    public static String KEY_REPAIR = "_key_repair";
}
