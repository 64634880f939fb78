package com.iflytek.vad;

/**
 * Session object handed to the native VAD: the native side keeps its session handle and the
 * volume of the last audio here, and reads the sample rate.
 */
public class MetaVadObject {
	private int mRate;
	private long mHandler;
	private int mVolume;

	public void setRate(int rate) {
		mRate = rate;
	}

	/** The session exists once the native side has set a handle. */
	public boolean isInit() {
		// 0 means no native session.
		return mHandler != 0;
	}

	public long getHandler() {
		return mHandler;
	}

	public int getVolume() {
		return mVolume;
	}

	/**
	 * Clears the handle and volume, so isInit() stays false until the native side sets a new
	 * handle.
	 */
	public void reset() {
		mHandler = 0;
		mVolume = 0;
	}
}
