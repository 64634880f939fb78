/*
 * Forwards expression picture events (add, delete, load finished) from the local emoji service to
 * the remote IEmojiPictureOperationListener list that the activator holds.
 * EmojiServiceBinder.loadEmojiPicture creates an instance and registers it with the emoji data
 * service. regesterEmojiPictureOperationCallback adds entries to the list only if the list already
 * exists. Each event is delivered under a lock on the list, between beginBroadcast and
 * finishBroadcast. A listener that throws RemoteException is skipped without stopping the rest.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

public class ExpPictureOperationBroadcaster implements OnExpPictureOperationListener {

	/**
	 * Source of the picture callback list, fetched again through the static accessor on each use.
	 */
	final BundleActivatorImpl activator;

	ExpPictureOperationBroadcaster(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	@Override
	public void onExpPictureAdd(ExpPictureData item){
		
		// A null list drops the event with no effect.
		if(BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator) != null){
    		synchronized (BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator)) {
    			// n fixes how many listeners this event reaches; listeners registered during the
    			// loop wait for the next event.
    			int n = BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IEmojiPictureOperationListener) BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).getBroadcastItem(i)).onExpPictureAdd(item);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		// Closes the broadcast so the next event can begin one on the same list.
        		BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).finishBroadcast() ;
    		}
    	}
	}
	
	@Override
	public void onExpPictureDelete(List<ExpPictureData> items, int type){
		
		// The items list and type pass through unchanged; the same list object is given to each
		// listener in turn.
		if(BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator) != null){
    		synchronized (BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator)) {
    			int n = BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).beginBroadcast();
        		for(int i = 0; i < n; i++) {
        			try {
        				((IEmojiPictureOperationListener) BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).getBroadcastItem(i)).onExpPictureDelete(items, type);
        			} catch (RemoteException e) {
        				// a failed remote callback is skipped
        			}
                }
        		BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).finishBroadcast() ;
    		}
    	}
		
	}

	@Override
	public void onExpPictureLoadFinish(List<ExpPictureData> items) {
		// Same null check, lock and snapshot steps as the other two events.
		if(BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator) != null){
			synchronized (BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator)) {
				int n = BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).beginBroadcast();
				for(int i = 0; i < n; i++) {
					try {
						((IEmojiPictureOperationListener) BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).getBroadcastItem(i)).onExpPictureLoadFinish(items);
					} catch (RemoteException e) {
						// a failed remote callback is skipped
					}
				}
				BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).finishBroadcast() ;
			}
		}
	}
}
