package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;

import java.util.List;

/**
 * Binder interface of the main process's emoji and expression pictures (AIDL).
 * IEmojiBinder$Stub is its service side, EmojiBinderProxy its caller side.
 */
public interface IEmojiBinder extends IInterface {
    /**
     * Stub codes 1 to 13 follow this declaration order, so inserting a method here shifts every
     * later code.
     */
    void regesterEmojiOperationCallback(IEmojiOperationListener operationListener) throws RemoteException;

    void unregesterEmojiOperationCallback(IEmojiOperationListener operationListener) throws RemoteException;

    boolean isEmojiInstall(String id) throws RemoteException;

    void loadEmoji() throws RemoteException;

    boolean syncInstallEmoji(String id) throws RemoteException;

    /**
     * list may be null when the caller sent a null list.
     */
    void updateEmoji(List<EmojiConfigItem> list) throws RemoteException;

    void uninstallEmoji(String id) throws RemoteException;

    void uninstallEmojiByList(List<EmojiConfigItem> list) throws RemoteException;

    /**
     * extraBundle is null when the caller wrote a 0 flag in place of the bundle.
     */
    void installExpPicture(String dataUrl, String contentType, DownloadExtraBundle extraBundle) throws RemoteException;

    void regesterEmojiPictureOperationCallback(IEmojiPictureOperationListener operationListener) throws RemoteException;

    void unregesterEmojiPictureOperationCallback(IEmojiPictureOperationListener operationListener) throws RemoteException;

    void loadEmojiPicture() throws RemoteException;

    /**
     * list may be null when the caller sent a null list.
     */
    void uninstallEmojiPictureByList(List<ExpPictureData> list) throws RemoteException;
}
