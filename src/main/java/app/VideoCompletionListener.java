/*
 * Reports that the result video has finished playing by setting the activity's play state to 3.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

/**
 * 描述: 视频播放完成回调
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final GreetingsVariblessResultActivity activity;
    public VideoCompletionListener(final GreetingsVariblessResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        GreetingsVariblessResultActivity.setPlayState(activity, 3);
    }
}
