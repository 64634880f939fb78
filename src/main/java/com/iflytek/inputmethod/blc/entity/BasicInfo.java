package com.iflytek.inputmethod.blc.entity;

import com.iflytek.inputmethod.depend.datacollect.entity.MonitorLog;

/**
 * Common part of every server response: which request it answers (type and request id), whether it
 * succeeded, the server's status code and description, the raw response data, and the network
 * monitor log of the request.
 */
public class BasicInfo {

    /** Kind of request this response answers. */
    public int mType;
    public long mRequestId;
    /**
     * False until set, so a response nobody filled in reads as failed.
     */
    public boolean mSuccessful;
    /**
     * The status code is text, kept apart from the mSuccessful flag.
     */
    public String mStatusCode;
    public String mDesc;
    /** Response body as received, for responses parsed later by their user. */
    public String mResponseData;
    public MonitorLog mNetworkMonitorInfo;
}
