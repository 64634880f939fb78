/*
 * Performs a synchronous GET, either through execute directly or through download, which writes
 * the response bytes to a file. beforeCreateRequest forces the GET method, upgrades the URL to
 * HTTPS when asked, turns off gzip, sets the User-Agent and starts a monitor log. execute then
 * completes that log as success or failure, submits it and clears the request's fields.
 * Asynchronous enqueue is refused with an exception.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.InterfaceMonitorUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SimpleGetRequest extends NetRequest {
    private static final String TAG = "FlyIME_BaseRequest";

    private String mUseragent;

    protected boolean mUseHttps;

    protected InterfaceMonitorLog mInterfaceMonitorLog;

    /**
     * The constructor ends with client key blc_simple_config and a fresh header map, so the
     * User-Agent put in beforeCreateRequest has a map to go into.
     */
    public SimpleGetRequest() {
        if (TextUtils.isEmpty(mClientKey)) {
            setClientKey("blc_default_config");
        }
        mClientKey = "blc_simple_config";
        mHeaders = new HashMap<>();
    }

    @Override
    public void enqueue() {
        throw new IllegalStateException("Please don't use enqueue method.");
    }

    @Override
    public void beforeCreateRequest() {
        /**
         * 初始化网络请求类型
         */
        setRequestType(NetRequest.RequestType.GET);
        /**
         * 标识当前请求是否走https
         */
        if (mUseHttps && mUrl.startsWith("http") && !mUrl.startsWith("https")) {
            mUrl = mUrl.replaceFirst("http", "https");
        }
        /**
         * 优化，数据包全部按无压缩模式传输
         */
        Map<String, Object> tag = new HashMap<>();
        /**不采用压缩传输 */
        tag.put("no_gzip", true);
        mTag = tag;

        /**
         * 设定user-agent
         */
        if (TextUtils.isEmpty(mUseragent)) {
            mUseragent = ClientInfoManager.getUserAgent();
        }
        mHeaders.put("User-Agent", mUseragent);

        initInterfaceMonitorLog();
        if (Logging.isDebugLogging()) {
            Logging.d("OperationManager", "SimpleGetRequest 请求url: " + mUrl);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        release();
    }

    public void setUseragent(String useragent) {
        mUseragent = useragent;
    }

    @Override
    public byte[] buildRequestBody() {
        return new byte[0];
    }

    public void download(String filePath) {
        try {
            byte[] body = execute();
            // A null body from a failed execute means there is nothing to save.
            if (body == null) {
                return;
            }
            ByteArrayInputStream content = new ByteArrayInputStream(body);
            FileUtils.saveFile(filePath, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] execute() throws FlyNetException {
        // Covers a call made before beforeCreateRequest has created the log, so the success or
        // failure updates below have a log to write to.
        if(mInterfaceMonitorLog == null){
            initInterfaceMonitorLog();
        }
        byte[] bytes = null;
        try {
            bytes = super.execute();
        } catch (OutOfMemoryError error){
            if(getUrl() != null) {
                CrashHelper.throwCatchException(new RuntimeException("SimpleGetRequest exe = " + getUrl()));
            }
        }
        if (bytes != null) {
            mInterfaceMonitorLog.setState("success");
            mInterfaceMonitorLog.setErrorCode("000000");
            mInterfaceMonitorLog.setEndResponse(System.currentTimeMillis());
            mInterfaceMonitorLog.setResponseSize(String.valueOf(bytes.length));
        } else {
            // Any null result, including a swallowed out-of-memory error, is logged with failure
            // code 806 and no response size.
            mInterfaceMonitorLog.setState("failure");
            mInterfaceMonitorLog.setErrorCode(String.valueOf(806));
            mInterfaceMonitorLog.setEndResponse(System.currentTimeMillis());
        }
        mInterfaceMonitorLog.setEndRequest(System.currentTimeMillis());
        collectInterfaceMonitorLog();
        // The fields are cleared after each execute that returns, so the object must be set up
        // again before a second call.
        release();
        return bytes;
    }


    /**
     * Starts a fresh log with a random trace id, the current time as start, and the current APN
     * and network sub-type.
     */
    private void initInterfaceMonitorLog(){
        mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        mInterfaceMonitorLog.setTraceId(StringUtils.getRandomUUid());
        mInterfaceMonitorLog.setStartRequest(System.currentTimeMillis());
        mInterfaceMonitorLog.setApn(ClientInfoManager.getAllApnType());
        mInterfaceMonitorLog.setNetStrength(AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName());
    }

    private void collectInterfaceMonitorLog(){
        InterfaceMonitorUtils.collectInterfaceMonitorLog(mInterfaceMonitorLog);
    }

    private void release() {
        mUrl = null;
        mRequestType = null;
        mUrlParams = null;
        mHeaders = null;
        mTag = null;
        rawCall = null;
        mClientKey = null;
        mUseragent = null;
    }
}
