/*
 * Records which apps start text input during a timed window and reports one operation log for that
 * window. startRecordLaunchApp clears the app list, stores the expected package, turns recording
 * on and schedules message 1 on the handler after a configured number of seconds. While recording
 * is on, onStartInput collects each distinct input package. collectLog turns recording off and
 * passes the subclass's getWakeUpLog map to LogAgent. destroy cancels the pending message and
 * drops the handler.
 */
package com.iflytek.inputmethod.depend.wakeup;

import android.view.inputmethod.EditorInfo;

import app.WakeUpLogHandler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通用应用唤醒日志记录处理
 *
 */
public abstract class AppWakeUpLogProcessor {
    private static final String TAG = AppWakeUpLogProcessor.class.getSimpleName();
    public AssistProcessService mAssistService;
    /** 记录期间启动输入的应用包名 */
    protected ArrayList<String> mLaunchedApps;

    private WakeUpLogHandler mHandler;
    private String mPkgName;

    /** 是否需要录制应用唤醒情况，true:需要，false:不需要 */
    private boolean mRecordLaunchApp = false;
    /** 收集语音语义上报日志的时延时长,单位:s */
    private int mCollectLogDelayTime;


    /**
     * 构造函数
     */
    public AppWakeUpLogProcessor(AssistProcessService service) {
        mAssistService = service;
        mHandler = new WakeUpLogHandler(this, this);
    }


    /**
     * 录制期间开始输入时，记录当前应用包名
     *
     */
    public void onStartInput(EditorInfo attribute) {
        if (mRecordLaunchApp && attribute != null) {
            if (mLaunchedApps == null) {
                mLaunchedApps = new ArrayList<String>();
            }
            // Duplicates are skipped, so a package appears once however many input sessions it
            // opens in the window.
            if (!mLaunchedApps.contains(attribute.packageName)) {
                mLaunchedApps.add(attribute.packageName);
            }
        }
    }

    /**
     * 开始应用唤醒日志记录
     *
     * @param pkgName 期望唤醒的应用包名
     */
    public void startRecordLaunchApp(String pkgName) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "startRecordLaunchApp");
        }

        // A new window forgets the apps seen in any earlier window, so success is judged only on
        // input started after this call.
        if (mLaunchedApps != null) {
            mLaunchedApps.clear();
        }
        mPkgName = pkgName;
        mRecordLaunchApp = true;
        if (mHandler != null) {
            // 开启定时器统计应用唤醒情况并上传
            mCollectLogDelayTime = BlcConfig.getConfigValue("110141");
            // The config value is in seconds, so a value of 5 schedules message 1 after 5000 ms.
            mHandler.sendEmptyMessageDelayed(1,
                    mCollectLogDelayTime * 1000);
        }
    }

    /**
     * 判断应用是否唤醒成功
     *
     */
    protected boolean isAppWakeUpSucceed() {
        // Success means the package passed to the latest startRecordLaunchApp call was among the
        // recorded apps.
        boolean isSucceed = (mLaunchedApps != null && !mLaunchedApps.isEmpty() &&
                mLaunchedApps.contains(mPkgName));
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isAppLaunchedSucceed return " + isSucceed);
        }
        return isSucceed;
    }

    /**
     * 开始日志收集
     */
    public final void collectLog() {
        // The flag makes reporting happen at most once per start: a second call before the next
        // startRecordLaunchApp logs nothing.
        if (mRecordLaunchApp) {
            mRecordLaunchApp = false;
            LogAgent.collectOpLog(getWakeUpLog(),
                    "oplog_settle");
        }
    }

    /**
     * 构造待上报的日志
     */
    protected abstract Map<String, String> getWakeUpLog();

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
        if (mLaunchedApps != null && !mLaunchedApps.isEmpty()) {
            mLaunchedApps.clear();
        }
    }
}
