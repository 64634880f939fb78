package com.iflytek.inputmethod.depend.voiceassist;

/**
 * The view of the voice assistant on the keyboard. The keyboard only hands it from
 * FunctionKeyHandler through SpeechKeyHandler to the assistant helper, which keeps it; nothing in
 * the keyboard calls it.
 */
public interface IVoiceAssistViewControl {
}
