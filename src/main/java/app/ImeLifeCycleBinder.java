/*
 * Lets remote clients add and remove IME lifecycle listeners in the callback list that the
 * activator holds. On the first successful registration it also creates one
 * ImeLifeCycleBroadcaster and registers it with the lifecycle manager. Lifecycle events start
 * flowing toward the remote list only from that point.
 */
package app;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.inputmethod.depend.main.services.IRemoteImeLifeCycle;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class ImeLifeCycleBinder implements IRemoteImeLifeCycle {

	final BundleActivatorImpl activator;

	public ImeLifeCycleBinder(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	@Override
	public void regesterImeLifeCycleCallback(IImeLifeCycleListener callback) {
		// Nothing is registered unless the activator already holds a callback list; this method
		// never creates one.
		if(BundleActivatorImpl.getImeLifeCycleCallbacks(activator) != null){
    		if(callback != null){
    			// the local forwarding listener is created and hooked up on first registration
    			if(BundleActivatorImpl.getImeLifeCycleListener(activator) == null){
    				BundleActivatorImpl.setImeLifeCycleListener(activator, new ImeLifeCycleBroadcaster(activator));
    				BundleActivatorImpl.getImeLifeCycleManager(activator).registerImeLifeCycleListener(BundleActivatorImpl.getImeLifeCycleListener(activator));
    			}
    			// Added after the broadcaster hookup, so the first listener is registered once
    			// forwarding exists.
    			BundleActivatorImpl.getImeLifeCycleCallbacks(activator).register(callback);
    		}
    	}
	}

	@Override
	public void unregesterImeLifeCycleCallback(IImeLifeCycleListener callback) {
		if(callback != null){
    		if(BundleActivatorImpl.getImeLifeCycleCallbacks(activator) != null){
        		if(callback != null){
        			// Only removes the remote callback; the forwarding broadcaster stays
        			// registered with the manager.
        			BundleActivatorImpl.getImeLifeCycleCallbacks(activator).unregister(callback);
        		}
        	}
    	}
	}
}
