package app;

/**
 * The voice state of the speech panel, handed from SpeechKeyHandler to the speech handlers and
 * back with speech event 6. Nothing in the keyboard reads members of it.
 */
public interface VoiceStateHolder {
}
