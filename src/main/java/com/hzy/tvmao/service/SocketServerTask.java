/*
 * Runs a blocking TCP server on port 8881 for IRSendService, serving one client at a time. Each
 * read from a client is trimmed and taken as one message: the word connect only shows a toast, and
 * a number is posted to the service handler as a key to send. When the client closes its side, a
 * reply string is written and the connection is closed. Closing the server socket from onDestroy
 * makes accept fail, which ends the loop.
 */
package com.hzy.tvmao.service;

import android.os.Message;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

class SocketServerTask implements Runnable {
    final IRSendService service;
    volatile ServerSocket serverSocket;
    private Socket clientSocket;

    SocketServerTask(IRSendService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(8881);
            DialogUtils.showShortToast("IRSendServer Started ! ");
            // Set only after the port is bound, so the loop below runs only once the socket
            // exists.
            service.running = true;
            while (service.running) {
                clientSocket = serverSocket.accept();
                try {
                System.out.println("主机：" + clientSocket.getInetAddress().getHostName() + ",IP："
                        + clientSocket.getInetAddress().getHostAddress());
                InputStream is = clientSocket.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] bt = new byte[1024];
                String info = "";
                int len = -1;
                // One read can split or merge what the client wrote; each chunk is parsed on its
                // own.
                while ((len = bis.read(bt)) != -1) {
                    info = new String(bt, 0, len, "UTF-8").trim();
                    System.out.println(info);
                    if (TextUtils.equals(info, "connect")) {
                        DialogUtils.showShortToast("TV Has connected");
                    } else {
                        int keyIndex;
                        try {
                            keyIndex = Integer.parseInt(info);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Text that is neither connect nor an integer is skipped, and the
                            // connection stays open.
                            continue;
                        }
                        Message message = new Message();
                        // For example, a client sending 5 followed by a newline is trimmed to 5
                        // and posted as code 0x10 with key index 5.
                        message.what = 0x10;
                        message.obj = keyIndex;
                        service.handler.sendMessage(message);
                    }
                }
                // Reached when read returns -1, meaning the client finished sending; the reply can
                // still go out on the output side.
                clientSocket.shutdownInput();
                OutputStream os = clientSocket.getOutputStream();
                String tips = TmApp
                        .getInstance()
                        .getResources().getString(R.string.text_irsendservice_tips);
                os.write(tips.getBytes());
                bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        clientSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    clientSocket = null;
                }
            }
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            service.running = false;
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
