package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Binder contract IMonitorLogBinder; IMonitorLogBinder$Stub is its service side, MonitorLogBinderProxy its caller side.
 */
public interface IMonitorLogBinder extends IInterface {
    /**
     * Both calls hand one log item to the service side. A RemoteException means the item may not
     * have arrived.
     */
    void collectInterfaceMonitorLog(InterfaceMonitorLog item) throws RemoteException;

    void collectVoiceUseLog(SpeechLog item) throws RemoteException;
}
