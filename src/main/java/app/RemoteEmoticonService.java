/*
 * Hands out one RemoteEmoticon wrapper stored on the activator, built on first request from the
 * data service's emoticon data and torn down on release.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.main.services.IRemoteEmoticonService;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

public class RemoteEmoticonService implements IRemoteEmoticonService
{
    final BundleActivatorImpl activator;

    public RemoteEmoticonService(BundleActivatorImpl service) {
        this.activator = service;
    }

	@Override
	public IRemoteEmoticon getEmoticon()
	{
		// The wrapper is created only while none is stored, so repeated calls return the same
		// instance until releaseEmoticon clears it.
		if (BundleActivatorImpl.getRemoteEmoticon(activator) == null)
		{
			BundleActivatorImpl.setRemoteEmoticon(activator, new RemoteEmoticon(BundleActivatorImpl.getDataService(activator).getEmoticon()));
		}
		return BundleActivatorImpl.getRemoteEmoticon(activator);
	}

	@Override
	public void releaseEmoticon()
	{
        if (BundleActivatorImpl.getRemoteEmoticon(activator) != null)
        {
        	// Destroy before clearing the slot, so the next getEmoticon builds a new wrapper
        	// instead of returning a destroyed one.
        	BundleActivatorImpl.getRemoteEmoticon(activator).destroy();
        	BundleActivatorImpl.setRemoteEmoticon(activator, null);
        }
	}
}
