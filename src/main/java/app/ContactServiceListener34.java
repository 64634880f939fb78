package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

/**
 * Tracks the contact-manager service binding for the data provider; the provider treats a null
 * manager as "not ready".
 */
class ContactServiceListener34 implements BundleServiceListener
{
    final SpeechDataProviderImpl owner;

    ContactServiceListener34(SpeechDataProviderImpl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int code)
    {
        // The cast throws ClassCastException when the bound service is not an
        // IRemoteContactManager.
        owner.contactManager = (IRemoteContactManager) service;
    }

    @Override
    public void onServiceDisconnected(String serviceName, int code)
    {
        // Clearing it makes the provider treat the manager as not ready until the next connect.
        owner.contactManager = null;
    }
}
