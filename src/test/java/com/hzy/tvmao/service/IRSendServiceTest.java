package com.hzy.tvmao.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSenderTest;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

/** The socket service that the app starts: a key index sent to port 8881 sends that key of the current remote. */
@RunWith(RobolectricTestRunner.class)
public class IRSendServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void lineWithAKeyIndexSendsThatKeyAndEndOfInputGetsTheTips() throws Exception {
        FakeIrEmitter emitter = FakeIrEmitter.install();
        IrSenderTest.saveTv();
        List<IrData.IrKey> keys = IrDeviceManager.getInstance().getCurrentPannel().getIrData().keys;
        int index = 0;
        while (!"power".equals(keys.get(index).fkey)) {
            index++;
        }
        // The app started from StartActivity asks for the service; it runs as the system starts it.
        StartFlowTest.start(false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(IRSendService.class.getName(), started.getComponent().getClassName());
        // The service listens on the fixed port 8881, which another build's run of this test may hold for a while:
        // one created while the port is taken can't listen, so another is created once it is free.
        ServiceController<IRSendService> service = Wait.forValue(() -> listening(started));

        // Text that is no number, on a connection of its own: the answer at its end of input shows it was read.
        Socket socket = new Socket("127.0.0.1", 8881);
        socket.getOutputStream().write("hello".getBytes("UTF-8"));
        reply(socket);
        socket = new Socket("127.0.0.1", 8881);
        OutputStream out = socket.getOutputStream();
        out.write((index + "\n").getBytes("UTF-8"));
        out.flush();

        List<int[]> sent = emitter.await(1);
        assertEquals("text that is no number sends nothing", 1, sent.size());
        assertArrayEquals(StringUtils.splitToIntsByComma(keys.get(index).pulse), sent.get(0));

        // Stopped now, the service answers this client and then closes its port for the next run.
        service.destroy();
        assertEquals(TmApp.getInstance().getString(R.string.text_irsendservice_tips), reply(socket));
    }

    @Test
    public void stoppedWhileWaitingForAClientItFreesItsPortForTheNextStart() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IRSendService.class);
        Wait.forValue(() -> listening(start)).destroy();
        ServiceController<IRSendService> next = Robolectric.buildService(IRSendService.class, start).create();
        Wait.until(() -> next.get().running);
        next.destroy();
    }

    /** Ends the input and returns the service's answer. */
    private static String reply(Socket socket) throws IOException {
        socket.shutdownOutput();
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            reply.write(b);
        }
        socket.close();
        return reply.toString("UTF-8");
    }

    /** The service created once port 8881 is free, when it listens there; else null. */
    private static ServiceController<IRSendService> listening(Intent started) {
        if (!portFree()) {
            return null;
        }
        ServiceController<IRSendService> service = Robolectric.buildService(IRSendService.class, started).create();
        try {
            for (int i = 0; i < 40 && !service.get().running; i++) {
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return service.get().running ? service : null;
    }

    private static boolean portFree() {
        try (ServerSocket taken = new ServerSocket(8881)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
