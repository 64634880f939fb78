package com.iflytek.inputmethod.depend.speech;

import android.content.Context;
import android.content.Intent;

import app.SpeechServiceConnection;

import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer;
import com.iflytek.inputmethod.depend.speech.interfaces.SpeechInputListener;

/**
 * A client of the app's speech service: binds to it on creation and holds its recognizer while
 * bound; the init listener hears 0 on each connect.
 */
public class SpeechRecognizer {

    /** The service that recognizes speech for other components of the app. */
    public static final String SERVICE_CLASS = "com.iflytek.inputmethod.speechengine.external.SpeechService";

    /**
     * Null until the service connects and again after destroy. It is volatile so reads on other
     * threads see what the connection sets.
     */
    public volatile ISpeechRecognizer mSpeechRecognizer;

    public SpeechInputListener mInitListener;

    protected final Context mContext;

    private final SpeechServiceConnection mConnection = new SpeechServiceConnection(this);

    private boolean mBound;

    public SpeechRecognizer(Context context, SpeechInputListener initListener) {
        mContext = context;
        mInitListener = initListener;
        Intent intent = new Intent();
        intent.setClassName(context, SERVICE_CLASS);
        // A failed bind leaves mBound false, so destroy will not unbind. Unbinding a connection
        // that was never bound throws.
        mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds from the service; the recognizer is not used after this.
     */
    public void destroy() {
        if (mBound) {
            // The flag is cleared before unbinding, so a second destroy does nothing.
            mBound = false;
            mContext.unbindService(mConnection);
        }
        mSpeechRecognizer = null;
    }
}
