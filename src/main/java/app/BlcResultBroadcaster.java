package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;

/**
 * Fans BLC results out to every registered remote listener.
 */
public class BlcResultBroadcaster implements DataListener {
    final BundleActivatorImpl activator;

    public BlcResultBroadcaster(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // app.DataListener
    public synchronized void onData(int i, String str, long j, int i2) {
        if (BundleActivatorImpl.getBlcOperationListeners(this.activator) != null) {
            int beginBroadcast = BundleActivatorImpl.getBlcOperationListeners(this.activator).beginBroadcast();
            while (true) {
                int i3 = beginBroadcast - 1;
                if (beginBroadcast <= 0) {
                    break;
                }
                try {
                    ((IBlcOperationResultListener) BundleActivatorImpl.getBlcOperationListeners(this.activator).getBroadcastItem(i3)).onResult(i, str, j, i2);
                } catch (RemoteException e) {
                }
                beginBroadcast = i3;
            }
            BundleActivatorImpl.getBlcOperationListeners(this.activator).finishBroadcast();
        }
    }

    @Override // app.DataListener
    public synchronized void onData(int i, byte[] bArr, long j, int i2) {
        if (BundleActivatorImpl.getBlcOperationListeners(this.activator) != null) {
            int beginBroadcast = BundleActivatorImpl.getBlcOperationListeners(this.activator).beginBroadcast();
            while (true) {
                int i3 = beginBroadcast - 1;
                if (beginBroadcast <= 0) {
                    break;
                }
                try {
                    ((IBlcOperationResultListener) BundleActivatorImpl.getBlcOperationListeners(this.activator).getBroadcastItem(i3)).onResult2(i, bArr, j, i2);
                } catch (RemoteException e) {
                }
                beginBroadcast = i3;
            }
            BundleActivatorImpl.getBlcOperationListeners(this.activator).finishBroadcast();
        }
    }
}
