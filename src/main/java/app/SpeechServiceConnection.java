/*
 * Tracks the binding to the speech recognition service: it stores the remote recognizer on connect
 * and clears it on disconnect, so a null field means no service.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.inputmethod.depend.speech.SpeechRecognizer;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer;

public class SpeechServiceConnection implements ServiceConnection {
    final SpeechRecognizer recognizer;

    public SpeechServiceConnection(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        recognizer.mSpeechRecognizer = ISpeechRecognizer.Stub.asInterface(service);
        if (recognizer.mInitListener != null) {
            // Code 0 is reported to the init listener on every connect, including reconnects.
            recognizer.mInitListener.onInit(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        recognizer.mSpeechRecognizer = null;
    }
}
