/*
 * Watches player info events for the result video and reacts to the first rendered frame.
 */
package app;

import android.media.MediaPlayer;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

/**
 * 描述: 视频播放信息回调
 */
public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final GreetingsVariblessResultActivity activity;
    public VideoInfoListener(final GreetingsVariblessResultActivity activity) {
        this.activity = activity;
    }

    /**
     * 视频开始播放时，隐藏播放按钮
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //隐藏按钮
            GreetingsVariblessResultActivity.getPlayButton(activity).setVisibility(View.GONE);
        }
        // Returning true reports every info event as handled, whatever code it carries.
        return true;
    }
}
