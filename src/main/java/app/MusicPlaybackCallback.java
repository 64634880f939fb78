package app;

/**
 * What the music keyboard panel asks of the music being played: its name, shown on the panel.
 */
public interface MusicPlaybackCallback {

    /**
     * @return the name of the current music, or null when none plays
     */
    String getMusicName();

    /**
     * The music keyboard's volume was set to volume (0 to 1).
     */
    void onVolumeChanged(float volume);

    /**
     * The user moved a volume bar (after the first, programmatic, change).
     */
    void onVolumeAdjusted(int type, int value);

    /**
     * The sound type (0 default, 1 music keyboard, 2 skin) was switched to type.
     */
    void onTypeSwitched(int type, int from, int value);
}
