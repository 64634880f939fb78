/*
 * Relays skin and layout events (skin installed, enabled or uninstalled, and layout enabled) from
 * a local OnSkinOperationListener to the remote skin callback list kept on the activator. Each
 * event is sent to every listener present when beginBroadcast runs. The list is locked for the
 * whole broadcast so that concurrent events cannot open overlapping broadcasts. A RemoteException
 * from one listener is caught so the remaining listeners are still called. finishBroadcast closes
 * each round.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class SkinOperationBroadcaster implements OnSkinOperationListener {

	/**
	 * Holds the typed skin callback list; every method fetches it again through the static
	 * accessor.
	 */
	final BundleActivatorImpl activator;

	SkinOperationBroadcaster(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	@Override
	public void onSkinInstalled(String packageName, int versionCode,
			String path) {
		// A null list means no listener list exists, so the event is dropped.
		if (BundleActivatorImpl.getSkinOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getSkinOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getSkinOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						// No cast is needed, because the list's generic type already yields
						// ISkinOperationListener items.
						BundleActivatorImpl.getSkinOperationCallbacks(activator).getBroadcastItem(i).onSkinInstalled(packageName
										, versionCode, path);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				// Releases the snapshot; without it the next skin event could not begin a
				// broadcast.
				BundleActivatorImpl.getSkinOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	@Override
	public void onSkinEnabled(String packageName, boolean enable) {
		if (BundleActivatorImpl.getSkinOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getSkinOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getSkinOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						// Each listener receives the package name and the enable flag unchanged.
						BundleActivatorImpl.getSkinOperationCallbacks(activator).getBroadcastItem(i).onSkinEnabled(packageName
										, enable);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getSkinOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	@Override
	public void onSkinUnistalled(boolean unistalled) {
		if (BundleActivatorImpl.getSkinOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getSkinOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getSkinOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						// The uninstall result flag is forwarded as received.
						BundleActivatorImpl.getSkinOperationCallbacks(activator).getBroadcastItem(i)
								.onSkinUnistalled(unistalled);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getSkinOperationCallbacks(activator).finishBroadcast();
			}
		}
	}

	@Override
	public void onLayoutEnabled(boolean result, int layout) {
		if (BundleActivatorImpl.getSkinOperationCallbacks(activator) != null) {
			synchronized (BundleActivatorImpl.getSkinOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getSkinOperationCallbacks(activator).beginBroadcast();
				for (int i = 0; i < n; i++) {
					try {
						// Forwards the result flag and layout value as they arrive, without
						// interpreting them.
						BundleActivatorImpl.getSkinOperationCallbacks(activator).getBroadcastItem(i).onLayoutEnabled(result, layout);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getSkinOperationCallbacks(activator).finishBroadcast();
			}
		}
	}
}
