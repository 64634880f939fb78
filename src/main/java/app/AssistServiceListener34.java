/*
 * Mirrors the assist service binding into the owning provider: onServiceConnected stores the
 * delivered object in assistService and onServiceDisconnected nulls it, which the provider's null
 * checks rely on.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener34 implements BundleServiceListener
{
    final SpeechDataProviderImpl owner;

    AssistServiceListener34(SpeechDataProviderImpl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int code)
    {
        owner.assistService = (AssistProcessService) service;
    }

    @Override
    public void onServiceDisconnected(String serviceName, int code)
    {
        owner.assistService = null;
    }
}
