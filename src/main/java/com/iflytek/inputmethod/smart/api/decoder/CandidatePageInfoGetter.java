package com.iflytek.inputmethod.smart.api.decoder;

/**
 * Tells the decoder about the candidate page the keyboard shows (app.ImeManager2 implements it).
 */
public interface CandidatePageInfoGetter {
    int getFirstVisibleCandidatePosition();

    int getVisibleCandidateCount();
}
