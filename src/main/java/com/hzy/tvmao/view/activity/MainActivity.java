/*
 * Hosts the remote-control screen for the selected IR device and sends users without a session or
 * without any device to StartActivity. onCreate registers for device notifications, places the
 * sliding-menu fragment, restores the saved device, then calls loadDefaultDevice. That method
 * picks a device and hands its remote id to showFragmentForType, which swaps the matching remote
 * fragment into main_container. A DEVICE_SELECTED notification runs the same path again. Back
 * presses go to the current fragment first, then to a two-press exit. Volume keys are
 * re-dispatched as VOLUME_KEY events.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.update.UpgradeManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.fragment.AcNostateRemoteFragment;
import com.hzy.tvmao.view.fragment.AirPurifierRemoteFragment;
import com.hzy.tvmao.view.fragment.AmplifierRemoteFragment;
import com.hzy.tvmao.view.fragment.BoxIrRemoteFragment;
import com.hzy.tvmao.view.fragment.CommonDeviceFragment;
import com.hzy.tvmao.view.fragment.DvdRemoteFragment;
import com.hzy.tvmao.view.fragment.FanRemoteFragment;
import com.hzy.tvmao.view.fragment.LightRemoteFragment;
import com.hzy.tvmao.view.fragment.RemoteAcFragment;
import com.hzy.tvmao.view.fragment.RemoteProjectorFragment;
import com.hzy.tvmao.view.fragment.RemoteStbFragment;
import com.hzy.tvmao.view.fragment.RemoteTvFragment;
import com.hzy.tvmao.view.fragment.SlidingMenuRemoteFragment;
import com.hzy.tvmao.view.fragment.SlrCameraFragment;
import com.hzy.tvmao.view.fragment.StbRemoteFragment;
import com.hzy.tvmao.view.fragment.WaterHeaterRemoteFragment;
import com.hzy.tvmao.view.lib.slidingmenu.SlidingMenu;
import com.seldeno.atiy.R;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Created in setupSlidingMenu, which findViews calls; the options item, toggleMenu and
     * showMenuContent all use it.
     */
    private SlidingMenu slidingMenu;
    boolean backPressedOnce = false;//是否已按一次返回键

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no current user the activity redirects and finishes at once, so no layout is set
        // and no listeners are registered on this path.
        if (AppConfig.currentUser == null) {
            startActivity(new Intent(MainActivity.this, StartActivity.class));
            finish();
            AppLogger.debug("base finished");
        } else {
            setContentView(R.layout.activity_main);
            // Only DEVICE_SELECTED changes behaviour here: onNotify reloads the remote fragment
            // for it.
            EventDispatcher.getInstance().addListener(this, NotificationType.DEVICE_LIST_CHANGED);
            EventDispatcher.getInstance().addListener(this, NotificationType.DEVICE_SELECTED);

            FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_sl_container, SlidingMenuRemoteFragment.class);

            // The saved device id is read as a float and truncated to int, with 0 when the key is
            // absent. It is selected before loadDefaultDevice runs, so getCurrentDevice can return
            // it.
            int deviceId = (int) PrefStore.getInstance().getFloat(PrefKeys.currentDeviceKey, 0);
            IrDeviceManager.getInstance().selectDevice(deviceId);

            loadDefaultDevice();

            //检查升级
            UpgradeManager.getInstance().checkUpgrade(this);

            // Offline mode only triggers a short toast.
            if(ActivityLauncher.getRunMode() == ActivityLauncher.DATA_MODE_OFFLINE){
                DialogUtils.showShortToast("\u73b0\u5728\u662f\u79bb\u7ebf\u6a21\u5f0f\uff0c\u5efa\u8bae\u5728\u5f00\u53d1\u8005\u6a21\u5f0f\u4e2d\u5207\u6362\u4e3a\u9ed8\u8ba4\u6a21\u5f0f");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().removeListener(this, NotificationType.DEVICE_SELECTED);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super.onResume(), so the IR engine is requested each time
        // the screen returns to the foreground.
        IrSender.getInstance().ensureEngine();
        super.onResume();
    }

    /**
     * Tries the current device first. If there is none, it selects the first device in the list.
     * With a null or empty list it opens StartActivity and finishes this activity, so no remote
     * fragment is shown.
     */
    private void loadDefaultDevice() {
        if (IrDeviceManager.getInstance().getCurrentDevice() != null) {
            Device device = IrDeviceManager.getInstance().getCurrentDevice();

            showFragmentForType(device.getRemoteId());
        } else {
            List<Device> devices = IrDeviceManager.getInstance().getDevices();
            if (null != devices && !devices.isEmpty()) {
                Device device = IrDeviceManager.getInstance().getDevices().get(0);
                // getType() holds the device's id, which selectDevice matches.
                IrDeviceManager.getInstance().selectDevice(device.getType());

                showFragmentForType(device.getRemoteId());
            } else {
                AppManager.getInstance().startActivityOfClass(this, StartActivity.class);
                finish();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item toggles the menu, whatever its id, and the method always reports the
        // item as consumed.
        slidingMenu.toggle();
        return true;
    }

    public void onMenuReady() {
    }

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    public void showMenuContent() {
        slidingMenu.showContent();
    }

    @Override
    public void findViews() {
        setupSlidingMenu();
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNotify(final EventDispatcher.Event event) {
        AppLogger.info("From ProgramFragment");
        super.onNotify(event);

        // Other event types are left to the base class. Selecting a device therefore swaps the
        // fragment in main_container without recreating the activity.
        if (event.type == NotificationType.DEVICE_SELECTED) {
            loadDefaultDevice();
        }
    }

    /**
     * Configures a left-side menu opened by touches in the margin, with its width and shadow width
     * taken from dimension resources. Its layout holds main_sl_container, where onCreate places
     * SlidingMenuRemoteFragment.
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setBehindWidth(getResources().getDimensionPixelSize(R.dimen.sl_width));
        // A pixel size is passed here, like setBehindWidth above.
        slidingMenu.setShadowWidth(getResources().getDimensionPixelSize(R.dimen.sl_shadow_width));
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        slidingMenu.setMenu(R.layout.activity_main_sl_container);
    }

    /**
     * Forwards a view click to the fragment currently in main_container, so that fragment handles
     * clicks routed through the activity.
     */
    public void onFragmentClick(View v) {
        FragmentHelper.getInstance().getFragmentById(this, R.id.main_container).onClick(v);
    }

    /**
     * Reports the remote id to Analytics, then replaces the content of main_container with the
     * fragment mapped to that id. For example, 52 gives RemoteAcFragment and 51 gives
     * AcNostateRemoteFragment. Any id without a case, including 0, falls back to
     * CommonDeviceFragment.
     */
    private void showFragmentForType(int remoteId) {
        Analytics.reportExpandKey(remoteId);
        switch (remoteId) {
            case 2:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, RemoteTvFragment.class);
                break;
            case 1: {
                // Id 1 is the only case that also depends on login state: RemoteStbFragment when
                // not logged in, StbRemoteFragment otherwise.
                if (!ActivityLauncher.isLoggedIn()) {
                    FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, RemoteStbFragment.class);
                } else {
                    FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, StbRemoteFragment.class);
                }
                break;
            }
            case 4:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, DvdRemoteFragment.class);
                break;
            case 3:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, BoxIrRemoteFragment.class);
                break;
            case 8:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, FanRemoteFragment.class);
                break;
            case 10:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, LightRemoteFragment.class);
                break;
            case 12:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, WaterHeaterRemoteFragment.class);
                break;
            case 52:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, RemoteAcFragment.class);
                break;
            case 51:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, AcNostateRemoteFragment.class);
                break;
            case 6:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, RemoteProjectorFragment.class);
                break;
            case 7:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, AmplifierRemoteFragment.class);
                break;
            case 11:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, AirPurifierRemoteFragment.class);
                break;
            case 9://单反相机
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, SlrCameraFragment.class);
                break;
            default:
                FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.main_container, CommonDeviceFragment.class);
                break;

        }

    }


    @Override
    public void onBackPressed() {
        // The fragment in main_container gets the first chance; only when it returns false does
        // the activity's exit logic run.
        if (FragmentHelper.getInstance().getFragmentById(this, R.id.main_container).isBackHandled()) {
            // 退出操作，将由Fragment处理掉了，这里就不用处理了
        } else {
            handleBackPress();
        }
    }

    /**
     * Two-press exit. The first press sets backPressedOnce, shows a tip toast and posts
     * MainResetRunnable. A second press while the flag is still true calls exitApp.
     */
    private void handleBackPress() {
        if (backPressedOnce) {
            AppManager.getInstance().exitApp();
        } else {
            backPressedOnce = true;
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_main_tip));
            // MainResetRunnable receives this activity and runs 2000 ms later on the TaskExecutor.
            TaskExecutor.postDelayed(new MainResetRunnable(this), 2000);
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only volume up and down are consumed (true); every other key returns false and is left
        // to other handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                EventDispatcher.Event newEvent = new EventDispatcher.Event(NotificationType.VOLUME_KEY);
                // The original KeyEvent travels as the event data, so listeners can read the key
                // code and action.
                newEvent.data = event;
                EventDispatcher.getInstance().dispatch(newEvent);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
