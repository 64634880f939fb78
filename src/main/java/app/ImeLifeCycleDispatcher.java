/*
 * Relays each input-method lifecycle callback it receives to the listeners held by a
 * BundleActivatorImpl. All nine callbacks share one pattern: fetch the listener list through the
 * static getLifeCycleListeners and return at once if it is null. Otherwise they lock on the list,
 * open a broadcast to learn the count, call the same-named method on items 0 to count-1, then
 * close the broadcast. The activator given to the constructor is the only state, and each callback
 * reads the list from it afresh rather than caching it.
 */
package app;

import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class ImeLifeCycleDispatcher implements IImeLifeCycle{
    /**
     * Template for all the callbacks below; only the method called on each listener and its
     * argument change.
     */
    @Override
    public void onCreate() {
        // When the activator returns null there is no list to lock or walk, so the call ends with
        // no effect.
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                // beginBroadcast opens a broadcast and gives the bound for getBroadcastItem; with
                // three listeners count is 3 and the loop runs j = 0, 1, 2. It is paired with the
                // finishBroadcast below, and the synchronized block keeps a second thread from
                // opening another broadcast on the same object before this one closes.
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                // Catching RemoteException inside the loop means a listener whose call fails is
                // skipped, the rest are still called, and control still reaches finishBroadcast.
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onCreate();
                    }
                    catch (RemoteException remoteexception) {}

                // Closes the broadcast opened above; runs even when count is 0, so an empty list
                // still gets a matched begin and finish.
                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same dispatch as onCreate, calling onCreateInputView on each listener.
     */
    @Override
    public void onCreateInputView() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onCreateInputView();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same dispatch as onCreate, calling onCreateCandidatesView on each listener.
     */
    @Override
    public void onCreateCandidatesView() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onCreateCandidatesView();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Hands the caller's EditorInfo to each listener in index order; this class does not read or
     * change it.
     */
    @Override
    public void onStartInput(EditorInfo editorinfo) {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onStartInput(editorinfo);
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same as onStartInput but calls onStartInputView; the count is held in i here, with no change
     * in behavior.
     */
    @Override
    public void onStartInputView(EditorInfo editorinfo) {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int i = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < i; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onStartInputView(editorinfo);
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same dispatch as onCreate, calling onFinishInputView on each listener.
     */
    @Override
    public void onFinishInputView() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onFinishInputView();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same dispatch as onCreate, calling onFinishInput on each listener.
     */
    @Override
    public void onFinishInput() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onFinishInput();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Same dispatch as onCreate, calling onWindowHidden on each listener.
     */
    @Override
    public void onWindowHidden() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onWindowHidden();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }


    /**
     * Notifies listeners of onDestroy only; the list is left as it is, with no listener removed
     * here.
     */
    @Override
    public void onDestroy() {
        if (BundleActivatorImpl.getLifeCycleListeners(bundleActivator) != null)
            synchronized (BundleActivatorImpl.getLifeCycleListeners(bundleActivator))
            {
                int count = BundleActivatorImpl.getLifeCycleListeners(bundleActivator).beginBroadcast();
                int j;
                
                for (j = 0; j < count; j++)
                    try
                    {
                        ((IImeLifeCycleListener)BundleActivatorImpl.getLifeCycleListeners(bundleActivator).getBroadcastItem(j)).onDestroy();
                    }
                    catch (RemoteException remoteexception) {}

                BundleActivatorImpl.getLifeCycleListeners(bundleActivator).finishBroadcast();
            }
    }

	/**
	 * Package-private, so only code in package app can build a dispatcher; the activator it stores
	 * is what every callback asks for its listener list.
	 */
	ImeLifeCycleDispatcher(BundleActivatorImpl bundleactivatorimpl)
	{
	    bundleActivator = bundleactivatorimpl;
	    
	}
	/**
	 * Final and set only by the constructor, so the dispatcher stays tied to one activator for its
	 * whole life.
	 */
	final BundleActivatorImpl bundleActivator;
	       
	
}
