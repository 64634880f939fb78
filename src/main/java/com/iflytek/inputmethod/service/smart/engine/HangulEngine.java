package com.iflytek.inputmethod.service.smart.engine;

/**
 * JNI bindings of the native Hangul composer (library "hangul", loaded by
 * app.EngineDataHolder). The library has to be loaded before any call, or the call throws
 * UnsatisfiedLinkError.
 */
public class HangulEngine {

	/** Sets up the composer; called once per spell mode, before the first jamo. */
	public static native void initHangulEngine();

	/** Feeds one jamo and returns the recomposed last syllable. */
	public static native String getComposing(char charCode);

	/** The number of chars a backspace removes before the cursor; positive while a syllable is open. */
	public static native int deleteNumBefCusorHangul();

	/** The text of the open syllable after a backspace, or "" when nothing is left. */
	public static native String afterEnterBackSpace();

	/** Drops the open syllable. */
	public static native void hangulInputContextReset();
}
