/*
 * Sends the raw contents of one local file as the request body and parses the UTF-8 JSON reply
 * into a result chosen by operation type. The builder supplies the file path. buildRequestBody
 * reads the file and records its size in the monitor log, and release clears the path.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BlcSimpleUploadRequest<T extends BasicInfo> extends BaseBlcRequest {

    private static final String TAG = "BlcSimpleUploadRequest";

    String mFilePath;

    @Override
    public byte[] buildRequestBody() {
        if (mFilePath == null) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // Reads the whole file into memory; the logged request size is the file length in bytes.
        byte[] body = FileUtils.readByteArrayFromFile(mFilePath);
        mInterfaceMonitorLog.setRequestSize(String.valueOf(body.length));
        return body;
    }

    @Override
    protected T parseResult(byte[] result) throws UnsupportedEncodingException {
        String resultJson = new String(result, "UTF-8");
        // Falls back to a default parser when none was set. The parser picks the result type from
        // the operation type, and the cast to T is unchecked.
        if (mResultParser == null) {
            mResultParser = new BaseResultParser();
        }
        T parse = (T) mResultParser.parser(mOperionType, resultJson);
        return parse;
    }

    @Override
    protected String getBodyString() {
        return "文件路径："+ mFilePath;
    }

    /**
     * Does not call the base implementation; it only sets a tag that turns off both gzip and
     * encoding for this request.
     */
    @Override
    protected void initCommonUrlParams() {
        Map<String, Object> tag = new HashMap<>();
        /**不采用压缩传输 */
        tag.put("no_gzip", true);
        /**不进行加密 */
        tag.put("no_encode",true);
        setTag(tag);
    }

    @Override
    protected void release() {
        super.release();
        mFilePath = null;
    }

    @Override
    public BlcSimpleUploadRequest$Builder newBuilder() {
        return new BlcSimpleUploadRequest$Builder(this);
    }

    public BlcSimpleUploadRequest(BlcSimpleUploadRequest$Builder builder) {
        super(builder);
        mFilePath = builder.filePath;
    }
}
