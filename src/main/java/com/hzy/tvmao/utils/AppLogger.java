/*
 * Sends leveled log messages to logcat and appends them to numbered log files. Every public method
 * passes a flag to the synchronized log method. log prefixes the message with the caller's class,
 * method and line, checks the persisted level to decide whether it reaches logcat, and hands file
 * output to writeToFile. writeToFile either appends to one fixed file or lets rotateLogFile cycle
 * through files 1.log to 15.log under AppDirs.rootDir + "log/". The open stream, file index and
 * byte count are static state that is only touched inside log's lock.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;
import android.util.Log;

import com.hzy.tvmao.keys.PrefKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用来记录日志的工具类
 *
 */
public class AppLogger {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss:SSS",
            Locale.getDefault());

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());

    // 级别越高输出越多: 1 只输出__WR_, 5 输出全部
    private static int logLevel = PrefStore.getInstance().getInt(PrefKeys.logLevelKey,
            3);

    /**
     * Byte count of the file now open. It is set from the file's length when the file is opened
     * and increased on each write, and rotateLogFile compares it against its size limits.
     */
    private static int currentFileSize = 0;
    private static FileOutputStream logStream;
    /**
     * Stays 0 until rotateLogFile first runs, and from then on holds a value from 1 to 15.
     */
    private static int logFileIndex;
    /**
     * When set, writeToFile appends to fallbackDir/logFileName and skips rotation.
     */
    private static String fallbackDir;
    private static String logFileName;
    private static String logDir;
    private static boolean fileLoggingEnabled = false;

    /**
     * The level is saved to PrefStore as well as set in memory, so it still applies after a
     * restart. The class reads it at load, with 3 as the default.
     */
    public static synchronized void setLogLevel(int level) {
        PrefStore.getInstance().putInt(PrefKeys.logLevelKey, level);
        logLevel = level;
    }

    public static void debug(String msg) {
        log("__D_", msg, null);
    }

    public static void info(String msg) {
        log("__I_", msg, null);
    }

    public static void warn(String msg, Throwable e) {
        log("__W_", msg, e);
    }

    /**
     * msg is null here, so the logged text begins "Exception : null".
     */
    public static void warn(Throwable e) {
        log("__W_", null, e);
    }

    public static void error(String msg) {
        log("__E_", msg, null);
    }

    /**
     * Report entries reach logcat at any level of 1 or more, and are written to file whatever the
     * level.
     */
    public static void writeReport(String logReport) {
        log("__WR_", logReport, null);

    }

    /**
     * Index 5 counts back past the frames of this method, log and the one-line public wrapper.
     * Adding or removing a wrapper layer shifts it. The result looks like
     * "MainActivity.onCreate(L:42)".
     */
    private static String callerLocation() {
        // need adjust the layer in case you change the util wrappers
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        String className = caller.getClassName();
        String where = String.format("%s.%s(L:%d)",
                className.substring(className.lastIndexOf(".") + 1),
                caller.getMethodName(), caller.getLineNumber());

        if (!TextUtils.isEmpty(""))
            where = ":" + where;

        return where;
    }

    private static synchronized void log(String logLevelFlag, String msg, Throwable e) {

        String log = "";
        // With a throwable the entry holds the message, the caller location and the full stack
        // trace. Only info entries are cut to length.
        if (e != null) {
            msg = "Exception : " + msg + "\n";
            log += msg + "Exception Log from :  " + callerLocation() + " \n";
            log += Log.getStackTraceString(e);
        } else {
            log = callerLocation() + " : " + msg;
        }

        // An entry reaches logcat at these levels or higher: debug 5, info 4, warn 3, error 2,
        // report 1. At the default of 3, warn, error and report entries reach logcat and debug and
        // info entries do not.
        if (logLevelFlag.startsWith("__D_")) {
            if (logLevel >= 5) {
                Log.d(logLevelFlag, log);
            }
        } else if (logLevelFlag.startsWith("__I_")) {
            if (logLevel >= 4) {
                if (logLevel < 6) {
                    // 级别低于6时截断过长的内容
                    log = truncate(log);
                }
                Log.i(logLevelFlag, log);
            }
        } else if (logLevelFlag.startsWith("__W_")) {
            if (logLevel >= 3) {
                Log.w(logLevelFlag, log);
            }
        } else if (logLevelFlag.startsWith("__E_")) {
            if (logLevel >= 2) {
                Log.e(logLevelFlag, log);
            }
        } else if (logLevelFlag.startsWith("__WR_")) {
            if (logLevel >= 1) {
                Log.e(logLevelFlag, log);
            }
        }

        // File output does not depend on the logcat level. Report entries are always written, and
        // other entries only when fileLoggingEnabled is true.
        if (fileLoggingEnabled || logLevelFlag.startsWith("__WR_")) {
            writeToFile(logLevelFlag, log);
        }
    }

    /**
     * Text longer than 500 characters keeps its first 500 followed by "......". Null and shorter
     * text come back unchanged.
     */
    private static String truncate(String log) {
        return log != null && log.length() > 500 ? log.substring(0, 500) + "......" : log;
    }


    /**
     * Takes the next file once the current one passes 500 KiB. The last file, 15.log, is emptied
     * once it passes 5 MiB. The stream is reopened only after it has been set to null.
     */
    private static void rotateLogFile() throws FileNotFoundException {
        if (logFileIndex <= 0) {
            logDir = AppDirs.rootDir + "log/";
            // On the first call the first of files 1 to 14 that is under 512000 bytes is chosen. A
            // missing file has length 0, so it is chosen. Example: if 1.log holds 600000 bytes and
            // 2.log is absent, index 2 is chosen.
            for (int i = 1; i < 15; i++) {
                File file = new File(logDir + i + ".log");
                if (file.length() < 512000) {
                    logFileIndex = i;
                    break;
                }
            }
            // Every file from 1 to 14 is full, so 15.log is used, and it is deleted first if it is
            // over 5 MiB.
            if (logFileIndex <= 0) {
                File file = new File(logDir + 15 + ".log");
                if (file.length() > 5L * 1024L * 1024L) {
                    file.delete();
                }
                logFileIndex = 15;
            }
        } else if (logFileIndex < 15) {
            // 500 * 1024 is 512000, the same limit used in the first scan. Crossing it closes the
            // stream and moves on to the next index.
            if (currentFileSize > 500 * 1024) {
                FileUtils.closeQuietly(logStream);
                logStream = null;
                logFileIndex++;
            }
        } else {
            // rotate to last one
            if (currentFileSize > 5L * 1024L * 1024L) {
                // Beyond 5 MiB, 15.log is closed and deleted, and the block below reopens it from
                // length 0.
                FileUtils.closeQuietly(logStream);
                logStream = null;
                (new File(logDir + 15 + ".log")).delete();
            }
        }

        // The file is opened in append mode, and currentFileSize is reset from the length already
        // on disk.
        if (logStream == null) {
            File file = new File(logDir + logFileIndex + ".log");
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            currentFileSize = (int) file.length();
            logStream = new FileOutputStream(file, true);
        }
    }

    /**
     * Any failure is printed and swallowed, and that entry is lost. Each line is written as
     * "yy-MM-dd HH:mm:ss:SSS : flag : message" followed by a newline.
     */
    private static void writeToFile(String flag, String log) {
        try {
            if (fallbackDir != null) {
                if (logStream == null) {
                    File d = new File(fallbackDir);
                    if (!d.exists())
                        d.mkdirs();
                    File file = new File(fallbackDir, logFileName);
                    currentFileSize = (int) file.length();
                    logStream = new FileOutputStream(file, true);
                }
            } else {
                rotateLogFile();
            }

            log = timestampFormat.format(new Date()) + " : " + flag + " : " + log + "\n";
            byte[] bytes = log.getBytes(Charset.forName("UTF-8"));
            logStream.write(bytes);

            // Counts UTF-8 bytes, not characters, so the count matches the real file size.
            currentFileSize += bytes.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
