package com.hzy.tvmao.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemoteMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Taps the remote's menu button and the menu row with this text, and opens the screen it starts. */
    public static Activity fromMenu(MainActivity main, int textRes) throws Exception {
        main.findViewById(R.id.common_open_rightmenu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String text = main.getString(textRes);
        ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(((PopMenu.PopMenuItem) items.getItem(i)).getText())) {
                menu.performItemClick(null, i, i);
            }
        }
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(a.getWindow().getDecorView(), sb);
        System.out.println("OPENED " + screen.getSimpleName() + "\n" + sb);
        return a;
    }

    @Test
    public void explore() throws Exception {
        int[] items = {R.string.drop_icon_remote_learn, R.string.content_text_broken_key_repair, R.string.content_text_help,
                R.string.text_rrk_key_replace, R.string.text_acfragment_change_control};
        for (int item : items) {
            try {
                MainActivity main = SideMenuTest.startWithTvAndFan();
                fromMenu(main, item);
            } catch (Throwable t) {
                System.out.println("FAILED " + item);
                t.printStackTrace(System.out);
            }
        }
    }
}
