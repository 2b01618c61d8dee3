/*
 * Drives KKACManagerV2 through its key methods against remote 5003 from the offline code database,
 * and checks both the state it reports and the infrared frames it builds. load() builds a new
 * manager before each test, so no state is carried from one test to the next. frameBytes turns a
 * built pulse pattern back into bytes, so single frame bytes can be asserted. The last test saves
 * one manager's state as a string and restores it into a second manager built from the same codes.
 */
package com.hzy.tvmao.ir.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.ir.source.IrDataManager;
import com.seldeno.app.data.IrData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The state rules of a stateful air conditioner (remote 5003 of the offline code database: heat
 * from 18, auto and fan without temperature, fan without auto wind, dry without wind speed, swing
 * and three fixed directions) and the frames built from the state.
 */
@RunWith(RobolectricTestRunner.class)
public class KKACManagerV2Test {
    /**
     * The first code set of remote 5003. It is kept so that manager() can build any number of
     * independent managers from the same keys.
     */
    private IrData data;
    private KKACManagerV2 ac;

    @Before
    public void load() throws Exception {
        // Reads through the offline source directly, so neither the server nor the data mode plays
        // any part. Only the first IrData of the list is used.
        data = IrDataManager.offlineSource().getIrData("5003").data.getIrDataList().get(0);
        ac = manager();
    }

    private KKACManagerV2 manager() {
        KKACManagerV2 m = new KKACManagerV2();
        // initIRData has to run before any key method. Each call of manager() gives a separate
        // instance, which lets the restore test compare two managers.
        m.initIRData(data.rid, data.exts, data.keys);
        return m;
    }

    /** The bytes of the pattern's first frame: header 9000,4500, then 560,1690 a one and 560,560 a zero, low bit first. */
    public static int[] frameBytes(int[] pattern) {
        assertEquals(9000, pattern[0]);
        // The two header ints are skipped, and each byte takes sixteen ints (eight mark and space
        // pairs). A trailing stop pulse is dropped by the integer division: 2 + 128 + 1 = 131 ints
        // gives 129 / 16 = 8 bytes.
        int[] bytes = new int[(pattern.length - 2) / 16];
        for (int b = 0; b < bytes.length; b++) {
            for (int bit = 0; bit < 8; bit++) {
                // Bit k of byte b is the (b*8+k)th pair after the header, and its space (the odd
                // offset) decides the value. For example, byte 1, bit 3 reads pattern[2 + 11*2 +
                // 1], which is pattern[25].
                if (pattern[2 + (b * 8 + bit) * 2 + 1] == 1690) {
                    // Low bit first: the first pair of each byte sets bit 0.
                    bytes[b] |= 1 << bit;
                }
            }
        }
        return bytes;
    }

    @Test
    public void temperatureStopsAtTheLimitsOfEachMode() {
        // Power is switched on first. Each key is then pressed twenty times, more than the range
        // holds, to show the temperature stops at the limit instead of wrapping.
        ac.changePowerState();
        for (int i = 0; i < 20; i++) {
            ac.increaseTmp();
        }
        assertEquals(30, ac.getCurTemp());
        for (int i = 0; i < 20; i++) {
            ac.decreaseTmp();
        }
        assertEquals(16, ac.getCurTemp());
        // In this mode, byte 2 of the frame carries the degree as a plain number.
        assertEquals(16, frameBytes(ac.getACIRPatternIntArray())[2]);
        // Mode 1 has a higher lower limit, so the same twenty presses now stop at 18.
        ac.changeACTargetModel(1);
        for (int i = 0; i < 20; i++) {
            ac.decreaseTmp();
        }
        assertEquals("heat leaves out 16 and 17", 18, ac.getCurTemp());
    }

    @Test
    public void modesFixTemperatureOrWind() {
        ac.changePowerState();
        // Two presses of the mode key step from mode 0 to mode 2.
        ac.changeACModel();
        ac.changeACModel();
        assertEquals(2, ac.getCurModelType());
        assertFalse("auto fixes the temperature", ac.isTempCanControl());
        ac.increaseTmp();
        // -1 is reported while the mode holds no temperature, and the increase press leaves it
        // there.
        assertEquals(-1, ac.getCurTemp());
        // In such a mode the frame's temperature byte is 0xFF instead of a degree.
        assertEquals(0xFF, frameBytes(ac.getACIRPatternIntArray())[2]);

        ac.changeACModel();
        assertEquals(3, ac.getCurModelType());
        assertEquals("fan has no auto wind", 1, ac.getCurWindSpeed());
        ac.changeWindSpeed();
        ac.changeWindSpeed();
        ac.changeWindSpeed();
        // After three presses of the wind key, the speed in fan mode still reads 1.
        assertEquals(1, ac.getCurWindSpeed());

        ac.changeACModel();
        assertEquals(4, ac.getCurModelType());
        assertFalse("dry fixes the wind", ac.isWindSpeedCanControl());
        ac.changeWindSpeed();
        assertEquals(-1, ac.getCurWindSpeed());
        // This is the fifth press from mode 0, and it wraps back to mode 0: the modes 0 to 4 form
        // the cycle.
        ac.changeACModel();
        assertEquals("the modes go round", 0, ac.getCurModelType());
    }

    @Test
    public void swingAndFixKeysStepTheDirections() {
        // Full up and down direction control is reported even before power is on.
        assertEquals(ACStateV2.UDWindDirectType.UDDIRECT_FULL, ac.getCurUDDirectType());
        ac.changePowerState();
        // Power on starts in swing, which reads as direction 0.
        assertEquals(0, ac.getCurUDDirect());
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
        assertEquals("the fix key steps 1, 2, 3 and back to 1", 3, ac.getCurUDDirect());
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
        // A fourth press of the fix key wraps from 3 back to 1.
        assertEquals(1, ac.getCurUDDirect());
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
        assertEquals("the swing key goes back to swing", 0, ac.getCurUDDirect());
        // Once swing is back, byte 5 of the frame reads 0, and byte 6 carries the code of the key
        // just pressed.
        int[] frame = frameBytes(ac.getACIRPatternIntArray());
        assertEquals(0, frame[5]);
        assertEquals("the frame names the pressed key", 6, frame[6]);
    }

    @Test
    public void timerRunsFromHalfAnHourToADayAndSwitchesTheUnitAtItsEnd() {
        // Timing is usable even while the unit is off.
        assertTrue(ac.isTimeingCanUse());
        // decreaseTime returns the new display time. At the bottom it stays at TIME_STEP instead
        // of dropping lower.
        assertEquals(KKACManagerV2.TIME_STEP, ac.decreaseTime());
        // Sixty presses are more than enough to reach TIME_MAX, where the display stops.
        for (int i = 0; i < 60; i++) {
            ac.increaseTime();
        }
        assertEquals(KKACManagerV2.TIME_MAX, ac.getDisplayTime());
        // Steps back down until two steps remain, which byte 7 later reports as 2 half hours.
        while (ac.getDisplayTime() > 2 * KKACManagerV2.TIME_STEP) {
            ac.decreaseTime();
        }
        ac.changePowerState();
        // operateTimeing arms the timer while the unit is on, and isHsBeenSet then reports it
        // armed.
        ac.operateTimeing();
        assertTrue(ac.isHsBeenSet());
        int[] frame = frameBytes(ac.getACIRPatternIntArray());
        assertEquals("the timing key is sent", 40, frame[6]);
        assertEquals("with its half hours", 2, frame[7]);

        // The hour has passed.
        ac.getAcStateV2().setTimeingEndTime(System.currentTimeMillis() - 1);
        // timeingCheck compares the stored end time with the clock. An end one millisecond in the
        // past makes it fire now: the timer is cleared and the unit is switched off (power state
        // 1, the same value a fresh manager reports).
        ac.timeingCheck();
        assertFalse(ac.isHsBeenSet());
        assertEquals("the unit that was on is off", 1, ac.getPowerState());
    }

    @Test
    public void stateStringRestoresEveryMode() {
        // Changes made in mode 1 (temperature up, wind, fixed direction) and then in mode 0
        // (temperature down, timer) must all survive in the saved string.
        ac.changePowerState();
        ac.changeACTargetModel(1);
        ac.increaseTmp();
        ac.changeWindSpeed();
        ac.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
        ac.changeACTargetModel(0);
        ac.decreaseTmp();
        ac.increaseTime();
        int[] before = ac.getACIRPatternIntArray();

        KKACManagerV2 restored = manager();
        // The restore goes into a manager built from the same codes, so the pattern it builds must
        // equal the original's exactly.
        restored.setACStateV2FromString(ac.getACStateV2InString());
        assertEquals(0, restored.getPowerState());
        assertEquals(0, restored.getCurModelType());
        assertEquals(19, restored.getCurTemp());
        assertEquals(2 * KKACManagerV2.TIME_STEP, restored.getDisplayTime());
        assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(restored.getACIRPatternIntArray()));
        restored.changeACTargetModel(1);
        // Each mode keeps its own temperature, wind and direction. Switching to mode 1 brings back
        // 26 after its single increase, while mode 0 showed 19.
        assertEquals(26, restored.getCurTemp());
        assertEquals(1, restored.getCurWindSpeed());
        assertEquals(1, restored.getCurUDDirect());

        KKACManagerV2 fresh = manager();
        // An empty string restores nothing, and the manager stays in its unpowered state.
        fresh.setACStateV2FromString("");
        assertEquals("nothing saved: off", 1, fresh.getPowerState());
    }
}
