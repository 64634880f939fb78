package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IChatMsgLogBinder extends IInterface {
    /**
     * recNames crosses as a List of String, and the other arguments are sent as given.
     */
    void ccml(String inputText, int source, String targetName, List<String> recNames) throws RemoteException;
}
