/*
 * Binder handed out by SpeechService that turns remote calls into calls on the service's AsrInput.
 * startListening stores the caller's listener on the service and makes the service the AsrInput
 * listener before starting, so engine events flow back through SpeechService to that remote
 * listener. recognizerIntent is never read.
 */
package com.iflytek.inputmethod.speechengine.external;

import android.content.Intent;

import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechListener;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer;
import com.iflytek.msc.constants.MscType;

class SpeechRecognizerBinder extends ISpeechRecognizer.Stub
{

    final SpeechService service;

    SpeechRecognizerBinder(SpeechService service)
    {
        this.service = service;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopListening()
    {
        service.asrInput.stopSpeechRecognize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startListening(Intent recognizerIntent, ISpeechListener listener)
    {
        service.listener = listener;
        service.asrInput.setListener(service);
        service.asrInput.startSpeechRecognize(MscType.sms);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancel()
    {
        service.asrInput.abortSpeechRecognize(false);
    }
}
