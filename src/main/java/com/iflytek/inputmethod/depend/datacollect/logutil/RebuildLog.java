/*
 * Records timing markers for startup, input, decoding and drawing phases, behind a static debug
 * switch that starts off. d formats a module, a time and an optional extra into one message. It
 * writes that message to logcat, or, when a RebuildLogSaveUtils instance is set and reports that
 * saving is needed, puts it on the static queue and starts a background thread running
 * LogSaveRunnable. receiveBroadCast puts raw Intents on the same queue. The switch, queue, save
 * helper and thread flag are all static, so setDebugLogging(true) must be called before any entry
 * is produced.
 */
package com.iflytek.inputmethod.depend.datacollect.logutil;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.LogSaveRunnable;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 各阶段耗时日志，写入 logcat 或交由后台线程保存
 */
public class RebuildLog {

    /**
     * Key names used by getTagStr to label each part of the message body.
     */
    public static final String TAG_MODULE = "MODULE";
    public static final String TAG_TIME = "TIME";
    public static final String TAG_EXTRA = "EXTRA";

    public static final String TAG_PREFIX = "REBUILD";

    /**
     * Separators between a key and its value and between parts, giving bodies such as
     * MODULE:IME|TIME:120|EXTRA:cold.
     */
    public static final String COLON = ":";
    public static final String DIVISON = "|";

    /**
     * Starts false, so d and receiveBroadCast do nothing until setDebugLogging(true) is called.
     */
    private static boolean sLoggingEnabled = false;

    /**
     * Stage markers passed as the tag argument of d; each start/end pair brackets one phase, and
     * the tag is appended after the REBUILD_ prefix.
     */
    public static final String APP_ATTACH_BASE_CONTEXT = "App_AttachBaseContext_Start";
    public static final String APP_CREATE_START_TAG = "APP_OnCreate_Start";
    public static final String APP_CREATE_END_TAG = "APP_OnCreate_End";


    public static final String IME_CREATE_START_TAG = "IME_OnCreate_Start";
    public static final String IME_CREATE_END_TAG = "IME_OnCreate_End";

    public static final String IME_CREATEVIEW_START_TAG = "IME_OnCreateView_Start";
    public static final String IME_CREATEVIEW_END_TAG = "IME_OnCreateView_End";

    public static final String IME_STARTVIEW_START_TAG = "IME_OnStartView_Start";
    public static final String IME_STARTVIEW_END_TAG = "IME_OnStartView_End";

    public static final String IME_STARTINPUT_START_TAG = "IME_OnStartInput_Start";
    public static final String IME_STARTINPUT_END_TAG = "IME_OnStartInput_End";

    public static final String MODE_START_TAG = "Mode_Start";
    public static final String MODE_END_TAG = "Mode_End";


    public static final String DATAGET_START_TAG = "Input_DataGet_Start";
    public static final String DATAGET_END_TAG = "Input_DataGet_End";

    public static final String  DATAGET_LOGOMENU_START_TAG ="Logo_Menu_DataGet_Start";
    public static final String DATAGET_LOGOMENU_END_TAG = "Logo_Menu_DataGet_End";

    public static final String  DATAGET_SWTICHMENU_START_TAG ="Swtich_Menu_DataGet_Start";
    public static final String DATAGET_SWTICHMENU_END_TAG = "Swtich_Menu_DataGet_End";

    public static final String DATAGET_EMOJI_START_TAG ="EMOJI_DataGet_Start";
    public static final String DATAGET_EMOJI_END_TAG = "EMOJI_DataGet_End";

    public static final String VIEW_START_TAG = "View_Draw_Start";
    public static final String VIEW_END_TAG = "View_Draw_End";


    public static final String DOWN_START_TAG = "Key_Down_Start";
    public static final String DOWN_END_TAG = "Key_Down_End";

    public static final String UP_START_TAG = "Key_Up_Start";
    public static final String UP_END_TAG = "Key_Up_End";


    public static final String IME_TEXT_ON_SCREEN_START_TAG = "Ime_Text_On_Screen_Start";

    public static final String IME_TEXT_ON_SCREEN_END_TAG = "Ime_Text_On_Screen_End";

    public static final String IME_SPEECH_START_TAG = "Ime_Speech_Start";

    public static final String IME_SPEECH_END_TAG = "Ime_Speech_End";

    public static final String IME_HIDE_START_TAG = "Ime_Hide_Start";

    public static final String IME_HIDE_END_TAG = "Ime_Hide_End";

    public static final String IME_SERVICE_CONNECTED_START_TAG = "Ime_Service_Connected_Start";

    public static final String IME_SERVICE_CONNECTED_END_TAG = "Ime_Service_Connected_End";

    public static final String HCR_PROCESS_START_TAG = "Decode_Hand_Process_Start";
    public static final String HCR_PROCESS_END_TAG = "Decode_Hand_Process_End";
    public static final String PY_PROCESS_START_TAG = "Decode_Py_Process_Start";
    public static final String PY_PROCESS_END_TAG = "Decode_Py_Process_End";

    public static final String PY_MSG_START_TAG = "Decode_Py_Msg_Start";
    public static final String PY_MSG_END_TAG = "Decode_Py_Msg_End";

    public static final String PY_RESULT_COPY_START_TAG = "Decode_Py_Copy_Result_Start";
    public static final String PY_RESULT_COPY_END_TAG = "Decode_Py_Copy_Result_End";

    /**
     * Read only in d: while it is null or does not need saving, entries go to logcat instead of
     * the queue.
     */
    public static RebuildLogSaveUtils mRebuildLogSaveUtils;
    /**
     * Unbounded shared queue that holds two kinds of element, formatted strings from d and
     * unformatted Intents from receiveBroadCast.
     */
    public static LinkedBlockingQueue<Object> mQueue = new LinkedBlockingQueue<>();

    public static void setDebugLogging(boolean isDebugLogging) {
        sLoggingEnabled = isDebugLogging;
    }

    public static boolean isDebugLogging() {
        return sLoggingEnabled;
    }

    /**
     * 需要保存时放入队列由后台线程写入，否则直接输出到 logcat
     *
     * @param tag       日志标签后缀
     * @param moduleTag 模块标签
     * @param time      时间
     * @param extra     额外信息
     */
    public static void d(String tag, String moduleTag, long time, String extra) {
        if (isDebugLogging()) {
            if (mRebuildLogSaveUtils != null && mRebuildLogSaveUtils.isNeedSave()) {
                try {
                    // Queued text carries the tag inside it, e.g. REBUILD_IME_OnCreate_Start:
                    // MODULE:IME|TIME:120, because a queue entry has no separate tag field. On
                    // interruption the entry is dropped, but the thread is still started.
                    mQueue.put(TAG_PREFIX + "_" + tag + ": " + getTagStr(moduleTag, time, extra));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startThread();
            } else {
                // The prefixed tag, e.g. REBUILD_Key_Down_Start, becomes the logcat tag and the
                // module/time/extra string the message.
                Log.d(TAG_PREFIX + "_" + tag , getTagStr(moduleTag, time, extra));
            }
        }
    }

    /**
     * Queues the Intent itself whenever logging is on; unlike d, it does not check
     * mRebuildLogSaveUtils.
     */
    public static void receiveBroadCast(Intent intent) {
        if (isDebugLogging()) {
            try {
                mQueue.put(intent);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startThread();
        }
    }

    /**
     * Set before the first thread is created and never cleared in this class, so later startThread
     * calls create nothing.
     */
    private static boolean isThreadStart = false;

    private static void startThread() {
        if (!isThreadStart) {
            isThreadStart = true;
            Thread rebuildLogSaverThread = new Thread(new LogSaveRunnable(), "RebuildLogSaver");
            rebuildLogSaverThread.start();
        }
    }

    /**
     * The time is appended exactly as the caller passes it. EXTRA is omitted for a null or empty
     * extra, so ("IME", 120, "") yields MODULE:IME|TIME:120 and ("IME", 120, "cold") yields
     * MODULE:IME|TIME:120|EXTRA:cold.
     */
    private static String getTagStr(String moduleTag, long time, String extra) {
        StringBuilder strB = new StringBuilder();
        strB.append(TAG_MODULE).append(COLON).append(moduleTag).append(DIVISON);
        strB.append(TAG_TIME).append(COLON).append(time);
        if (!TextUtils.isEmpty(extra)) {
            strB.append(DIVISON).append(TAG_EXTRA).append(COLON).append(extra);
        }
        return strB.toString();
    }

}
