/*
 * Single-method callback that hands a MediaPlayer to onPlayerReady implementers.
 */
package app;

import android.media.MediaPlayer;

public interface VideoPlayerCallback {
    public void onPlayerReady(MediaPlayer mediaPlayer);
}
