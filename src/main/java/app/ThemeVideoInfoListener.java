package app;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Hides the theme video's thumbnail and play button once its first frame renders.
 */
class ThemeVideoInfoListener implements MediaPlayer.OnInfoListener {
    final ThemeDetailView owner;

    ThemeVideoInfoListener(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Waiting for the first rendered frame avoids a blank gap between the thumbnail and the
        // video.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            owner.videoPlayButton.setVisibility(View.GONE);
            owner.videoPreview.setVisibility(View.GONE);
        }
        // Every info event is reported as handled, not only this one.
        return true;
    }
}
