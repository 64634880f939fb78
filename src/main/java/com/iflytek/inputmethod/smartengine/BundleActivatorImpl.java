/*
 * Starts the engine bundle: it fetches the ISmartRes service from the bundle context and wraps it
 * in a SmartEngineProxy. That proxy is published as SmartDecode, and again, wrapped in an
 * IRemoteSmartStub inside an IRemoteSmart$Wrapper, under the IRemoteSmart name. The proxy must be
 * built before the stub, since the stub forwards every call to it. stop removes both services by
 * the same names and drops the proxy reference.
 */
package com.iflytek.inputmethod.smartengine;

import app.SmartEngineProxy;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart$Wrapper;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smartengine.remote.IRemoteSmartStub;

public class BundleActivatorImpl implements BundleActivator{

    private SmartDecode smartDecode;

    @Override
    public void start(BundleContext context) {
        ISmartRes smartRes = (ISmartRes) context.getServiceSync(ISmartRes.class.getName());
        smartDecode = new SmartEngineProxy(context,smartRes);
        context.publishService(SmartDecode.class.getName(),smartDecode);
        IRemoteSmart$Wrapper remoteSmartStub = new IRemoteSmart$Wrapper(new IRemoteSmartStub(smartDecode), IRemoteSmart.class.getName());
        context.publishService(IRemoteSmart.class.getName(), remoteSmartStub);
    }

    @Override
    public void stop(BundleContext context) {
        context.removeService(SmartDecode.class.getName());
        context.removeService(IRemoteSmart.class.getName());
        smartDecode = null;
    }
}
