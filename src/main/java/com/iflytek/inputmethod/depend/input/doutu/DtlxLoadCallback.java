package com.iflytek.inputmethod.depend.input.doutu;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Receives the doutu pictures suggested for the text being typed (斗图联想), or null when none
 * could be loaded.
 */
public interface DtlxLoadCallback {

    /**
     * Check pictures for null before use.
     */
    void onLoaded(List<ExpPictureData> pictures);
}
