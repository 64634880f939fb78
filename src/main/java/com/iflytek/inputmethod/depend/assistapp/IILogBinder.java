package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;

/**
 * Binder contract IILogBinder; IILogBinder$Stub is its service side, LogBinderProxy its caller side.
 */
public interface IILogBinder extends IInterface {
    /**
     * Each method is one binder call to the service side. Argument order and types must match in
     * IILogBinder$Stub and LogBinderProxy, or values land in the wrong slots.
     */
    void sick(IILCb binder) throws RemoteException;

    void rick() throws RemoteException;

    void iece(String shareDeviceId, int type, int errorCode) throws RemoteException;

    /**
     * iilc is the only method of this interface that returns a value.
     */
    boolean iilc() throws RemoteException;

    void icce(int from, int to, String msg) throws RemoteException;

    void it(String logInfo, int hmode) throws RemoteException;

    void ip(int logLevel, int policy, long lastUL, int times) throws RemoteException;

    void ic(int level, int code, int type) throws RemoteException;

    void chse(int level, String name, int wordlen, String suggestion) throws RemoteException;

    /**
     * chseext starts with the same level, name and wordlen as chse and ends with suggestion, with
     * four extra strings in between.
     */
    void chseext(int level, String name, int wordlen, String beforclick, String candidatedword, String candidated, String candidateit, String suggestion) throws RemoteException;

    void shpt() throws RemoteException;

    void pret(String request) throws RemoteException;

    void hpcrt(String response, long netcost) throws RemoteException;

    void pcst(String domain, int totalMem, String properties, int batteryCapacity, int screenDis, long cpuRate) throws RemoteException;

    void pced(String dates, int cost) throws RemoteException;

    void pced1(String name, String isSuccess, int cost) throws RemoteException;

    void pcer(int id, String name) throws RemoteException;

    void spcrt(String id, boolean change, int state, int nflag) throws RemoteException;

    void auwd(String id) throws RemoteException;

    void sssn(String dicln, String imeproperties, long logs, long sentences, int status) throws RemoteException;

    void asv(String version, int logcount) throws RemoteException;

    void fsn() throws RemoteException;

    void sshpcd(long bufferlen) throws RemoteException;

    void eshpcd() throws RemoteException;

    void hhrcd() throws RemoteException;

    void shrcd(String data, int sendwordlen, int sendwordcount) throws RemoteException;

    void chcd() throws RemoteException;

    void hrer(int code) throws RemoteException;

    void hrcdre() throws RemoteException;

    void hrlocres(long len) throws RemoteException;

    void ickt(int logLevel, int keyParamCount, int nx, int px, int signFlag) throws RemoteException;

    /**
     * skp passes nine ints by position, so swapping two of them still compiles.
     */
    void skp(int keyCode, int logLevel, int fingerCount, int accuracy, int speed, int isUpkey, int downTime, int inputChars, int keyConfig) throws RemoteException;

    void cmt(String infos) throws RemoteException;

    void precmt() throws RemoteException;
}
