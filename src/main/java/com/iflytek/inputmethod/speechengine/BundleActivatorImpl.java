/*
 * Bundle lifecycle hook: start builds a SpeechDecodeImpl from the bundle context and publishes it
 * under the SpeechDecode interface name. stop removes that registration and drops the reference.
 */
package com.iflytek.inputmethod.speechengine;

import app.SpeechDecodeImpl;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

public class BundleActivatorImpl implements BundleActivator
{
    private SpeechDecode speechDecode;
    
    @Override
    public void start(BundleContext context)
    {
        speechDecode = new SpeechDecodeImpl(context);
        context.publishService(SpeechDecode.class.getName(), speechDecode);
    }

    @Override
    public void stop(BundleContext context)
    {
        context.removeService(SpeechDecode.class.getName());
        speechDecode = null;
    }
}
