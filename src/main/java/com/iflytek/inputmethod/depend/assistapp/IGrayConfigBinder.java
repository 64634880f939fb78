package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack;

/**
 * Binder contract IGrayConfigBinder; IGrayConfigBinder$Stub is its service side, GrayConfigBinderProxy its caller side.
 */
public interface IGrayConfigBinder extends IInterface {
    /**
     * The answer arrives through the callback. A RemoteException means the binder call itself
     * failed. It does not mean the config is missing.
     */
    boolean getClientConfig(IGetConfigCallBack callback, String configName, boolean isRemoteGray) throws RemoteException;
}
