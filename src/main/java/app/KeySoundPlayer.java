package app;

import android.os.Bundle;

/**
 * Plays the sound of a pressed key at the given volume.
 */
public interface KeySoundPlayer {
    /**
     * keyCode picks the sound; createVolume sets how loud it plays.
     */
    void play(int keyCode, Bundle params, float createVolume);
}
