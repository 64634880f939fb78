/*
 * Relays speech engine status events (init, destroy, lexicon added) from a local listener to every
 * remote IAitalkSetListener in the callback list that the activator holds. Each method skips the
 * event when no list exists. Otherwise it locks the list, takes a snapshot with beginBroadcast,
 * calls each snapshot item, and closes with finishBroadcast. The lock keeps two events from
 * opening overlapping broadcasts on the same RemoteCallbackList, which that class does not allow.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class AitalkSetBroadcaster implements OnAitalkSetListener {
	
	/**
	 * Owner of the shared callback list, which is read only through BundleActivatorImpl's static
	 * accessors on every call.
	 */
	final BundleActivatorImpl activator;

	AitalkSetBroadcaster(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

    @Override
    public void onAitalkInit(int errorCode) {
        // A null list means no listener list has been set up yet, so the event is dropped.
        if (BundleActivatorImpl.getAitalkSetCallbacks(activator) != null) {
        	synchronized (BundleActivatorImpl.getAitalkSetCallbacks(activator)) {
				// n is the snapshot size; getBroadcastItem is valid only for indexes 0 to n-1
				// until finishBroadcast.
				int n = BundleActivatorImpl.getAitalkSetCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					// A listener that throws RemoteException is skipped, so the others in the
					// snapshot still get the event.
					try {
						((IAitalkSetListener) BundleActivatorImpl.getAitalkSetCallbacks(activator).getBroadcastItem(i)).onAitalkInit(errorCode);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				// Releases the snapshot; without it the next beginBroadcast on this list would
				// fail.
				BundleActivatorImpl.getAitalkSetCallbacks(activator).finishBroadcast();
			}
		}
    }

    @Override
    public void onAitalkDestroy() {
        if (BundleActivatorImpl.getAitalkSetCallbacks(activator) != null) {
        	synchronized (BundleActivatorImpl.getAitalkSetCallbacks(activator)) {
				int n = BundleActivatorImpl.getAitalkSetCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IAitalkSetListener) BundleActivatorImpl.getAitalkSetCallbacks(activator).getBroadcastItem(i)).onAitalkDestroy();
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getAitalkSetCallbacks(activator).finishBroadcast();
			}
		}
    }
    
    @Override
    public void onAitalkAddLexicon(int errorCode) {
        if (BundleActivatorImpl.getAitalkSetCallbacks(activator) != null) {
        	synchronized (BundleActivatorImpl.getAitalkSetCallbacks(activator)) {
				int n = BundleActivatorImpl.getAitalkSetCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IAitalkSetListener) BundleActivatorImpl.getAitalkSetCallbacks(activator).getBroadcastItem(i)).onAitalkAddLexicon(errorCode);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getAitalkSetCallbacks(activator).finishBroadcast();
			}
		}
    }
}
