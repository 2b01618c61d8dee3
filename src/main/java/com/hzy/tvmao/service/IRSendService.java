/*
 * Android service that, while alive, runs a socket server on its own thread which turns received
 * key numbers into infrared sends through a handler on the service's thread. onCreate starts the
 * server, and onDestroy clears the running flag and closes its socket, which ends that thread.
 */
package com.hzy.tvmao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.FileUtils;

/**
 * 红外发射服务
 */
public class IRSendService extends Service {
    boolean running = false;

    /**
     * Built while the service is constructed, so it posts to that thread's looper rather than to
     * the server thread.
     */
    Handler handler = new IrMessageHandler(this);

    SocketServerTask serverTask;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        AppLogger.debug("----");
        super.onCreate();
        startServer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        AppLogger.debug("----");
        running = false;
        // accept() blocks until the socket closes; closing it ends the server thread and frees
        // the port for the next start.
        FileUtils.closeQuietly(serverTask.serverSocket);
        super.onDestroy();
    }

    /**
     * 开启服务器，监听客户端连接
     */
    private void startServer() {
        // Stays false until the server thread has opened its socket, which then sets it true.
        running = false;
        serverTask = new SocketServerTask(this);
        new Thread(serverTask).start();

    }


}
