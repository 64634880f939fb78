/*
 * Collects the settings for a single-file upload request: the inherited URL, headers, URL
 * parameters, method, operation type, version, command, callback-thread and HTTPS flags, plus the
 * path of the file to send. Each setter stores its value and returns the same builder so calls can
 * be chained. build() passes the builder to the request constructor, which reads the file path
 * from it.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

public class BlcSimpleUploadRequest$Builder extends BaseBlcRequest$Builder {

    /**
     * Path of the file whose bytes become the whole request body. It stays null until filePath()
     * is called, and a built request with a null path throws when its body is built.
     */
    String filePath;

    public BlcSimpleUploadRequest$Builder() {
    }

    /**
     * Starts from an existing request so it can be altered and rebuilt; the file path is taken
     * from the request's field.
     */
    public BlcSimpleUploadRequest$Builder(BlcSimpleUploadRequest request) {
        super(request);
        this.filePath = request.mFilePath;
    }

    public BlcSimpleUploadRequest$Builder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public BlcSimpleUploadRequest build() {
        return new BlcSimpleUploadRequest(this);
    }

    public BlcSimpleUploadRequest$Builder url(String url) {
        this.url = url;
        return this;
    }

    public BlcSimpleUploadRequest$Builder header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BlcSimpleUploadRequest$Builder urlParam(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public BlcSimpleUploadRequest$Builder method(NetRequest.RequestType method) {
        this.requestType = method;
        return this;
    }

    public BlcSimpleUploadRequest$Builder operionType(int operionType) {
        this.operionType = operionType;
        return this;
    }

    public BlcSimpleUploadRequest$Builder version(String version) {
        this.requestVersion = version;
        return this;
    }

    public BlcSimpleUploadRequest$Builder cmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public BlcSimpleUploadRequest$Builder callBackUi(boolean callBackUi) {
        this.callBackUi = callBackUi;
        return this;
    }

    public BlcSimpleUploadRequest$Builder useHttps(boolean useHttps) {
        this.useHttps = useHttps;
        return this;
    }

    public BlcSimpleUploadRequest$Builder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }
}
