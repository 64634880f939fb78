package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;

import java.util.List;
import java.util.Map;

/**
 * The assist process's log collector as other processes reach it; the binder side is
 * IRemoteLogServiceBinder$Stub.
 */
public interface IRemoteLogServiceBinder extends IInterface {

    /**
     * The collect variants share key and type and differ only in the payload: a Map, a JSON
     * string, a count, or the value alone.
     */
    void collectLog(String key, String type, String value, Map addi) throws RemoteException;

    void collectJsonLog(String key, String type, String value, String jsonStr) throws RemoteException;

    void collectStatLog(String key, String type, String value, int count) throws RemoteException;

    void collectBatchStatLog(String key, String type, Map statMap) throws RemoteException;

    void collectBinLog(String key, String type, String value) throws RemoteException;

    void execLogCmd(int cmd, String option) throws RemoteException;

    /**
     * All items go in one binder call, so a very large list can exceed the binder transaction size
     * limit.
     */
    void collectBatchLog(List<ImeLog> items) throws RemoteException;

    void collectNewUserLog(Map newUserMap) throws RemoteException;
}
