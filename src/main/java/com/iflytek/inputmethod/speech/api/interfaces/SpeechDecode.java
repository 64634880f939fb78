package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.figi.osgi.BundleContext;

/**
 * The speech decoder service that the speech engine bundle publishes: the recognizer operations of
 * AsrInput plus the engine's life cycle around the input view.
 */
public interface SpeechDecode extends AsrInput {
    void init(BundleContext appBundleContext, SpeechEngineCallback callback);
    /**
     * Redeclares AsrInput.initBusiness, so one implementation serves both interfaces.
     */
    void initBusiness();
    void releaseContextReference();
    void startInputView(int type, int flags, String title);
    void hideInputView();
}
