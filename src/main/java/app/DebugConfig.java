package app;

import android.media.MediaRecorder;

/**
 * Speech settings read in debug builds instead of the normal ones: the recorder's audio source
 * and the switch for the VAD debug logs. They hold the normal values: the microphone, switch off.
 */
public final class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    /**
     * Fixed values: debug builds that read this get the microphone and no VAD logs, the same as
     * normal builds.
     */
    private final int audioSource = MediaRecorder.AudioSource.MIC;
    private final boolean debugSwitchOn = false;

    private DebugConfig() {
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public boolean isDebugSwitchOn() {
        return debugSwitchOn;
    }
}
