package app;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A way to run config calls in the process that holds the config data.
 */
public interface RpcChannel {

    /**
     * @return the call's result ("rv" of the reply), or null
     */
    Object invoke(String method, Bundle args) throws RemoteException;

    void setListener(RpcEventListener listener);
}
