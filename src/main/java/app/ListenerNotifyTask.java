/*
 * Calls onChanged on every listener registered with the notifier.
 */
package app;

import com.iflytek.figi.BundleEventListener;

import java.util.HashSet;
import java.util.Set;

class ListenerNotifyTask implements Runnable {
	final BundleEventNotifier owner;

	ListenerNotifyTask(BundleEventNotifier owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Set<BundleEventListener> stub = null;
		// The set is copied under the shared lock, so listeners run outside it while others may be
		// added.
		synchronized (BundleEventNotifier.LOCK) {
			if(!owner.listeners.isEmpty()) {
				stub = new HashSet<>(owner.listeners);
			}
		}
		if(stub != null) {
			for(BundleEventListener listener : stub) {
				listener.onChanged();
			}
		}
	}
}
