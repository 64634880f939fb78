package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.inputmethod.depend.datacollect.entity.SpeechEngineSublog;

/**
 * Receives the engine's own log entries.
 */
public interface IEngineLogCollect {
    /**
     * Called with each sublog the engine produces.
     */
    void onElogOverride(SpeechEngineSublog sublog);
}
