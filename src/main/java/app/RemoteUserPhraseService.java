/*
 * Keeps a single RemoteUserPhrase wrapper on the activator, built on first request from the data
 * service's user phrase store and destroyed on release.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.main.services.IRemoteUserPhraseService;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.impl.RemoteUserPhrase;

public class RemoteUserPhraseService implements IRemoteUserPhraseService
{
    final BundleActivatorImpl activator;

    public RemoteUserPhraseService(BundleActivatorImpl service) {
        this.activator = service;
    }

    @Override
    public IRemoteUserPhrase getUserPhraseData()
    {
        // Repeated calls share one wrapper until releaseUserPhraseData clears it.
        if (BundleActivatorImpl.getRemoteUserPhrase(activator) == null)
        {
        	BundleActivatorImpl.setRemoteUserPhrase(activator, new RemoteUserPhrase(BundleActivatorImpl.getDataService(activator).getUserPhrase()));
        }
        return BundleActivatorImpl.getRemoteUserPhrase(activator);
    }

    @Override
    public void releaseUserPhraseData()
    {
        if (BundleActivatorImpl.getRemoteUserPhrase(activator) != null)
        {
        	// Destroy first, then clear the slot, so the next request builds a new wrapper instead
        	// of returning a destroyed one.
        	BundleActivatorImpl.getRemoteUserPhrase(activator).destory();
        	BundleActivatorImpl.setRemoteUserPhrase(activator, null);
        }
    }
}
