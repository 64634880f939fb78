package com.iflytek.inputmethod.aitalk;

import android.content.Context;

import app.AitalkEngine;
import app.AitalkRecognizerImpl;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer$Wrapper;

/**
 * Bundle entry point that publishes the Aitalk recognizer service on start and removes it on stop.
 */
public class BundleActivatorImpl implements BundleActivator {

	private Context context;
	private IAitalkListener listener;
	private AitalkEngine engine;
	private OnAitalkRecognizer recognizer;
	
	/**
	 * The recognizer is built before start(), so context is still null until start() runs.
	 */
	public BundleActivatorImpl() {
		recognizer = new AitalkRecognizerImpl(this);
	}

	// Accessors used by the recognizer implementation
	public static Context getContext(BundleActivatorImpl impl) {
		return impl.context;
	}

	public static AitalkEngine setEngine(BundleActivatorImpl impl, AitalkEngine engine) {
		impl.engine = engine;
		return engine;
	}

	public static IAitalkListener setListener(BundleActivatorImpl impl, IAitalkListener listener) {
		impl.listener = listener;
		return listener;
	}

	public static AitalkEngine getEngine(BundleActivatorImpl impl) {
		return impl.engine;
	}
	
	@Override
	public void start(BundleContext bundleContext) {
		// This value is overwritten at once by the bundle app context below; only the second
		// assignment takes effect.
		this.context = bundleContext.getApplicationContext();
		this.context = bundleContext.getBundleAppContext(this);
		// Service name and wrapper tag both use the OnAitalkRecognizer class name, and stop()
		// removes by the same name.
		bundleContext.publishService(
				OnAitalkRecognizer.class.getName(),
				new OnAitalkRecognizer$Wrapper(new IAitalkRecognizerStub(recognizer), OnAitalkRecognizer.class.getName())
				);
	}

	@Override
	public void stop(BundleContext bundleContext) {
		bundleContext.removeService(OnAitalkRecognizer.class.getName());
	}

}
