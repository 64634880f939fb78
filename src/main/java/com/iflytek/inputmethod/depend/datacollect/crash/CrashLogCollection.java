package com.iflytek.inputmethod.depend.datacollect.crash;

import android.content.Context;
import android.util.Pair;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 崩溃收集SDK的入口：初始化时设置渠道号，其余调用在SDK启动后转给 CrashCollectorHelper。
 * 只有辅助进程上传崩溃数据，其他进程只收集。
 */
public class CrashLogCollection {

    private static final String TAG = "CrashLogCollection";

    private static Context sContext;

    private static volatile boolean sInited;

    /**
     * @return 渠道号读取结果码，成功为 ChannelUtils.SUCCUESS_CODE
     */
    public static int init(Context context, boolean isAssistProcess) {
        // Falls back to the given context when getApplicationContext returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The channel is read even when the SDK is disabled, so the returned code is always set.
        Pair<Integer, String> channel = ChannelUtils.getChannel(sContext);
        if (CrashCollectorHelper.hasEnableCrashSdk()) {
            CrashCollectorHelper.initCrashCollector(sContext, isAssistProcess);
            CrashCollectorHelper.setChannelId(sContext, channel.second);
            // Set only after the collector and the channel are both set up.
            sInited = true;
        }
        return channel.first;
    }

    /**
     * 是否允许使用崩溃收集
     */
    public static boolean isCrashSdkOpen() {
        return CrashCollectorHelper.hasEnableCrashSdk();
    }

    /**
     * 崩溃收集是否已真正启动
     */
    public static boolean isCrashSdkRealOpen() {
        // Both checks are needed: the SDK may be allowed while init has not run yet or stop has
        // run.
        return CrashCollectorHelper.hasEnableCrashSdk() && sInited;
    }

    /**
     * 灰度控制：0 关闭上传与异常监控，1 仅wifi上传，2 任意网络上传
     */
    public static void grayContrl(int type) {
        // Before init or after stop the strategy is ignored, not remembered.
        if (!isCrashSdkRealOpen()) {
            return;
        }
        CrashCollectorHelper.setTrafficStrategy(sContext, type);
    }

    public static void setUid(String uid) {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.setUid(sContext, uid);
        }
    }

    public static void onStartInput(String pkg) {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.setUsedApp(sContext, pkg);
        }
    }

    public static void setBundleInfos(String bundleInfos) {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.putUserData("bundleinfos", bundleInfos);
        }
    }

    public static void throwCatchException(Throwable e) {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.throwCatchException(e);
        } else if (Logging.isDebugLogging()) {
            Logging.e(TAG, "catched exception", e);
        }
    }

    public static void log(String tag, String log) {
        // Not gated by isCrashSdkRealOpen, unlike the other forwarding methods.
        CrashCollectorHelper.log(tag, log);
    }

    /**
     * 模块的操作轨迹与参数由崩溃SDK随崩溃上报，本地不保留，返回null
     */
    public static List<String> getCrashOpLog(String module) {
        return null;
    }

    public static HashMap<String, String> getCrashParms(String module) {
        return null;
    }

    public static void triggerUpload() {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.triggerUpload();
        }
    }

    public static void flush() {
        if (isCrashSdkRealOpen()) {
            CrashCollectorHelper.flush();
        }
    }

    public static void stop() {
        if (sInited) {
            // Cleared first so that later calls become no-ops; a repeated stop does nothing.
            sInited = false;
            CrashCollectorHelper.stop(sContext);
        }
    }
}
