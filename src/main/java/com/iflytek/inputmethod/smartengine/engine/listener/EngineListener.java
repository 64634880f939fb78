package com.iflytek.inputmethod.smartengine.engine.listener;

/**
 * Listener handed to the native engine when it loads (LocalKeystrokeInput2 passes it to
 * NativeEngine); only the native side calls into it, so it declares nothing Java calls.
 */
public interface EngineListener {
}
