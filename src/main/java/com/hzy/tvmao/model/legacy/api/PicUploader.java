/*
 * Builds a multipart/form-data POST by hand: one part per entry of params, then one part per file,
 * streamed from disk, then the closing boundary. The session cookie kept by LegacyApi is sent when
 * one is set. The answer body is read as UTF-8 text, and a status of 400 or more becomes an
 * IOException carrying that text.
 */
package com.hzy.tvmao.model.legacy.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields and picture files to the server as multipart/form-data and returns the
 * server's answer (a JSON array [status, message]).
 */
public class PicUploader {
    private static final String BOUNDARY = "----PicUploaderBoundary7d4a6d158c9";

    /**
     * files must not be null, since files.length is read. A null param value is written as the
     * text "null".
     */
    public String upload(String url, HashMap params, String[] files) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            if (LegacyApi.getCookie() != null) {
                conn.setRequestProperty("Cookie", LegacyApi.getCookie());
            }
            OutputStream out = conn.getOutputStream();
            if (params != null) {
                for (Object o : params.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // Parts are named by their index, so two paths give pic0 and pic1. The filename sent
            // is only the last element of each path.
            for (int i = 0; i < files.length; i++) {
                File f = new File(files[i]);
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic" + i
                        + "\"; filename=\"" + f.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(f);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                // The CRLF ends the file's bytes before the next boundary line.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // A boundary followed by "--" marks the end of the whole multipart body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            // getErrorStream can return null. buf then stays empty, and the exception carries only
            // the status.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, buf);
                in.close();
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status + ": " + buf.toString("UTF-8"));
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        // The loop stops at end of stream, when read returns -1.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
    }
}
