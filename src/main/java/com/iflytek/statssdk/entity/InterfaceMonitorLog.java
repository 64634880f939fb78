/*
 * Holds timing, network and error details for one network request and turns them into a compact
 * JSON object, as well as an Android Parcel form. toJson turns the timestamps set through the
 * setters into phase durations and writes string fields only when they are non-empty. Instances
 * come from a shared ObjectPool built with size 20 through obtain. Holders call markInUse while
 * they need the object and markCanRecycle when done, and tryRecycle returns it to the pool only
 * when it is not marked. setResponseData shortens large or HTML bodies before they are kept.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.Pools.ObjectPool;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InterfaceMonitorLog implements Parcelable, Serializable
{
    private static final long serialVersionUID      = 4177748718710283776L;

    private String            state;
    private String            cmd;

    // 唯一标示本次请求
    private String            traceId;

    // 请求包的大小
    private String            requestSize;

    // 网络接入点
    private String            apn;

    // 网络强度
    private String            netStrength;

    // 请求的原始IP
    private String            originalIp;

    // 请求的重定向IP
    private String            redirectIp;

    // 请求发起时间戳
    private long              startRequest;

    /**
     * Set once per request by setDnsEndTime; later values are ignored until reset.
     */
    private long              dnsEndTime            = 0;

    /**
     * End of connection setup; the connect phase is measured from dnsEndTime, so it is only
     * reported when a DNS time was also set.
     */
    private long              connEndTime           = 0;

    // 请求发送完时间戳
    private long              endRequest;

    // 请求返回首包时间戳
    private long              startResponse;

    // 请求返回完整数据时间戳
    private long              endResponse;

    // 内容类型
    private String            contentType;

    // 错误码
    private String            errorCode;

    // 错误码类型
    private String            errorType;

    // 错误详情
    private String            errorDetails;

    // 响应包大小
    private String            responseSize;

    // 错误原文数据
    private String            responseData;

    // 原始地址
    private String            originalUrl;

    // 重定向地址
    private String            redirectUrl;

    /**
     * trigger and logCnt are included in toJson and reset but are not part of the Parcel form.
     */
    private String            trigger;

    // 日志计数
    private String            logCnt;

    // 原始MD5
    private String            originalMd5;

    // 下载信息MD5
    private String            downloadMd5;

    // 原始数据大小
    private String            originalSize;

    // 下载信息大小
    private String            downloadSize;

    // 实际下载信息大小
    private String            realDownloadSize;

    /**
     * True while a holder has marked the object, and also after reset puts it back in the pool;
     * obtain clears it. It is volatile so that a mark made on one thread is seen by tryRecycle on
     * another.
     */
    private volatile boolean  inUse;

    /**
     * Private, so new instances come only through obtain.
     */
    private InterfaceMonitorLog()
    {}

    /**
     * Builds the report object; returns null if a JSONException occurs.
     */
    public JSONObject toJson()
    {
        JSONObject monitorObj = new JSONObject();
        try
        {
            if (!TextUtils.isEmpty(state))
                monitorObj.put("state", state);

            if (!TextUtils.isEmpty(errorCode))
                monitorObj.put("ec", errorCode);

            if (!TextUtils.isEmpty(errorType))
                monitorObj.put("etp", errorType);

            if (!TextUtils.isEmpty(errorDetails))
                monitorObj.put("ed", errorDetails);

            if (!TextUtils.isEmpty(cmd))
                monitorObj.put("cmd", cmd);

            if (!TextUtils.isEmpty(traceId))
                monitorObj.put("ti", traceId);

            if (!TextUtils.isEmpty(requestSize))
                monitorObj.put("reqs", requestSize);

            if (!TextUtils.isEmpty(responseSize))
                monitorObj.put("ress", responseSize);

            if (startRequest != 0)
                monitorObj.put("sreq", startRequest);

            // Each phase duration needs both of its ends set and in order: dnst = dnsEndTime -
            // startRequest, cnnt = connEndTime - dnsEndTime, sdt = endRequest - connEndTime, wtt =
            // startResponse - endRequest, rcvt = endResponse - startResponse. Example: 1000, 1020,
            // 1050, 1060, 1200, 1250 give 20, 30, 10, 140 and 50. A missing DNS time drops both
            // dnst and cnnt, and a missing connect time also drops sdt.
            if (dnsEndTime > startRequest && startRequest > 0)
                monitorObj.put("dnst", dnsEndTime - startRequest);

            if (connEndTime > dnsEndTime && dnsEndTime > 0)
                monitorObj.put("cnnt", connEndTime - dnsEndTime);

            if (endRequest > connEndTime
                    && connEndTime > 0)
            {
                monitorObj.put("sdt", endRequest - connEndTime);
            }

            if (startResponse > endRequest
                    && endRequest > 0)
            {
                monitorObj.put("wtt", startResponse - endRequest);
            }

            if (endResponse > startResponse
                    && startResponse > 0)
            {
                monitorObj.put("rcvt", endResponse - startResponse);
            }

            if (endResponse != 0)
                monitorObj.put("eres", endResponse);

            // The total time ttt runs from start to end whatever the middle timestamps are; with
            // the example above it is 250.
            if (endResponse != 0 && startRequest != 0)
            {
                monitorObj.put("ttt", endResponse - startRequest);
            }

            if (!TextUtils.isEmpty(apn))
                monitorObj.put("apn", apn);

            if (!TextUtils.isEmpty(netStrength))
                monitorObj.put("ns", netStrength);

            if (!TextUtils.isEmpty(originalIp))
                monitorObj.put("oip", originalIp);

            if (!TextUtils.isEmpty(redirectIp))
                monitorObj.put("rip", redirectIp);

            if (!TextUtils.isEmpty(contentType))
                monitorObj.put("cty", contentType);

            if (!TextUtils.isEmpty(originalUrl))
                monitorObj.put("ourl", originalUrl);

            if (!TextUtils.isEmpty(redirectUrl))
                monitorObj.put("rurl", redirectUrl);

            if (!TextUtils.isEmpty(responseData))
                monitorObj.put("ddata", responseData);

            if (!TextUtils.isEmpty(trigger))
                monitorObj.put("trigger", trigger);

            if (!TextUtils.isEmpty(logCnt))
                monitorObj.put("logCnt", logCnt);

            if (!TextUtils.isEmpty(originalMd5))
                monitorObj.put("omd5", originalMd5);

            if (!TextUtils.isEmpty(downloadMd5))
                monitorObj.put("dmd5", downloadMd5);

            if (!TextUtils.isEmpty(originalSize))
                monitorObj.put("osize", originalSize);

            if (!TextUtils.isEmpty(downloadSize))
                monitorObj.put("dsize", downloadSize);

            if (!TextUtils.isEmpty(realDownloadSize))
                monitorObj.put("rdsize", realDownloadSize);
        }
        catch (JSONException e)
        {
            monitorObj = null;
        }
        return monitorObj;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The field order here must match readFromParcel exactly, since Parcel values are read back by
     * position.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(apn);
        dest.writeString(state);
        dest.writeString(errorCode);
        dest.writeString(errorType);
        dest.writeString(errorDetails);

        dest.writeString(cmd);
        dest.writeString(traceId);
        dest.writeString(requestSize);
        dest.writeString(responseSize);

        dest.writeLong(startRequest);
        dest.writeLong(dnsEndTime);
        dest.writeLong(connEndTime);

        dest.writeLong(endRequest);
        dest.writeLong(startResponse);
        dest.writeLong(endResponse);

        dest.writeString(netStrength);
        dest.writeString(originalIp);
        dest.writeString(redirectIp);
        dest.writeString(contentType);
        dest.writeString(originalUrl);
        dest.writeString(redirectUrl);

        dest.writeString(responseData);
        dest.writeString(originalMd5);
        dest.writeString(downloadMd5);
        dest.writeString(originalSize);
        dest.writeString(downloadSize);
        dest.writeString(realDownloadSize);
    }

    /**
     * The inUse flag is not part of the parcel, so it keeps whatever value this instance already
     * has.
     */
    final void readFromParcel(Parcel in)
    {
        apn = in.readString();
        state = in.readString();
        errorCode = in.readString();
        errorType = in.readString();
        errorDetails = in.readString();

        cmd = in.readString();
        traceId = in.readString();
        requestSize = in.readString();
        responseSize = in.readString();

        startRequest = in.readLong();
        dnsEndTime = in.readLong();
        connEndTime = in.readLong();

        endRequest = in.readLong();
        startResponse = in.readLong();
        endResponse = in.readLong();

        netStrength = in.readString();
        originalIp = in.readString();
        redirectIp = in.readString();
        contentType = in.readString();
        originalUrl = in.readString();
        redirectUrl = in.readString();

        responseData = in.readString();
        originalMd5 = in.readString();
        downloadMd5 = in.readString();
        originalSize = in.readString();
        downloadSize = in.readString();
        realDownloadSize = in.readString();

        // 读入ResponseData后重新执行setter，检查数据内容
        setResponseData(responseData);
    }

    /**
     * Parcelable requires this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<InterfaceMonitorLog> CREATOR = new InterfaceMonitorLogCreator();

    public String getCmd()
    {
        return cmd;
    }

    public void setCmd(String cmd)
    {
        this.cmd = cmd;
    }

    public String getTraceId()
    {
        return traceId;
    }

    public void setTraceId(String traceId)
    {
        this.traceId = traceId;
    }

    public String getRequestSize()
    {
        return requestSize;
    }

    public void setRequestSize(String requestSize)
    {
        this.requestSize = requestSize;
    }

    public String getApn()
    {
        return apn;
    }

    public void setApn(String apn)
    {
        this.apn = apn;
    }

    public String getNetStrength()
    {
        return netStrength;
    }

    public void setNetStrength(String netStrength)
    {
        this.netStrength = netStrength;
    }

    public long getEndRequest()
    {
        return endRequest;
    }

    public void setEndRequest(long endRequest)
    {
        this.endRequest = endRequest;
    }

    public String getOriginalIp()
    {
        return originalIp;
    }

    public void setOriginalIp(String originalIp)
    {
        this.originalIp = originalIp;
    }

    public String getRedirectIp()
    {
        return redirectIp;
    }

    public void setRedirectIp(String redirectIp)
    {
        this.redirectIp = redirectIp;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getOriginalUrl()
    {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl)
    {
        this.originalUrl = originalUrl;
    }

    public String getRedirectUrl()
    {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        this.redirectUrl = redirectUrl;
    }

    public long getStartRequest()
    {
        return startRequest;
    }

    public void setStartRequest(long startRequest)
    {
        this.startRequest = startRequest;
    }

    public long getStartResponse()
    {
        return startResponse;
    }

    /**
     * The first call wins: once a DNS time is stored, later calls, for example for a redirected
     * URL, are dropped with only a debug log, so dnst reflects the first lookup.
     */
    public void setDnsEndTime(long dnsEndTime)
    {
        if (0 == this.dnsEndTime)
        {
            this.dnsEndTime = dnsEndTime;
        }
        else if (Logging.isDebugLogging())
        {
            Logging.i(TAG,
                    "discard the redirect url dns time");
        }
    }

    public void setConnEndTime(long connEndTime)
    {
        this.connEndTime = connEndTime;
    }

    public void setStartResponse(long startResponse)
    {
        this.startResponse = startResponse;
    }

    public long getEndResponse()
    {
        return endResponse;
    }

    public void setEndResponse(long endResponse)
    {
        this.endResponse = endResponse;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * A type of 0 is ignored and keeps any earlier error type; other values are stored as their
     * decimal string, so 3 becomes "3".
     */
    public void setErrorType(int type)
    {
        if (0 != type)
            this.errorType = String.valueOf(type);
    }

    public String getErrorDetails()
    {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails)
    {
        this.errorDetails = errorDetails;
    }

    public String getResponseSize()
    {
        return responseSize;
    }

    public void setResponseSize(String responseSize)
    {
        this.responseSize = responseSize;
    }

    public String getResponseData()
    {
        return responseData;
    }

    /**
     * For HTML, only a short form of the body is stored: any closing body, html, head or script
     * tag replaces it with "html, len:N" and sets error code 801712, overriding any earlier code.
     * Otherwise, bodies over 1024 characters become "too large, len: N"; for example, 2000
     * characters give "too large, len: 2000". An empty or null value is stored unchanged.
     */
    public void setResponseData(String responseData)
    {
        this.responseData = responseData;

        if (!TextUtils.isEmpty(responseData))
        {
            // 根据data内容判断是否是html字符串
            if (responseData.contains("</body>") || responseData.contains("</html>")
                    || responseData.contains("</head>") || responseData.contains("</script>"))
            {
                this.responseData = "html, len:" + responseData.length();
                this.setErrorCode("801712");
            }
            else if (responseData.length() > 1024)
            {
                this.responseData = "too large, len: " + responseData.length();
            }
        }
    }

    public String getTrigger()
    {
        return trigger;
    }

    public void setTrigger(String trigger)
    {
        this.trigger = trigger;
    }

    public String getLogCnt()
    {
        return logCnt;
    }

    public void setLogCnt(String logCnt)
    {
        this.logCnt = logCnt;
    }

    public String getOriginalMd5()
    {
        return originalMd5;
    }

    public void setOriginalMd5(String originalMd5)
    {
        this.originalMd5 = originalMd5;
    }

    public String getDownloadMd5()
    {
        return downloadMd5;
    }

    public void setDownloadMd5(String downloadMd5)
    {
        this.downloadMd5 = downloadMd5;
    }

    public String getOriginalSize()
    {
        return originalSize;
    }

    public void setOriginalSize(String originalSize)
    {
        this.originalSize = originalSize;
    }

    public String getDownloadSize()
    {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize)
    {
        this.downloadSize = downloadSize;
    }

    public String getRealDownloadSize()
    {
        return realDownloadSize;
    }

    public void setRealDownloadSize(String realDownloadSize)
    {
        this.realDownloadSize = realDownloadSize;
    }

    // pool操作
    private static ObjectPool<InterfaceMonitorLog> pool = new ObjectPool<InterfaceMonitorLog>(20);

    /** pooling logic */
    public static InterfaceMonitorLog obtain()
    {
        // When acquire returns null, a fresh instance is made instead.
        InterfaceMonitorLog interfaceMonitorLog = pool.acquire();
        if (null == interfaceMonitorLog)
        {
            interfaceMonitorLog = new InterfaceMonitorLog();
        }

        // Clears the flag that reset left set, so the caller can later recycle this instance.
        interfaceMonitorLog.inUse = false;
        return interfaceMonitorLog;
    }

    /**
     * Clears every field before pooling and sets inUse, so a second tryRecycle on an instance
     * already returned to the pool is refused instead of releasing it twice.
     */
    private void reset()
    {
        inUse = true;

        cmd = null;
        traceId = null;
        requestSize = null;

        apn = null;
        netStrength = null;
        originalIp = null;
        redirectIp = null;
        contentType = null;
        originalUrl = null;
        redirectUrl = null;

        startRequest = 0;
        endRequest = 0;
        startResponse = 0;
        dnsEndTime = 0;
        connEndTime = 0;
        endResponse = 0;

        state = null;
        errorCode = null;
        errorType = null;
        errorDetails = null;

        responseSize = null;
        responseData = null;

        trigger = null;

        logCnt = null;

        originalMd5 = null;
        downloadMd5 = null;
        originalSize = null;
        downloadSize = null;
        realDownloadSize = null;
    }

    /**
     * Refuses, with a warning, while the object is marked in use; otherwise it clears the object
     * and hands it back to the pool. After that the caller must not touch the instance, since
     * obtain may hand it out again.
     */
    public void tryRecycle()
    {
        if (inUse)
        {
            if (LogX.isLoggable())
            {
                LogX.logWarn(TAG, "InterfaceMonitorLog is in use, can't be recycle");
            }
        }
        else
        {
            recycle();
        }
    }

    /**
     * Called by a holder that still needs the data, so that a tryRecycle from elsewhere does
     * nothing until markCanRecycle.
     */
    public synchronized void markInUse()
    {
        inUse = true;
    }

    public synchronized void markCanRecycle()
    {
        inUse = false;
    }

    /**
     * reset runs before release, so a pooled instance never carries data from its last request.
     */
    private void recycle()
    {
        reset();
        pool.release(this);
    }

    public long getDnsEndTime()
    {
        return dnsEndTime;
    }

    public long getConnectEndTime()
    {
        return connEndTime;
    }

    private static final String TAG = "InterfaceMonitorLog";
}
