/*
 * Stores each crash record as a JSON file under the app's private files directory, and later reads
 * those files back to notify, filter and upload them. addCrash writes the file first, then assigns
 * an id and, when debug logging is on, mirrors the record through a readable writer into the
 * external cache directory. checkCache lists files by prefix and rebuilds each CrashInfo. For each
 * one it fills the id, shows a notification when that setting is on and uploads unless the bug
 * recorder rejects it under optimized upload. It deletes every listed file and flushes the
 * recorder at the end. release clears the context and recorder that the other instance methods
 * use.
 */
package com.iflytek.crashcollect.crashdata.io;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.io.IOUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.crashcollect.bug.BugRecorder;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUploader;
import com.iflytek.crashcollect.notifier.CrashNotifier;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * crash缓存处理及间接调用管理类
 */
public class CrashCacheHelper {
    private Context context;
    /** 导致崩溃的bug计数维护类 */
    private BugRecorder bugRecorder;
    /** 调试模式下，可读crashinfo写入类 */
    private CrashInfoReadableWriter readableWriter = null;

    /**
     * The readable writer exists only if debug logging is on at construction and an external cache
     * path is available; otherwise it stays null and mirroring is skipped.
     */
    public CrashCacheHelper(Context context) {
        this.context = context;
        if (Logging.isDebugLogging()) {
            String dirPath = getCacheDirPath();
            if (!TextUtils.isEmpty(dirPath)) {
                readableWriter = new CrashInfoReadableWriter(dirPath);
            }
        }
        bugRecorder = new BugRecorder(context);
    }

    public void addCrash(CrashInfo crashInfo) {
        if (null != crashInfo) {
            // 写入磁盘
            saveCache(context, crashInfo);
            if (Logging.isDebugLogging()) {
                Logging.v("crashcollector_CrashCacheHelper", "addCrash | saveCache finished");
            }

            // 填充crashId
            crashInfo = fillCrashId(crashInfo);

            if (Logging.isDebugLogging() && null != readableWriter) {
                readableWriter.addCrashInfo(crashInfo);
                Logging.d("crashcollector_CrashCacheHelper", "addCrash | crashInfoReadableWriter.addCrashInfo finished!");
            }

            if (Logging.isDebugLogging()) {
                String tag = "crashcollector_CrashCacheHelper";
                Logging.e(tag,"------------------------crash start----------------------------");
                Logging.e(tag,"crashId = " + crashInfo.id);
                Logging.e(tag,"crashType  = " + getCrashTypeName(crashInfo.type));
                Logging.e(tag,"crashMsg = " + crashInfo.crashMsg);
                Logging.e(tag,"crashStack = " + crashInfo.crashStack);
                // Type 2 adds the ANR message and type 1 adds the Java stack, matching the labels
                // in getCrashTypeName.
                if (crashInfo.type == 2) {
                    Logging.e(tag,"anrMsg = " + crashInfo.anrmsg);
                } else if (crashInfo.type == 1) {
                    Logging.e(tag,"javaStack = " + crashInfo.javaStack);
                }
                Logging.e(tag,"-----------------------crash finished--------------------------");
            }
        }
    }

    /**
     * Maps the numeric type to a label used in logs and readable file names; 1 to 4 have their own
     * labels and any other value, including 0, gives "JAVA_CRASH".
     */
    public static String getCrashTypeName(int type) {
        String collectType;
        if (type == 1) {
            collectType = "NAVITE_CRASH";
        } else if (type == 2) {
            collectType = "ANR_CRASH";
        } else if (type == 3) {
            collectType = "ERROR";
        } else if (type == 4) {
            collectType = "CATCH_EXCEPTION";
        } else {
            collectType = "JAVA_CRASH";
        }
        return collectType;
    }

    /**
     * Only an empty id is replaced, so an existing id survives. The id joins the user id, or the
     * Android id when no user id is set, to the long that TimeUtils returns for the crash time;
     * e.g. uid "u1" and 1500 give "u1_1500".
     */
    private CrashInfo fillCrashId(CrashInfo crashInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_CrashCacheHelper", "fillCrashId");
        }
        if (null != crashInfo && TextUtils.isEmpty(crashInfo.id)) {
            long time = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS",  crashInfo.crashTime);
            String uid = UserStrategy.getUid();
            uid =  TextUtils.isEmpty(uid) ? PhoneInfoUtils.getAndroidId(context) : uid;
            crashInfo.id = uid + "_" + time;
        }
        return crashInfo;
    }

    /**
     * Returns null when the SD card check fails, and the constructor then skips the readable
     * writer.
     */
    private String getCacheDirPath() {
        String cacheDir = null;
        if (SdCardUtils.checkSDCardStatus()) {
            File parent = context.getExternalCacheDir();
            cacheDir = parent.getAbsolutePath();
        }
        return cacheDir;
    }

    /**
     * 写入文件
     *
     * @param context 上下文
     * @param crashInfo crash日志缓存对象
     */
    public String saveCache(Context context, CrashInfo crashInfo) {
        if (null != crashInfo) {

            if (Logging.isDebugLogging()) {
                Logging.d("crashcollector_CrashCacheHelper", "saveCache");
            }
            String result = "";
            OutputStream os = null;
            try {
                // 拼接需要写入的json字符串
                String json = crashInfo.toJson();

                // 文件名
                String filename = getCacheFilePrefix(context) + TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS", crashInfo.crashTime) + ".txt";

                // 文件夹
                File dir = new File(context.getFilesDir(), "crashcollector");
                if (!dir.exists()) {
                    dir.mkdirs();
                    if (Logging.isDebugLogging()) {
                        Logging.d("crashcollector_CrashCacheHelper", "saveCache | make cache dir.");
                    }
                }

                // 文件
                File file = new File(dir, filename);

                // 如果文件存在，删除
                if (file.exists()) {
                    IOUtils.deleteFileOrDir(file.getAbsolutePath());
                    if (Logging.isDebugLogging()) {
                        Logging.d("crashcollector_CrashCacheHelper", "saveCache | delete old file.");
                    }
                }
                result = file.getAbsolutePath();

                // 写文件
                os = new FileOutputStream(result);
                IOUtils.writeStr(os, json);
                // Closing inside the try lets a close error be caught and logged; closeQuietly in
                // finally covers the paths that exit early.
                os.close();
                if (Logging.isDebugLogging()) {
                    Logging.d("crashcollector_CrashCacheHelper", "saveCache | save cache to: " + result);
                }
            } catch (Exception re) {
                if (Logging.isDebugLogging()) {
                    Logging.e("crashcollector_CrashCacheHelper", "saveCache error", re);
                }
            } finally {
                IOUtils.closeQuietly(os);
            }

            return result;
        }

        return null;
    }

    /**
     * 扫描缓存目录中缓存的crashlog<br>
     * 如果命中，则尝试发送crash log!
     */
    public synchronized void checkCache() {
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_CrashCacheHelper", "checkCache");
        }
        File[] crashFiles = searchCaches(context);
        if (crashFiles == null || crashFiles.length == 0 ) {
            return;
        } else {
            for (File crash : crashFiles) {
                try {
                    if (Logging.isDebugLogging()) {
                        Logging.d("crashcollector_CrashCacheHelper", "checkCache | read cache crash from " + crash);
                    }

                    // 从文件读出crashlog！
                    String json = FileUtils.readStringFromFile(crash.getAbsolutePath());
                    CrashInfo crashInfo = CrashInfo.fromJson(json);
                    // A file that does not parse is skipped here, but the finally block still
                    // deletes it.
                    if (crashInfo == null) {
                        continue;
                    }

                    crashInfo = fillCrashId(crashInfo);

                    /*
                     * 对crash信息进行弹窗提醒
                     */
                    notifyCrash(crashInfo);
                    /*
                     * 若用户设置启动crash优化上传，判断当前crash是否需要上传，若不需要直接丢弃
                     */
                    if (null != bugRecorder && UserStrategy.isEnableOptimizeUpload()) {
                        if (bugRecorder.checkUploadable(crashInfo)) {
                            CrashUploader.upload(crashInfo);
                        } else {
                            if (Logging.isDebugLogging()) {
                                Logging.e("crashcollector_CrashCacheHelper", "handleCache | count > MaxOptimizeUploadBugCount(" + UserStrategy.getMaxOptimizeUploadBugCount() + "), discard it");
                            }
                        }
                    } else { // 上传缓存文件
                        CrashUploader.upload(crashInfo);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("crashcollector_CrashCacheHelper", "handleCache error", e);
                    }
                } finally {
                    // Deletion runs even after a parse or upload exception, so each listed file is
                    // handled at most once.
                    deleteCache(crash.getAbsolutePath());
                }
            }
            // 缓存file处理结束后
            bugRecorder.flush();
        }
    }

    private void notifyCrash(CrashInfo crashInfo) {
        if (null != crashInfo) {
            if (Logging.isDebugLogging()) {
                String crashMsg = crashInfo.exname + " " + crashInfo.crashMsg;
                Logging.e("crashcollector_CrashCacheHelper", "notifyCrash | crashmsg: " + crashMsg + ", type: " + crashInfo.type);
            }
            // 弹框
            if (UserStrategy.isEnableCrashNotification()) {
                CrashNotifier.show(context, crashInfo);
            }
        }
    }

    /** 缓存文件前缀 */
    private static final String CACHE_FILE_PREFIX = "crash_";

    /**
     * Always returns "crash__", which saveCache uses in file names and searchCaches matches
     * against.
     */
    private static final String getCacheFilePrefix(Context context) {
        return CACHE_FILE_PREFIX + "" + "_";
    }

    /**
     *  查找缓存的Crash日志文件
     *
     * @param context 上下文
     *
     * @return 缓存的crash日志文件列表
     */
    public static File[] searchCaches(Context context) {
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_CrashCacheHelper", "searchCaches");
        }
        File[] crashLogCaches = null;
        // Must be the same directory that saveCache writes to, or cached crashes are never found.
        File dir = new File(context.getFilesDir(), "crashcollector");
        if (!dir.exists()) {
            if (Logging.isDebugLogging()) {
                Logging.d("crashcollector_CrashCacheHelper", "searchCaches | crash cache dir is not existed!");
            }
            return null;
        }

        if (dir.isDirectory()) {
            String prefix = getCacheFilePrefix(context);
            // listFiles returns null on an I/O error, which checkCache treats the same as no
            // files.
            crashLogCaches = dir.listFiles(new CacheFileFilter(prefix));
        }

        return crashLogCaches;
    }

    /**
     * 删除缓存文件
     *
     * @param filename 缓存文件绝对路径
     */
    public static void deleteCache(String filename) {
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_CrashCacheHelper", "deleteCache | filename = " + filename);
        }
        IOUtils.deleteFileOrDir(filename);
    }

    /**
     * Call this last: the other instance methods use context and bugRecorder, which are nulled
     * here.
     */
    public void release() {
        readableWriter = null;
        context = null;
        bugRecorder.release();
        bugRecorder = null;
    }
}
