/*
 * Sends an asynchronous POST through post(), which stores the body and URL, forces the POST method
 * and enqueues the request. Completion arrives in doSuccess or doError. Each of these fills in and
 * submits a monitor log, passes the result and request id to the listener unless the request was
 * cancelled, and then clears the request's fields. cancel drops the listener, reports a started
 * but unfinished request as cancelled, and also clears the fields. A flag guards log submission so
 * a log is submitted at most once, even when cancel and a completion both try.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import app.SimplePostCallBack;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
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

/**
 * Post请求的异步网络请求
 * */
public class SimplePostRequest extends NetRequest {
    private static final String TAG = "FlyIME_BaseRequest";
    protected SimpleRequestListener mRequestListener;

    private String mUseragent;

    protected boolean mUseHttps;

    /**
     * Caller-chosen id passed back with every listener call, so one listener can serve several
     * requests.
     */
    private long mRequestId;

    /**
     * Read by cancel: a request that has been executed but not marked finished is reported as
     * cancelled.
     */
    public boolean mFinished;

    private byte[] mBodyData;

    protected InterfaceMonitorLog mInterfaceMonitorLog;

    private boolean mCollected;

    public SimplePostRequest() {
        setCallback(new SimplePostCallBack(this));

        if (TextUtils.isEmpty(mClientKey)) {
            setClientKey("blc_default_config");
        }
        mClientKey = "blc_simple_config";
        mHeaders = new HashMap<>();
    }

    @Override
    public void enqueue() {
        // In debug builds, enqueue failures are rethrown. Otherwise they are reported with the URL
        // and swallowed, leaving the request unsent with no listener call from here.
        try {
            super.enqueue();
        } catch (Throwable throwable) {
            if (Logging.isDebugLogging()) {
                throw throwable;
            } else {
                CrashHelper.throwCatchException(new Throwable("request enqueue goes wrong, url = " + mUrl, throwable));
            }
        }
    }

    @Override
    public void beforeCreateRequest() {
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
        /*
        * 不采用压缩传输
        */
        tag.put("no_gzip", true);
        mTag = tag;
        /**
        *  设定user-agent
        */
        if (TextUtils.isEmpty(mUseragent)) {
            mUseragent = ClientInfoManager.getUserAgent();
        }
        mHeaders.put("User-Agent", mUseragent);

        initInterfaceMonitorLog();

        if (Logging.isDebugLogging()) {
            Logging.d("OperationManager", "SimplePostRequest 请求url: " + mUrl);
        }
    }

    public void setUseragent(String useragent) {
        mUseragent = useragent;
    }

    @Override
    public byte[] buildRequestBody() {
        // Null unless post() has supplied a body; release clears it after completion.
        return mBodyData;
    }

    public void download(String filePath) {
        try {
            byte[] body = execute();
            if (body == null) {
                return;
            }
            ByteArrayInputStream content = new ByteArrayInputStream(body);
            FileUtils.saveFile(filePath, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于请求结果的回调
     */
    public void setListener(SimpleRequestListener listener) {
        mRequestListener = listener;
    }

    /**
     * 请求完成，返回请求的结果
     */
    public final void doSuccess(final byte[] body) {
        try {
            // Start and end times come from the base request's send and receive timestamps, not
            // from the time the log was created.
            mInterfaceMonitorLog.setStartRequest(mSentRequestAtMillis);
            mInterfaceMonitorLog.setState("success");
            mInterfaceMonitorLog.setErrorCode("000000");
            mInterfaceMonitorLog.setEndResponse(mReceivedResponseAtMillis);
            mInterfaceMonitorLog.setResponseSize(String.valueOf(body.length));
            mInterfaceMonitorLog.setEndRequest(System.currentTimeMillis());
            collectInterfaceMonitorLog();
        } catch (Exception e) {
            CrashHelper.throwCatchException(e);
        }
        // The listener is read once into a local because cancel can null the field. isCanceled is
        // checked before each call, so a cancel between the two calls skips onComplete.
        final SimpleRequestListener listener = mRequestListener;
        if (listener != null && !isCanceled()) {
            listener.onSuccess(body, mRequestId);
        }
        if (listener != null && !isCanceled()) {
            listener.onComplete(mRequestId);
        }
        release();
    }

    public void setHeaders(Map<String, String> headers) {
        if(mHeaders == null ) {
            // release leaves mHeaders null, so a new map is made before merging; keys already
            // present are overwritten by the given values.
            mHeaders = new ArrayMap<>();
        }
        mHeaders.putAll(headers);
    }
    @Override
    public void cancel() {
        mRequestListener = null;
        //当前请求发起但是最终没有请求完成直接上报为cancel
        if(executed && !mFinished && mInterfaceMonitorLog != null) {
            mInterfaceMonitorLog.setState("cancel");
            collectInterfaceMonitorLog();
        }
        super.cancel();
        release();
    }

    /**
     * 请求错误，返回错误信息
     */
    public final void doError(final FlyNetException e) {
        try {
            mInterfaceMonitorLog.setState("failure");
            mInterfaceMonitorLog.setErrorCode(String.valueOf(e.code));
            // Codes above 800 count as network errors and the rest as HTTP errors: 404 is logged
            // as HTTP, 801 as network.
            if (e.code > 800) {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_NETWORK);
            } else {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_HTTP);
            }
            mInterfaceMonitorLog.setErrorDetails(e.msg);
            mInterfaceMonitorLog.setOriginalUrl(mUrl);
            mInterfaceMonitorLog.setEndRequest(System.currentTimeMillis());
            collectInterfaceMonitorLog();
        } catch (Exception es) {
            CrashHelper.throwCatchException(es);
        }

        final SimpleRequestListener listener = mRequestListener;
        if (listener != null && !isCanceled()) {
            listener.onError(e, mRequestId);
        }
        if (listener != null && !isCanceled()) {
            listener.onComplete(mRequestId);
        }
        release();
    }


    /**
     * 给当前请求一个id，方便管理
     */
    public void setRequestId(long taskId) {
        mRequestId = taskId;
    }

    /**
     * 进行网络请求
     */
    public void post(String url, byte[] bodyData) {
        mBodyData = bodyData;
        mUrl = url;
        mRequestType = NetRequest.RequestType.POST;
        enqueue();
    }

    private void initInterfaceMonitorLog(){
        mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        mInterfaceMonitorLog.setTraceId(StringUtils.getRandomUUid());
        mInterfaceMonitorLog.setStartRequest(System.currentTimeMillis());
        mInterfaceMonitorLog.setApn(ClientInfoManager.getAllApnType());
        mInterfaceMonitorLog.setNetStrength(AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName());
    }

    private void collectInterfaceMonitorLog(){
        // Checked again under the lock so that, when two threads race here, only one submits the
        // log. The flag is never reset, so there is at most one submission per request.
        if(!mCollected){
            synchronized (this){
                if(!mCollected){
                    mCollected = true;
                    InterfaceMonitorUtils.collectInterfaceMonitorLog(mInterfaceMonitorLog);
                }
            }
        }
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
        mRequestListener = null;
        mBodyData = null;
    }
}
