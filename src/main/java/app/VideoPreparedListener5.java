/*
 * Installed by playVideo. Once the video is prepared, it sets scale-to-fit-with-cropping on API 16
 * and later, then calls onVideoReady and schedules the static background layer to hide 100 ms
 * later.
 */
package app;

import android.media.MediaPlayer;
import android.os.Build;

// 视频准备监听器
class VideoPreparedListener5 implements MediaPlayer.OnPreparedListener {
    final BackgroundController owner;
    
    VideoPreparedListener5(BackgroundController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
        owner.onVideoReady();
        owner.hideBackgroundDelayed();
    }
}
