/*
 * Starts the resource bundle by creating a SmartResProvider on the bundle's application context
 * and publishing it as ISmartRes, the service the engine bundle fetches in its own start; stop
 * withdraws it by the same name.
 */
package com.iflytek.inputmethod.smartres;

import app.SmartResProvider;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;

public class BundleActivatorImpl implements BundleActivator {

    private ISmartRes smartRes;

    @Override
    public void start(BundleContext context) {
        smartRes = new SmartResProvider(context.getBundleAppContext(this));
        context.publishService(ISmartRes.class.getName(), smartRes);
    }

    @Override
    public void stop(BundleContext context) {
        context.removeService(ISmartRes.class.getName());
    }
}
