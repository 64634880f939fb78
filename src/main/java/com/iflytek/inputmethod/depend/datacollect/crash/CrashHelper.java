/*
 * Routes crash-reporting calls to one of two backends, checking BuglyHelper.isBuglyOpen() on every
 * call: the Bugly helper or CrashLogCollection. setUid, onStartInput, stop, triggerUpload, flush
 * and grayContrl do nothing when Bugly is selected. mIsnited records that init ran, and isInit
 * reads it only on the CrashLogCollection path.
 */
package com.iflytek.inputmethod.depend.datacollect.crash;

import android.content.Context;

import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyHelper;
import com.iflytek.inputmethod.depend.process.ProcessUtils;

public class CrashHelper {

    private static final String TAG  = "CrashHelper";

    private static volatile boolean mIsnited = false;

    /**
     * On the Bugly path the result is always SUCCUESS_CODE; otherwise it is whatever
     * CrashLogCollection.init returns, and mIsnited becomes true either way.
     */
    public static int init(Context appContext) {
        int code = ChannelUtils.SUCCUESS_CODE;

        if (isBuglyOpen()) {
            BuglyHelper.initBugly(appContext);
            mIsnited = true;
        } else {
            // Tells the collector whether the current process is the assist process.
            code = CrashLogCollection.init(appContext, ProcessUtils.isAssistProcess(appContext));
            mIsnited = true;
        }

        return code;
    }

    /**
     * Without Bugly, the callback's bundle info is read once here rather than kept, so callback
     * must be non-null; setBundleInfos then forwards it only while the crash SDK reports open.
     */
    public static void setExtraInfoCallback(BuglyHelper.ExtraInfoCallback callback) {
        if (isBuglyOpen()) {
            BuglyHelper.setmExtraInfoCallback(callback);
        } else {
            setBundleInfos(callback.getCurrentBundleInfos());
        }
    }

    public static void setUid(String userId, Context context) {
        if (isBuglyOpen()) {
        } else {
            CrashLogCollection.setUid(userId);
        }
    }

    public static void throwCatchException(Throwable e) {
        if (isBuglyOpen()) {
            BuglyHelper.throwCatchException(e);
        } else {
            CrashLogCollection.throwCatchException(e);
        }
    }

    private static boolean isBuglyOpen() {
        return BuglyHelper.isBuglyOpen();
    }

    public static void log(String tag, String log) {
        if (isBuglyOpen()) {
            BuglyHelper.log(tag, log);
        } else {
            CrashLogCollection.log(tag, log);
        }
    }

    public static boolean isInit() {
        // When Bugly is selected, Bugly's own init state is returned and mIsnited is ignored.
        return isBuglyOpen() ? BuglyHelper.isInit() : mIsnited;
    }

    public static void grayContrl(int type) {
        if (isBuglyOpen()) {
            //Bugly不需要灰度实现
        } else {
            CrashLogCollection.grayContrl(type);
        }
    }

    public static boolean isCrashSdkOpen() {
        // Always false while Bugly is selected, whatever state CrashLogCollection is in.
        return isBuglyOpen() ? false : CrashLogCollection.isCrashSdkOpen();

    }

    public static boolean isCrashSdkRealOpen() {
        return isBuglyOpen() ? false : CrashLogCollection.isCrashSdkRealOpen();
    }

    public static void onStartInput(String pkg) {
        if (isBuglyOpen()) {
        } else {
            CrashLogCollection.onStartInput(pkg);
        }
    }

    public static void stop() {
        if (isBuglyOpen()) {
        } else {
            CrashLogCollection.stop();
        }
    }

    //判断崩溃的开关总开关，无论是开启bugly还是crashSdk
    public static boolean isCrashCollectOpen() {
        // Calls CrashLogCollection directly without the Bugly check, so this is true if either
        // backend is on.
        return BuglyHelper.isBuglyOpen() || CrashLogCollection.isCrashSdkOpen();
    }

    public static void setBundleInfos(String bundleInfos) {
        // Goes through isCrashSdkOpen, so bundle info is dropped whenever Bugly is selected.
        if (isCrashSdkOpen()) {
            CrashLogCollection.setBundleInfos(bundleInfos);
        }
    }

    public static void triggerUpload() {
        if (isBuglyOpen()) {
        } else {
            CrashLogCollection.triggerUpload();
        }
    }

    public static void flush() {
        if (isBuglyOpen()) {
        } else {
            CrashLogCollection.flush();
        }
    }
}
