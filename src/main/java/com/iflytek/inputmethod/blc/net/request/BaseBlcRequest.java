/*
 * Base for requests that report to a listener and record one interface monitor log each.
 * beforeCreateRequest fills the common URL parameters and starts the monitor log. The network
 * layer then calls doSuccess or doError, which finish the log, call the listener unless the
 * request was cancelled, and release the request's fields. Subclasses supply body building,
 * response parsing and a builder that copies them, and cancel and finish also end in release.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import app.BaseRequestCallBack;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.ProtocolCmdType;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.InterfaceMonitorUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.UnsupportedEncodingException;

public abstract class BaseBlcRequest<T> extends NetRequest {

    public InterfaceMonitorLog mInterfaceMonitorLog;

    /**
     * Read by cancel and finish. While it is false and the request has executed, cancel records a
     * cancel state.
     */
    public boolean mFinished;

    /**
     * Makes collectInterfaceMonitorLog hand the record over at most once, even when a cancel,
     * success or error follows another.
     */
    private boolean mCollected;

    protected BaseResultParser mResultParser;
    protected RequestListener<T> mRequestListener;

    private long mRequestId;
    protected int mOperionType;
    protected String mRequestVersion;
    protected String mCmd;
    protected boolean mUseHttps;
    private static final String TAG = "FlyIME_BaseRequest";

    /**
     * Every request gets a callback bound to itself, plus a default client key when none is set
     * yet.
     */
    public BaseBlcRequest() {
        setCallback(new BaseRequestCallBack(this));
        if (TextUtils.isEmpty(mClientKey)) {
            setClientKey("blc_default_config");
        }
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setResultParser(BaseResultParser resultParser) {
        mResultParser = resultParser;
    }

    protected abstract T parseResult(byte[] body) throws UnsupportedEncodingException, IllegalAccessException, InstantiationException, InvalidProtocolBufferNanoException;

    protected abstract String getBodyString();

    public abstract BaseBlcRequest$Builder newBuilder();

    /**
     * The logging steps are wrapped so a logging failure is reported and never stops delivery. A
     * parse exception becomes a FlyNetException with code 714 and goes through doError instead, so
     * the listener gets onError and not onSuccess.
     */
    public final void doSuccess(byte[] body) {
        if (mInterfaceMonitorLog == null) {
            initInterfaceMonitorLog();
        }
        try {
            // If the log was created just above, this replaces its start time with the send time
            // recorded by the network layer.
            mInterfaceMonitorLog.setStartRequest(mSentRequestAtMillis);
            mInterfaceMonitorLog.setState("success");
            mInterfaceMonitorLog.setErrorCode("000000");
            mInterfaceMonitorLog.setEndResponse(mReceivedResponseAtMillis);
            mInterfaceMonitorLog.setResponseSize(String.valueOf(body.length));
            mInterfaceMonitorLog.setEndRequest(System.currentTimeMillis());
            collectInterfaceMonitorLog(mInterfaceMonitorLog);
        } catch (Exception e) {
            CrashHelper.throwCatchException(e);
        }

        T object = null;
        try {
            object = parseResult(body);
        } catch (Exception e) {
            FlyNetException exception = new FlyNetException(714, e.getMessage());
            doError(exception);
            release();
            return;
        }
        // Read once into a local so a cancel that nulls mRequestListener midway cannot cause a
        // null call. isCanceled is checked again before onComplete.
        RequestListener<T> callBackListener = mRequestListener;
        if (callBackListener != null && !isCanceled()) {
            callBackListener.onSuccess(object, mRequestId);
        }
        if (callBackListener != null && !isCanceled()) {
            callBackListener.onComplete(mRequestId);
        }
        release();
    }

    /**
     * Codes above 800 are tagged as network errors and all others as HTTP errors, so the parse
     * failure code 714 counts as HTTP. With no recorded response time, the end of the response is
     * taken as the current time.
     */
    public final void doError(FlyNetException e) {
        if (mInterfaceMonitorLog == null) {
            initInterfaceMonitorLog();
        }
        try {
            mInterfaceMonitorLog.setState("failure");
            mInterfaceMonitorLog.setErrorCode(String.valueOf(e.code));
            if (e.code > 800) {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_NETWORK);
            } else {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_HTTP);
            }
            if (mReceivedResponseAtMillis > 0) {
                mInterfaceMonitorLog.setEndResponse(mReceivedResponseAtMillis);
            } else {
                mInterfaceMonitorLog.setEndResponse(System.currentTimeMillis());
            }
            mInterfaceMonitorLog.setErrorDetails(e.msg);
            mInterfaceMonitorLog.setOriginalUrl(mUrl);
            mInterfaceMonitorLog.setEndRequest(System.currentTimeMillis());
            collectInterfaceMonitorLog(mInterfaceMonitorLog);

        } catch (Exception e1) {
            CrashHelper.throwCatchException(e1);
        }
        RequestListener<T> callBackListener = mRequestListener;
        if (callBackListener != null && !this.isCanceled()) {
            callBackListener.onError(e, mRequestId);
        }
        if (callBackListener != null && !this.isCanceled()) {
            callBackListener.onComplete(mRequestId);
        }
        release();
    }

    /**
     * The listener is dropped first so no callback can follow. A cancel state is logged only when
     * the request has executed, is not finished and already has a log; mCollected then blocks any
     * later success or failure record.
     */
    @Override
    public void cancel() {
        mRequestListener = null;
        if (executed && !mFinished) {
            if (mInterfaceMonitorLog != null) {
                mInterfaceMonitorLog.setState("cancel");
                collectInterfaceMonitorLog(mInterfaceMonitorLog);
            }
        }
        super.cancel();
        release();
    }

    /**
     * An unfinished request is cancelled, which also releases it. A finished one is only released.
     */
    public void finish() {
        if (!mFinished) {
            this.cancel();
        } else {
            this.release();
        }
    }

    protected void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public void beforeCreateRequest() {
        initCommonUrlParams();
        initInterfaceMonitorLog();
    }

    @Override
    public void enqueue() {
        // With debug logging on, the failure is rethrown to the caller. Otherwise it is reported
        // and the method returns normally.
        try {
            super.enqueue();
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                throw e;
            }
            CrashHelper.throwCatchException(new Throwable("request enqueue goes wrong, cmd = " + mCmd + "url = " + mUrl, e));
        }
        if (Logging.isDebugLogging()) {
            Logging.d("OperationManager", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\n请求版本：" + mRequestVersion + "\n请求包：" + getBodyString());
        }
    }

    /**
     * Each call replaces the log with a fresh one and a new trace id. An empty or all-digit cmd is
     * looked up from the operation type rather than logged as is. The network name comes from the
     * context stored by RequestManager.init.
     */
    public final void initInterfaceMonitorLog() {
        mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        mInterfaceMonitorLog.setTraceId(StringUtils.getRandomUUid());
        if (TextUtils.isEmpty(mCmd) || TextUtils.isDigitsOnly(mCmd)) {
            mInterfaceMonitorLog.setCmd(ProtocolCmdType.getCmd(mOperionType));
        } else {
            mInterfaceMonitorLog.setCmd(mCmd);
        }
        mInterfaceMonitorLog.setStartRequest(System.currentTimeMillis());
        mInterfaceMonitorLog.setApn(ClientInfoManager.getAllApnType());
        mInterfaceMonitorLog.setNetStrength(AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName());
    }

    /**
     * Double-checked: the read outside the lock skips locking in the common case, and the recheck
     * inside the lock stops two threads from both collecting.
     */
    private void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        if (mCollected) {
            return;
        }
        synchronized (this) {
            if (mCollected) {
                return;
            }
            mCollected = true;
            InterfaceMonitorUtils.collectInterfaceMonitorLog(log);
        }
    }

    /**
     * Subclasses may call super and then overwrite values, as the JSON request does with t and the
     * tag.
     */
    protected void initCommonUrlParams() {
        //ssl
        if (mUseHttps) {
            if (mUrl.startsWith("http")) {
                if (!mUrl.startsWith("https")) {
                    mUrl = mUrl.replaceFirst("http", "https");
                }
            }
        }
        //普通、公共参数
        //接口协议、 v=版本编码, c=cmd
        if (!TextUtils.isEmpty(mCmd)) {
            if (!TextUtils.isDigitsOnly(mCmd)) {
                mUrlParams.put("c", "null");
            } else {
                mUrlParams.put("c", mCmd);
            }
        }
        if (!TextUtils.isEmpty(mRequestVersion)) {
            mUrlParams.put("v", mRequestVersion);
        }

        //当前时间
        String currentTime = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mUrlParams.put("t", currentTime);
        setTag(currentTime);

        mUrlParams.put("cv", ClientInfoManager.getAppVersion());

        mUrlParams.put("df",ClientInfoManager.getChannelId());

        String unikey = ClientInfoManager.getUnikey();
        if (!TextUtils.isEmpty(unikey)) {
            mUrlParams.put("unikey", unikey);
        }
    }

    /**
     * Drops the references the request holds once it is done. A later newBuilder copies these
     * nulls, and subclasses extend this method to clear their own bodies.
     */
    protected void release() {
        mUrl = null;
        mRequestType = null;
        mUrlParams = null;
        mHeaders = null;
        mTag = null;
        rawCall = null;
        mClientKey = null;
        mRequestListener = null;
        mRequestVersion = null;
        mCmd = null;
    }

    /**
     * this() runs first, so the callback and the default client key are in place before the
     * builder's fields are copied. The maps are shared with the builder, not copied.
     */
    public BaseBlcRequest(BaseBlcRequest$Builder builder) {
        this();

        mOperionType = builder.operionType;
        mRequestVersion = builder.requestVersion;
        mCmd = builder.cmd;
        mCallBackUi = builder.callBackUi;
        mUseHttps=builder.useHttps;
        mUrl = builder.url;
        mRequestType = builder.requestType;
        mUrlParams = builder.urlParams;
        mHeaders = builder.headers;
        mRequestListener = builder.listener;
    }
}
