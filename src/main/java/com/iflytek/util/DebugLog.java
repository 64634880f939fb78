/*
 * Controls debug logging and installs a crash logger. setDebugLogging passes the same flag to
 * Logging.setDebugLogging and Settings.setLogEnabled, so both layers log or stay silent together.
 * logUncaughtException replaces the process-wide default uncaught-exception handler, so each later
 * call replaces the handler installed by the one before.
 */
package com.iflytek.util;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.mmp.core.webcore.Settings;
import com.iflytek.util.log.Logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DebugLog extends com.iflytek.util.log.Logging {

    /**
     * Set up or tear down logging.
     * 
     * @param enable true to activate logs
     */
    public static void setDebugLogging(boolean enable) {
        Logging.setDebugLogging(enable);
        Settings.setLogEnabled(enable);
    }
    
    /**
     * The handler appends to a fixed file on external storage. It writes a timestamp line, then
     * the version, OSID|download-id and user-agent lines when appInfo is non-null, then the stack
     * trace followed by a blank line.
     */
    public static void logUncaughtException(final AppConfig appInfo) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public final void uncaughtException(Thread thread, Throwable ex) {
                File file = new File("/sdcard/FlyIMEUncaughtException.log");
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file, true);
                    fos.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()).getBytes());
                    fos.write('\n');
                    if (appInfo != null) {
                        fos.write(appInfo.getVersion().getBytes());
                        fos.write('\n');
                        fos.write((appInfo.getOSID() + "|" + appInfo.getDownloadFromId()).getBytes());
                        fos.write('\n');
                        fos.write(appInfo.getUserAgent().getBytes());
                        fos.write('\n');
                    }
                    ex.printStackTrace(new PrintStream(fos));
                    fos.write('\n');
                    fos.write('\n');
                    fos.close();
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                } finally {
                    // Runs even when opening or writing the file throws, so every uncaught
                    // exception ends in killProcess rather than a normal return from the handler.
                    android.os.Process.killProcess(android.os.Process.myTid());
                }
            }
        });
    }
}
