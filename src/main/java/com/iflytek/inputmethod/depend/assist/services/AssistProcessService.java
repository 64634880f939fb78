package com.iflytek.inputmethod.depend.assist.services;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.ChatMsgLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.download.ImeInstallListener;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

import java.util.List;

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
}
