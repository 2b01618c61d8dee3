/*
 * Exercises the stateful AC remote fragment as a saved device, with a FakeIrEmitter recording each
 * pattern sent. open runs the start flow, checks that it lands on MainActivity with a
 * RemoteAcFragment in the main container, and waits for the fragment's irData. press clicks a key,
 * compares the fragment's acManager pattern with the newest emitted one, and decodes it with
 * KKACManagerV2Test.frameBytes. The test then checks the shown state and the frame bytes together,
 * and checks that the state comes back after the fragment is removed and opened again.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.ac.KKACManagerV2Test;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The stateful air conditioner remote (RemoteAcFragment) as a person uses it, from the start. */
@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static RemoteAcFragment open() throws Exception {
        Activity shown = StartFlowTest.start(false);
        assertEquals(MainActivity.class, shown.getClass());
        Object f = ((MainActivity) shown).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(f), f instanceof RemoteAcFragment);
        RemoteAcFragment ac = (RemoteAcFragment) f;
        // Keys are only pressed once irData is set.
        Wait.until(() -> ac.irData != null);
        return ac;
    }

    /**
     * Static so press can reach it; the test installs it before calling open.
     */
    private static FakeIrEmitter emitter;

    /** Presses a key; the pattern computed for the new state is the one sent. Returns its frame. */
    private static int[] press(RemoteAcFragment f, int id) throws InterruptedException {
        // Pattern count before the click: await(sent + 1) waits for one more pattern, and the new
        // one is read at index sent, so earlier patterns don't affect the check.
        int sent = emitter.patterns.size();
        f.getView().findViewById(id).performClick();
        // Read after the click, so it reflects the state the click produced.
        int[] pattern = f.acManager.getACIRPatternIntArray();
        assertArrayEquals(pattern, emitter.await(sent + 1).get(sent));
        // As the assertions use it, byte 0 is 1 after power off, and byte 2 matches the shown
        // temperature.
        return KKACManagerV2Test.frameBytes(pattern);
    }

    @Test
    public void savedStatefulAcKeysChangeTheShownStateWhichSurvivesARestart() throws Exception {
        // A stateful AC (data type 2) saved as the matching screen saves it: device type 52.
        IrData ac = IrDataManager.offlineSource().getIrData("5003").data.getIrDataList().get(0);
        // The store is initialised first, then the AC is added and selected, so the start flow
        // opens its remote.
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(ac, "Gree", 52, 5, null));
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        // Installed before open, so the fragment's sends are recorded from the first press.
        emitter = FakeIrEmitter.install();
        RemoteAcFragment f = open();
        TextView degree = f.getView().findViewById(R.id.ac_state_degree);
        View shown = f.getView().findViewById(R.id.ac_dragree_view);
        assertFalse("off: no temperature shown", shown.getVisibility() == View.VISIBLE);

        // The first heat-up press only powers on: the degree reads 20 and the frame starts [0, 0,
        // 20]. It is the second press that raises it to 21.
        int[] frame = press(f, R.id.ac_command_heat_up);
        assertTrue("any key turns it on first", shown.getVisibility() == View.VISIBLE);
        assertEquals("20", degree.getText().toString());
        assertEquals("[0, 0, 20]", Arrays.toString(Arrays.copyOf(frame, 3)));
        frame = press(f, R.id.ac_command_heat_up);
        assertEquals("21", degree.getText().toString());
        assertEquals(21, frame[2]);
        assertEquals(1, press(f, R.id.ac_command_wind_speed)[3]);
        // Switching to heat shows 25 and gives frame [0, 1, 25, 0]: byte 1 becomes 1, and the
        // temperature and byte 3 are heat's own values, not the 21 and 1 just set.
        frame = press(f, R.id.ac_command_warm_wind);
        assertEquals("heat keeps its own temperature", "25", degree.getText().toString());
        assertEquals("[0, 1, 25, 0]", Arrays.toString(Arrays.copyOf(frame, 4)));
        // Auto sets byte 1 to 2 and hides the degree view.
        frame = press(f, R.id.ac_command_model);
        assertEquals("auto fixes the temperature", 2, frame[1]);
        assertFalse(shown.getVisibility() == View.VISIBLE);
        // Three more mode presses bring byte 1 back to 0, the mode whose 21 and byte 3 value of 1
        // show again after the restart.
        press(f, R.id.ac_command_model);
        press(f, R.id.ac_command_model);
        press(f, R.id.ac_command_model);

        // Leaving the screen keeps the state; the next start shows it again.
        f.getFragmentManager().beginTransaction().remove(f).commitNow();
        // The whole start flow runs again, so the shown 21 cannot come from the removed fragment's
        // views.
        f = open();
        degree = f.getView().findViewById(R.id.ac_state_degree);
        shown = f.getView().findViewById(R.id.ac_dragree_view);
        assertEquals("21", degree.getText().toString());
        // Sweep leaves mode 0, temperature 21 and byte 3 at 1, as set before the restart.
        assertEquals("[0, 0, 21, 1]", Arrays.toString(Arrays.copyOf(press(f, R.id.ac_command_sweep_wind), 4)));
        // Power off sets byte 0 to 1 and hides the degree view again.
        assertEquals("power off", 1, press(f, R.id.ac_command_power)[0]);
        assertFalse(shown.getVisibility() == View.VISIBLE);
    }
}
