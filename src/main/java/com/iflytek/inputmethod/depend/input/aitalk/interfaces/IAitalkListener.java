package com.iflytek.inputmethod.depend.input.aitalk.interfaces;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import java.util.List;

/**
 * Binder callbacks of the offline speech engine (aitalk): bind, init, lexicon and grammar builds, results and errors.
 */
public interface IAitalkListener extends IInterface {

    /**
     * Every method declares RemoteException because the calls cross processes through Binder.
     */
    void onAddLexiconFinish(int i, int j)
        throws RemoteException;

    void onBeginOfSpeech()
        throws RemoteException;

    void onBind()
        throws RemoteException;

    void onBuildFinish(int i, int j)
        throws RemoteException;

    void onDestroyFinish()
        throws RemoteException;

    void onError(int i)
        throws RemoteException;

    /**
     * This is the only callback here that returns a value to the caller.
     */
    String onGetMark()
        throws RemoteException;

    void onInitFinish(int i)
        throws RemoteException;

    void onResults(List<AitalkResult> list, int i)
        throws RemoteException;

    void onUnBind()
        throws RemoteException;
}
