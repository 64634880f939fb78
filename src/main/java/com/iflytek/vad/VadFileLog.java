package com.iflytek.vad;

import com.iflytek.common.util.system.SdCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Debug log of the audio the VAD passes on: while logging is on, each recording session's sent
 * audio is written as raw PCM to its own file under iFlyIME/vad/ on external storage.
 */
public class VadFileLog {
	private static volatile boolean sLogging;
	/**
	 * Guarded by the class lock, which the synchronized static methods share.
	 */
	private static FileOutputStream sOutput;

	/**
	 * Turning logging off also closes the open file. Turning it on takes effect only at the next
	 * open().
	 */
	public static void setLogging(boolean logging) {
		sLogging = logging;
		if (!logging) {
			close();
		}
	}

	/** Starts a new file for a session recorded at the given sample rate. */
	public static synchronized void open(int sampleRate) {
		// Any earlier session's file is closed first, so at most one file is written at a time.
		close();
		if (!sLogging) {
			return;
		}
		File dir = new File(SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/vad/");
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		try {
			// Raw PCM has no header, so the name records the rate and start time, for example
			// vad_16000_<millis>.pcm.
			sOutput = new FileOutputStream(new File(dir, "vad_" + sampleRate + "_" + System.currentTimeMillis() + ".pcm"));
		} catch (IOException e) {
			sOutput = null;
		}
	}

	public static synchronized void writeVadSent(byte[] data) {
		if (sOutput == null || data == null) {
			return;
		}
		try {
			sOutput.write(data);
		} catch (IOException e) {
			// After a failed write, this session's later audio is dropped until the next open().
			close();
		}
	}

	public static synchronized void close() {
		if (sOutput != null) {
			try {
				sOutput.close();
			} catch (IOException e) {
				// the file is given up either way
			}
			sOutput = null;
		}
	}
}
