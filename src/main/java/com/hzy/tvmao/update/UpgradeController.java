package com.hzy.tvmao.update;

import com.hzy.tvmao.control.AsyncLoader;

/**
 * Asks the server whether a newer version (or plugin) exists.
 */
public class UpgradeController extends AsyncLoader {

    public static final String TASK_UPGRADE_INFO = "TASK_UPGRADE_INFO";

    private static UpgradeController instance;

    public static synchronized UpgradeController getInstance() {
        if (instance == null) {
            instance = new UpgradeController();
        }
        return instance;
    }

    /** The callback gets a PluginBean on success. */
    public void requestUpgradeInfo(ResultCallback callback) {
        new UpgradeInfoLoader(this, callback, TASK_UPGRADE_INFO).start();
    }
}
