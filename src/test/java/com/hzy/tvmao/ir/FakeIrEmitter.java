package com.hzy.tvmao.ir;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Looper;

import com.hzy.tvmao.Wait;
import com.hzy.tvmao.utils.IrTypeRegistry;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's IR emitter for tests: the system's consumer IR service, which Robolectric does not
 * publish, reporting an emitter and recording each transmit as ConsumerIrManager passes it on.
 */
public class FakeIrEmitter extends IConsumerIrService.Stub {
    public final List<int[]> patterns = Collections.synchronizedList(new ArrayList<int[]>());
    public final List<Integer> frequencies = Collections.synchronizedList(new ArrayList<Integer>());

    /** Publishes the emitter, forgets the saved engine and lets IrSender choose again. */
    public static FakeIrEmitter install() {
        FakeIrEmitter emitter = new FakeIrEmitter();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        IrTypeRegistry.saveType(null);
        IrSender.getInstance().reloadEngine();
        return emitter;
    }

    /** Waits until n patterns were transmitted; returns them. */
    public List<int[]> await(int n) throws InterruptedException {
        Wait.until(() -> patterns.size() >= n);
        shadowOf(Looper.getMainLooper()).idle();
        return patterns;
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }
}
