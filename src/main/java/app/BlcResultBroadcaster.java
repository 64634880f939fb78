/*
 * Sends a BLC operation result to each IBlcOperationResultListener in the activator's listener
 * collection. String results go out through onResult and byte results through onResult2. Both
 * methods synchronize on this object, so its broadcasts never overlap between beginBroadcast and
 * finishBroadcast. Nothing is sent when the collection is null.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;

public class BlcResultBroadcaster implements DataListener {
    final BundleActivatorImpl activator;

    public BlcResultBroadcaster(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // app.DataListener
    public synchronized void onData(int errorCode, String result, long requestId, int type) {
        if (BundleActivatorImpl.getBlcOperationListeners(this.activator) != null) {
            int count = BundleActivatorImpl.getBlcOperationListeners(this.activator).beginBroadcast();
            // Walks the indices downward. With 3 listeners, count 3 gives index 2, then 1, then 0,
            // and the loop stops when count is 0. A listener that throws RemoteException is
            // skipped and the rest are still called.
            while (true) {
                int index = count - 1;
                if (count <= 0) {
                    break;
                }
                try {
                    ((IBlcOperationResultListener) BundleActivatorImpl.getBlcOperationListeners(this.activator).getBroadcastItem(index)).onResult(errorCode, result, requestId, type);
                } catch (RemoteException e) {
                }
                count = index;
            }
            // Each beginBroadcast is closed by finishBroadcast, even when count was 0.
            BundleActivatorImpl.getBlcOperationListeners(this.activator).finishBroadcast();
        }
    }

    @Override // app.DataListener
    public synchronized void onData(int errorCode, byte[] result, long requestId, int type) {
        if (BundleActivatorImpl.getBlcOperationListeners(this.activator) != null) {
            // Uses the same downward loop as the string overload, delivering through onResult2.
            int count = BundleActivatorImpl.getBlcOperationListeners(this.activator).beginBroadcast();
            while (true) {
                int index = count - 1;
                if (count <= 0) {
                    break;
                }
                try {
                    ((IBlcOperationResultListener) BundleActivatorImpl.getBlcOperationListeners(this.activator).getBroadcastItem(index)).onResult2(errorCode, result, requestId, type);
                } catch (RemoteException e) {
                }
                count = index;
            }
            BundleActivatorImpl.getBlcOperationListeners(this.activator).finishBroadcast();
        }
    }
}
