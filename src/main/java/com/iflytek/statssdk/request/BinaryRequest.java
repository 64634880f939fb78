/*
 * Holds one binary POST request and the state it gathers while running. send stores the URL and
 * body, then queues a BinaryRequestTask on AsyncExecutor. BasicNetwork reads the body, content
 * type and effective URL, and writes back the redirect target, the resolved host and the tag.
 * Results return through onData and onError, which forward to the listener's onResponse2 and
 * onErrorResponse2 when a listener is set.
 */
package com.iflytek.statssdk.request;

import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.traffic.RequestStats;
import com.iflytek.statssdk.traffic.TrafficMonitor;

/**
 * 二进制数据类型请求对象
 */
public class BinaryRequest extends NetworkTask {

    /*请求名*/
    private String name;
    /*请求地址*/
    private String url;
    /*请求数据*/
    private byte[] body;
    /*重定向地址*/
    private String resolvedUrl;
    /**
     * Address of the redirect target, set by BasicNetwork after the first redirect.
     */
    private String resolvedHost;
    /**
     * Address resolved from the original URL on the first pass; it may remain null.
     */
    private String tag;
    /**
     * Set only by abort(); reading the response does not set it.
     */
    private boolean aborted;
    private String fallbackUrl;
    private String remark;
    private RequestListener2 listener;
    private InterfaceMonitorLog monitorLog;
    /**
     * Package-visible so the background task can report traffic sizes; set to the TrafficMonitor
     * instance by the constructor.
     */
    RequestStats statsRecorder;

    /**
     * url and body stay null until send is called; remark starts as an empty string.
     */
    public BinaryRequest(String name, String fallbackUrl, RequestListener2 listener) {
        this.name = name;
        this.fallbackUrl = fallbackUrl;
        this.listener = listener;
        this.remark = "";
        this.statsRecorder = TrafficMonitor.getInstance();
    }

    /**
     * 发送请求
     *
     * @param url  请求地址
     * @param body 数据
     */
    public final void send(String url, byte[] body) {
        // Both fields are stored before queuing because executeRequest reads them from this
        // object, not from the task.
        this.url = url;
        this.body = body;
        AsyncExecutor.execute(new BinaryRequestTask(this, url, body));
    }

    /**
     * 收到数据回调
     *
     * @param body 数据
     */
    @Override
    protected final void onData(byte[] body) {
        if (this.listener != null) {
            this.listener.onResponse2(this, body);
        }
    }

    /**
     * 错误回调
     *
     * @param ex 异常
     */
    @Override
    protected final void onError(NetworkException ex) {
        if (this.listener != null) {
            // The message comes from getErrorMessage, so it may carry stack trace text.
            this.listener.onErrorResponse2(this, ex.getErrorCode(), ex.getErrorCategory(), ex.getErrorMessage());
        }
    }

    public final String getName() {
        return this.name;
    }

    public String getContentType() {
        // The same for every request; the method is not final, so a subclass can change it.
        return "binary/octet-stream";
    }

    public final byte[] getBody() {
        return this.body;
    }

    public final int getBodyLength() {
        return this.body == null ? 0 : body.length;
    }

    public final String getEffectiveUrl() {
        // Returns the original URL until a redirect sets resolvedUrl.
        return resolvedUrl == null ? url : resolvedUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final String getResolvedUrl() {
        return this.resolvedUrl;
    }

    public final void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getResolvedHost() {
        return resolvedHost;
    }

    public final void setResolvedHost(String resolvedHost) {
        this.resolvedHost = resolvedHost;
    }

    public final RequestListener2 getListener() {
        return this.listener;
    }

    public final boolean isAborted() {
        return this.aborted;
    }

    public final void abort() {
        this.aborted = true;
    }

    public final String getFallbackUrl() {
        return fallbackUrl;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final InterfaceMonitorLog getMonitorLog() {
        return monitorLog;
    }

    public final void setMonitorLog(InterfaceMonitorLog monitorLog) {
        this.monitorLog = monitorLog;
    }
}
