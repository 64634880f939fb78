package com.iflytek.inputmethod.depend.assist.services;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Queues every logging call as a message and forwards it to the remote binder on the
 * AsyncHandler's thread, so callers never block on IPC and never see RemoteException.
 */
public class BizLoggerWrapper extends AsyncHandler implements BizLogger {

    private static final int MSG_UPLOAD_ERROR_lOG = 1;
    private static final int MSG_UPLOAD_LOG_BY_TYPE = 2;
    private static final int MSG_COLLECT_CRASH_LOG = 3;
    private static final int MSG_COLLECT_LONG_LOG = 4;
    private static final int MSG_COLLECT_ERROR_LOG = 5;
    private static final int MSG_COLLECT_MAP_LOG = 6;
    private static final int MSG_COLLECT_ASR_LOG = 7;
    private static final int MSG_UPLOAD_LOG_BY_ASR = 8;
    private static final int MSG_COLLECT_CRASH_LOG_BY_PATH = 9;
    private static final int MSG_START_INPUT_VIEW = 10;
    private static final int MSG_START_SETTING_APP = 11;
    private static final int MSG_SWITCH_INPUT_MOTHED = 12;
    private static final int MSG_SAVE_LOG = 13;
    private static final int MSG_COLLECT_SPEECH_LOG = 14;
    private static final int MSG_COLLECT_JSON_ARRAY_LOGS = 15;
    /**
     * Bundle key for the optional scene; when it is present, handleMessage routes to the
     * scene-aware binder methods.
     */
    private static final String CONTROL_CODE = "CONTROL_CODE";
    private static final String LOG_TYPE = "LOG_TYPE";

    private IBizLogBinder mBinder;


    @Override
    public void uploadErrorLog(String log) {
        sendMessage(obtainMessage(MSG_UPLOAD_ERROR_lOG, log));
    }

    @Override
    public void uploadLogByType(int type) {
        sendMessage(obtainMessage(MSG_UPLOAD_LOG_BY_TYPE, type, 0));
    }

    @Override
    public void collectCrashLog() {
        sendEmptyMessage(MSG_COLLECT_CRASH_LOG);
    }

    @Override
    public void collectLog(int type, String value, long count) {
        // The count is narrowed to int to fit into arg2, so values above Integer.MAX_VALUE wrap
        // around; for example, 2^31 arrives as -2147483648.
        sendMessage(obtainMessage(MSG_COLLECT_LONG_LOG, type, (int) count, value));
    }

    @Override
    public void collectLog(int type, String scene, String value, long count) {
        Message msg = obtainMessage(MSG_COLLECT_LONG_LOG, type, (int) count, value);
        Bundle bundle = new Bundle();
        bundle.putString(CONTROL_CODE, scene);
        msg.setData(bundle);
        sendMessage(msg);
    }

    @Override
    public void collectLog(int type, ErrorLog log) {
        sendMessage(obtainMessage(MSG_COLLECT_ERROR_LOG, type, 0, log));
    }

    @Override
    public void collectLog(int type, Map<String, String> map) {
        // The map is copied at enqueue time so that later changes by the caller do not affect what
        // is sent. A null map stays null.
        sendMessage(obtainMessage(MSG_COLLECT_MAP_LOG, type, 0, getClonedMap(map)));
    }

    @Override
    public void collectJsonArrayLogList(String type, String scene, String msg) {
        // Here the type is a String, so it travels in the bundle instead of arg1, and the log text
        // goes in obj.
        Message msg1 = obtainMessage(MSG_COLLECT_JSON_ARRAY_LOGS, msg);
        Bundle bundle = new Bundle();
        bundle.putString(LOG_TYPE, type);
        bundle.putString(CONTROL_CODE, scene);
        msg1.setData(bundle);
        sendMessage(msg1);
    }

    @Override
    public void collectLog(int type, String scene, Map<String, String> map) {
        Message msg = obtainMessage(MSG_COLLECT_MAP_LOG, type, 0, getClonedMap(map));
        Bundle bundle = new Bundle();
        bundle.putString(CONTROL_CODE, scene);
        msg.setData(bundle);
        sendMessage(msg);
    }


    @Override
    public void saveLog() {
        sendEmptyMessage(MSG_SAVE_LOG);
    }

    @Override
    public void collectLog(int key, SpeechLog log) {
        sendMessage(obtainMessage(MSG_COLLECT_SPEECH_LOG, key, 0, log));
    }

    @Override
    public void uploadLogByAsr() {
        sendEmptyMessage(MSG_UPLOAD_LOG_BY_ASR);
    }

    @Override
    public void collectCrashLog(String pluginPath) {
        sendMessage(obtainMessage(MSG_COLLECT_CRASH_LOG_BY_PATH, pluginPath));
    }


    @Override
    public void startInputView() {
        sendEmptyMessage(MSG_START_INPUT_VIEW);
    }

    @Override
    public void startSettingApp() {
        sendEmptyMessage(MSG_START_SETTING_APP);
    }

    public void setBinder(IBizLogBinder binder) {
        this.mBinder = binder;
    }

    public boolean hasBinder() {
        return mBinder != null;
    }

    /**
     * Clearing the binder does not remove queued messages; they are still handled later and
     * dropped because the binder is null.
     */
    public void release() {
        this.mBinder = null;
    }

    @Override
    public void switchInputmethod() {
        sendMessage(obtainMessage(MSG_SWITCH_INPUT_MOTHED));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String scene = null;
        Bundle bundle = msg.getData();
        // A scene is taken only when the CONTROL_CODE key exists. A scene stored as null still
        // counts as absent, so the plain variant is used.
        if (bundle != null && bundle.containsKey(CONTROL_CODE)) {
            scene = bundle.getString(CONTROL_CODE);
        }
        switch (msg.what) {
            case MSG_UPLOAD_ERROR_lOG:
                handleUploadErrorLog((String) msg.obj);
                break;
            case MSG_UPLOAD_LOG_BY_TYPE:
                handleUploadLogByType(msg.arg1);
                break;
            case MSG_COLLECT_CRASH_LOG:
                handleCollectCrashLog();
                break;
            case MSG_COLLECT_LONG_LOG:
                if (scene != null) {
                    handleCollectLogScene(msg.arg1, scene, (String) msg.obj, msg.arg2);
                } else {
                    handleCollectLog(msg.arg1, (String) msg.obj, msg.arg2);
                }
                break;
            case MSG_COLLECT_ERROR_LOG:
                handleCollectLog(msg.arg1, (ErrorLog) msg.obj);
                break;
            case MSG_COLLECT_MAP_LOG:
                if (scene != null) {
                    handleCollectLogScene(msg.arg1, scene, (Map) msg.obj);
                } else {
                    handleCollectLog(msg.arg1, (Map) msg.obj);
                }
                break;
            case MSG_UPLOAD_LOG_BY_ASR:
                handleUploadLogByAsr();
                break;
            case MSG_COLLECT_CRASH_LOG_BY_PATH:
                handleCollectCrashLog((String) msg.obj);
                break;
            case MSG_START_INPUT_VIEW:
                handleStartInputView();
                break;
            case MSG_START_SETTING_APP:
                handleStartSettingApp();
                break;
            case MSG_SWITCH_INPUT_MOTHED:
                handleSwitchInputmethod();
                break;
            case MSG_SAVE_LOG:
                handleSaveLog();
                break;
            case MSG_COLLECT_SPEECH_LOG:
                handleCollectSpeechLog(msg.arg1, (SpeechLog) msg.obj);
                break;
            case MSG_COLLECT_JSON_ARRAY_LOGS:
                collectJsonArrayLogList(msg);
                break;
            default:
                break;
        }
    }

    private void handleUploadErrorLog(String log) {
        // The field is read once into a local so that a concurrent release between the null check
        // and the call cannot cause an NPE. Every handler below repeats this pattern.
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.uploadErrorLog(log);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * 上传各种||众多dx日志到服务器
     *
     * @param type 要上传的日志类型
     */
    private void handleUploadLogByType(int type) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.uploadLogByType(type);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectCrashLog() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectCrashLog();
            } catch (RemoteException e) {
            }
        }
    }


    private void handleCollectLog(int type, String value, long count) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectLongLog(type, value, count);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectLogScene(int type, String scene, String value, long count) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectLongLogScene(type, scene, value, count);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectLog(int type, ErrorLog log) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            // Type 5 marks the error log as one to be sent; every other type passes false.
            boolean isErrorSend = (5 == type);
            try {
                binder.collectErrorLog(log, isErrorSend);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectLog(int type, Map<String, String> map) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectMapLog(type, map);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectLogScene(int type, String scene, Map<String, String> map) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectMapLogScene(type, scene, map);
            } catch (RemoteException e) {
            }
        }
    }

    private void collectJsonArrayLogList(Message msg) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            Bundle bundle = msg.getData();
            // getData always returns a Bundle here, because collectJsonArrayLogList set one on
            // this message before sending.
            String logType = bundle.getString(LOG_TYPE);
            String scene = bundle.getString(CONTROL_CODE);
            String log = (String) msg.obj;
            try {
                binder.collectJsonArrayLogList(logType, scene, log);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleSaveLog() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.saveLog();
            } catch (RemoteException e) {
            }
        }
    }

    private void handleUploadLogByAsr() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.uploadLogByAsr();
            } catch (RemoteException e) {
            }
        }
    }

    private void handleCollectCrashLog(String pluginPath) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectPluginCrashLog(pluginPath);
            } catch (RemoteException e) {
            }
        }
    }

    private void handleStartInputView() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.startInputView();
            } catch (RemoteException e) {
            }
        }
    }

    private void handleStartSettingApp() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.startSettingApp();
            } catch (RemoteException e) {
            }
        }
    }

    private void handleSwitchInputmethod() {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.switchInputmethod();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * 收集语音日志
     *
     * @param type SpeechLog的类型
     * @param log  SpeechLog
     */
    private void handleCollectSpeechLog(int type, SpeechLog log) {
        IBizLogBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.collectSpeechLog(type, log);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Makes a shallow HashMap copy; the keys and values are shared with the source map.
     */
    private Map<String, String> getClonedMap(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Map<String, String> newMap = new HashMap<String, String>(map.size());
        Set<String> set = map.keySet();
        for (String key : set) {
            newMap.put(key, map.get(key));
        }
        return newMap;
    }
}
