/*
 * Drives one speech engine accessor through a small state machine and queues the heavier steps
 * onto an AitalkMessageHandler. The constructor picks an AitalkEngine implementation from a
 * version number. initEngine, addLexiconFile, startTalk and destroy post numbered messages to the
 * handler, while audio feeding, stopping and parameter calls go to the accessor directly on the
 * caller's thread. changeStatus guards status transitions, appendData and endData reach the engine
 * only while the status is Running, and startTalk reports errors as numeric codes through the
 * IAitalkListener.
 */
package app;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;

import java.io.File;

public class AitalkRecognizer {
	/**
	 * Static, so handler creation, listener swaps and message posting are serialized across all
	 * recognizers; status changes use the instance monitor instead.
	 */
	static final byte[] stateLock;
	AitalkEngine accessor;
	Context context;
	IAitalkListener listener;
	AitalkMessageHandler handler;
	/**
	 * Outside the constructor it is written only through changeStatus, which holds the instance
	 * monitor; startTalk, appendData and endData read it without a lock.
	 */
	private RecognizerState status;
	AitalkLangType langType;
	EngineCallback callback;

	static {
		stateLock = new byte[0];
	}

	public AitalkRecognizer(Context context, int version) {
		this.handler = null;
		this.status = RecognizerState.Uninit;
		this.langType = AitalkLangType.Chinese;
		this.callback = new AitalkListenerAdapter(this);
		this.context = context;
		this.status = RecognizerState.Uninit;
		// Versions 6, 7 and 8 share Aitalk5_3Accessor, and any version outside 4 to 9 falls back
		// to Aitalk5Accessor.
		String lexiconPath;
		// pick the engine accessor by engine version
		if (4 == version)
			this.accessor = new Aitalk5Accessor();
		else if (5 == version)
			this.accessor = new Aitalk5_2Accessor();
		else if (6 == version)
			this.accessor = new Aitalk5_3Accessor();
		else if (7 == version)
			this.accessor = new Aitalk5_3Accessor();
		else if (8 == version)
			this.accessor = new Aitalk5_3Accessor();
		else if (9 == version) {
			// Version 9 keeps its lexicon file as aitalk.bin in the app's files directory; without
			// a context the path stays null and Aitalk6Accessor skips file use.
			lexiconPath = null;
			if ((this.context != null)
					&& (!TextUtils.isEmpty(this.context.getFilesDir()
							.getAbsolutePath())))
				lexiconPath = this.context.getFilesDir() + File.separator
						+ "aitalk.bin";
			this.accessor = new Aitalk6Accessor(lexiconPath);
		} else
			this.accessor = new Aitalk5Accessor();
		// The handler is created under stateLock, matching the lazy creation in initEngineForLang.
		synchronized (stateLock) {
			Logging.d("AitalkRecognizer", "createThreadHandler");
			if (this.handler == null)
				this.handler = new AitalkMessageHandler(this);
			return;
		}
	}

	public void initEngine(String name, int value, IAitalkListener listener) {
		// Always uses the ChineseSms language; name and value travel unchanged into the message.
		initEngineForLang(AitalkLangType.ChineseSms, name, value, listener);
	}

	public void initEngineForLang(AitalkLangType langTypey, String name,
			int value, IAitalkListener listener) {
		synchronized (stateLock) {
			Logging.d("AitalkRecognizer", "initEngine");
			if (this.handler == null)
				this.handler = new AitalkMessageHandler(this);
			this.listener = listener;
			// Message 1 carries the language, name and value; the work happens when the handler
			// processes it, so this returns before then.
			AitalkMessage msg = new AitalkMessage(this);
			msg.what = 1;
			msg.obj1 = langTypey;
			msg.obj2 = name;
			msg.arg1 = value;
			this.handler.sendMessage(this.handler.obtainMessage(1, msg));
		}
	}

	public void setListener(IAitalkListener listener) {
		synchronized (stateLock) {
			this.listener = listener;
			return;
		}
	}

	public void destroy() {
		synchronized (stateLock) {
			Logging.d("AitalkRecognizer", "destroy");
			if (this.handler != null)
				this.handler.sendMessage(this.handler.obtainMessage(5));
			return;
		}
	}

	public void addHotwordItems(String[] words) {
		// Hotwords always go to the lexicon named hotword.irf.
		addLexiconFile("hotword.irf", words);
	}

	public void addLexiconFile(String name, String[] content) {
		synchronized (stateLock) {
			// Queued as message 6 with the lexicon name and entries; dropped if there is no
			// handler.
			if (this.handler != null) {
				AitalkMessage msg = new AitalkMessage(this);
				msg.what = 6;
				msg.obj1 = name;
				msg.obj2 = content;
				this.handler.sendMessage(this.handler.obtainMessage(6, msg));
			}
			return;
		}
	}

	public boolean startTalk(IAitalkListener listener, String content) {
		boolean ret = false;
		Logging.d("AitalkRecognizer", "startTalk start: " + listener);
		// Building and Initiating are turned away first with 800014 and false, without touching
		// the stored listener.
		if ((this.status != RecognizerState.Building)
				&& (this.status != RecognizerState.Initiating)) {
			// A second start while Running reports 800011 to the new listener and calls release on
			// the accessor; false is returned and no new session is queued.
			if (this.status == RecognizerState.Running) {
				Logging.i("AitalkRecognizer", "startTalk ERROR_AITALK_BUSY");
				try {
					listener.onError(800011);
				} catch (RemoteException e) {
				}
				this.accessor.release();
			} else if (this.status == RecognizerState.Uninit) {
				Logging.i("AitalkRecognizer", "startTalk ERROR_AITALK_RES");
				try {
					listener.onError(800016);
				} catch (RemoteException e) {
				}
			} else {
				// Any other state, such as Idle, reaches this block; changeStatus re-checks the
				// status under the instance monitor, so only one caller can move Idle to Running.
				synchronized (stateLock) {
					if (this.handler == null) {
						try {
							listener.onError(800011);
						} catch (RemoteException e) {
						}
						return ret;
					}
					// On success the listener is stored and message 4 is queued with the content;
					// if another caller won the race, the previously stored listener, not the
					// argument, gets 800014. Both outcomes return true.
					if (changeStatus(RecognizerState.Running)) {
						this.listener = listener;
						AitalkMessage msg = new AitalkMessage(this);
						msg.what = 4;
						msg.obj1 = content;
						this.handler.sendMessage(this.handler.obtainMessage(4, msg));
					} else if (this.listener != null) {
						try {
							this.listener.onError(800014);
						} catch (RemoteException e) {
						}
					}
				}
				Logging.d("AitalkRecognizer", "startTalk end: " + listener);
				ret = true;
			}
		} else {
			Logging.i("AitalkRecognizer", "startTalk ERROR");
			try {
				listener.onError(800014);
			} catch (RemoteException e) {
			}
		}
		return ret;
	}

	/**
	 * Synchronized on the instance, the same monitor changeStatus uses; Idle, Running and Building
	 * all count as initialized.
	 */
	public synchronized boolean isInited() {
		if ((this.status == RecognizerState.Uninit)
				|| (this.status == RecognizerState.Initiating))
			return false;
		return true;
	}

	public int getAitalkSubVer() {
		return this.accessor.getState();
	}

	public void stopTalk() {
		// release() is what wakes a setListener call blocked in the 5_3 and 6 accessors; the
		// status is not changed here.
		if (this.accessor == null)
			Logging.e("AitalkRecognizer", "stopTalk NULL mAitalkAccessor");
		else
			this.accessor.release();
	}

	public int setInputType(int inputType) {
		int ret = -1;
		if (this.accessor == null)
			Logging.e("AitalkRecognizer", "setInputType NULL mAitalkAccessor");
		else
			ret = this.accessor.setLogLevel(inputType);
		return ret;
	}

	public int appendData(byte[] data, int length) {
		int ret = -1;
		// Audio is accepted only while Running; any other state is logged and returns -1 without
		// calling the engine.
		if (RecognizerState.Running == this.status) {
			ret = this.accessor.setGrammarData(data, length);
			if (ret != 0)
				Logging.e("AitalkRecognizer", "appendData  ret" + ret);
		} else
			Logging.e("AitalkRecognizer", "appendData  mStatus error."
					+ this.status);
		return ret;
	}

	public int endData() {
		int ret = -1;
		if (RecognizerState.Running == this.status) {
			// Calls the accessor's stop(), which ends the audio input; the status stays Running
			// here.
			ret = this.accessor.stop();
			Logging.e("AitalkRecognizer", "endData ret=" + ret);
		} else
			Logging.e("AitalkRecognizer", "endData  mStatus error."
					+ this.status);
		return ret;
	}

	/**
	 * Initiating is allowed only from Idle or Uninit, Running only from Idle, Building only from
	 * Uninit or Idle, Idle from anything but Uninit, and any other target always. For example Idle
	 * to Running returns true, while a second Running request fails because the status is no
	 * longer Idle.
	 */
	synchronized boolean changeStatus(RecognizerState status) {
		boolean ret = false;
		Logging.d("AitalkRecognizer", "changeStatus " + this.status + " ==>"
				+ status);
		if ((status == RecognizerState.Initiating)
				&& (this.status != RecognizerState.Idle)
				&& (this.status != RecognizerState.Uninit)) {
			Logging.d("AitalkRecognizer", " changeStatus error " + this.status);
		} else if ((status == RecognizerState.Running)
				&& (this.status != RecognizerState.Idle)) {
			Logging.d("AitalkRecognizer", " changeStatus error " + this.status);
		} else if ((status == RecognizerState.Building)
				&& (this.status != RecognizerState.Uninit)
				&& (this.status != RecognizerState.Idle)) {
			Logging.d("AitalkRecognizer", " changeStatus error " + this.status);
		} else if ((status == RecognizerState.Idle)
				&& (this.status == RecognizerState.Uninit)) {
			Logging.d("AitalkRecognizer", " changeStatus error " + this.status);
		} else {
			this.status = status;
			ret = true;
		}
		return ret;
	}

	public void setAitalkParam(int id, int value) {
		// Dropped silently when there is no accessor.
		if (this.accessor != null)
			this.accessor.setParam(id, value);
	}
}
