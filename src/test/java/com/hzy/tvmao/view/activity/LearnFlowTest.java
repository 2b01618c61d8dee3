/*
 * Follows one learned key from the TV remote's drop-down menu to the store. A learning chip
 * reports a fixed signal, the learn screen reads it into a RemoteKey, and the save writes the
 * pulse into the TV's IR data. The static learn() helper is shared with LearnTest: it finds a key
 * row by name, starts learning, and waits for the adapter to finish. unplugChip clears the chip
 * signal after each test so it does not reach the next.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.abov.ir.AbovIrCore;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSenderTest;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.adapter.LearnKeysAdapter;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Learning a key from a remote screen's "learn" menu, on a phone with a learning IR chip. */
@RunWith(RobolectricTestRunner.class)
public class LearnFlowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void unplugChip() {
        AbovIrCore.setRemoteSignal(null);
    }

    /** Taps the learn button of this key on the learn screen and waits until the chip's signal is read. */
    public static RemoteKey learn(LearnDeviceActivity learnScreen, String keyName) throws InterruptedException {
        ListView keys = (ListView) learnScreen.findViewById(R.id.learn_device_keys);
        LearnKeysAdapter adapter = (LearnKeysAdapter) keys.getAdapter();
        // A linear search by key name; a name not in the list runs past the end and throws
        // IndexOutOfBoundsException.
        int i = 0;
        while (!keyName.equals(adapter.getItems().get(i).getKeyName())) {
            i++;
        }
        // The learn button is clicked on a row built by getView with no convertView, not on a row
        // shown in the list.
        adapter.getView(i, null, keys).findViewById(R.id.tv_learn).performClick();
        // The adapter reports learning until the chip's signal has been read.
        Wait.until(() -> !adapter.isLearning());
        return adapter.getItems().get(i);
    }

    @Test
    public void learnedPowerKeyIsSavedToTheTv() throws Exception {
        // The chip is here, and the remote pointed at it sends 40 kHz: 360,180,22,66,22 cycles.
        AbovIrCore.setRemoteSignal(new int[]{40000, 360, 180, 22, 66, 22});
        FakeIrEmitter.install();
        // A saved TV gives the learn screen a device to save to; its type value is kept to find
        // its IR data afterwards.
        IrSenderTest.saveTv();
        int deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
        Activity main = StartFlowTest.start(false);

        main.findViewById(R.id.common_open_rightmenu).performClick();
        // The drop-down is a popup window whose content is a ListView of PopMenuItem rows.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String learn = main.getString(R.string.drop_icon_remote_learn);
        // Every row whose text equals the learn entry is clicked; the loop does not break.
        for (int i = 0; i < menu.getCount(); i++) {
            if (learn.equals(((PopMenu.PopMenuItem) menu.getItemAtPosition(i)).getText())) {
                menu.performItemClick(null, i, i);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent next = StartFlowTest.nextScreen(app);
        // Built here with visible(), unlike next(), and without the 300 ms idle.
        LearnDeviceActivity learnScreen = Robolectric.buildActivity(LearnDeviceActivity.class, next).setup().visible().get();

        RemoteKey key = learn(learnScreen, "power");
        TextView prompt = (TextView) learnScreen.findViewById(R.id.learn_device_prompt);
        assertEquals(learnScreen.getString(R.string.learn_success), prompt.getText().toString());
        // At 40 kHz one cycle is 25 µs, so 360, 180, 22, 66 and 22 cycles give 9000, 4500, 550,
        // 1650 and 550, stored with a trailing comma.
        assertEquals("9000,4500,550,1650,550,", key.getPulse());

        Menu options = shadowOf(learnScreen).getOptionsMenu();
        // Options item 0 opens the save dialog, whose confirm button saves.
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Wait.until(learnScreen::isFinishing);
        assertTrue("the save closes the learn screen", learnScreen.isFinishing());
        // The IR data is read back by the TV's type value, and the power pulse is parsed from its
        // key list.
        IrData saved = IrDataDao.getInstance().getIrDataByDeviceId(deviceId);
        assertArrayEquals(new int[]{9000, 4500, 550, 1650, 550},
                StringUtils.splitToIntsByComma(IrDeviceManager.findPulse(saved.keys, "power")));
    }
}
