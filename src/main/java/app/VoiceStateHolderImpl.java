package app;

/**
 * The voice state SpeechKeyHandler keeps for its speech panel.
 */
public class VoiceStateHolderImpl implements VoiceStateHolder {
}
