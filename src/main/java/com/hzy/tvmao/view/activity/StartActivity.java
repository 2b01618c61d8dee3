/*
 * Runs app start-up: it asks for permissions, initializes the app, shows an entry fragment, checks
 * for upgrades, and then routes to the right first screen. initData starts the flow, and
 * permission results are forwarded to PermissionHelper, which reports to StartPermissionCallback.
 * initApp calls controller.init, shows the entry fragment, starts the upgrade check with
 * StartResultCallback, calls controller.start and starts IRSendService, in that order.
 * enterMainScreen opens MainActivity when devices exist, and otherwise opens a device or country
 * chooser that depends on the build. Back ends the whole process.
 */
package com.hzy.tvmao.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.control.AppInitControl;
import com.hzy.tvmao.global.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.service.IRSendService;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PermissionHelper;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.EmptyStartFragment;
import com.hzy.tvmao.view.fragment.GuideFragment;
import com.hzy.tvmao.view.fragment.SplashFragment;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 启动界面.
 *
 */
public class StartActivity extends BaseActivity {

    /**
     * Built with 2 and reused for the request and its result.
     */
    private PermissionHelper permissionHelper = new PermissionHelper(2);
    private AppInitControl controller = new AppInitControl();
    /**
     * The entry fragment chosen by showEntryFragment: guide, splash or empty.
     */
    Fragment fragment;
    /**
     * 启动开始的时间
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstart);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {
        startFlow();
    }

    /**
     * 开始流程
     */
    private void startFlow() {
        requestPermissions();
    }

    /**
     * 请求各项权限.
     */
    private void requestPermissions() {
        // Set here and set again in startLoading, so after the upgrade check starts it measures
        // from that check.
        startTime = System.currentTimeMillis();
        permissionHelper.setCallback(new StartPermissionCallback(this));
        // Requests phone state, coarse location, external storage write and calendar write
        // together.
        permissionHelper.requestPermissions(this,
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_CALENDAR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                               @NonNull String[] permissions,
                                               @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed, because the helper only reaches its callback through this call.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限请求后进行一些初始化工作．
     */
    final void initApp() {
        // The controller is initialized before the entry fragment appears, and start is called
        // only after the upgrade check has been issued.
        controller.init();
        // 展现欢迎界面或引导界面
        showEntryFragment();
        startLoading();
        controller.start();
        startService(new Intent(this, IRSendService.class));
    }

    /**
     * 根据版本展现启动闪屏或引导页.
     */
    private void showEntryFragment() {

        // The guide shows only when the launcher enables it and the preference, which defaults to
        // true, is also true; if either is false, the splash or empty fragment is used.
        boolean showGuide = ActivityLauncher.isGuideEnabled() && PrefStore.getInstance().getBoolean(
                PrefKeys.showLeadPageKey, true);

        if (showGuide) {
            AppLogger.debug("进入引导页面");
            fragment = FragmentHelper.getInstance()
                    .replaceFragmentAndReturn(this,
                            R.id.app_start_view,
                            GuideFragment.class,
                            null, false);
        } else if (ActivityLauncher.isDomesticVersion()) {
            AppLogger.debug("进入闪屏");
            fragment = FragmentHelper.getInstance()
                    .replaceFragmentAndReturn(this,
                            R.id.app_start_view,
                            SplashFragment.class,
                            null, false);
        } else {
            AppLogger.debug("进入国际版");
            fragment = FragmentHelper.getInstance()
                    .replaceFragmentAndReturn(this,
                            R.id.app_start_view,
                            EmptyStartFragment.class,
                            null, false);
        }
    }

    /**
     * 进行升级请求．
     */
    private void startLoading() {

        startTime = System.currentTimeMillis();
        controller.checkUpgrade(new StartResultCallback(this));
    }

    /**
     * 启动成功,进入主界面.
     */
    final void enterMainScreen() {

        List<Device> devs = IrDeviceManager.getInstance().getDevices();

        Intent intent;
        // A null list counts as empty, so both send the user to first-time setup.
        if (devs == null || devs.isEmpty()) {
            // A global build goes to country selection; otherwise the default country is set to
            // "CN" and the device chooser opens.
            if (ActivityLauncher.isGlobalVersion()) {//是国际版
                GlobalSTBChooseCountryActivity.start(this);
                finish();
            }else {
                PrefStore.getInstance().putString(PrefKeys.defaultCountCodeKey, "CN");
                // 如果是空的设备列表, 进入首次选择设备的引导页
                intent = new Intent(this, ChooseDeviceV2Activity.class);
                startActivity(intent);
                finish();
            }
        } else {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // Applied after whichever branch ran, so every route uses the same enter and exit
        // animations.
        overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
    }

    @Override
    protected boolean handleBack() {
        // The activity is finished and then the process exits, so nothing in the back stack
        // survives.
        finish();
        System.exit(0);
        return true;
    }
}
