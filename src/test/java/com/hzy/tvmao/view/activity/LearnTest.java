/*
 * Builds a remote by learning from the device choice. On a phone without the chip, the DIY tile
 * only shows a toast. With the chip, it leads through the type and brand screen, the hint screen,
 * the learn screen and the save dialog to MainActivity. Screens are reached with
 * RemoteMenuTest.next and LearnFlowTest.learn, and results are read from IrDeviceManager and from
 * AbovIrCore.sent, which records what the chip sends.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.app.Dialog;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.abov.ir.AbovIrCore;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.hzy.tvmao.view.fragment.RemoteMenuTest;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.hzy.tvmao.view.fragment.RemoteTvFragment;
import com.seldeno.app.data.BrandList;
import com.seldeno.atiy.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Building a remote by learning (DIY) from the device choice. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void unplugChip() {
        AbovIrCore.setRemoteSignal(null);
    }

    @Test
    public void diyOnAPhoneThatCannotLearnSaysSo() throws Exception {
        // No chip signal is set here, and the After method clears any left over, so the chip
        // counts as absent.
        Activity choose = StartFlowTest.start(true);
        choose.findViewById(R.id.choose_diy).performClick();
        // Idling lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title);
        assertEquals(choose.getString(R.string.text_learnir_sorry), toast.getText().toString());
        assertEquals("no learning screen opens", null, shadowOf(choose.getApplication()).getNextStartedActivity());
    }

    @Test
    public void diyTvRemoteIsLearntSavedAndItsKeySends() throws Exception {
        // A chip is present and answers with the same 40 kHz signal as in LearnFlowTest.
        AbovIrCore.setRemoteSignal(new int[]{40000, 360, 180, 22, 66, 22});
        FakeIrEmitter.install();
        // Cleared so that the learned remote is the only device and becomes current.
        SideMenuTest.clearDevices();
        Activity choose = StartFlowTest.start(true);
        choose.findViewById(R.id.choose_diy).performClick();
        ChooseLearnDeviceTypeActivity type = (ChooseLearnDeviceTypeActivity) RemoteMenuTest.next();
        // The TV type is picked by its index among the spinner's items, and the brand list then
        // loads for it.
        type.deviceTypeSpinner.setSelection(type.deviceTypeAdapter.getItems().indexOf(DeviceType.TV));
        Wait.until(() -> type.brandAdapter.getCount() > 0);
        ((Spinner) type.brandInput.findViewById(R.id.sp_inputable_spinner)).setSelection(1);
        // The brand at position 1 is kept to check the saved name and brand id.
        BrandList.Brand brand = type.brandAdapter.getItemAt(1);
        File photo = new File(type.getCacheDir(), "photo.png"); // a photo of the device, as the picker hands it over
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 PNG written into the cache directory.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing the file to the callback directly skips the picker.
        new FileSelectedCallback(type).onPhotoReady(photo);
        assertNotNull("the preview shows it", ((ImageView) type.findViewById(R.id.iv_learn_device_photo)).getDrawable());
        type.findViewById(R.id.btn_learn_device_confirm).performClick();
        LearnReadyHintActivity hint = (LearnReadyHintActivity) RemoteMenuTest.next();
        hint.findViewById(R.id.btn_learn_device_next_step).performClick();
        LearnDeviceActivity learn = (LearnDeviceActivity) RemoteMenuTest.next();
        LearnFlowTest.learn(learn, "power");

        Menu options = shadowOf(learn).getOptionsMenu();
        options.performIdentifierAction(options.getItem(0).getItemId(), 0);
        Dialog save = ShadowDialog.getLatestDialog();
        Spinner brands = (Spinner) save.findViewById(R.id.sp_device_brand);
        // At least two entries means the brands have loaded into the save dialog.
        Wait.until(() -> brands.getCount() >= 2);
        save.findViewById(R.id.btn_confirm).performClick();
        MainActivity main = (MainActivity) RemoteMenuTest.next();
        Device saved = IrDeviceManager.getInstance().getCurrentDevice();
        // The name is the brand's cname followed by the type label.
        assertEquals(brand.cname + DeviceType.TV.label, saved.getName());
        assertEquals(brand.brandId, saved.getBrandId());
        assertEquals(2, saved.getRemoteId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof RemoteTvFragment);
        main.findViewById(R.id.power).performClick();
        Wait.until(() -> !AbovIrCore.sent.isEmpty());
        // The chip gets the frequency first, then microseconds: 360 cycles at 40 kHz are 9000 µs.
        assertArrayEquals("the learnt code goes out through the chip", new int[]{40000, 9000, 4500, 550, 1650, 550}, AbovIrCore.sent.get(0));
    }
}
