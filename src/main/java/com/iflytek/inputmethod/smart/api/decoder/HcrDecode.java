package com.iflytek.inputmethod.smart.api.decoder;

/**
 * Handwriting decoding: takes the stroke points, decodes them when the input ends, and drops them
 * on reset (app.BaseHcrDecoder implements it).
 */
public interface HcrDecode {
    void inputPoint(int x, int y, int action);

    void finishInput();

    void reset();

    void cancelCloudRequest();
}
