/*
 * Builds a BLC XML command request. The post parameters are packed into XML under the command
 * name, then combined with any attached data sections into a binary body in either the old or the
 * new format. initCommonUrlParams sets a timestamp that is shared by the URL parameter t, the
 * transport tag and the new-format body, so it has to run before buildRequestBody for that
 * timestamp to reach the body. The UTF-8 reply is kept as text for getResultData and turned into a
 * result object by operation type. release clears all request and result state.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import com.iflytek.common.util.data.ArrayUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.constants.OperationConstants;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.RequestDataUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlcXmlRequest<T extends BasicInfo> extends BaseBlcRequest {

    private static final String TAG = "FlyIME_BlcXmlRequest";

    boolean mOldApiRequest;

    List<UploadFileDataInfo> mUploadFileDataInfoList;

    Map<String, Object> mPostParams;

    private String mXmlData;

    private ContentInfo[] mContentInfos;

    private String mTime;

    private String mResultData;

    protected String mCmdName;

    @Override
    public byte[] buildRequestBody() {
        if (mPostParams == null) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        //打包CMD
        mXmlData = ClientInfoManager.packXmlData(TextUtils.isEmpty(mCmdName) ? mCmd : mCmdName, mPostParams);
        ContentInfo[] infos = null;
        // Explicitly supplied sections win; otherwise sections are derived from the upload file
        // list.
        if (this.mContentInfos != null) {
            infos = mContentInfos;
        } else {
            /**获取发送流*/
            infos = RequestDataUtils.getContentInfo(mUploadFileDataInfoList);
        }
        byte[] body;
        if (mOldApiRequest) {
            /**请求数据打包*/
            byte[] buffer = infos != null ? infos[0].mData : null;
            /**打包流 内含数据包，数据流，数据包头包尾*/
            body = RequestDataUtils.packOldData(mXmlData, buffer, false);
        } else {
            /**打包流 内含数据包，数据流，数据包头包*/
            body = RequestDataUtils.packNewContent(mXmlData, mTime, infos);
        }
        mInterfaceMonitorLog.setRequestSize(String.valueOf(body.length));
        return body;
    }

    @Override
    protected T parseResult(byte[] result) throws UnsupportedEncodingException {
        // Kept so getResultData can return the raw reply text until release clears it.
        mResultData = new String(result, "UTF-8");
        if (Logging.isDebugLogging()) {
            Logging.d("OperationResultFactory", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\noperationType：" + mOperionType
                    + "\n请求版本：" + mRequestVersion + "\n返回: " + mResultData);
        }
        return (T) BlcResultHelper.obtain(mOperionType, mResultData);
    }

    @Override
    protected String getBodyString() {
        return mXmlData;
    }

    public String getResultData() {
        return mResultData;
    }

    @Override
    protected void initCommonUrlParams() {
        super.initCommonUrlParams();
        /**设置Content-Type*/
        if (ArrayUtils.isEmpty(mUploadFileDataInfoList) && ArrayUtils.isEmpty(mContentInfos)) {
            mHeaders.put("Content-Type", "binary/octet-stream");
        } else {
            mHeaders.put("Content-Type", OperationConstants.getSectionContentType());
        }
        /**后端用到的tag参数*/
        Map<String, Object> tag = new HashMap<>();
        // A year-to-second stamp of fourteen digits, reused in the URL, the tag and mTime.
        String format = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mUrlParams.put("t", format);
        tag.put("time", format);
        mTime = format;
        /**是否不采用压缩传输 */
        tag.put("no_gzip", mOldApiRequest);
        /**BLC协议统一不采用 gzipheader */
        tag.put("no_gzipheader", true);
        /**是否进行DES加密 */
        tag.put("des_encode", mOldApiRequest);
        // Old-API requests carry the command as cmd in place of any c parameter.
        if (mOldApiRequest) {
            mUrlParams.remove("c");
            mUrlParams.put("cmd", mCmd);
        }
        setTag(tag);
    }

    @Override
    protected void release() {
        super.release();
        mXmlData = null;
        mUploadFileDataInfoList = null;
        mContentInfos = null;
        mPostParams = null;
        mTime = null;
        mCmdName = null;
        mResultData = null;
    }

    @Override
    public BlcXmlRequest$Builder newBuilder() {
        return new BlcXmlRequest$Builder(this);
    }

    public BlcXmlRequest(BlcXmlRequest$Builder builder) {
        super(builder);
        this.mOldApiRequest = builder.mOldApiRequest;
        this.mUploadFileDataInfoList = builder.mUploadFiles;
        this.mPostParams = builder.mPostParams;
        this.mContentInfos = builder.mContentInfos;
        this.mCmdName = builder.mCmdName;
    }
}
