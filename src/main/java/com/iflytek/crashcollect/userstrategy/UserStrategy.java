package com.iflytek.crashcollect.userstrategy;

/**
 * Settings of the crash collector made by the app.
 */
public final class UserStrategy {

    /**
     * Each setting is a volatile static, so a change is seen at once on any thread. Several
     * settings changed together are not applied as one step, though.
     */
    private static volatile String uid;
    private static volatile String channelId;
    private static volatile String usedApp;
    private static volatile boolean enableUpload = true;
    private static volatile boolean enableOptimizeUpload = true;
    private static volatile int maxOptimizeUploadBugCount = 10;
    /**
     * Notifications, native crash monitoring and heap shrinking start off. Upload, anr and
     * exception monitoring start on.
     */
    private static volatile boolean enableCrashNotification = false;
    private static volatile boolean enableNativeCrashMonitor = false;
    private static volatile boolean enableAnrCrashMonitor = true;
    private static volatile boolean enableExceptionMonitor = true;
    private static volatile boolean enableShrinkHawProcess = false;
    /** 0 never, 1 only crashes of the app itself, 2 all */
    private static volatile int uploadTypeByMobile = 2;
    /**
     * CrashUploader reads this value, and anything other than 1 or 2 stops uploads over wifi.
     */
    private static volatile int uploadTypeByWifi = 2;

    private UserStrategy() {
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String value) {
        uid = value;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String value) {
        channelId = value;
    }

    public static String getUsedApp() {
        return usedApp;
    }

    public static void setUsedApp(String value) {
        usedApp = value;
    }

    public static boolean isEnableUpload() {
        return enableUpload;
    }

    public static void setEnableUpload(boolean value) {
        enableUpload = value;
    }

    /** Whether the same bug is uploaded only up to getMaxOptimizeUploadBugCount() times */
    public static boolean isEnableOptimizeUpload() {
        // A count of 0 or less turns the limit off even while it is enabled.
        return enableOptimizeUpload && maxOptimizeUploadBugCount > 0;
    }

    public static int getMaxOptimizeUploadBugCount() {
        return maxOptimizeUploadBugCount;
    }

    public static void setMaxOptimizeUploadBugCount(int value) {
        // The value is not range checked. Values of 0 or less disable the limit in
        // isEnableOptimizeUpload.
        maxOptimizeUploadBugCount = value;
    }

    public static boolean isEnableCrashNotification() {
        return enableCrashNotification;
    }

    public static void setEnableCrashNotification(boolean value) {
        enableCrashNotification = value;
    }

    public static boolean isEnableNativeCrashMonitor() {
        return enableNativeCrashMonitor;
    }

    public static void setEnableNativeCrashMonitor(boolean value) {
        enableNativeCrashMonitor = value;
    }

    public static boolean isEnableAnrCrashMonitor() {
        return enableAnrCrashMonitor;
    }

    public static void setEnableAnrCrashMonitor(boolean value) {
        enableAnrCrashMonitor = value;
    }

    public static boolean isEnableExceptionMonitor() {
        return enableExceptionMonitor;
    }

    public static void setEnableExceptionMonitor(boolean value) {
        enableExceptionMonitor = value;
    }

    /** Whether the memory (oom) model may shrink heap dumps in this process */
    public static boolean isEnableShrinkHawProcess() {
        return enableShrinkHawProcess;
    }

    public static void setEnableShrinkHawProcess(boolean value) {
        enableShrinkHawProcess = value;
    }

    public static int getUploadTypeByMobile() {
        return uploadTypeByMobile;
    }

    public static void setUploadTypeByMobile(int value) {
        uploadTypeByMobile = value;
    }

    public static int getUploadTypeByWifi() {
        return uploadTypeByWifi;
    }

    public static void setUploadTypeByWifi(int value) {
        uploadTypeByWifi = value;
    }
}
