/*
 * Ties a KeyboardVideoView's playback to its SurfaceHolder lifecycle: creation stores the holder
 * and loads the video, a size change records the requested size and may start playback, and
 * destruction clears the holder and resets the player.
 */
package app;

import android.view.SurfaceHolder;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final KeyboardVideoView video;

    public VideoSurfaceCallback(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int w, int h) {
        KeyboardVideoView.setRequestedWidth(video, w);
        KeyboardVideoView.setRequestedHeight(video, h);
        // target state 3 means playing
        boolean isValidState = (KeyboardVideoView.getTargetState(video) == 3);
        boolean hasValidSize = (KeyboardVideoView.peekVideoWidth(video) == w && KeyboardVideoView.peekVideoHeight(video) == h);
        // Playback starts here only when a player exists, the target state is 3 and the video size
        // equals the new surface size; for example, a 640x360 video on a 640x480 surface does not
        // start.
        if (KeyboardVideoView.getMediaPlayer(video) != null && isValidState && hasValidSize) {
            // A saved position of 0 skips the seek.
            if (KeyboardVideoView.getSeekPosition(video) != 0) {
                video.seekTo(KeyboardVideoView.getSeekPosition(video));
            }
            video.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored before callLoadVideo, so loading runs with the surface already set.
        KeyboardVideoView.setSurfaceHolder(video, holder);
        KeyboardVideoView.callLoadVideo(video);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        KeyboardVideoView.setSurfaceHolder(video, null);
        KeyboardVideoView.resetPlayer(video, true);
    }

}
