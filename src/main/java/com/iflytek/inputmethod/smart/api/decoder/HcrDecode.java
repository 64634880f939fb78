package com.iflytek.inputmethod.smart.api.decoder;

/**
 * Handwriting decoding: takes the stroke points (app.BaseHcrDecoder implements it).
 */
public interface HcrDecode {
    void inputPoint(int x, int y, int action);
}
