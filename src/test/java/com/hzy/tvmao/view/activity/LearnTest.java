package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Building a remote by learning (DIY) from the device choice. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void diyOnAPhoneThatCannotLearnSaysSo() throws Exception {
        Activity choose = StartFlowTest.start(true);
        choose.findViewById(R.id.choose_diy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title);
        assertEquals(choose.getString(R.string.text_learnir_sorry), toast.getText().toString());
        assertEquals("no learning screen opens", null, shadowOf(choose.getApplication()).getNextStartedActivity());
    }
}
