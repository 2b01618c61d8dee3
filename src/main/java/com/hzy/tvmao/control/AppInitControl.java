/*
 * Sets up the app in two phases: init prepares directories, config, the task executor, the log
 * level and the saved vibration strength, and start then runs an automatic login and a base-data
 * load. The login result goes to UserLoginCallback and the base-data result to EmptyCallback.
 * checkUpgrade runs InitDataTask in the background, which calls initUserGuide and then initIrData
 * on this controller.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.utils.AppDirs;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.VibrateHelper;

public class AppInitControl extends AsyncLoader {

    public void checkUpgrade(ResultCallback callback) {
        new InitDataTask(this, callback, "upgradeOrInitData").start();
    }

    /**
     * Work is done only once, because the hasUpgradeKey flag in the USERGUIDE_CONFIG store makes
     * later calls return early. When IR keys are stored, the keys and the lineup are encrypted
     * before the flag is set, so an exception in those steps leaves the flag unset and the work is
     * tried again on a later call.
     */
    final void initUserGuide() {
        if (PrefStore.getInstance("USERGUIDE_CONFIG").getBoolean(PrefKeys.hasUpgradeKey, false)){
            return;
        }
        int numoftvs = IrDataDao.getInstance().countIrKeys();
        if (numoftvs == 0){
            PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        } else {
            IrDataDao.getInstance().encryptStoredKeys();
            LineupManager.getInstance().encryptLineupOnUpgrade();
            PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        }
    }

    /**
     * Initializes the IR device store, then removes every device from it.
     */
    final void initIrData() {
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().deleteAllDevices();
    }

    /**
     * 程序初始化
     */
    public void init() {
        AppDirs.createDirectories();
        AppConfig.init();
        TaskExecutor.init();
        // AppConfig.debugMode is read only after AppConfig.init has run above.
        setDebugMode(AppConfig.debugMode);
        applySettings();
        Analytics.setScenarioType();
    }

    public void start() {
        loadUserCookie();
        loadBaseData();
    }

    private void loadBaseData() {
        new BaseDataControl().loadBaseData(new EmptyCallback(this));
    }

    private void loadUserCookie() {
        // Logs in with the device id; UserLoginCallback stores the returned user.
        new UserController().autoLogin(DeviceUtils.getDeviceId(), new UserLoginCallback(this));
    }

    private void setDebugMode(boolean enable) {
        AppLogger.setLogLevel(enable ? 6 : 0);
        Analytics.setDebugMode(enable);
        AppLogger.debug("setDebugMode = " + enable);
    }

    private void applySettings() {
        // Vibrate Intensity
        int mViLevel = PrefStore.getInstance().getInt(PrefKeys.vibratorLevelKey, 3);
        VibrateHelper.getInstance().setVibrationLevel(mViLevel);
    }
}
