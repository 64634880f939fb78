/*
 * Sends a JSON string as UTF-8 and parses the UTF-8 reply into a BasicInfo through a result
 * parser. For operation type 58, both the body and the reply go through DES with a key built from
 * the request time. initCommonUrlParams records that time in mTime, so it must run before
 * buildRequestBody or parseResult, and release clears the time afterwards.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BlcJsonRequest<T extends BasicInfo> extends BaseBlcRequest
{

    private static final String TAG = "FlyIME_BlcXmlRequest";
    String mJsonData;
    private String mTime;

    /**
     * Copies the last three characters of the time string into bytes 5 to 7 as their char codes.
     * With a yyyyMMddHHmmss string these are the last minute digit and both second digits. A
     * string shorter than three characters throws.
     */
    public static byte[] getJsonOldKey(String time)
    {
        // first five bytes: fixed key prefix; last three: the tail of the time string
        byte key[] = {
            0, 0, 0, 0, 0, 0, 0, 0
        };
        key[5] = (byte)time.charAt(time.length() - 3);
        key[6] = (byte)time.charAt(time.length() - 2);
        key[7] = (byte)time.charAt(time.length() - 1);
        return key;
    }

    @Override
    public byte[] buildRequestBody()
    {
        if (mJsonData == null)
        {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }
        // If UTF-8 is unsupported, the error is reported and the empty array is sent.
        byte body[] = new byte[0];
        try
        {
            body = mJsonData.getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            CrashHelper.throwCatchException(e);
        }
        // Encryption happens after encoding, so the request size logged below is the encrypted
        // length.
        if (mOperionType == 58)
        {
            body = DesUtils.desEncrypt(body, getJsonOldKey(mTime));
        }
        // Needs the monitor log created by beforeCreateRequest, else this throws.
        mInterfaceMonitorLog.setRequestSize(String.valueOf(body.length));
        return body;
    }

    /**
     * Decrypts with the same time-derived key used for the request, so mTime must be unchanged
     * since the body was built. A parser is created on first use when none was set, and the cast
     * to T is unchecked.
     */
    @Override
    protected T parseResult(byte body[])
        throws UnsupportedEncodingException
    {
        String s;
        if (mOperionType == 58)
        {
            body = DesUtils.desDecrypt(body, getJsonOldKey(mTime));
            s = new String(body, "UTF-8");
        } else
        {
            s = new String(body, "UTF-8");
        }
        if (Logging.isDebugLogging())
        {
            Logging.d("OperationResultFactory", (new StringBuilder()).append("请求url: ").append(mUrl).append("\n请求cmd：").append(mCmd).append("\n请求版本：").append(mRequestVersion).append("\n返回: ").append(s).toString());
        }
        if (mResultParser == null)
        {
            mResultParser = new BaseResultParser();
        }
        return (T) mResultParser.parser(mOperionType, s);
    }

    @Override
    protected String getBodyString()
    {
        return mJsonData;
    }

    @Override
    protected void initCommonUrlParams()
    {
        super.initCommonUrlParams();
        mHeaders.put("Content-Type", "application/json");
        mHeaders.put("Accept-Encoding", "identity");
        Map map = new HashMap();
        // A fresh timestamp replaces the one super stored for t, so the key time, the t parameter
        // and the tag map all hold the same value.
        String s = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mTime = s;
        mUrlParams.put("t", s);
        map.put("time", s);
        // Only type 58 adds the two flags to the tag; every other type sends just the time.
        if (mOperionType != 93 && mOperionType == 58)
        {
            map.put("des_encode_json", Boolean.valueOf(true));
            map.put("no_gzipheader", Boolean.valueOf(true));
        }
        setTag(map);
    }

    @Override
    protected void release()
    {
        super.release();
        mJsonData = null;
        mTime = null;
    }

    @Override
    public BlcJsonRequest$Builder newBuilder()
    {
        return new BlcJsonRequest$Builder(this);
    }

    public BlcJsonRequest(BlcJsonRequest$Builder builder)
    {
        super(builder);
        mJsonData = builder.jsonData;
    }
}
