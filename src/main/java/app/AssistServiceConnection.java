/*
 * Binds LogAgent to a remote log service through a service bus binder. On connect it asks the bus
 * for the AssistProcessService by class name, stores that service's remote log service in LogAgent
 * and posts message 2 so the handler thread can finish setup. On disconnect it clears queued work
 * and the stored service, and marks LogAgent as unbound.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.servicebus.IServiceCall;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder$Stub;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public final class AssistServiceConnection implements ServiceConnection {
    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (Logging.isDebugLogging()) {
            Logging.i("LogAgent", "onOrgServiceDisconnected");
        }

        // Passing null removes every pending callback and message, so nothing queued for the old
        // service runs after it is gone.
        LogAgent.mHandler.removeCallbacksAndMessages(null);
        LogAgent.mRemoteLogService = null;
        LogAgent.mBinded = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (Logging.isDebugLogging()) {
            Logging.i("LogAgent", "onOrgServiceConnected");
        }

        final IServiceCall serviceCall = IServiceCall.Stub.asInterface(service);
        IAppAssitBinder appAssitBinder = null;

        try {
            appAssitBinder = IAppAssitBinder$Stub.asInterface(
                    serviceCall.call("getService", AssistProcessService.class.getName())
            );

            // If the lookup returns null or throws RemoteException, LogAgent keeps its previous
            // state and no message is posted.
            if (appAssitBinder != null) {
                LogAgent.mRemoteLogService = appAssitBinder.getRemoteLogService();
                LogAgent.mHandler.sendEmptyMessage(2);
            }
        } catch (final RemoteException e) {
        }

    }
}
