/*
 * Thin wrapper that forwards loading and playback to one SoundPoolAudioPlayer and drops it on
 * release.
 */
package app;

import android.content.Context;

public class SoundPlayer {

    private SoundPoolAudioPlayer player;

    public SoundPlayer(Context context) {
        player = new SoundPoolAudioPlayer(context);
    }

    public void loadSounds(String[] sounds) {
        player.loadSounds(sounds);
    }

    public void playSound(String filename, float volume) {
        player.playSound(filename, volume);
    }

    public void release() {
        if (null != player) {
            player.release();
            // Release is final: after it the field is null, so load and play must not be called
            // again.
            player = null;
        }
    }
}
