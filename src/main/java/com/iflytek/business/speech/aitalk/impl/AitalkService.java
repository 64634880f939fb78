/*
 * Hosts the recognizer as a bound service: every bind returns the same stub, which is built around
 * this service, and destroying the service kills its whole process.
 */
package com.iflytek.business.speech.aitalk.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer;
import com.iflytek.util.log.Logging;

public class AitalkService extends Service {
	private final IAitalkRecognizer.Stub recognizerStub = new AitalkRecognizerBinder(this);
	AitalkRecognizer recognizer;

    public IBinder onBind(Intent intent) {
    	return recognizerStub;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
		Logging.d("AitalkService", "onDestroy");
        // Ends the process once the service is torn down, so no recognizer state outlives the
        // service.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
     
}
