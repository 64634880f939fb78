/*
 * Builds operation-log entries for the update dialog: it turns a caller code and an update's
 * download control into a scene string such as "shortcut_menu_wifi_free_data" and submits it with
 * an opcode through LogAgent. Keys go into a TreeMap, so they are sorted.
 */
package com.iflytek.libversionupdate;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.libversionupdate.data.UpdateInfo;

import java.util.Map;
import java.util.TreeMap;

public class VersionUpdateLogUtils {
    public static final String WIFI_FREE_AND_SAVE_DATA = "wifi_free_and_save_data";
    public static final String WIFI_FREE = "wifi_free_data";
    public static final String SAVE_DATA = "save_data";
    public static final String NORMAL = "normal";

    public static final String SHOW_SAVE_DIALOG = "show_save_dialog";
    public static final String SHOW_NORMAL_DIALOG = "show_normal_dialog";

    public static final String FROM_UPDATE_SETTING = "update_setting";
    public static final String FROM_NOTIFICATION = "notification";
    public static final String FROM_SHORTCUT_MENU = "shortcut_menu";
    public static final String FROM_AUTO_UPDATE = "auto_update";

    public static final int CALL_FROM_SETTING = 1;
    public static final int CALL_FROM_NOTIFICATION = 2;
    public static final int CALL_FROM_MENU = 3;
    public static final int CALL_FROM_INPUTVIEW = 4;

    /**
     * An unknown code returns null, which string concatenation turns into a scene starting with
     * "null_".
     */
    private static String getCallFromDescription(int callFrom) {
        String callFromDescription = null;
        switch (callFrom) {
            case CALL_FROM_SETTING:
                callFromDescription = FROM_UPDATE_SETTING;
                break;

            case CALL_FROM_NOTIFICATION:
                callFromDescription = FROM_NOTIFICATION;
                break;

            case CALL_FROM_MENU:
                callFromDescription = FROM_SHORTCUT_MENU;
                break;

            case CALL_FROM_INPUTVIEW:
                callFromDescription = FROM_AUTO_UPDATE;
                break;

            default:
                break;
        }

        return callFromDescription;
    }

    /**
     * Only a download control of exactly 1 yields WIFI_FREE; every other value, including 0 from
     * an empty server field, yields NORMAL.
     */
    private static String getUpdateType(UpdateInfo info) {
        boolean wifiFree = false;

        if (info.mDownloadCtrl == 1) {
            wifiFree = true;
        }

        if (wifiFree) {
            return WIFI_FREE;
        }

        return NORMAL;
    }

    private static final String OPCODE_DIALOG_SHOW = "FT22001";
    private static final String OPCODE_DIALOG_UPDATE_CLICK = "FT22002";
    private static final String OPCODE_DIALOG_SAVE_UPDATE_CLICK = "FT22003";

    public static void collectVersionUpdateDialogShowLog(UpdateInfo info, String show, int callFrom) {
        String type = getUpdateType(info);
        final Map<String, String> logKV = new TreeMap<String, String>();
        logKV.put("opcode", OPCODE_DIALOG_SHOW);
        logKV.put("d_scene", getCallFromDescription(callFrom) + "_"+type);
        logKV.put("d_show", show);
        LogAgent.collectOpLog(logKV, "oplog_rt_sec_impt");
    }

    public static void collectImmediatelyUpdateButtonClickLog(UpdateInfo info, int callFrom) {
        String type = getUpdateType(info);
        final Map<String, String> logKV = new TreeMap<String, String>();
        logKV.put("opcode", OPCODE_DIALOG_UPDATE_CLICK);
        logKV.put("d_scene", getCallFromDescription(callFrom) + "_"+type);
        LogAgent.collectOpLog(logKV, "oplog_rt_sec_impt");
    }

    /**
     * Unlike the other two collectors, this one calls the single-argument collectOpLog with no log
     * channel name.
     */
    public static void collectSaveUpdateButtonClickLog(UpdateInfo info, int callFrom) {
        String type = getUpdateType(info);
        final Map<String, String> logKV = new TreeMap<String, String>();
        logKV.put("opcode", OPCODE_DIALOG_SAVE_UPDATE_CLICK);
        logKV.put("d_scene", getCallFromDescription(callFrom) + "_"+type);
        LogAgent.collectOpLog(logKV);
    }
}
