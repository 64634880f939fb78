/*
 * Bundle entry point. On start it wraps a new ThirdAdSupportBinder in an
 * IThirdAdSupportManager.Wrapper and publishes it under the interface's class name. On stop it
 * removes the service registered under that same name.
 */
package com.iflytek.inputmethod.thirdbkservices;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.ad.IThirdAdSupportManager;

public class BundleActivatorImpl implements BundleActivator
{
    @Override
    public void start(BundleContext bundleContext)
    {
        ThirdAdSupportBinder advertiseManagerImpl = new ThirdAdSupportBinder(this);
        IThirdAdSupportManager.Wrapper wrapper = new IThirdAdSupportManager.Wrapper(advertiseManagerImpl,
                IThirdAdSupportManager.class.getName());
        bundleContext.publishService(IThirdAdSupportManager.class.getName(), wrapper);
    }

    @Override
    public void stop(BundleContext bundleContext)
    {
        bundleContext.removeService(IThirdAdSupportManager.class.getName());

    }
}
