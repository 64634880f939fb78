package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;

/**
 * The input method as other bundles and processes see it (published by the main bundle
 * activator; IRemoteIme$Wrapper is its client over IAppImeBinder).
 */
public interface IRemoteIme {

    /**
     * Listeners added here receive the events IImeLifeCycle declares. Remove each one with the
     * same instance.
     */
    void addImeLifeCycle(IImeLifeCycle imeLifeCycle);

    void removeImeLifeCycle(IImeLifeCycle imeLifeCycle);

    void commitText(String content);

    void switchToSpeech();

    void hideSoftWindow();

    void switchAppointPanel(int type);
}
