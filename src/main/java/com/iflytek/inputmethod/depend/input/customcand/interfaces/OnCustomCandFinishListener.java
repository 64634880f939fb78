package com.iflytek.inputmethod.depend.input.customcand.interfaces;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;

/**
 * In-process callback telling that the custom candidate bar has been loaded or saved.
 */
public interface OnCustomCandFinishListener {

    /**
     * Called with the bar data once it is loaded.
     */
    void onLoadFinish(CustomCandData data);

    /**
     * Called with the data after it has been saved.
     */
    void onUpdateFinish(CustomCandData data);
}
