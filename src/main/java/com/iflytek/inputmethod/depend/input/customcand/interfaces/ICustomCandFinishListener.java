package com.iflytek.inputmethod.depend.input.customcand.interfaces;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;

/**
 * Binder callback telling that the custom candidate bar has been saved.
 */
public interface ICustomCandFinishListener extends IInterface {

    /**
     * A binder call; it may throw RemoteException when the other process is gone.
     */
    void onLoadFinish(CustomCandData customcanddata)
        throws RemoteException;

    /**
     * Called after the bar has been saved.
     */
    void onUpdateFinish(CustomCandData customcanddata)
        throws RemoteException;
}

