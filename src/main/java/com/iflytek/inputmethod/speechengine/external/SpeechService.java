/*
 * Bound service that exposes speech recognition to other processes. onCreate obtains the AsrInput
 * instance and onBind returns a SpeechRecognizerBinder, which drives asrInput and stores the
 * caller's ISpeechListener. As the AsrInput listener, the service forwards recording start,
 * volume, end of speech, SMS-type results and errors to that remote listener, converting results
 * with SpeechResultConverter. All other callbacks are left empty. Each forward is skipped while no
 * listener is set, and a RemoteException from the remote side is logged only in debug builds.
 */
package com.iflytek.inputmethod.speechengine.external;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.AsrInputImpl;
import app.SpeechResultConverter;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekService;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechListener;
import com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInputListenner;

public class SpeechService extends FlytekService implements AsrInputListenner{

    private static final String TAG = "SpeechService";

    /**
     * This is built at field initialization, before onCreate runs. Its methods reach asrInput only
     * when a client calls them, which happens after binding, by which time onCreate has assigned
     * the field.
     */
    private final ISpeechRecognizer.Stub binder = new SpeechRecognizerBinder(this);
    /**
     * startListening replaces this on every call, so only the most recent caller receives events.
     */
    ISpeechListener listener;
    /**
     * Assigned in onCreate. It is package-private so that the binder can reach it.
     */
    AsrInput asrInput;
    @Override
    public void onCreate()
    {
        super.onCreate();
        Logging.d(TAG, "onCreate");
        asrInput = AsrInputImpl.getInstance(this, getBundleContext());
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logging.d(TAG, "onDestroy");
        // Aborts any recognition that is still running when the service is torn down, using the
        // same false argument as the binder's cancel.
        asrInput.abortSpeechRecognize(false);
    }

    /**
     * Left empty, so remote callers never see AsrResult output, only what onSmsResult forwards.
     */
    @Override
    public void onAsrResult(AsrResult result)
    {
        
    }
    
    @Override
    public void onSessionEnd(String uuid)
    {
        
    }

    @Override
    public void onError(int errorType)
    {
        if (listener != null)
        {
            try
            {
                listener.onError(errorType);
            } catch (RemoteException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onError RemoteException", e);
                }
            }
        }
    }

    
    @Override
    public void onGrayError(int errorType)
    {
        
    }

    @Override
    public void onAQCStateChanged(int state)
    {
        
    }

    /**
     * isLast is ignored, so partial and final results reach the remote listener in the same way.
     */
    @Override
    public void onSmsResult(SmsResult result, boolean isLast)
    {
        if (listener != null)
        {
            try
            {
                listener.onResult(SpeechResultConverter.toSpeechResult(result));
            } catch (RemoteException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onSmsResult RemoteException", e);
                }
            }
        }
    }

    @Override
    public void doVibrate()
    {
        
    }

    @Override
    public void onVolumeChanged(int volume)
    {
        if (listener != null)
        {
            try
            {
                listener.onVolumeChanged(volume);
            } catch (RemoteException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onVolumeChanged RemoteException", e);
                }
            }
        }
    }

    /**
     * allAitalk is ignored, and every end of speech is reported the same way.
     */
    @Override
    public void onSpeechEnd(boolean allAitalk)
    {
        if (listener != null)
        {
            try
            {
                listener.onEndOfSpeech();
            } catch (RemoteException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onSpeechEnd RemoteException", e);
                }
            }
        }
    }

    @Override
    public void onSpeechPause()
    {
        
    }

    @Override
    public void onSpeechCancel()
    {
        
    }
    @Override
    public void onMscMaybeTimeOut()
    {
        
    }

    @Override
    public void onSpeechRestart()
    {
        
    }

    @Override
    public void onStartRecord()
    {
        if (listener != null)
        {
            try
            {
                listener.onBeginOfSpeech();
            } catch (RemoteException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onStartRecord RemoteException", e);
                }
            }
        }
    }

    @Override
    public void onRecorderClosed()
    {
        
    }

    @Override
    public void onGrayResult(SmsResult mSmsResult)
    {
        
    }

    @Override
    public void onEndPreviewComposing()
    {
        
    }

    @Override
    public void onUseSmoothTips(boolean mustTips)
    {
        
    }

    @Override
    public void dispatchTimeOutWithoutAitalk(int timeOutType, boolean wifiConfig)
    {
        
    }

}
