/*
 * Tests IR sending through the fake emitter that is installed before each test: a power press on a
 * saved TV remote, the send queue while a long code plays, toggle codes, and how the engine is
 * chosen and saved by name. The stub server starts once for the class, and the chip's simulated
 * signal is cleared after each test, so only the test that sets it sees the chip.
 */
package com.hzy.tvmao.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.abov.ir.AbovIrCore;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.device.AbovIrDevice;
import com.hzy.tvmao.ir.device.KitkatIrDriver;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.IrTypeRegistry;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sending IR: from a remote's key to the phone's emitter, the send queue, and the driver choice. */
@RunWith(RobolectricTestRunner.class)
public class IrSenderTest {
    FakeIrEmitter emitter;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Gives each test a fresh emitter with the saved engine type cleared and reloaded, so each
        // test begins with the engine chosen again.
        emitter = FakeIrEmitter.install();
    }

    @After
    public void tearDown() {
        AbovIrCore.setRemoteSignal(null);
    }

    /** Saves the offline DB's TV 10797 as StartFlowTest does, and selects it as the app does after adding. */
    public static IrData saveTv() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        // Stores the TV's data under a brand name and makes it the current device, so the remote
        // screen opened later sends its codes.
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 0, null));
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        return tv;
    }

    @Test
    public void powerKeyOnSavedTvRemoteReachesEmitterAndFiresIrSent() throws Exception {
        IrData tv = saveTv();
        final List<Integer> sentEvents = new ArrayList<Integer>();
        // Held here: the dispatcher keeps its listeners weakly.
        EventDispatcher.EventListener listener = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(EventDispatcher.Event event) {
                sentEvents.add(event.type);
            }
        };
        EventDispatcher.getInstance().addListener(listener, NotificationType.IR_SENT);
        Activity remote = StartFlowTest.start(false);

        remote.findViewById(R.id.power).performClick();

        emitter.await(1);
        Wait.until(() -> !sentEvents.isEmpty());
        // The transmitted pattern must equal the power key's pulse string split on commas, sent at
        // the TV's own frequency, and exactly one IR_SENT event must fire.
        assertEquals(1, emitter.patterns.size());
        assertArrayEquals(StringUtils.splitToIntsByComma(IrDeviceManager.findPulse(tv.keys, "power")), emitter.patterns.get(0));
        assertEquals(tv.fre, (int) emitter.frequencies.get(0));
        assertEquals(1, sentEvents.size());
        // Removes the listener so it does not collect events from later tests.
        EventDispatcher.getInstance().removeListener(listener, NotificationType.IR_SENT);
    }

    @Test
    public void queueKeepsTheFiveNewestWhileASendIsUnderWay() throws Exception {
        // The first code lasts 400 ms; the seven pressed meanwhile find the queue full after five.
        IrSender.getInstance().send(38000, "400000");
        // Waits until the long code is being transmitted, so that the seven sends below all queue
        // up behind it.
        Wait.until(() -> emitter.patterns.size() == 1);
        for (int i = 1; i <= 7; i++) {
            IrSender.getInstance().send(38000, i + ",100");
        }
        assertFalse("an empty code is refused", IrSender.getInstance().send(38000, ""));

        List<int[]> sent = emitter.await(6);
        // Gives any further transmit time to show up, so the check finds exactly six sends rather
        // than at least six.
        Thread.sleep(200);
        assertEquals(6, sent.size());
        for (int i = 1; i < 6; i++) {
            // Entries 1 to 5 begin with 3 to 7: the queue held codes 1 to 5, so code 6 pushed out
            // code 1 and code 7 pushed out code 2.
            assertEquals("oldest pending codes dropped", i + 2, sent.get(i)[0]);
        }
    }

    @Test
    public void toggleCodeAlternatesItsTwoFramesFromPressToPress() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The '&' joins two frames, 1,2 and 3,4, and each press sends the next frame in turn.
            IrSender.getInstance().send(38000, "1,2&3,4");
        }
        List<int[]> sent = emitter.await(3);
        assertEquals(3, sent.size());
        assertTrue(sent.get(0)[0] != sent.get(1)[0]);
        assertArrayEquals(sent.get(0), sent.get(2));
        // The first values of the two sends add up to 4, so both frames were used, whichever one
        // went first.
        assertEquals(4, sent.get(0)[0] + sent.get(1)[0]);
    }

    @Test
    public void choiceTakesAPresentChipBeforeTheSystemEmitterAndSavesIt() throws Exception {
        // With only the fake system emitter present, the choice falls on KitkatIrDriver and saves
        // its name.
        assertTrue(IrSender.getInstance().getEngine() instanceof KitkatIrDriver);
        assertEquals("KitkatIR", IrTypeRegistry.getSavedType());

        AbovIrCore.setRemoteSignal(new int[]{38000, 21});
        // Clearing the saved type makes reloadEngine choose again instead of reusing KitkatIR, and
        // this time it finds the simulated chip.
        IrTypeRegistry.saveType(null);
        IrSender.getInstance().reloadEngine();
        assertTrue(IrSender.getInstance().getEngine() instanceof AbovIrDevice);
        assertTrue(IrSender.getInstance().isLearnSupported());
        assertEquals("AbovIR", IrTypeRegistry.getSavedType());
    }

    @Test
    public void savedNameFindsItsDriverAndAnAbsentDeviceLeavesNoEngine() throws Exception {
        // Every driver the choice can save is found again under the name its getName() gives.
        assertEquals(16, IrTypeRegistry.classRegistry.size());
        for (Map.Entry<String, Class> e : IrTypeRegistry.classRegistry.entrySet()) {
            Class<?> driver = e.getValue();
            Field name = null;
            for (Field f : driver.getFields()) {
                // Each driver needs a public static deviceName or vendorName field equal to its
                // registry key; if neither field exists, name stays null and the test fails with
                // NullPointerException.
                if (f.getName().equals("deviceName") || f.getName().equals("vendorName")) {
                    name = f;
                }
            }
            assertEquals(e.getKey(), name.get(null));
        }
        IrTypeRegistry.setTypeAndRefresh("KitkatIR");
        assertTrue(IrSender.getInstance().getEngine() instanceof KitkatIrDriver);

        // The Abov chip is not here: its saved name gives no engine and a press sends nothing.
        IrTypeRegistry.setTypeAndRefresh("AbovIR");
        // No fallback to the system emitter takes place: the engine stays null and its name reads
        // "Not Found".
        assertNull(IrSender.getInstance().getEngine());
        assertEquals("Not Found", IrSender.getInstance().getEngineName());
    }
}
