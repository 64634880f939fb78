package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Callbacks of the recently sent expression pictures: one added, some deleted, all loaded.
 */
public interface OnExpHistoryPictureOperationListener {

    /**
     * Called for each picture sent.
     */
    void onHistoryPictureAdd(ExpPictureData picture);

    /**
     * Passes the deleted pictures together with pos.
     */
    void onHistoryPictureDelete(List<ExpPictureData> pictures, int pos);

    /**
     * Carries the whole history at once.
     */
    void onExpHistoryPictureLoadFinish(List<ExpPictureData> pictures);
}
