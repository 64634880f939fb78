/*
 * Relays font changes (install, uninstall, enable, disable, and switching to the system font) from
 * a local FontDataObserver to the remote IFontDataObserver list held on the activator. All five
 * methods follow one sequence: skip if the list is null, lock it, snapshot it with beginBroadcast,
 * and call each item by index. RemoteException from a single listener is swallowed so delivery
 * goes on, and finishBroadcast then releases the snapshot. Locking on the list object serialises
 * these events, since a RemoteCallbackList allows only one open broadcast at a time.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

public class FontDataBroadcaster implements FontDataObserver {

	/**
	 * Holds the observer list; each method reads it through BundleActivatorImpl's static accessor
	 * rather than caching it.
	 */
	final BundleActivatorImpl activator;

	FontDataBroadcaster(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	@Override
	public void onFontInstalled(LocalFontItem fontItem) {
		// With no observer list there is nobody to notify, and the event is dropped.
		if(BundleActivatorImpl.getFontDataObservers(activator) != null){
    		synchronized (BundleActivatorImpl.getFontDataObservers(activator)) {
    			// beginBroadcast returns the snapshot count; items beyond it are not addressable
    			// until the next broadcast.
    			int n = BundleActivatorImpl.getFontDataObservers(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IFontDataObserver) BundleActivatorImpl.getFontDataObservers(activator).getBroadcastItem(i)).onFontInstalled(fontItem);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		// Required after every beginBroadcast; skipping it would make later font events
        		// fail to broadcast.
        		BundleActivatorImpl.getFontDataObservers(activator).finishBroadcast();
    		}
    	}

	}

	@Override
	public void onFontUninstalled(List<LocalFontItem> localFonts) {
		// The uninstalled fonts arrive as one list, and each observer gets that same list in a
		// single call.
		if(BundleActivatorImpl.getFontDataObservers(activator) != null){
    		synchronized (BundleActivatorImpl.getFontDataObservers(activator)) {
    			int n = BundleActivatorImpl.getFontDataObservers(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IFontDataObserver) BundleActivatorImpl.getFontDataObservers(activator).getBroadcastItem(i)).onFontUninstalled(localFonts);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		BundleActivatorImpl.getFontDataObservers(activator).finishBroadcast();
    		}
    	}
	}

	@Override
	public void onFontEnabled(LocalFontItem fontItem) {
		// Same pattern; every observer learns which font item was enabled.
		if(BundleActivatorImpl.getFontDataObservers(activator) != null){
    		synchronized (BundleActivatorImpl.getFontDataObservers(activator)) {
    			int n = BundleActivatorImpl.getFontDataObservers(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IFontDataObserver) BundleActivatorImpl.getFontDataObservers(activator).getBroadcastItem(i)).onFontEnabled(fontItem);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		BundleActivatorImpl.getFontDataObservers(activator).finishBroadcast();
    		}
    	}

	}

	@Override
	public void onFontDisabled(LocalFontItem fontItem) {
		// Same pattern for a disabled font item.
		if(BundleActivatorImpl.getFontDataObservers(activator) != null){
    		synchronized (BundleActivatorImpl.getFontDataObservers(activator)) {
    			int n = BundleActivatorImpl.getFontDataObservers(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IFontDataObserver) BundleActivatorImpl.getFontDataObservers(activator).getBroadcastItem(i)).onFontDisabled(fontItem);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		BundleActivatorImpl.getFontDataObservers(activator).finishBroadcast();
    		}
    	}

	}
	
	@Override
	public void onSystemFontEnabled() {
		// Carries no payload; observers only learn that the system font is now in use.
		if(BundleActivatorImpl.getFontDataObservers(activator) != null){
    		synchronized (BundleActivatorImpl.getFontDataObservers(activator)) {
    			int n = BundleActivatorImpl.getFontDataObservers(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IFontDataObserver) BundleActivatorImpl.getFontDataObservers(activator).getBroadcastItem(i)).onSystemFontEnabled();
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		BundleActivatorImpl.getFontDataObservers(activator).finishBroadcast();
    		}
    	}
	}
}
