package com.iflytek.inputmethod.depend.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.RecognizerIntent;

import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechListener;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer;
import com.iflytek.inputmethod.depend.speech.interfaces.SpeechInputListener;

/**
 * Starts and stops listening on the speech service and passes its callbacks to the listener on the
 * main thread. Calls made while the service is not bound do nothing.
 */
public class SpeechRecognizerImpl extends SpeechRecognizer {

    private final SpeechInputListener mListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Binder calls arrive on a binder thread. Each callback is posted to the main looper so the
     * listener only runs on the main thread. Every callback goes through one handler, so the order
     * is kept.
     */
    private final ISpeechListener.Stub mRemoteListener = new ISpeechListener.Stub() {
        @Override
        public void onBeginOfSpeech() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onBeginOfSpeech();
                }
            });
        }

        @Override
        public void onEndOfSpeech() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onEndOfSpeech();
                }
            });
        }

        @Override
        public void onVolumeChanged(final int volume) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onVolumeChanged(volume);
                }
            });
        }

        @Override
        public void onResult(final SpeechResult result) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onResult(result);
                }
            });
        }

        @Override
        public void onError(final int error) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(error);
                }
            });
        }
    };

    public SpeechRecognizerImpl(Context context, SpeechInputListener listener) {
        super(context, listener);
        mListener = listener;
    }

    public void startListening() {
        // The field is read once so the null check and the call use the same reference.
        ISpeechRecognizer recognizer = mSpeechRecognizer;
        if (recognizer == null) {
            return;
        }
        try {
            recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), mRemoteListener);
        } catch (RemoteException e) {
            // This runs on the caller's thread, not through the handler. -1 is the code this class
            // reports for a start that failed to reach the service.
            mListener.onError(-1);
        }
    }

    public void stopListening() {
        ISpeechRecognizer recognizer = mSpeechRecognizer;
        if (recognizer == null) {
            return;
        }
        try {
            recognizer.stopListening();
        } catch (RemoteException e) {
            // the service is gone; nothing is listening
        }
    }

    @Override
    public void destroy() {
        ISpeechRecognizer recognizer = mSpeechRecognizer;
        if (recognizer != null) {
            try {
                recognizer.cancel();
            } catch (RemoteException e) {
                // the service is gone
            }
        }
        // Drops callbacks already queued, so the listener hears nothing of them after destroy.
        mMainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}
