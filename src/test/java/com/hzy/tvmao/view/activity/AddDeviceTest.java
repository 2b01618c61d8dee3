package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static Activity open(Intent next) throws Exception {
        Activity a = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName(), true, AddDeviceTest.class.getClassLoader())
                        .asSubclass(Activity.class), next).setup().get();
        return a;
    }

    static Activity show(Activity shown) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder texts = new StringBuilder();
        StartFlowTest.printTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("Reached " + shown.getClass().getSimpleName() + ", showing:\n" + texts);
        return shown;
    }

    static Activity next() throws Exception {
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        return show(open(next));
    }

    /** Runs the main looper until the condition holds. */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void dump(Activity a) {
        StringBuilder texts = new StringBuilder();
        StartFlowTest.printTexts(a.getWindow().getDecorView(), texts);
        System.out.println("Now " + a.getClass().getSimpleName() + " [" + a.getTitle() + "]:\n" + texts);
    }

    /** From the start: the TV tile, then the brand at the given list position; the test screen. */
    static TestDeviceIRActivityV2 testTv(int position) throws Exception {
        Activity choose = StartFlowTest.start(true);
        choose.findViewById(R.id.choose_tv).performClick();
        Activity brands = next();
        ListView list = brands.findViewById(R.id.brand_list);
        until(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, position, 0);
        return (TestDeviceIRActivityV2) next();
    }

    @Test
    public void tvWholeRemote() throws Exception {
        TestDeviceIRActivityV2 test = testTv(1);
        until(() -> test.testPanel != null);
        System.out.println("rids " + test.remoteList.rids);
        test.findViewById(R.id.power).performClick();
        test.findViewById(R.id.power).performClick();
        dump(test);
        test.findViewById(R.id.test_ir_bm_tip_good).performClick();
        dump(test);
        test.findViewById(R.id.new_test_ir_bm_tip_good).performClick();
        Activity main = next();
        System.out.println(com.hzy.tvmao.ir.IrDeviceManager.getInstance().getCurrentDevice());
    }

    @Test
    public void tvKeyByKey() throws Exception {
        TestDeviceIRActivityV2 test = testTv(1);
        until(() -> test.testPanel != null);
        test.findViewById(R.id.power).performClick();
        test.findViewById(R.id.power).performClick();
        test.findViewById(R.id.test_ir_bm_tip_bad).performClick();
        until(() -> test.fragmentActive);
        dump(test);
        test.findViewById(R.id.power).performClick();
        dump(test);
        test.findViewById(R.id.test_ir_bm_single_key_useful_good).performClick();
        until(() -> test.remoteKeys != null && test.remoteKeys.getRemoteKeyList().size() == 2 && "volume_up".equals(test.currentRemoteKey().getFunctionName()));
        dump(test);
        test.findViewById(R.id.remoter_twokey_up).performClick();
        test.findViewById(R.id.test_ir_bm_single_key_useful_good).performClick();
        Activity main = next();
        System.out.println(com.hzy.tvmao.ir.IrDeviceManager.getInstance().getCurrentDevice());
    }
}
