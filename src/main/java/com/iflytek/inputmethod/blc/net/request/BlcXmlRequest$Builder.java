/*
 * Gathers the settings for an XML command request. Besides the shared base fields, it holds the
 * old-API flag, the files or prepared content sections to attach, the post parameter map that
 * becomes the XML payload, and an optional command name. Setters return this so calls can be
 * chained. build() hands the builder to the request constructor, which copies these fields.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.List;
import java.util.Map;

public class BlcXmlRequest$Builder extends BaseBlcRequest$Builder {

    /**
     * When true, the request uses old-API packing, DES encoding and a cmd URL parameter.
     */
    boolean mOldApiRequest;

    List<UploadFileDataInfo> mUploadFiles;

    /**
     * Prepared content sections. When non-null, the request uses them in place of sections derived
     * from mUploadFiles.
     */
    ContentInfo[] mContentInfos;

    /**
     * Parameters packed into the XML payload; the built request throws when it builds its body if
     * this is null.
     */
    Map<String, Object> mPostParams;

    String mCmdName;

    public BlcXmlRequest$Builder() {
    }

    /**
     * Carries over the old-API flag, upload list and post map from an existing request. The list
     * and map are shared rather than copied, so removePostBody also changes the source request's
     * map.
     */
    public BlcXmlRequest$Builder(BlcXmlRequest request) {
        super(request);
        this.mOldApiRequest = request.mOldApiRequest;
        this.mUploadFiles = request.mUploadFileDataInfoList;
        this.mPostParams = request.mPostParams;
    }

    public BlcXmlRequest$Builder oldApi(boolean old) {
        mOldApiRequest = old;
        return this;
    }

    public BlcXmlRequest$Builder uploadFiles(List<UploadFileDataInfo> uploadFiles) {
        this.mUploadFiles = uploadFiles;
        return this;
    }

    public BlcXmlRequest$Builder contentInfos(ContentInfo[] contentInfos) {
        this.mContentInfos = contentInfos;
        return this;
    }

    public BlcXmlRequest build() {
        return new BlcXmlRequest(this);
    }

    public BlcXmlRequest$Builder url(String url) {
        this.url = url;
        return this;
    }

    public BlcXmlRequest$Builder header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BlcXmlRequest$Builder body(Map<String, Object> params) {
        this.mPostParams = params;
        return this;
    }

    public BlcXmlRequest$Builder urlParam(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public BlcXmlRequest$Builder removeHeader(String key) {
        headers.remove(key);
        return this;
    }

    /**
     * Requires body() or the copy constructor to have supplied a map first; with a null map this
     * call throws a NullPointerException.
     */
    public BlcXmlRequest$Builder removePostBody(String key) {
        mPostParams.remove(key);
        return this;
    }

    public BlcXmlRequest$Builder method(NetRequest.RequestType method) {
        this.requestType = method;
        return this;
    }

    public BlcXmlRequest$Builder operionType(int operionType) {
        this.operionType = operionType;
        return this;
    }

    public BlcXmlRequest$Builder version(String version) {
        this.requestVersion = version;
        return this;
    }

    public BlcXmlRequest$Builder cmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    /**
     * 可变的指令名称
     */
    public BlcXmlRequest$Builder cmdName(String cmdName) {
        this.mCmdName = cmdName;
        return this;
    }

    public BlcXmlRequest$Builder callBackUi(boolean callBackUi) {
        this.callBackUi = callBackUi;
        return this;
    }

    public BlcXmlRequest$Builder useHttps(boolean https) {
        this.useHttps = https;
        return this;
    }

    public BlcXmlRequest$Builder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }
}
