/*
 * Base for single-use OkHttp requests: a subclass supplies the body and a setup hook, and this
 * class turns the URL, query map, headers and method into an OkHttp Request. It runs that request
 * on the client chosen by mClientKey and parses the reply into bytes. enqueue runs asynchronously
 * and reports through mCallback, by default posted to the main thread; execute blocks and throws
 * FlyNetException instead. Both share rawCall, which is created lazily once, and the executed
 * flag, so each instance runs only once. cancel sets a flag that is checked before running and
 * again before every callback.
 */
package com.iflytek.common.lib.net.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.EnqueueCallback;
import app.FailureRunnable;
import app.SuccessRunnable;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.exception.FlyRequestException;
import com.iflytek.common.lib.net.manager.HttpClientManager;
import com.iflytek.common.util.log.Logging;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public abstract class NetRequest implements IRequest {
    private static final String TAG = "NetRequest";
    public static final String UTF_8 = "UTF-8";

    /**
     * Each entry becomes one request header; a null or empty map adds none.
     */
    public Map<String, String> mHeaders;
    /**
     * Encoded and appended to mUrl as a query string when the request is built.
     */
    public Map<String, String> mUrlParams;

    public RequestType mRequestType = RequestType.POST;
    public String mUrl;
    public CallBack mCallback;
    /**
     * When true, results are posted to the main-thread handler; when false, the callback runs on
     * whichever thread delivers the result.
     */
    public boolean mCallBackUi = true;

    public long mSentRequestAtMillis;
    public long mReceivedResponseAtMillis;
    /**
     * Volatile so a cancel from another thread is seen by the unlocked checks in enqueue, execute
     * and the callback paths.
     */
    public volatile boolean canceled;
    /**
     * Set once under the instance lock by enqueue or execute; a second run throws
     * IllegalStateException.
     */
    protected boolean executed;
    protected Object mTag;//okhttp请求的tag
    protected String mClientKey;
    /**
     * Created lazily and then reused; cancel reads it to abort a call that is already in flight.
     */
    protected Call rawCall; //okhttp3.Call

    /**
     * Bound to the main looper when the request is constructed, and used to post callbacks when
     * mCallBackUi is set.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void enqueue() {

        if (mCallback == null) {
            throw new NullPointerException("callback == null");
        }

        Call call;
        try {
            call = rawCall;
            if (call == null) {
                call = createRawCall();
                rawCall = call;
            }
        } catch (Exception e) {
            // A failure while building the call, such as an empty URL, is reported through the
            // callback with code 706 instead of being thrown; rawCall is still null at this point.
            callFailure(rawCall, new FlyLocalNetException(706, e.getMessage(), e.getCause()));
            return;
        }
        // A request canceled before enqueue has its call canceled without enqueuing it or marking
        // it executed, so no callback fires.
        if (canceled) {
            call.cancel();
        } else {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("request already executed.");
                }
                executed = true;
            }
            call.enqueue(new EnqueueCallback(this));
        }
    }

    @Override
    public byte[] execute() throws FlyNetException {

        // Unlike enqueue, this sets executed before the call is built, so a build failure still
        // uses up the request.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }

        Throwable t = null;
        try {

            Call call = rawCall;
            if (call == null) {
                call = createRawCall();
                rawCall = call;
            }

            // If the request is already canceled, the call is canceled first, so the blocking
            // execute below fails and surfaces as code 700.
            if (canceled) {
                rawCall.cancel();
            }

            Call finalCall = call;
            Response rawResponse = finalCall.execute();
            return parseResponse(rawResponse);
        } catch (Throwable e) {
            t = e;
            // A FlyNetException passes through with its code; anything else is wrapped as code 700
            // with its message and its cause.
            if (t instanceof FlyNetException) {
                throw (FlyNetException) t;
            } else {
                throw new FlyNetException(700, t.getMessage(), t.getCause());
            }
        }
    }

    public NetRequest url(String url) {
        this.mUrl = url;
        return this;
    }

    public void setCallback(CallBack callback) {
        this.mCallback = callback;
    }

    /**
     * 创建请求前被调用
     */
    protected abstract void beforeCreateRequest();

    /**
     * 创建请求body
     *
     * @return
     */
    protected abstract byte[] buildRequestBody();

    /**
     * Runs the subclass hook before buildRequest, so the hook can still change the URL, params or
     * headers.
     */
    protected Call createRawCall() {
        beforeCreateRequest();
        Request request = buildRequest();

        Call call = HttpClientManager.getOkhttpClient(mClientKey).newCall(request);

        return call;
    }

    public boolean isCanceled() {
        return canceled;
    }


    public void cancel() {
        // The flag is set before the call is read, so even when rawCall does not exist yet, a
        // later enqueue or execute sees the cancel.
        canceled = true;
        Call call = null;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * build okhttpRequest
     *
     * @return
     */
    public Request buildRequest() {
        if (TextUtils.isEmpty(mUrl)) {
            throw new IllegalArgumentException("request url is null");
        }
        Request.Builder builder = new Request.Builder();
        // Writes the URL with its query string back into mUrl, which is also what callFailure
        // logs.
        mUrl = urlWithQueryString();
        builder.url(mUrl);
        builder.tag(mTag);
        if (mHeaders != null && !mHeaders.isEmpty()) {
            for (String key : mHeaders.keySet()) {
                builder.addHeader(key, mHeaders.get(key));
            }
        }

        switch (mRequestType) {
            case POST:
            case PUT:
            case DELETE:
                builder.post(RequestBody.create(null, buildRequestBody()));
                break;
            case GET:
                builder.get();
                break;
            default:
                break;
        }

        return builder.build();
    }

    /**
     * 解析响应数据
     *
     * @return
     * @throws FlyNetException
     */
    public byte[] parseResponse(Response response) throws FlyLocalNetException, FlyRequestException {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "parseResponse " );
        }
        ResponseBody body = response.body();
        int code = response.code();

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "parseResponse | code = "+code );
        }

        // Codes 200 to 300 inclusive return the body. Other positive codes throw
        // FlyRequestException carrying the HTTP code, and a non-positive code maps to 801.
        if (code > 0) {
            if (code >= 200 && code <= 300) {
                try {
                    byte[] bytes = body.bytes();
                    // An empty body counts as a failure; this exception is caught by the handler
                    // below and rethrown, still as code 713, like any read error.
                    if (bytes.length == 0) {
                        throw new FlyLocalNetException(713, "response data is empty");
                    }
                    return bytes;
                } catch (Throwable e) {
                    throw new FlyLocalNetException(713, e.getMessage(), e.getCause());
                }
            } else {
                throw new FlyRequestException(code, response.message());
            }
        } else {
            throw new FlyRequestException(801, response.message());
        }
    }

    /**
     * used in enqueue: callback
     *
     * @param response
     */
    public final void callSuccess(Call call, byte[] response) {
        doSuccess(call, response);
    }

    /**
     * used in enqueue: callback
     *
     * @param e
     */
    public final void callFailure(Call call, Throwable e) {
        // Turns any throwable into a FlyNetException, keeping the code of a FlyNetException and
        // using 700 otherwise; the message and cause of e carry over.
        int error_code = 700;
        if (e instanceof FlyNetException) {
            error_code = ((FlyNetException) e).code;
        }

        String msg = e.getMessage();
        if (Logging.isDebugLogging()) {
            StringBuilder builder = new StringBuilder();
            builder.append("request callFailure :").append("\n").append("url:").append(mUrl).append("\n");
            builder.append("code").append("--").append(error_code).append("\n");
            builder.append(msg);
            Logging.d(TAG, builder.toString());

            e.printStackTrace();
        }

        doFailure(call, new FlyNetException(error_code, msg, e.getCause()));
    }

    /**
     * success callback
     *
     * @param response
     */
    private void doSuccess(final Call call, final byte[] response) {
        // Checked once without the lock for a quick exit and again under it, so a cancel that
        // takes the lock first suppresses delivery.
        if (canceled || mCallback == null) {
            return;
        }
        synchronized (this) {
            if (canceled || mCallback == null) {
                return;
            }

            if (mCallBackUi && mHandler != null) {
                mHandler.post(new SuccessRunnable(this, call, response));
            } else {
                mCallback.onSuccess(call, response);
            }
        }
    }

    /**
     * failure callback
     */
    private void doFailure(final Call call, final FlyNetException e) {
        // Uses the same double check and thread choice as doSuccess.
        if (canceled || mCallback == null) {
            return;
        }
        synchronized (this) {
            if (canceled || mCallback == null) {
                return;
            }

            if (mCallBackUi && mHandler != null) {
                mHandler.post(new FailureRunnable(this, call, e));
            } else {
                mCallback.onFailure(call, e);
            }
        }
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String urlWithQueryString() {
        mUrl = getUrl();
        if (mUrlParams != null && !mUrlParams.isEmpty()) {
            String paramString = null;
            try {
                paramString = getParamString();
            } catch (UnsupportedEncodingException e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
            // Example: mUrl "/api" with {a: "1 2"} becomes "/api?a=1+2", and "/api?x=1" already
            // holds "?", so it becomes "/api?x=1&a=1+2".
            if (!mUrl.contains("?")) {
                mUrl += ("?" + paramString);
            } else {
                mUrl += ("&" + paramString);
            }

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "buildRequest| url = " + mUrl);
            }
        }
        return mUrl;
    }

    /**
     * Pairs follow the map's key order and are joined by "&"; a null or empty value yields "key="
     * with nothing after it.
     */
    private String getParamString() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = mUrlParams.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = mUrlParams.get(key);
            key = URLEncoder.encode(key, UTF_8);  // 防止key有非法字符
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, UTF_8); // 防止value里有非法字符
            } else {
                value = "";
            }

            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(value);
        }

        return builder.toString();
    }

    public void setClientKey(String clientKey) {
        this.mClientKey = clientKey;
    }

    public void setRequestType(RequestType requestType) {
        this.mRequestType = requestType;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * HTTP method of a request; POST, PUT and DELETE send the body from buildRequestBody().
     */
    public enum RequestType {
        POST, GET, PUT, DELETE
    }
}
