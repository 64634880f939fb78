package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

/**
 * Binder callbacks of the emoji data service, sent across processes to the settings side.
 */
public interface IEmojiOperationListener extends IInterface {

    /**
     * Each call crosses processes and may throw RemoteException when the other side is gone.
     */
    void onEmojiAdd(EmojiConfigItem item)
        throws RemoteException;

    void onEmojiUpdate(EmojiConfigItem item)
        throws RemoteException;

    /**
     * Sent once every package has been loaded.
     */
    void onLoadFinish()
        throws RemoteException;

    /**
     * retCode is the result of the delete.
     */
    void onEmojiDelete(String id, int retCode)
        throws RemoteException;
}
