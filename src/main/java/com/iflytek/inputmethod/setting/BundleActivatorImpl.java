/*
 * Bundle activator that, on start, initializes third-party ad support with the bundle context and
 * then binds a listener for the IThirdAdSupportManager service by its class name. Stop does
 * nothing.
 */
package com.iflytek.inputmethod.setting;

import app.ThirdAdInitializer;
import app.ThirdAdServiceListener;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.ad.IThirdAdSupportManager;

public class BundleActivatorImpl implements BundleActivator {
    /**
     * Created together with the activator and given a reference to it, so the same listener
     * instance is bound on every start.
     */
    private BundleServiceListener serviceListener = new ThirdAdServiceListener(this);

    @Override
    public void start(BundleContext context) {
        ThirdAdInitializer.initialize(context);
        context.bindService(IThirdAdSupportManager.class.getName(), serviceListener);
    }

    @Override
    public void stop(BundleContext context) { }
}
