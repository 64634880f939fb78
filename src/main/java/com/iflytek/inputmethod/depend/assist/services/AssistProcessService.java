package com.iflytek.inputmethod.depend.assist.services;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

import app.ServiceWrapper;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IAssistCallback$Stub;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack$Stub;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.ChatMsgLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogWrapper;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.download.ImeInstallListener;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The assist process's services as a bundle sees them (bound under this interface's name, e.g.
 * through AssistProcessServiceProxy): operations, downloads, notices, bundle update, settings,
 * app config, logging and client config. A getter returns null while its service is not there.
 */
public interface AssistProcessService {

    IOperationManager getOperationManager();

    IRemoteDownloadManager getDownloadHelper();

    NoticeManager getNoticeManager();

    BundleUpdateManager getBundleUpdateManager();

    IAssistSettings getSettings();

    List<ServerHostInfo> getIpLists();

    void startInput(EditorInfo editorInfo);

    void startInputView(EditorInfo editorInfo);

    void finishInputView();

    void setImeInstallListener(ImeInstallListener listener);

    AppconfigAidl getAppConfig();

    InputLogger getInputLog();

    BizLogger getLogger();

    ChatMsgLogger getChatMsgLogger();

    IRemoteLogServiceBinder getRemoteLogService();

    /**
     * Asks for the client config; the callback hears the result.
     *
     * @return false when the request could not be made
     */
    boolean getClientConfig(GetConfigCallBack callBack, String source, boolean useCache);

    void removeClientConfig(GetConfigCallBack callBack);

    MonitorLogger getMonitorLogger();

    IABTest getABTest();

    void setAssistCallBack(AssistCallback callBack);

    void setDebugLogging(boolean isDebugLogging);

    /**
     * Fetches the notices now, whatever the usual interval.
     */
    void getNotifyCompulsively();

    /**
     * Client side of the assist process (published by the assist bundle over its IAppAssitBinder):
     * each getter hands back the client wrapper over the matching sub-binder, made on first use and
     * moved to the new binder after a reconnect. While the assist process is unreachable the calls
     * do nothing and the getters answer null.
     */
    class Wrapper extends ServiceWrapper implements AssistProcessService {

        private volatile IAppAssitBinder mAssistBinder;

        private OperationManagerWrapper mOperationManager;
        private RemoteDownloadManagerWrapper mDownloadManager;
        private NoticeManager mNoticeManager;
        private BundleUpdateWrapper mBundleUpdateManager;
        private AssistSettingsWrapper mSettings;
        private AppConfigWrapper mAppConfig;
        private InputLogWrapper mInputLogger;
        private BizLoggerWrapper mBizLogger;
        private ChatMsgLoggerWrapper mChatMsgLogger;
        private MonitorLoggerWrapper mMonitorLogger;
        private ABTestWrapper mABTest;
        private ImeInstallListener mImeInstallListener;

        private final Map<GetConfigCallBack, ConfigCallbackBinder> mConfigCallbacks =
                new HashMap<GetConfigCallBack, ConfigCallbackBinder>();

        public Wrapper(IBinder binder, String name) {
            super(binder, name);
            mAssistBinder = IAppAssitBinder$Stub.asInterface(binder);
        }

        @Override
        public boolean needRealtimeBinderReconnect() {
            return true;
        }

        @Override
        protected synchronized void onBinderChange() {
            mAssistBinder = IAppAssitBinder$Stub.asInterface(mBinder);
            IAppAssitBinder binder = mAssistBinder;
            if (binder == null) {
                return;
            }
            try {
                if (mOperationManager != null) {
                    mOperationManager.setBinder(binder.getBlc());
                }
                if (mDownloadManager != null) {
                    mDownloadManager.setBinder(binder.getDownload());
                }
                if (mNoticeManager != null) {
                    mNoticeManager.setBinder(binder.getNotice());
                }
                if (mBundleUpdateManager != null) {
                    mBundleUpdateManager.setBinder(binder.getBundleUpdate());
                }
                if (mSettings != null) {
                    mSettings.setBinder(binder.getSettings());
                }
                if (mAppConfig != null) {
                    mAppConfig.setBinder(binder.getAppConfig());
                }
                if (mInputLogger != null) {
                    mInputLogger.setBinder(binder.getIILogger());
                }
                if (mBizLogger != null) {
                    mBizLogger.setBinder(binder.getBizLogger());
                }
                if (mChatMsgLogger != null) {
                    mChatMsgLogger.setBinder(binder.getChatMsgLogger());
                }
                if (mMonitorLogger != null) {
                    mMonitorLogger.setBinder(binder.getMonitorLogger());
                }
                if (mABTest != null) {
                    mABTest.setBinder(binder.getABTest());
                }
            } catch (RemoteException e) {
            }
        }

        @Override
        protected synchronized void onDestroy() {
            if (mOperationManager != null) {
                mOperationManager.release();
            }
            if (mDownloadManager != null) {
                mDownloadManager.release();
            }
            if (mNoticeManager != null) {
                mNoticeManager.release();
            }
            if (mBundleUpdateManager != null) {
                mBundleUpdateManager.release();
            }
            if (mSettings != null) {
                mSettings.release();
            }
            if (mAppConfig != null) {
                mAppConfig.release();
            }
            if (mInputLogger != null) {
                mInputLogger.release();
            }
            if (mBizLogger != null) {
                mBizLogger.release();
            }
            if (mChatMsgLogger != null) {
                mChatMsgLogger.release();
            }
            if (mMonitorLogger != null) {
                mMonitorLogger.release();
            }
            if (mABTest != null) {
                mABTest.setBinder(null);
            }
            mConfigCallbacks.clear();
            mAssistBinder = null;
        }

        @Override
        public synchronized IOperationManager getOperationManager() {
            IAppAssitBinder binder = mAssistBinder;
            if (mOperationManager == null && binder != null) {
                try {
                    mOperationManager = new OperationManagerWrapper(binder.getBlc());
                } catch (RemoteException e) {
                }
            }
            return mOperationManager;
        }

        @Override
        public synchronized IRemoteDownloadManager getDownloadHelper() {
            return downloadManager();
        }

        private RemoteDownloadManagerWrapper downloadManager() {
            IAppAssitBinder binder = mAssistBinder;
            if (mDownloadManager == null && binder != null) {
                try {
                    mDownloadManager = new RemoteDownloadManagerWrapper(binder.getDownload());
                    if (mImeInstallListener != null) {
                        mDownloadManager.setImeInstallListener(mImeInstallListener);
                    }
                } catch (RemoteException e) {
                }
            }
            return mDownloadManager;
        }

        @Override
        public synchronized NoticeManager getNoticeManager() {
            IAppAssitBinder binder = mAssistBinder;
            if (mNoticeManager == null && binder != null) {
                try {
                    mNoticeManager = new NoticeManager(binder.getNotice());
                } catch (RemoteException e) {
                }
            }
            return mNoticeManager;
        }

        @Override
        public synchronized BundleUpdateManager getBundleUpdateManager() {
            IAppAssitBinder binder = mAssistBinder;
            if (mBundleUpdateManager == null && binder != null) {
                try {
                    mBundleUpdateManager = new BundleUpdateWrapper(binder.getBundleUpdate());
                } catch (RemoteException e) {
                }
            }
            return mBundleUpdateManager;
        }

        @Override
        public synchronized IAssistSettings getSettings() {
            IAppAssitBinder binder = mAssistBinder;
            if (mSettings == null && binder != null) {
                try {
                    mSettings = new AssistSettingsWrapper(binder.getSettings());
                } catch (RemoteException e) {
                }
            }
            return mSettings;
        }

        @Override
        public List<ServerHostInfo> getIpLists() {
            AppConfigWrapper appConfig = appConfig();
            return appConfig != null ? appConfig.getIpLists() : null;
        }

        /**
         * Tells the assist process an input began: bundle updates, downloads and notices check
         * against the editor's package.
         */
        @Override
        public void startInput(EditorInfo editorInfo) {
            String packageName = editorInfo != null ? editorInfo.packageName : null;
            BundleUpdateManager bundleUpdate = getBundleUpdateManager();
            if (bundleUpdate != null) {
                bundleUpdate.onStartInput(packageName);
            }
            RemoteDownloadManagerWrapper download;
            synchronized (this) {
                download = downloadManager();
            }
            if (download != null) {
                download.onStartInput();
            }
            INoticeBinder notice = noticeBinder();
            if (notice != null) {
                try {
                    notice.checkNoticeOnInputStart(packageName);
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        public void startInputView(EditorInfo editorInfo) {
            BundleUpdateManager bundleUpdate = getBundleUpdateManager();
            if (bundleUpdate != null) {
                bundleUpdate.onStartInputView();
            }
            INoticeBinder notice = noticeBinder();
            if (notice != null) {
                try {
                    notice.checkNoticeOnInputStartView();
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        public void finishInputView() {
            BundleUpdateManager bundleUpdate = getBundleUpdateManager();
            if (bundleUpdate != null) {
                bundleUpdate.onFinishInputView();
            }
        }

        private INoticeBinder noticeBinder() {
            IAppAssitBinder binder = mAssistBinder;
            if (binder != null) {
                try {
                    return binder.getNotice();
                } catch (RemoteException e) {
                }
            }
            return null;
        }

        @Override
        public void setImeInstallListener(ImeInstallListener listener) {
            RemoteDownloadManagerWrapper download;
            synchronized (this) {
                mImeInstallListener = listener;
                download = downloadManager();
            }
            if (download != null) {
                download.setImeInstallListener(listener);
            }
        }

        @Override
        public AppconfigAidl getAppConfig() {
            return appConfig();
        }

        private synchronized AppConfigWrapper appConfig() {
            IAppAssitBinder binder = mAssistBinder;
            if (mAppConfig == null && binder != null) {
                try {
                    mAppConfig = new AppConfigWrapper(binder.getAppConfig());
                } catch (RemoteException e) {
                }
            }
            return mAppConfig;
        }

        @Override
        public synchronized InputLogger getInputLog() {
            IAppAssitBinder binder = mAssistBinder;
            if (mInputLogger == null && binder != null) {
                try {
                    InputLogWrapper logger = new InputLogWrapper();
                    logger.setBinder(binder.getIILogger());
                    mInputLogger = logger;
                } catch (RemoteException e) {
                }
            }
            return mInputLogger;
        }

        @Override
        public synchronized BizLogger getLogger() {
            IAppAssitBinder binder = mAssistBinder;
            if (mBizLogger == null && binder != null) {
                try {
                    BizLoggerWrapper logger = new BizLoggerWrapper();
                    logger.setBinder(binder.getBizLogger());
                    mBizLogger = logger;
                } catch (RemoteException e) {
                }
            }
            return mBizLogger;
        }

        @Override
        public synchronized ChatMsgLogger getChatMsgLogger() {
            IAppAssitBinder binder = mAssistBinder;
            if (mChatMsgLogger == null && binder != null) {
                try {
                    ChatMsgLoggerWrapper logger = new ChatMsgLoggerWrapper();
                    logger.setBinder(binder.getChatMsgLogger());
                    mChatMsgLogger = logger;
                } catch (RemoteException e) {
                }
            }
            return mChatMsgLogger;
        }

        @Override
        public IRemoteLogServiceBinder getRemoteLogService() {
            IAppAssitBinder binder = mAssistBinder;
            if (binder != null) {
                try {
                    return binder.getRemoteLogService();
                } catch (RemoteException e) {
                }
            }
            return null;
        }

        @Override
        public boolean getClientConfig(GetConfigCallBack callBack, String source, boolean useCache) {
            IAppAssitBinder binder = mAssistBinder;
            if (binder == null) {
                return false;
            }
            ConfigCallbackBinder callbackBinder = null;
            if (callBack != null) {
                synchronized (mConfigCallbacks) {
                    callbackBinder = mConfigCallbacks.get(callBack);
                    if (callbackBinder == null) {
                        callbackBinder = new ConfigCallbackBinder(callBack);
                        mConfigCallbacks.put(callBack, callbackBinder);
                    }
                }
            }
            try {
                IGrayConfigBinder grayConfig = binder.getGrayConfig();
                return grayConfig != null && grayConfig.getClientConfig(callbackBinder, source, useCache);
            } catch (RemoteException e) {
                return false;
            }
        }

        /**
         * The callback hears nothing more of requests already made.
         */
        @Override
        public void removeClientConfig(GetConfigCallBack callBack) {
            ConfigCallbackBinder callbackBinder;
            synchronized (mConfigCallbacks) {
                callbackBinder = mConfigCallbacks.remove(callBack);
            }
            if (callbackBinder != null) {
                callbackBinder.mCallBack = null;
            }
        }

        @Override
        public synchronized MonitorLogger getMonitorLogger() {
            IAppAssitBinder binder = mAssistBinder;
            if (mMonitorLogger == null && binder != null) {
                try {
                    MonitorLoggerWrapper logger = new MonitorLoggerWrapper();
                    logger.setBinder(binder.getMonitorLogger());
                    mMonitorLogger = logger;
                } catch (RemoteException e) {
                }
            }
            return mMonitorLogger;
        }

        @Override
        public synchronized IABTest getABTest() {
            IAppAssitBinder binder = mAssistBinder;
            if (mABTest == null && binder != null) {
                try {
                    mABTest = new ABTestWrapper(binder.getABTest());
                } catch (RemoteException e) {
                }
            }
            return mABTest;
        }

        @Override
        public void setAssistCallBack(final AssistCallback callBack) {
            OperationManagerWrapper operationManager = (OperationManagerWrapper) getOperationManager();
            if (operationManager == null) {
                return;
            }
            operationManager.setAssistCallback(callBack == null ? null : new IAssistCallback$Stub() {
                @Override
                public String getHotwordTimeStamp() {
                    return callBack.getHotwordTimeStamp();
                }

                @Override
                public String getThemeId() {
                    return callBack.getThemeId();
                }

                @Override
                public String getSearchConfigTimeStamp(boolean isTtsKey) {
                    return callBack.getSearchConfigTimeStamp(isTtsKey);
                }

                @Override
                public void setRequestingSearchConfigYuYinCaiDan(boolean requesting) {
                    callBack.setRequestingSearchConfigYuYinCaiDan(requesting);
                }

                @Override
                public String getOnlineEmoticonTimeStamp() {
                    return callBack.getOnlineEmoticonTimeStamp();
                }

                @Override
                public String getOnlineFastReplyTimeStamp() {
                    return callBack.getOnlineFastReplyTimeStamp();
                }
            });
        }

        @Override
        public void setDebugLogging(boolean isDebugLogging) {
            AppConfigWrapper appConfig = appConfig();
            if (appConfig != null) {
                appConfig.setDebugLogging(isDebugLogging);
            }
        }

        @Override
        public void getNotifyCompulsively() {
            OperationManagerWrapper operationManager = (OperationManagerWrapper) getOperationManager();
            if (operationManager != null) {
                operationManager.getNotifyCompulsively();
            }
        }

        /**
         * Carries a GetConfigCallBack across to the assist process; removeClientConfig cuts it off.
         */
        static class ConfigCallbackBinder extends IGetConfigCallBack$Stub {
            volatile GetConfigCallBack mCallBack;

            ConfigCallbackBinder(GetConfigCallBack callBack) {
                mCallBack = callBack;
            }

            @Override
            public void onRequestStart() {
                GetConfigCallBack callBack = mCallBack;
                if (callBack != null) {
                    callBack.onRequestStart();
                }
            }

            @Override
            public void onRequestFinish() {
                GetConfigCallBack callBack = mCallBack;
                if (callBack != null) {
                    callBack.onRequestFinish();
                }
            }
        }
    }
}
