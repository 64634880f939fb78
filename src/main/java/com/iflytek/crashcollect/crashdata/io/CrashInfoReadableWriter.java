/*
 * Writes each crash record as JSON to its own file in a given directory. The name joins a fixed
 * prefix, the crash type label, the current time in milliseconds and ".txt". getCrashFileName
 * builds the path from the inherited path field, and addCrashInfo writes to it and logs any error.
 */
package com.iflytek.crashcollect.crashdata.io;

import com.iflytek.common.util.io.IOUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 可读的crash信息存储类
 */
public class CrashInfoReadableWriter extends CrashInfoWriter {
    /** 文件前缀 */
    private static final String  CRASH_FILE_PREFIX = "crash_readable_";
    /** 文件后缀 */
    private static final String  CRASH_FILE_POSTFIX = ".txt";

    public CrashInfoReadableWriter(String dirPath) {
        super(dirPath);
    }

    @Override
    public void addCrashInfo(CrashInfo crashInfo) {
        if (null != crashInfo) {
            OutputStream os = null;
            // When path is null the name is null, the FileOutputStream constructor throws, and the
            // exception is only logged.
            String crashFileName = getCrashFileName(crashInfo);

            try {
                os = new FileOutputStream(crashFileName);
                IOUtils.writeStr(os, crashInfo.toJson());
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.e("crashcollector_CrashInfoReadableWriter", "addCrashInfo error", e);
                }
            } finally {
                IOUtils.closeQuietly(os);
            }
        }
    }

    @Override
    protected String getCrashFilePreFix() {
        return CRASH_FILE_PREFIX;
    }

    @Override
    protected String getCrashFilePostFix() {
        return CRASH_FILE_POSTFIX;
    }

    protected String getCrashFileName(CrashInfo crashInfo) {
        String filepath;

        if (null == path) {
            filepath = null;
        } else {
            // The timestamp is taken at write time, not from the crash; e.g. a type 1 crash
            // written at 1700 ms becomes "crash_readable_NAVITE_CRASH_1700.txt".
            String filename = getCrashFilePreFix() + CrashCacheHelper.getCrashTypeName(crashInfo.type) + "_" + System.currentTimeMillis() + getCrashFilePostFix();
            // The separator is appended to the stored path field itself, so later calls find it
            // already there and do not add another.
            if (!path.endsWith(File.separator)) {
                path += File.separator;
            }

            filepath = path + filename;
        }

        return filepath;
    }
}
