/*
 * Forwards emoji data events from the local emoji service to the remote IEmojiOperationListener
 * callbacks stored on the activator. EmojiServiceBinder.loadEmoji creates an instance and hands it
 * to the emoji data service. regesterEmojiOperationCallback fills the list that this class reads.
 * Each forwarded event locks the list, snapshots it with beginBroadcast, and calls every listener.
 * A listener that throws RemoteException is skipped, and the broadcast closes with
 * finishBroadcast. Status events and expression-loaded events are received but not passed on.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

public class EmojiOperationBroadcaster implements OnEmojiOperationListener {

	/**
	 * Holds the callback list, which regesterEmojiOperationCallback creates lazily; it is read
	 * again on each event.
	 */
	final BundleActivatorImpl activator;

	EmojiOperationBroadcaster(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	/**
	 * Status changes are not passed on to remote listeners.
	 */
	@Override
	public void onStatus(boolean status) {
	}

	@Override
	public void onLoadFinish() {
		// A null list means regesterEmojiOperationCallback has never registered anyone, so there
		// is nobody to notify.
		if (BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null) {
			// Locking on the list keeps concurrent events from nesting beginBroadcast calls on it.
			synchronized (BundleActivatorImpl.getEmojiOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getEmojiOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IEmojiOperationListener) BundleActivatorImpl.getEmojiOperationCallbacks(activator).getBroadcastItem(i)).onLoadFinish();
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				// Must follow the loop to release the snapshot so that later events can broadcast.
				BundleActivatorImpl.getEmojiOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	@Override
	public void onEmojiDelete(String configName, int type) {

		// Same deliver-to-all pattern; configName and type reach every listener unchanged.
		if (BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getEmojiOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getEmojiOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IEmojiOperationListener) BundleActivatorImpl.getEmojiOperationCallbacks(activator).getBroadcastItem(i)).onEmojiDelete(configName, type);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getEmojiOperationCallbacks(activator).finishBroadcast();
			}
		}

	}

	@Override
	public void onEmojiAdd(EmojiConfigItem configItem) {
		if (BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getEmojiOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getEmojiOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IEmojiOperationListener) BundleActivatorImpl.getEmojiOperationCallbacks(activator).getBroadcastItem(i)).onEmojiAdd(configItem);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getEmojiOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	/**
	 * The batch is expanded into single-item onEmojiAdd calls on each listener.
	 */
	@Override
	public void onEmojiAdd(List<EmojiConfigItem> configItems) {
		if (BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getEmojiOperationCallbacks(activator)) {
				// One snapshot serves the whole batch. With 3 items and 2 listeners, listeners 0
				// and 1 get item 1, then item 2, then item 3, for 6 calls in all. An empty list
				// makes no calls but still opens and closes the broadcast.
				int n = BundleActivatorImpl.getEmojiOperationCallbacks(activator).beginBroadcast();
				for (EmojiConfigItem item : configItems) {
					for (int i = 0; i < n; i++) {
						try {
							((IEmojiOperationListener) BundleActivatorImpl.getEmojiOperationCallbacks(activator).getBroadcastItem(i)).onEmojiAdd(item);
						} catch (RemoteException e) {
							// a failed remote callback is skipped
						}
					}
				}
				BundleActivatorImpl.getEmojiOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	/**
	 * Not forwarded to remote listeners.
	 */
	@Override
	public void onQQExpressionLoaded() {
	}

	/**
	 * Delivers the updated item to each listener in the snapshot in index order.
	 */
	@Override
	public void onEmojiUpdate(EmojiConfigItem configItem) {
		if (BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getEmojiOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getEmojiOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						((IEmojiOperationListener) BundleActivatorImpl.getEmojiOperationCallbacks(activator).getBroadcastItem(i)).onEmojiUpdate(configItem);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getEmojiOperationCallbacks(activator).finishBroadcast();
			}
		}
	}
}
