package com.iflytek.inputmethod.common.audio;

/**
 * 录音数据接收
 */
public interface PcmRecordListener {

    /**
     * 开始读取录音数据
     */
    void startReadData();

    /**
     * 读到一段录音数据
     */
    void hasRecordData(byte[] buffer, int length);

    /**
     * 录音出错
     */
    void onError(int errorCode);
}
