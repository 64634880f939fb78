/*
 * Wraps a speech recognizer for polling. startListening begins recognition, onResult appends each
 * result to a shared buffer, and getListeningResult returns a snapshot and clears the buffer. When
 * a final segment arrives and stopListening has not been called, listening restarts, so
 * recognition keeps running until it is stopped. Recognizer callbacks and the polling reader
 * exchange text only through resultBuffer, and both synchronize on it.
 */
package app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.speech.SpeechRecognizerImpl;
import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;
import com.iflytek.inputmethod.depend.speech.interfaces.SpeechInputListener;

public class SpeechInputHandler implements SpeechInputListener {

	private Activity activity;
	private SpeechRecognizerImpl recognizer;
	/**
	 * Set when onInit reports status 0. Until then getListeningResult returns null.
	 */
	private boolean initialized;
	private boolean stopRequested;
	private SpeechResult resultBuffer = new SpeechResult();
	/**
	 * Set by onError and cleared on each start that reaches the recognizer; while it is set,
	 * polling returns null.
	 */
	private boolean hasError;
	
	public SpeechInputHandler(Activity activity) {
		this.activity = activity;
		this.recognizer = new SpeechRecognizerImpl(this.activity, this);
	}

	@Override
	public void onInit(int status) {
		if (status == 0) {
			initialized = true;
			if (Logging.isDebugLogging()) {
				Logging.d("MmpSpeechManager", "onInit success");
			}
		}
	}

	@Override
	public void onVolumeChanged(int v) {

	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
		if (Logging.isDebugLogging()) {
			Logging.d("MmpSpeechManager", "onEndOfSpeech");
		}
	}

	@Override
	public void onResult(SpeechResult results) {
		handleResult(results);
	}

	@Override
	public void onError(int error) {
		if (Logging.isDebugLogging()) {
			Logging.d("MmpSpeechManager", "onError");
		}
		hasError = true;
	}

	private void handleResult(SpeechResult results) {
		if (results == null) {
			return;
		}

		synchronized (resultBuffer) {
			if (Logging.isDebugLogging()) {
				Logging.d("MmpSpeechManager", "handleOnResult: msg = " + results.getResult() + ", isLast = " + results.isLast());
			}
			// Appends rather than replaces. After a poll has reset the buffer to empty, results
			// "hel" then "lo" leave "hello" until the next poll.
			resultBuffer.setResult(resultBuffer.getResult() + results.getResult());
			resultBuffer.setIsLast(results.isLast());

			// Restarts after each final segment unless stopListening has set stopRequested. The
			// restart runs while the buffer lock is still held.
			if (results.isLast() && !stopRequested) {
				startListening();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void startListening() {
		if (Logging.isDebugLogging()) {
			Logging.d("MmpSpeechManager", "startListening");
		}

		try {
			// On Android M and later without RECORD_AUDIO, only a permission request is made and
			// recognition does not start, so startListening must be called again after the grant.
			// Any exception here is swallowed.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				this.activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
			} else if (recognizer != null) {
				// Both flags are reset so that a start after an error or a stop begins clean.
				hasError = false;
				stopRequested = false;
				recognizer.startListening();
			}
		} catch (Exception e) {
		}
	}

	public void stopListening() {
		if (Logging.isDebugLogging()) {
			Logging.d("MmpSpeechManager", "stopListening");
		}

		try {
			if (recognizer != null) {
				// Set before stopping so that a final result delivered during the stop does not
				// trigger a restart.
				stopRequested = true;
				recognizer.stopListening();
			}
		} catch (Exception e) {
		}
	}

	public SpeechResult getListeningResult() {
		if (Logging.isDebugLogging()) {
			Logging.d("MmpSpeechManager", "getListeningResult");
		}
		SpeechResult results = null;
		// Null signals "not initialized or errored", which callers can tell apart from an empty
		// result.
		if (!initialized || hasError) {
			return results;
		}

		// Copying and resetting happen under one lock, so an onResult append cannot slip in
		// between the copy and the clear and be lost.
		synchronized (resultBuffer) {
			results = new SpeechResult();
			results.setResult(resultBuffer.getResult());
			results.setIsLast(resultBuffer.isLast());
			resultBuffer.setResult("");
			resultBuffer.setIsLast(false);
		}

		return results;
	}

	public void destroy() {
		if (recognizer != null) {
			recognizer.destroy();
		}
	}
}
