package com.iflytek.depend.common.ime.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import android.view.inputmethod.EditorInfo;

/**
 * Told of the input method's life cycle in the IME process (AIDL).
 * IImeLifeCycleListener$Stub is its service side, ImeLifeCycleListenerProxy its caller side.
 */
public interface IImeLifeCycleListener extends IInterface {
    /**
     * Declaration order here matches the Stub's transaction codes 1 to 9; keep both in step when
     * adding or moving methods.
     */
    void onCreate() throws RemoteException;

    void onCreateInputView() throws RemoteException;

    void onCreateCandidatesView() throws RemoteException;

    /**
     * editorInfo may arrive null.
     */
    void onStartInput(EditorInfo editorInfo) throws RemoteException;

    void onStartInputView(EditorInfo editorInfo) throws RemoteException;

    void onFinishInputView() throws RemoteException;

    void onFinishInput() throws RemoteException;

    void onWindowHidden() throws RemoteException;

    void onDestroy() throws RemoteException;
}
