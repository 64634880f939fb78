/*
 * Gives callers one binder entry object through which they reach a set of assist services, each
 * behind its own binder stub. The constructor only stores the injected services. Every get method
 * follows the same path: it returns null when its service is null. Otherwise it locks on that
 * service object, creates the matching nested binder once, points the binder at the service
 * through a setter, and returns the cached binder. The nested binders keep no state beyond that
 * one reference. Most forward each call one to one, and a few add null checks, overload selection
 * or int-to-enum conversion.
 */
package com.iflytek.inputmethod.assist;

import android.content.Intent;

import app.GrayConfigCallbackAdapter;
import app.ImeLogSink;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.IGrayConfigManager;
import com.iflytek.inputmethod.depend.assist.services.IRemoteOperationManager;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder;
import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBlcBinder;
import com.iflytek.inputmethod.depend.assistapp.IBlcBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IDownloadBinder;
import com.iflytek.inputmethod.depend.assistapp.IDownloadBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IILogBinder;
import com.iflytek.inputmethod.depend.assistapp.IILogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder$Stub;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.ChatMsgLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogProxy;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener;
import com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.util.List;
import java.util.Map;

/**
 * 负责同都暴露的接口IBinder了
 */
public class AssistBinderStub extends IAppAssitBinder$Stub {
    /**
     * Log tag used only by the debug dump of injected services in the constructor.
     */
    private static final String TAG = "AssistBinderStub";
    /**
     * Created on the first getDownload call that finds a non-null download manager, then reused
     * for every later call; stays null otherwise.
     */
    private DownloadBinder mDownloadBinder;
    /**
     * Final and set once by the constructor; when null, getGrayConfig returns null and no
     * GrayConfigBinder is ever built.
     */
    private final IGrayConfigManager mGrayConfigManager;
    private GrayConfigBinder mGrayConfigBinder;
    private final DownloadBinderManager mDownloadManager;
    private NoticeBinder mNoticeBinder;

    /**
     * Backs getBlc and also serves as the lock for creating mBlcBinder; a null value makes getBlc
     * return null.
     */
    private final IRemoteOperationManager mRemoateOperationManager;
    private BlcBinder mBlcBinder;

    /**
     * Backs getSettings and is the monitor that guards creation of mSettingsBinder.
     */
    private final IAssistSettings mAssistSettings;
    private SettingsBinder mSettingsBinder;

    /**
     * Backs getNotice and is the monitor that guards creation of mNoticeBinder.
     */
    private final NoticeBinderManager mNoticeBinderManager;

    /**
     * Backs getAppConfig; AppConfigBinder calls it without null checks, so it must be non-null for
     * that binder to exist, which the getter's null test ensures.
     */
    private final IAppConfig mAppConfig;
    private AppConfigBinder mAppConfigBinder;

    /**
     * Backs getBizLogger and is the lock object for building mBizLoggerBinder.
     */
    private final BizLogger mBizLogger;
    private BizLoggerBinder mBizLoggerBinder;

    /**
     * Backs getRemoteLogService; LogServerBinder renames each remote log call onto a method of
     * this sink.
     */
    private final ImeLogSink mLoggerServer;
    private LogServerBinder mLogServerBinder;

    /**
     * Backs getMonitorLogger and guards creation of mMonitorLogBinder.
     */
    private final MonitorLogger mMonitorLogger;
    private MonitorLogBinder mMonitorLogBinder;

    /**
     * Backs getChatMsgLogger; its binder receives it through setChatMsgLog rather than setRealize.
     */
    private final ChatMsgLogger mChatMsgLogger;
    private ChatMsgLogBinder mChatMsgLogBinder;

    /**
     * Backs getIILogger and guards creation of mIILogBinder.
     */
    private final InputLogProxy mInputLogProxy;
    private IILogBinderImpl mIILogBinder;

    /**
     * Backs getBundleUpdate and guards creation of mBundleUpdateBinder.
     */
    private final BundleUpdateManager mBundleUpdateManager;
    private BundleUpdateBinder mBundleUpdateBinder;
    /**
     * Built lazily by getABTest and, unlike the other nested binders, tolerant of a missing
     * IABTest.
     */
    private ABTestBinder mABTestBinder;
    private final IABTest mAbTest;

    /**
     * Stores all thirteen services and creates no binder, so each binder first appears when its
     * getter is called. The constructor checks no argument for null; a null service only makes the
     * matching getter return null.
     */
    public AssistBinderStub(
            DownloadBinderManager downloadManager,
            IRemoteOperationManager operationManager,
            IAssistSettings assistSettings,
            NoticeBinderManager noticeManager,
            IAppConfig appConfig,
            BizLogger bizLogger,
            ImeLogSink loggerServer,
            ChatMsgLogger chatMsgLogger, InputLogProxy inputLogProxy,MonitorLogger monitorLogger,
            IGrayConfigManager grayConfigManager,BundleUpdateManager bundleUpdateManager, IABTest abTest) {
        this.mRemoateOperationManager = operationManager;
        this.mDownloadManager = downloadManager;
        this.mAssistSettings = assistSettings;
        this.mNoticeBinderManager = noticeManager;
        this.mAppConfig = appConfig;
        this.mBizLogger = bizLogger;
        this.mLoggerServer = loggerServer;
        this.mChatMsgLogger = chatMsgLogger;
        this.mInputLogProxy = inputLogProxy;
        this.mMonitorLogger = monitorLogger;
        this.mGrayConfigManager = grayConfigManager;
        this.mBundleUpdateManager = bundleUpdateManager;
        this.mAbTest = abTest;

        // The dump runs only when debug logging is on. String concatenation turns a null service
        // into the text "null" rather than failing. The whole block is emitted as one Logging.e
        // message.
        if (Logging.isDebugLogging()) {
            StringBuilder builder = new StringBuilder();
            builder.append("mDownloadManager: " + mDownloadManager + "\n");
            builder.append("mRemoateOperationManager: " + mRemoateOperationManager + "\n");
            builder.append("mAssistSettings: " + mAssistSettings + "\n");
            builder.append("mNoticeBinderManager: " + mNoticeBinderManager + "\n");
            builder.append("mAppConfig: " + mAppConfig + "\n");
            builder.append("mBizLogger: " + mBizLogger + "\n");
            builder.append("mChatMsgLogger: " + mChatMsgLogger + "\n");
            builder.append("mInputLogProxy: " + mInputLogProxy + "\n");
            builder.append("mGrayConfigManager: " + mGrayConfigManager + "\n");
            Logging.e(TAG, "assist services pool: " + builder.toString());
        }
    }

    /**
     * Has no effect: it neither clears the cached binders nor touches any service.
     */
    @Override
    public void kill() {
        // no-op
    }

    /**
     * Returns null when no remote operation manager was injected. Otherwise the BlcBinder is built
     * at most once, because creation happens only inside a block synchronized on the manager.
     * Every caller then shares that one stub.
     */
    @Override
    public IBlcBinder getBlc() {
        IBlcBinder retBinder = null;
        if (mRemoateOperationManager != null) {
            // Locking on the service object rather than on this gives each getter its own monitor,
            // so getters for different services do not block each other. It also shares that
            // monitor with any other code that synchronizes on the same manager.
            synchronized (mRemoateOperationManager) {
                if (mBlcBinder == null) {
                    mBlcBinder = new BlcBinder();
                }
                // Runs on every call, even when the binder already existed. Because the field is
                // final, it re-sets the same reference each time.
                mBlcBinder.setRealize(mRemoateOperationManager);
            }

            // Read after the lock is released; the calling thread assigned or saw a non-null
            // binder inside the synchronized block just above.
            retBinder = mBlcBinder;
        }

        return retBinder;
    }

    /**
     * Same lazy, locked creation as getBlc, keyed on mAssistSettings. Null settings yield null;
     * otherwise every caller gets the one shared SettingsBinder.
     */
    @Override
    public IAssistSettingsBinder getSettings() {
        IAssistSettingsBinder retBinder = null;
        if (mAssistSettings != null) {
            synchronized (mAssistSettings) {
                if (mSettingsBinder == null) {
                    mSettingsBinder = new SettingsBinder();
                }
                mSettingsBinder.setRealize(mAssistSettings);
            }

            retBinder = mSettingsBinder;
        }

        return retBinder;
    }

    /**
     * Same pattern, keyed on the notice manager. The shared NoticeBinder is rebound to that
     * manager on each call before it is returned.
     */
    @Override
    public INoticeBinder getNotice() {
        INoticeBinder retBinder = null;
        if (mNoticeBinderManager != null) {
            synchronized (mNoticeBinderManager) {
                if (mNoticeBinder == null) {
                    mNoticeBinder = new NoticeBinder();
                }
                mNoticeBinder.setRealize(mNoticeBinderManager);
            }

            retBinder = mNoticeBinder;
        }

        return retBinder;
    }

    /**
     * Same pattern for downloads. A null DownloadBinderManager means no DownloadBinder is created
     * and callers get null.
     */
    @Override
    public IDownloadBinder getDownload() {
        IDownloadBinder retBinder = null;
        if (mDownloadManager != null) {
            synchronized (mDownloadManager) {
                if (mDownloadBinder == null) {
                    mDownloadBinder = new DownloadBinder();
                }
                mDownloadBinder.setRealize(mDownloadManager);
            }

            retBinder = mDownloadBinder;
        }

        return retBinder;
    }


    /**
     * Returns the single AppConfigBinder bound to mAppConfig, or null when no app config was
     * injected.
     */
    @Override
    public IAppConfigBinder getAppConfig() {
        IAppConfigBinder retBinder = null;
        if (mAppConfig != null) {
            synchronized (mAppConfig) {
                if (mAppConfigBinder == null) {
                    mAppConfigBinder = new AppConfigBinder();
                }

                mAppConfigBinder.setRealize(mAppConfig);
            }

            retBinder = mAppConfigBinder;
        }

        return retBinder;
    }

    /**
     * Returns the shared BizLoggerBinder, created under a lock on mBizLogger on first use, or null
     * without a BizLogger.
     */
    @Override
    public IBizLogBinder getBizLogger() {
        IBizLogBinder retBinder = null;
        if (mBizLogger != null) {
            synchronized (mBizLogger) {
                if (mBizLoggerBinder == null) {
                    mBizLoggerBinder = new BizLoggerBinder();
                }

                mBizLoggerBinder.setRealize(mBizLogger);
            }

            retBinder = mBizLoggerBinder;
        }

        return retBinder;
    }

    /**
     * Same pattern. The binding step calls setChatMsgLog, the name ChatMsgLogBinder uses for its
     * setter.
     */
    @Override
    public IChatMsgLogBinder getChatMsgLogger() {
        IChatMsgLogBinder retBinder = null;
        if (mChatMsgLogger != null) {
            synchronized (mChatMsgLogger) {
                if (mChatMsgLogBinder == null) {
                    mChatMsgLogBinder = new ChatMsgLogBinder();
                }

                mChatMsgLogBinder.setChatMsgLog(mChatMsgLogger);
            }

            retBinder = mChatMsgLogBinder;
        }

        return retBinder;
    }

    /**
     * Returns the single IILogBinderImpl wired to mInputLogProxy, or null when the proxy is
     * absent.
     */
    @Override
    public IILogBinder getIILogger() {
        IILogBinder retBinder = null;

        if (mInputLogProxy != null) {
            synchronized (mInputLogProxy) {
                if (mIILogBinder == null) {
                    mIILogBinder = new IILogBinderImpl();
                }
                mIILogBinder.setRealize(mInputLogProxy);
            }
            retBinder = mIILogBinder;
        }
        return retBinder;
    }


    /**
     * Returns the shared GrayConfigBinder; its package-private constructor is reachable here
     * because this class shares its package.
     */
    @Override
    public IGrayConfigBinder getGrayConfig() {
        IGrayConfigBinder retBinder = null;

        if (mGrayConfigManager != null) {
            synchronized (mGrayConfigManager) {
                if (mGrayConfigBinder == null) {
                    mGrayConfigBinder = new GrayConfigBinder();
                }
                mGrayConfigBinder.setRealize(mGrayConfigManager);
            }
            retBinder = mGrayConfigBinder;
        }
        return retBinder;
    }

    /**
     * Same pattern for bundle updates, locking on mBundleUpdateManager.
     */
    @Override
    public IBundleUpdateBinder getBundleUpdate() {
        IBundleUpdateBinder retBinder = null;

        if (mBundleUpdateManager != null) {
            synchronized (mBundleUpdateManager) {
                if (mBundleUpdateBinder == null) {
                    mBundleUpdateBinder = new BundleUpdateBinder();
                }
                mBundleUpdateBinder.setRealize(mBundleUpdateManager);
            }
            retBinder = mBundleUpdateBinder;
        }
        return retBinder;
    }

    /**
     * Same pattern for monitor logging; null MonitorLogger gives null.
     */
    @Override
    public IMonitorLogBinder getMonitorLogger() {
        IMonitorLogBinder retBinder = null;

        if (mMonitorLogger != null) {
            synchronized (mMonitorLogger) {
                if (mMonitorLogBinder == null) {
                    mMonitorLogBinder = new MonitorLogBinder();
                }
                mMonitorLogBinder.setRealize(mMonitorLogger);
            }

            retBinder = mMonitorLogBinder;
        }
        return retBinder;
    }

    /**
     * Same pattern; the LogServerBinder is bound to the ImeLogSink passed as loggerServer.
     */
    @Override
    public IRemoteLogServiceBinder getRemoteLogService()
    {
        IRemoteLogServiceBinder retBinder = null;

        if (mLoggerServer != null) {
            synchronized (mLoggerServer) {
                if (mLogServerBinder == null) {
                    mLogServerBinder = new LogServerBinder();
                }

                mLogServerBinder.setRealize(mLoggerServer);
            }

            retBinder = mLogServerBinder;
        }

        return retBinder;
    }


    /**
     * Same pattern, but binding goes through setAbTest. A null mAbTest still returns null here
     * even though ABTestBinder itself could handle it.
     */
    @Override
    public IABTestBinder getABTest(){
        IABTestBinder result=null;
        if(mAbTest!=null){
            synchronized (mAbTest){
                if(mABTestBinder==null){
                    mABTestBinder=new ABTestBinder();
                }
                mABTestBinder.setAbTest(mAbTest);
            }
            result=mABTestBinder;
        }
        return result;
    }

    /**
     * Forwards value lookups and observer registration to an IABTest. Each method checks the
     * reference for null first, so before setAbTest runs, getValue returns null and observer calls
     * are ignored.
     */
    static class ABTestBinder extends IABTestBinder$Stub {
        private IABTest mAbTest;

        /**
         * Returns exactly what IABTest.getValue gives for the tag, or null when no IABTest is set.
         */
        @Override
        public String getValue(String tag) {
            String result = null;
            if (mAbTest != null) {
                result = mAbTest.getValue(tag);
            }
            return result;
        }

        /**
         * The observer is handed to IABTest as received; nothing is registered while no IABTest is
         * set.
         */
        @Override
        public void addObserver(IABObserverBinder abObserver) {
            if (mAbTest != null) {
                mAbTest.addObserver(abObserver);
            }
        }

        /**
         * Mirrors addObserver: the removal reaches IABTest only when one is set.
         */
        @Override
        public void removeObserver(IABObserverBinder abObserver) {
            if (mAbTest != null) {
                mAbTest.removeObserver(abObserver);
            }
        }

        /**
         * Called by getABTest on every request. Passing null would switch all three methods above
         * to their null or no-op behaviour.
         */
        public void setAbTest(IABTest abTest) {
            mAbTest = abTest;
        }
    }

    /**
     * Each getter returns the matching IAppConfig value directly, with no caching here, so every
     * call reaches the config object. No method checks mAppConfig for null, so setRealize must run
     * before any call; getAppConfig does this before handing the binder out.
     */
    static class AppConfigBinder extends IAppConfigBinder$Stub {
        private IAppConfig mAppConfig;

        public void setRealize(IAppConfig realize) {
            mAppConfig = realize;
        }

        @Override
        public String getApnType() {
            return mAppConfig.getApnType();
        }

        @Override
        public String getVersion() {
            return mAppConfig.getVersion();
        }

        @Override
        public String getAllApnType() {
            return mAppConfig.getAllApnType();
        }

        @Override
        public int getNetSubType() {
            return mAppConfig.getNetSubType();
        }

        @Override
        public String getNetSubName() {
            return mAppConfig.getNetSubName();
        }

        @Override
        public int getVersionCode() {
            return mAppConfig.getVersionCode();
        }

        @Override
        public String getIMSI() {
            return mAppConfig.getIMSI();
        }

        @Override
        public String getIMEI() {
            return mAppConfig.getIMEI();
        }

        @Override
        public String getUid() {
            return mAppConfig.getUid();
        }

        @Override
        public String getUserAgent() {
            return mAppConfig.getUserAgent();
        }

        @Override
        public String getUUid() {
            return mAppConfig.getUUid();
        }

        @Override
        public String getCaller() {
            return mAppConfig.getCaller();
        }

        @Override
        public String getSid() {
            return mAppConfig.getSid();
        }

        @Override
        public String getLoginSid() {
            return mAppConfig.getLoginSid();
        }

        @Override
        public String getChannelId() {
            return mAppConfig.getChannelId();
        }

        @Override
        public String getUserName() {
            return mAppConfig.getUserName();
        }

        @Override
        public String getUserId() {
            return mAppConfig.getUserId();
        }

        @Override
        public String getSymResolution() {
            return mAppConfig.getSymResolution();
        }

        /**
         * The one method on this binder that passes a value into IAppConfig rather than reading
         * one out.
         */
        @Override
        public void setDebugLogging(boolean debug) {
            mAppConfig.setDebugLogging(debug);
        }

        /**
         * Returns whatever list IAppConfig.getIpLists produces for this call.
         */
        @Override
        public List<ServerHostInfo> getIpLists() {
            return mAppConfig.getIpLists();
        }
    }

    /**
     * Maps log calls onto BizLogger, several of them onto collectLog overloads chosen by argument
     * types. Nothing is null-checked, so setRealize must have run first.
     */
    static class BizLoggerBinder extends IBizLogBinder$Stub {

        private BizLogger mBizLogger;

        public void setRealize(BizLogger realize) {
            mBizLogger = realize;
        }

        @Override
        public void uploadErrorLog(String errcode) {
            mBizLogger.uploadErrorLog(errcode);
        }

        @Override
        public void collectCrashLog() {
            mBizLogger.collectCrashLog();

        }

        @Override
        public void startInputView() {
            mBizLogger.startInputView();
        }

        @Override
        public void startSettingApp() {
            mBizLogger.startSettingApp();
        }

        /**
         * Uses the collectCrashLog overload that takes a plugin name, unlike collectCrashLog
         * above, which passes no argument.
         */
        @Override
        public void collectPluginCrashLog(String pluginName) {
            mBizLogger.collectCrashLog(pluginName);
        }

        /**
         * collectLongLog and collectLongLogScene differ only by the scene argument. They land on
         * the collectLog overloads (id, tag, value) and (id, scene, tag, value) respectively.
         */
        @Override
        public void collectLongLog(int id, String tag, long value) {
            mBizLogger.collectLog(id, tag, value);
        }

        @Override
        public void collectLongLogScene(int id,String scene,String tag,long value){
            mBizLogger.collectLog(id,scene,tag,value);
        }

        /**
         * The raw Map goes through unchanged; its key and value types are not checked here.
         */
        @Override
        public void collectMapLog(int id, Map log) {
            mBizLogger.collectLog(id, log);
        }

        @Override
        public void collectMapLogScene(int id,String scene,Map log){
            mBizLogger.collectLog(id,scene,log);
        }

        @Override
        public void collectJsonArrayLogList(String prefix, String suffix, String array) {
            mBizLogger.collectJsonArrayLogList(prefix, suffix, array);
        }

        @Override
        public void collectErrorLog(ErrorLog log, boolean isCrash) {
            // log type 5 for crashes, 2 otherwise
            if(isCrash) {
                mBizLogger.collectLog(5, log);
            } else {
                mBizLogger.collectLog(2, log);
            }
        }

        /**
         * Unlike collectErrorLog, the caller chooses the type number, and it is passed to
         * collectLog unchanged.
         */
        @Override
        public void collectSpeechLog(int type, SpeechLog log) {
            mBizLogger.collectLog(type, log);
        }

        @Override
        public void uploadLogByAsr() {
            mBizLogger.uploadLogByAsr();
        }

        @Override
        public void uploadLogByType(int type) {
            mBizLogger.uploadLogByType(type);
        }

        @Override
        public void saveLog() {
            mBizLogger.saveLog();
        }

        @Override
        public void switchInputmethod() {
            mBizLogger.switchInputmethod();
        }
    }

    /**
     * Forwards operation calls to IRemoteOperationManager. Only the two listener methods filter
     * null arguments; the other three pass straight through.
     */
    static class BlcBinder extends IBlcBinder$Stub {

        private IRemoteOperationManager mOperationManager;

        public void setRealize(IRemoteOperationManager realize) {
            mOperationManager = realize;
        }

        /* (non-Javadoc)
         * @see com.iflytek.inputmethod.depend.assistapp.IBlcBinder#setAssistCallback(com.iflytek.inputmethod.blc.interfaces.IAssistCallback)
         */
        @Override
        public void setAssistCallback(IAssistCallback callback) {
            mOperationManager.setAssistCallback(callback);
        }

        /* (non-Javadoc)
         * @see com.iflytek.inputmethod.depend.assistapp.IBlcBinder#checkBlcFrequently()
         */
        @Override
        public void checkBlcFrequently() {
            mOperationManager.checkBlcFrequently();
        }

        /* (non-Javadoc)
         * @see com.iflytek.inputmethod.depend.assistapp.IBlcBinder#registerOperationResultListener(com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener)
         */
        @Override
        public void registerOperationResultListener(IBlcOperationResultListener listener) {
            // A null listener is dropped here, so the manager never receives a null registration.
            if (listener != null) {
                mOperationManager.registerOperationResultListener(listener);
            }
        }

        /* (non-Javadoc)
         * @see com.iflytek.inputmethod.depend.assistapp.IBlcBinder#unregisterOperationResultListener(com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener)
         */
        @Override
        public void unregisterOperationResultListener(IBlcOperationResultListener listener) {
            // Same null filter as registration, so a null unregister call never reaches the
            // manager.
            if (listener != null) {
                mOperationManager.unregisterOperationResultListener(listener);
            }
        }

        /* (non-Javadoc)
         * @see com.iflytek.inputmethod.depend.assistapp.IBlcBinder#getNotifyCompulsively()
         */
        @Override
        public void getNotifyCompulsively() {
            mOperationManager.getNotifyCompulsively();
        }

    }

    /**
     * Relays input-view lifecycle events and update checks to BundleUpdateManager; the package
     * name in onStartInput is the only data passed.
     */
    static class BundleUpdateBinder extends IBundleUpdateBinder$Stub {
        private BundleUpdateManager mBundleUpdateManager;

        public void setRealize(BundleUpdateManager realize) {
            mBundleUpdateManager = realize;
        }

        @Override
        public void onStartInput(String packageName) {
            mBundleUpdateManager.onStartInput(packageName);
        }

        @Override
        public void onStartInputView() {
            mBundleUpdateManager.onStartInputView();
        }

        @Override
        public void onFinishInputView() {
            mBundleUpdateManager.onFinishInputView();
        }

        @Override
        public void checkUpdate() {
            mBundleUpdateManager.checkUpdate();
        }
    }

    /**
     * Its setter is named setChatMsgLog rather than setRealize, which is the name getChatMsgLogger
     * calls.
     */
    static class ChatMsgLogBinder extends IChatMsgLogBinder$Stub {

        private ChatMsgLogger mChatMsgLogger;

        public void setChatMsgLog(ChatMsgLogger realize) {
            mChatMsgLogger = realize;
        }

        /**
         * Passes all four arguments in the same order to collectChatMsgLog; the attach list goes
         * through as received.
         */
        @Override
        public void ccml(String id, int type, String content, List<String> attach) {
            mChatMsgLogger.collectChatMsgLog(id, type, content, attach);
        }
    }

    /**
     * Pass-through to DownloadBinderManager: every method forwards its arguments in the same order
     * and returns the manager's result. The string named domain is used as the key for both the
     * domain-named and the url-named manager calls.
     */
    static class DownloadBinder extends IDownloadBinder$Stub {

        private DownloadBinderManager mDownloadManager;

        public void setRealize(DownloadBinderManager realize) {
            mDownloadManager = realize;
        }

        @Override
        public void registerDownloadTaskObserver(IDownloadTaskListener listener) {
            mDownloadManager.registerDownloadTaskObserver(listener);
        }

        @Override
        public void unregisterDownloadTaskObserver(IDownloadTaskListener listener) {
            mDownloadManager.unregisterDownloadTaskObserver(listener);
        }

        /**
         * startDownload and addTaskNotDownload take the same seven arguments; only the manager
         * method that receives them differs.
         */
        @Override
        public void startDownload(int ime,String url,String md5,String domain,String sign, DownloadExtraBundle extras,int priority) {
            mDownloadManager.startDownload(ime,url,md5,domain,sign,extras,priority);
        }

        @Override
        public void addTaskNotDownload(int ime,String url,String md5,String domain,String sign, DownloadExtraBundle extras,int priority) {
            mDownloadManager.addTaskNotDownload(ime,url,md5,domain,sign,extras,priority);
        }

        @Override
        public void changeVisibility(String domain, boolean visible) {
            mDownloadManager.changeVisibility(domain,visible);
        }

        @Override
        public void changeAllVisibility(boolean visible) {
            mDownloadManager.changeAllVisibility(visible);
        }

        @Override
        public void resume(String domain) {
            mDownloadManager.resume(domain);
        }

        @Override
        public void resumeAll() {
            mDownloadManager.resumeAll();
        }

        @Override
        public void restart(String domain) {
            mDownloadManager.restart(domain);
        }

        @Override
        public void restartAll() {
            mDownloadManager.restartAll();
        }

        @Override
        public void stop(String domain) {
            mDownloadManager.stop(domain);
        }

        @Override
        public void stopAll() {
            mDownloadManager.stopAll();
        }

        @Override
        public void removeByUrl(String domain) {
            mDownloadManager.removeByUrl(domain);
        }

        @Override
        public void removeByType(int ime) {
            mDownloadManager.removeByType(ime);
        }

        @Override
        public void removeAll() {
            mDownloadManager.removeAll();
        }

        @Override
        public List<DownloadObserverInfo> getAllObserverInfos() {
            return mDownloadManager.getAllObserverInfos();
        }

        @Override
        public List<DownloadObserverInfo> getObserverInfoByType(int ime) {
            return mDownloadManager.getObserverInfoByType(ime);
        }

        @Override
        public DownloadObserverInfo getObserverInfoByUrl(String domain) {
            return mDownloadManager.getObserverInfoByUrl(domain);
        }

        /**
         * Sets the single install listener on the manager, unlike task observers, which use the
         * register and unregister pair above.
         */
        @Override
        public void setImeInstallListener(IImeInstallListener listener) {
            mDownloadManager.setImeInstallListener(listener);
        }

        @Override
        public void onInstallFinish(int ime,String domain,String sign, int result) {
            mDownloadManager.onInstallFinish(ime,domain,sign,result);
        }

        @Override
        public void onStartInput() {
            mDownloadManager.onStartInput();
        }
    }

    /**
     * Public, unlike its sibling binders, but its constructor is package-private, so only code in
     * this package can create one.
     */
    public static class GrayConfigBinder extends IGrayConfigBinder$Stub {

        private IGrayConfigManager mGrayConfigManager;

        GrayConfigBinder() {
        }

        public void setRealize(IGrayConfigManager realize) {
            mGrayConfigManager = realize;
        }

        /**
         * The caller's callback is not passed to the manager directly. It is wrapped in a
         * GrayConfigCallbackAdapter together with this binder, and the manager's boolean result is
         * returned unchanged.
         */
        @Override
        public boolean getClientConfig(IGetConfigCallBack callback, String configName, boolean isRemoteGray) {
            return mGrayConfigManager.getGrayConfig(new GrayConfigCallbackAdapter(this, callback), configName, isRemoteGray);
        }
    }

    /**
     * Forwards each short-named call to the InputLogProxy method with the same name and arguments.
     * The exceptions are iilc, which combines several isCollect checks, and pced1, which reaches a
     * three-argument pced overload.
     */
    static class IILogBinderImpl extends IILogBinder$Stub {

        private InputLogProxy mInputLog;

        public void setRealize(InputLogProxy inputLog) {
            mInputLog = inputLog;
        }

        @Override
        public void sick(IILCb binder) {
            mInputLog.sick(binder);
        }

        @Override
        public void rick() {
            mInputLog.rick();
        }

        @Override
        public void iece(String shareDeviceId, int type, int errorCode) {
            mInputLog.iece(shareDeviceId, type, errorCode);
        }

        /**
         * Evaluates left to right and stops at the first true. For example, if isCollect(12) is
         * false and isCollect(18) is true, the result is true and 13 and 22 are never queried. It
         * is false only when all four checks are false.
         */
        @Override
        public boolean iilc() {
            return mInputLog.isCollect(12)
                    || mInputLog.isCollect(18)
                    || mInputLog.isCollect(13)
                    || mInputLog.isCollect(22);
        }

        @Override
        public void icce(int from, int to, String msg) {
            mInputLog.icce(from, to, msg);
        }

        @Override
        public void it(String logInfo, int hmode) {
            mInputLog.it(logInfo, hmode);
        }

        @Override
        public void ip(int logLevel, int policy, long lastUL,int times) {
            mInputLog.ip(logLevel, policy, lastUL, times);
        }

        @Override
        public void ic(int level, int code, int type) {
            mInputLog.ic(level, code, type);
        }

        @Override
        public void chse(int level, String name, int wordlen, String suggestion) {
            mInputLog.chse(level, name, wordlen, suggestion);
        }

        @Override
        public void chseext(int level, String name, int wordlen, String beforclick, String candidatedword, String candidated, String candidateit, String suggestion) {
            mInputLog.chseext(level, name, wordlen, beforclick, candidatedword, candidated, candidateit, suggestion);
        }

        @Override
        public void shpt() {
            mInputLog.shpt();
        }

        @Override
        public void pret(String request) {
            mInputLog.pret(request);
        }

        @Override
        public void hpcrt(String response, long netcost) {
            mInputLog.hpcrt(response, netcost);
        }

        @Override
        public void pcst(String domain, int totalMem, String properties, int batteryCapacity, int screenDis, long cpuRate) {
            mInputLog.pcst(domain, totalMem, properties, batteryCapacity, screenDis, cpuRate);
        }

        @Override
        public void pced(String dates, int cost) {
            mInputLog.pced(dates, cost);
        }

        /**
         * AIDL methods cannot be overloaded, so the binder uses the separate name pced1. The proxy
         * call picks its three-argument pced overload (name, isSuccess, cost) by parameter types.
         */
        @Override
        public void pced1(String name, String isSuccess, int cost) {
            mInputLog.pced(name, isSuccess, cost);
        }

        @Override
        public void pcer(int id, String name) {
            mInputLog.pcer(id, name);
        }

        @Override
        public void spcrt(String id, boolean change, int state, int nflag) {
            mInputLog.spcrt(id, change, state, nflag);
        }

        @Override
        public void auwd(String id) {
            mInputLog.auwd(id);
        }

        @Override
        public void sssn(String dicln, String imeproperties, long logs, long sentences, int status) {
            mInputLog.sssn(dicln, imeproperties, logs, sentences, status);
        }

        @Override
        public void asv(String version, int logcount) {
            mInputLog.asv(version, logcount);
        }

        @Override
        public void fsn() {
            mInputLog.fsn();
        }

        @Override
        public void sshpcd(long bufferlen) {
            mInputLog.sshpcd(bufferlen);
        }

        @Override
        public void eshpcd() {
            mInputLog.eshpcd();
        }

        @Override
        public void hhrcd() {
            mInputLog.hhrcd();
        }

        @Override
        public void shrcd(String data, int sendwordlen, int sendwordcount) {
            mInputLog.shrcd(data, sendwordlen, sendwordcount);
        }

        @Override
        public void chcd() {
            mInputLog.chcd();
        }

        @Override
        public void hrer(int code) {
            mInputLog.hrer(code);
        }

        @Override
        public void hrcdre() {
            mInputLog.hrcdre();
        }

        @Override
        public void hrlocres(long len) {
            mInputLog.hrlocres(len);
        }

        @Override
        public void ickt(int logLevel, int keyParamCount, int nx, int px, int signFlag) {
            mInputLog.ickt(logLevel, keyParamCount, nx, px, signFlag);
        }

        @Override
        public void skp(int keyCode, int logLevel, int fingerCount, int accuracy, int speed, int isUpkey, int downTime, int inputChars, int keyConfig) {
            mInputLog.skp(keyCode, logLevel, fingerCount, accuracy, speed, isUpkey, downTime, inputChars, keyConfig);
        }

        @Override
        public void cmt(String infos) {
            mInputLog.cmt(infos);
        }

        @Override
        public void precmt() {
            mInputLog.precmt();
        }
    }

    /**
     * Renames each remote log call to an ImeLogSink method: collectLog to logEventWithParams,
     * collectJsonLog to logEventWithDetail, collectStatLog to logEventWithCount,
     * collectBatchStatLog to logCounters, collectBinLog to logKeyValue, execLogCmd to
     * logCodeMessage, collectBatchLog to uploadLogs and collectNewUserLog to logMap.
     */
    static class LogServerBinder extends IRemoteLogServiceBinder$Stub {

        private ImeLogSink mLogServerImpl;

        public void setRealize(ImeLogSink realize) {
            mLogServerImpl = realize;
        }

        /**
         * key, type and value keep this order for every sink call in this class; here the fourth
         * argument is a raw Map passed as is.
         */
        @Override
        public void collectLog(final String key,
                               final String type,
                               final String value,
                               final Map addi) {
            mLogServerImpl.logEventWithParams(key,type,value,addi);
        }

        @Override
        public void collectJsonLog(final String key,
                                   final String type,
                                   final String value,
                                   final String jsonStr) {
            mLogServerImpl.logEventWithDetail(key,type,value,jsonStr);
        }

        @Override
        public void collectStatLog(final String key,
                                   final String type,
                                   final String value,
                                   final int count) {
            mLogServerImpl.logEventWithCount(key,type,value,count);
        }

        /**
         * The whole stat map goes to logCounters in one call, with key and type but no value
         * string.
         */
        @Override
        public void collectBatchStatLog(final String key, final String type, final Map statMap) {
            mLogServerImpl.logCounters(key,type,statMap);
        }

        @Override
        public void collectBinLog(final String key, final String type, final String value){
            mLogServerImpl.logKeyValue(key,type,value);
        }

        @Override
        public void execLogCmd(int cmd, String option){
            mLogServerImpl.logCodeMessage(cmd,option);
        }

        /**
         * The entire list is handed to uploadLogs in a single call rather than item by item.
         */
        @Override
        public void collectBatchLog(final List<ImeLog> items){
            mLogServerImpl.uploadLogs(items);
        }

        @Override
        public void collectNewUserLog(final Map newUserMap){
            mLogServerImpl.logMap(newUserMap);
        }
    }

    /**
     * SpeechLog items go to collectVoiceUseLog here, while BizLoggerBinder.collectSpeechLog sends
     * the same type to BizLogger with a caller-chosen type number.
     */
    static class MonitorLogBinder extends IMonitorLogBinder$Stub {

        private MonitorLogger mMonitorLogger;

        public void setRealize(MonitorLogger realize) {
            mMonitorLogger = realize;
        }

        @Override
        public void collectInterfaceMonitorLog(InterfaceMonitorLog item){
            mMonitorLogger.collectInterfaceMonitorLog(item);
        }

        @Override
        public void collectVoiceUseLog(SpeechLog item){
            mMonitorLogger.collectVoiceUseLog(item);
        }
    }

    /**
     * Forwards notice queries, menu state changes and system notifications to NoticeBinderManager.
     * Listener registration drops nulls, two methods turn an int ordinal back into a
     * NoticeData.NoticeType, and several binder methods map onto differently named or overloaded
     * manager methods.
     */
    static class NoticeBinder extends INoticeBinder$Stub {

        private NoticeBinderManager mNoticeManager;

        public void setRealize(NoticeBinderManager realize) {
            mNoticeManager = realize;
        }

        /**
         * A null listener is ignored; any other listener goes to registerOnNoticeListener.
         */
        @Override
        public void registerNoticeListener(INoticeListener listener) {
            if (listener != null) {
                mNoticeManager.registerOnNoticeListener(listener);
            }
        }

        @Override
        public void unregisterNoticeListener(INoticeListener listener) {
            if (listener != null) {
                mNoticeManager.unregisterOnNoticeListener(listener);
            }
        }

        /**
         * The binder name saveNotice maps onto the manager's save method.
         */
        @Override
        public void saveNotice() {
            mNoticeManager.save();
        }

        @Override
        public NoticeItem getIconNoticeData() {
            return mNoticeManager.getIconNoticeData();
        }

        @Override
        public List<NoticeItem> getNoticeData(int type) {
            return mNoticeManager.getNoticeData(type);
        }

        @Override
        public List<NoticeItem> getCommonNoticeData() {
            return mNoticeManager.getCommonNoticeData();
        }

        @Override
        public List<NoticeItem> getToolNoticeData() {
            return mNoticeManager.getToolNoticeData();
        }

        @Override
        public List<NoticeItem> getMenuNoticeData() {
            return mNoticeManager.getMenuNoticeData();
        }

        @Override
        public void setAllMenuTextNoticePreviewed() {
            mNoticeManager.setAllMenuTextNoticePreviewed();
        }

        @Override
        public void setAllMenuNoticePreviewed() {
            mNoticeManager.setAllMenuNoticePreviewed();
        }

        @Override
        public void setMenuNoticePreviewed(int itemId) {
            mNoticeManager.setMenuNoticePreviewed(itemId);
        }

        @Override
        public boolean isAllMenuNoticePreviewed() {
            return mNoticeManager.isAllMenuNoticePreviewed();
        }

        @Override
        public List<NoticeItem> getSuperScriptData() {
            return mNoticeManager.getSuperScriptData();
        }

        @Override
        public NoticeItem getMenuItemDistrictLexicon() {
            return mNoticeManager.getMenuItemDistrictLexicon();
        }

        @Override
        public NoticeItem getSuperscriptNoticeData() {
            return mNoticeManager.getSuperscriptNoticeData();
        }

        @Override
        public void removeMenuDistrictLexiconList() {
            mNoticeManager.removeMenuDistrictLexiconList();
        }

        @Override
        public NoticeItem getlNoticeDataByType(int type) {
            return mNoticeManager.getlNoticeDataByType(type);
        }

        @Override
        public void removeNoticeByType(int type) {
            mNoticeManager.removeNoticeByType(type);
        }

        @Override
        public boolean isNoticeNeedSuperScript(int itemId) {
            return mNoticeManager.isNoticeNeedSuperScript(itemId);
        }

        @Override
        public boolean addNoticeData(NoticeItem item) {
            return mNoticeManager.addNoticeData(item);
        }

        @Override
        public boolean isLogoHasHighLight() {
            return mNoticeManager.isLogoHasHighLight();
        }

        @Override
        public void resetLogoHighLight() {
            mNoticeManager.resetLogoHighLight();
        }

        /**
         * Gives the same answer as isNoticeNeedSuperScript for the same itemId, because both call
         * the manager's int overload.
         */
        @Override
        public boolean isNeedSuperScript(int itemId) {
            return mNoticeManager.isNoticeNeedSuperScript(itemId);
        }

        /**
         * typeOrdinal must lie between 0 and values().length - 1. For example, 0 selects the first
         * declared NoticeType, while a negative or too-large value throws
         * ArrayIndexOutOfBoundsException before the manager is called.
         */
        @Override
        public boolean isNoticeTypeNeedSuperScript(int typeOrdinal) {
            // The int is an ordinal of NoticeData.NoticeType, as in removeNoticeListMenuItem.
            NoticeData.NoticeType type = NoticeData.NoticeType.values()[typeOrdinal];
            // Calls the NoticeType overload, not the int overload used by isNoticeNeedSuperScript
            // and isNeedSuperScript.
            return mNoticeManager.isNoticeNeedSuperScript(type);
        }

        @Override
        public NoticeItem getNoticeByKeyCode(int keycode) {
            return mNoticeManager.getNoticeByKeyCode(keycode);
        }

        @Override
        public boolean isMenuItemExist(int itemId) {
            return mNoticeManager.isMenuItemExist(itemId);
        }

        @Override
        public int checkNoticeDataCntRealTime() {
            return mNoticeManager.checkNoticeDataCntRealTime();
        }

        @Override
        public void checkNoticeOnInputStartView() {
            mNoticeManager.checkNoticeOnInputStartView();
        }

        @Override
        public void checkNoticeOnInputStart(String pkg) {
            mNoticeManager.checkNoticeOnInputStart(pkg);
        }

        @Override
        public NoticeItem checkNoticeForDialog() {
            return mNoticeManager.checkNoticeForDialog();
        }

        @Override
        public void removeNoticeListMenuItem(int typeOrdinal) {
            // Same conversion and range rule as isNoticeTypeNeedSuperScript: the ordinal indexes
            // values(), and the resulting enum picks the NoticeType overload of
            // removeListMenuItem.
            NoticeData.NoticeType type = NoticeData.NoticeType.values()[typeOrdinal];
            mNoticeManager.removeListMenuItem(type);
        }

        /**
         * Same manager method name as removeNoticeListMenuItem, but the int overload, so the value
         * is passed raw rather than converted to a NoticeType.
         */
        @Override
        public void removeMsgListMenuItem(int msg) {
            mNoticeManager.removeListMenuItem(msg);
        }

        @Override
        public void removeNoticeMenuItem(int notid) {
            mNoticeManager.removeNoticeMenuItem(notid);
        }

        /**
         * Six-argument form. postNotification2 reaches a seven-argument overload that also takes
         * tickertext, placed between the content text and usePic.
         */
        @Override
        public void postNotification(long time, Intent curtain,
                                     Intent status,
                                     String title,
                                     String content, boolean usePic) {
            mNoticeManager.postNotification(time, curtain, status, title, content, usePic);
        }

        @Override
        public void postNotification2(long time, Intent curtain,
                                      Intent status,
                                      String title, String contenttext, String tickertext, boolean usePic) {
            mNoticeManager.postNotification(time, curtain, status, title, contenttext,tickertext,usePic);
        }

        @Override
        public void cancelNotification(long time) {
            mNoticeManager.cancelNotification(time);
        }

        @Override
        public void postNotifyFloatWindow(NoticeItem item) {
            mNoticeManager.postNotifyFloatWindow(item);
        }

        @Override
        public List<NoticeItem> getNoticeItemsByType(int itemId) {
            return mNoticeManager.getNoticeItemsByType(itemId);
        }

        @Override
        public void removeNoticeByMsgId(int msgId) {
            mNoticeManager.removeNoticeByMsgId(msgId);
        }
    }

    /**
     * Two pass-through calls to IAssistSettings: one with no arguments and one that hands over a
     * user id string. Neither checks mAssistSettings, so setRealize must run first.
     */
    static class SettingsBinder extends IAssistSettingsBinder$Stub {

        private IAssistSettings mAssistSettings;

        public void setRealize(IAssistSettings realize) {
            mAssistSettings = realize;
        }

        @Override
        public void syncSettingsComplete() {
            mAssistSettings.syncSettingsComplete();
        }

        @Override
        public void setUserId(String id) {
            mAssistSettings.setUserId(id);
        }
    }
}
