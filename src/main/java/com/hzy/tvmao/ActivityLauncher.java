package com.hzy.tvmao;

import android.app.Activity;
import android.content.Intent;

import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.StbFeedBackActivity;
import com.hzy.tvmao.view.activity.UsingTutorialActivity;

/**
 * Build-variant and feature switches, the IR data mode chosen in developer settings, and the
 * numbered help targets.
 */
public class ActivityLauncher {

    /** Whether the guide pages may show on first start. */
    private static final boolean GUIDE_ENABLED = true;
    /** Whether the set-top-box remote shows a back icon that closes its screen. */
    private static final boolean BACK_ENABLED = false;

    /** Data mode: 0 = by network, 1 = online only, 2 = offline DB. */
    public static final int DATA_MODE_AUTO = 0;
    public static final int DATA_MODE_ONLINE = 1;
    public static final int DATA_MODE_OFFLINE = 2;
    private static final String DATA_MODE_KEY = "KEY_IR_DATA_MODE";

    /** Help targets opened by the numbered launch/start calls. */
    public static final int TARGET_IR_FEEDBACK = 0;
    public static final int TARGET_NOT_FOUND_HELP = 1;
    public static final int TARGET_PANNEL_HELP = 2;
    public static final int TARGET_TV_WALL_HELP = 3;
    public static final int TARGET_TUTORIAL = 4;
    public static final int TARGET_ABOUT_HELP = 5;

    public static boolean isGuideEnabled() {
        return GUIDE_ENABLED;
    }

    /**
     * China build: splash screen, personal centre, country fixed to CN; the global build (country
     * choice) when the system property {@code app.global} is "true".
     */
    public static boolean isDomesticVersion() {
        return !Boolean.getBoolean("app.global");
    }

    public static boolean isGlobalVersion() {
        return !isDomesticVersion();
    }

    /** The IR data mode; 2 (offline) makes the main screen say so. */
    public static int getRunMode() {
        return getDataMode();
    }

    public static int getDataMode() {
        return PrefStore.getInstance().getInt(DATA_MODE_KEY, DATA_MODE_AUTO);
    }

    /**
     * Saves the data mode picked in the developer list (its position is the mode).
     */
    public static void launch(int dataMode) {
        PrefStore.getInstance().putInt(DATA_MODE_KEY, dataMode);
    }

    /**
     * Opens a numbered help target: the help screens' "contact us" (1-4) open the feedback
     * screen.
     */
    public static void launch(Activity activity, int code) {
        start(activity, code);
    }

    /**
     * Opens a numbered help target: 0-4 the feedback/contact screen, 5 the usage tutorial.
     */
    public static void start(Activity activity, int code) {
        Intent intent;
        if (code == TARGET_ABOUT_HELP) {
            intent = new Intent(activity, UsingTutorialActivity.class);
        } else {
            intent = new Intent(activity, StbFeedBackActivity.class);
            intent.putExtra("from", code);
        }
        activity.startActivity(intent);
    }

    /** True once auto-login has given a user. */
    public static boolean isLoggedIn() {
        return AppConfig.currentUser != null;
    }

    /** The set-top-box remote with the TV wall needs a logged-in user, as isLoggedIn. */
    public static boolean useNewStbRemote() {
        return isLoggedIn();
    }

    public static boolean isBackEnabled() {
        return BACK_ENABLED;
    }

    public static boolean isPersonalCenterEnabled() {
        return isDomesticVersion();
    }
}
