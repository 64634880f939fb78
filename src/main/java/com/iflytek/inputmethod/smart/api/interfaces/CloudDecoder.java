package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * A cloud recognizer the local decoders hand requests to (pinyin and handwriting).
 */
public interface CloudDecoder {
    void setParm(int cmd, int value, Object extra);

    void setResultListener(Object listener);

    void cancel();

    void release();
}
