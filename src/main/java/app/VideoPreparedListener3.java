/*
 * Handles MediaPlayer preparation for the video view. It marks state 2, sets the pause and seek
 * flags, forwards to the view's prepared listener, records the video size, applies any pending
 * seek, and starts playback when the target state is 3.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoPreparedListener3 implements MediaPlayer.OnPreparedListener {
    final KeyboardVideoView video;

    public VideoPreparedListener3(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        KeyboardVideoView.setCurrentState(video, 2);
        // The value returned by setCanSeekForward(true) feeds setCanSeekBack, whose return feeds
        // setCanPause.
        KeyboardVideoView.setCanPause(video, KeyboardVideoView.setCanSeekBack(video, KeyboardVideoView.setCanSeekForward(video, true)));
        if (KeyboardVideoView.getPreparedListener(video) != null) {
            KeyboardVideoView.getPreparedListener(video).onPrepared(KeyboardVideoView.getMediaPlayer(video));
        }
        KeyboardVideoView.setVideoWidth(video, mp.getVideoWidth());
        KeyboardVideoView.setVideoHeight(video, mp.getVideoHeight());
        int seekToPosition = KeyboardVideoView.getSeekPosition(video);
        // The seek runs before any start below, so playback begins at that position; zero skips
        // the seek.
        if (seekToPosition != 0) {
            video.seekTo(seekToPosition);
        }
        // With an unknown size, start does not wait for the surface. Otherwise the surface is
        // fixed to the video size, and start happens here only if the requested size already
        // matches.
        if (KeyboardVideoView.peekVideoWidth(video) == 0 || KeyboardVideoView.peekVideoHeight(video) == 0) {
            if (KeyboardVideoView.getTargetState(video) == 3) {
                video.start();
            }
            return;
        }
        video.getHolder().setFixedSize(KeyboardVideoView.peekVideoWidth(video), KeyboardVideoView.peekVideoHeight(video));
        if (KeyboardVideoView.getRequestedWidth(video) == KeyboardVideoView.peekVideoWidth(video) && KeyboardVideoView.getRequestedHeight(video) == KeyboardVideoView.peekVideoHeight(video)) {
            if (KeyboardVideoView.getTargetState(video) == 3) {
                video.start();
            } else if (!video.isPlaying() && seekToPosition == 0 && video.getCurrentPosition() > 0) {
                // nothing is done here
            }
        }
    }
}
