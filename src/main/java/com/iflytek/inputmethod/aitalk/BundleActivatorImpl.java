/*
 * Bundle activator that exposes the speech recognizer as a published service. The constructor
 * builds a RecognizerBridge around this activator. start records the bundle's context and
 * publishes a wrapped IAitalkRecognizerStub over that bridge under the OnAitalkRecognizer class
 * name, and stop removes the service by the same name. The static accessors let other code in the
 * bundle read the context and store the recognizer and listener on this activator.
 */
package com.iflytek.inputmethod.aitalk;

import android.content.Context;

import app.AitalkRecognizer;
import app.RecognizerBridge;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer$Wrapper;

public class BundleActivatorImpl implements BundleActivator {

	private Context context;
	private IAitalkListener listener;
	private AitalkRecognizer recognizer;
	private OnAitalkRecognizer bridge;
	
	public BundleActivatorImpl() {
		bridge = new RecognizerBridge(this);
	}

	// Accessors used by the recognizer implementation
	public static Context getContext(BundleActivatorImpl impl) {
		return impl.context;
	}

	/**
	 * Returns the value it stores, so a caller can assign it and use it in one expression.
	 */
	public static AitalkRecognizer setRecognizer(BundleActivatorImpl impl, AitalkRecognizer recognizer) {
		impl.recognizer = recognizer;
		return recognizer;
	}

	public static IAitalkListener setListener(BundleActivatorImpl impl, IAitalkListener listener) {
		impl.listener = listener;
		return listener;
	}

	public static AitalkRecognizer getRecognizer(BundleActivatorImpl impl) {
		return impl.recognizer;
	}
	
	@Override
	public void start(BundleContext bundleContext) {
		this.context = bundleContext.getApplicationContext();
		// This replaces the application context assigned just above, so only the bundle's own app
		// context is kept.
		this.context = bundleContext.getBundleAppContext(this);
		// The same class-name string is the key both for publishing here and for removal in stop,
		// so the two must match.
		bundleContext.publishService(
				OnAitalkRecognizer.class.getName(),
				new OnAitalkRecognizer$Wrapper(new IAitalkRecognizerStub(bridge), OnAitalkRecognizer.class.getName())
				);
	}

	@Override
	public void stop(BundleContext bundleContext) {
		bundleContext.removeService(OnAitalkRecognizer.class.getName());
	}

}
