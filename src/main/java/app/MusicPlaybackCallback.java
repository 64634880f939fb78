package app;

/**
 * What the music keyboard panel asks of the music being played: its name, shown on the panel.
 */
public interface MusicPlaybackCallback {

    /**
     * @return the name of the current music, or null when none plays
     */
    String getMusicName();
}
