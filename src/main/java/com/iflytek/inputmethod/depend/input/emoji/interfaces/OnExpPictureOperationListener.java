package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Callbacks of the expression picture store: one picture added, pictures deleted, all loaded.
 */
public interface OnExpPictureOperationListener {

    /**
     * Called with the picture just added.
     */
    void onExpPictureAdd(ExpPictureData item);

    /**
     * retCode is the result of the delete.
     */
    void onExpPictureDelete(List<ExpPictureData> items, int retCode);

    /**
     * Carries all pictures at once.
     */
    void onExpPictureLoadFinish(List<ExpPictureData> items);
}
