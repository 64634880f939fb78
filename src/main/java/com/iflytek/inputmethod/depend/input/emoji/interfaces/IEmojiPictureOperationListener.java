package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Binder callbacks of the expression picture store, sent across processes.
 */
public interface IEmojiPictureOperationListener extends IInterface {

    /**
     * Each call crosses processes and may throw RemoteException when the other side is gone.
     */
    void onExpPictureAdd(ExpPictureData item)
        throws RemoteException;

    /**
     * retCode is the result of the delete.
     */
    void onExpPictureDelete(List<ExpPictureData> items, int retCode)
        throws RemoteException;

    /**
     * Carries all loaded pictures at once.
     */
    void onExpPictureLoadFinish(List<ExpPictureData> items)
        throws RemoteException;
}
