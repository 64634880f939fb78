package com.iflytek.inputmethod.depend.download2.common;

/**
 * Bits of a download flag (ImeDownloadConstants.FLAG_* are made of them): how a download is shown,
 * on which network it runs and what happens to the file afterwards.
 */
public class DownloadFlag {

    /** Wait for a network instead of failing when there is none. */
    public static final int FLAG_NETWORK_REQUIRED = 0x1;

    /** Install the file once downloaded. */
    public static final int FLAG_INSTALL = 0x2;

    /** Show no notification. */
    public static final int FLAG_NO_NOTICE = 0x4;

    /** Resume from the bytes already received. */
    public static final int FLAG_RANGE = 0x8;

    /** Download over Wi-Fi only. */
    public static final int FLAG_WIFI_REQUIRED = 0x20;

    /** Ask the user before the download starts. */
    public static final int FLAG_SHOW_TIP_BEFORE_DOWNLOAD = 0x40;

    /** Download with several threads. */
    public static final int FLAG_MULTI_THREAD = 0x80;

    /** Hand the download to the silent download manager first. */
    public static final int FLAG_ADVANCED_SILENTLY = 0x100;

    /** Install through the system install screen. */
    public static final int FLAG_UI_INSTALL = 0x10000;

    /** Forget the download once it is installed (or downloaded, when not installed). */
    public static final int FLAG_DELETE_DB = 0x20000;

    /** Show progress in the notification bar. */
    public static final int FLAG_BACK = 0x40000;

    /** Show progress in a dialog in front. */
    public static final int FLAG_FORE_DIALOG = 0x200000;

    /**
     * Bits combine by OR. For example 0x9 (FLAG_NETWORK_REQUIRED | FLAG_RANGE) passes both
     * isNetworkRequired and isRange.
     */
    public static boolean isNetworkRequired(int flag) {
        return (flag & FLAG_NETWORK_REQUIRED) != 0;
    }

    public static boolean isInstall(int flag) {
        return (flag & FLAG_INSTALL) != 0;
    }

    /**
     * This bit is inverted: a download is visible unless FLAG_NO_NOTICE is set, so a flag of 0
     * shows a notification.
     */
    public static boolean isVisible(int flag) {
        return (flag & FLAG_NO_NOTICE) == 0;
    }

    public static boolean isRange(int flag) {
        return (flag & FLAG_RANGE) != 0;
    }

    public static boolean isWIFIRequired(int flag) {
        return (flag & FLAG_WIFI_REQUIRED) != 0;
    }

    public static boolean isShowTipBeforeDownload(int flag) {
        return (flag & FLAG_SHOW_TIP_BEFORE_DOWNLOAD) != 0;
    }

    public static boolean isEnableMultiThread(int flag) {
        return (flag & FLAG_MULTI_THREAD) != 0;
    }

    public static boolean isAdvancedSilently(int flag) {
        return (flag & FLAG_ADVANCED_SILENTLY) != 0;
    }

    public static boolean isUIInstall(int flag) {
        return (flag & FLAG_UI_INSTALL) != 0;
    }

    public static boolean isDeleteDB(int flag) {
        return (flag & FLAG_DELETE_DB) != 0;
    }

    /**
     * The three display checks split FLAG_BACK and FLAG_FORE_DIALOG. With one of them set, exactly
     * one of the first two holds. With both set, only isForeAndBackDialog holds. With neither, all
     * three are false.
     */
    public static boolean isOnlyBack(int flag) {
        return (flag & FLAG_BACK) != 0 && (flag & FLAG_FORE_DIALOG) == 0;
    }

    public static boolean isOnlyForeDialog(int flag) {
        return (flag & FLAG_FORE_DIALOG) != 0 && (flag & FLAG_BACK) == 0;
    }

    public static boolean isForeAndBackDialog(int flag) {
        return (flag & FLAG_FORE_DIALOG) != 0 && (flag & FLAG_BACK) != 0;
    }
}
