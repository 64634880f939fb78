package com.iflytek.inputmethod.depend.input.skin.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callbacks of the skin service: a skin installed, uninstalled or enabled, a layout enabled.
 */
public interface ISkinOperationListener extends IInterface {

    /**
     * From the proxy side each call blocks and can throw RemoteException when the remote process
     * is gone.
     */
    void onSkinInstalled(String skinId, int result, String path)
        throws RemoteException;

    void onSkinUnistalled(boolean success)
        throws RemoteException;

    void onSkinEnabled(String skinId, boolean success)
        throws RemoteException;

    void onLayoutEnabled(boolean success, int layoutId)
        throws RemoteException;
}
