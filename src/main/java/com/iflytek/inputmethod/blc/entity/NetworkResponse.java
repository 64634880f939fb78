package com.iflytek.inputmethod.blc.entity;

/**
 * The outcome of a network request handed to an INetworkCallback: its id, type, error code and
 * message, and the data it loaded.
 */
public class NetworkResponse {

    public long mRequestId;

    private int mRequestType;
    private int mErrorCode;
    private String mErrorInfo;
    /**
     * Held as Object, so a reader has to cast it to the type the request loaded.
     */
    private Object mData;

    public void setRequestType(int requestType) {
        mRequestType = requestType;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }

    /**
     * Null until setData is called.
     */
    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
