/*
 * Bound Android service that exposes speech recognition through an AIDL binder. The binder is
 * created with the service itself. The recognition engine is obtained from AsrInputFactory in
 * onCreate, and on destroy the engine's listener is cleared and recognition is aborted.
 */
package com.iflytek.inputmethod.speech;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.inputmethod.business.inputdecode.impl.asr.factory.AsrInputFactory;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.aidl.ISpeechService;
import com.iflytek.util.log.Logging;

/**
 * aidl语音服务.
 */
public class SpeechService extends Service {
    private final ISpeechService binder = new SpeechBinder(this);
    AsrInput asrEngine;

    /* (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    public void onCreate() {
        super.onCreate();
        Logging.d("SpeechService", "onCreate");
        asrEngine = AsrInputFactory.getAsrInput(this);
    }

    /* (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    public void onDestroy() {
        super.onDestroy();
        Logging.d("SpeechService", "onDestroy");
        // asrEngine is only set in onCreate, so this teardown depends on onCreate having run.
        asrEngine.setSpeechListener(null);
        asrEngine.abortSpeechRecognize();
    }

    /* (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
