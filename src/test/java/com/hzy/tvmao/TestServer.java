package com.hzy.tvmao;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the server replacement (stubs/server/StubServer.java, on the test class path) once, on a
 * free port of this machine, from stubs/server/data.json, and points LegacyApi at it.
 */
public final class TestServer {
    private static HttpServer server;

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            String data = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
            server = (HttpServer) Class.forName("StubServer").getMethod("start", int.class, String.class).invoke(null, 0, data);
        }
        System.setProperty("legacy.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
