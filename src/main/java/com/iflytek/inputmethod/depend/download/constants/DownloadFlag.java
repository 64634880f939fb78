package com.iflytek.inputmethod.depend.download.constants;

/**
 * Bits of the download flag (see ImeDownloadConstants.FLAG_*) and the network types derived from it.
 */
public class DownloadFlag {

    /** Install the file once downloaded. */
    public static final int FLAG_INSTALL = 0x2;

    /** Show no notification. */
    public static final int FLAG_NO_NOTICE = 0x4;

    /** Resume from the bytes already received. */
    public static final int FLAG_RANGE = 0x8;

    /** Download only over Wi-Fi. */
    public static final int FLAG_WIFI_REQUIRED = 0x20;

    /** The task may use any network. */
    public static final int NET_TYPE_ALL = 0;

    /** The task may use Wi-Fi only. */
    public static final int NET_TYPE_WIFI = 1;

    /**
     * Bits combine with OR. E.g. FLAG_INSTALL | FLAG_RANGE = 0xA installs and resumes.
     */
    public static boolean isInstall(int flag) {
        return (flag & FLAG_INSTALL) != 0;
    }

    /**
     * Visible means the notice bit is clear, so a flag of 0 is visible.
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

    /**
     * The network type a task with this flag may use.
     */
    public static int getSupportNetType(int flag) {
        // E.g. flag 0x22 (install, Wi-Fi) gives NET_TYPE_WIFI, and flag 0x2 gives NET_TYPE_ALL.
        return isWIFIRequired(flag) ? NET_TYPE_WIFI : NET_TYPE_ALL;
    }

    public static boolean isOnlySupportWifi(int netType) {
        return netType == NET_TYPE_WIFI;
    }
}
