/*
 * Tells the result activity the player is prepared by setting its play state to 1.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessResultActivity;

/**
 * 描述: 视频准备缓冲完成回调
 */
public class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {

    final GreetingsVariblessResultActivity activity;

    public VideoPreparedListener2(final GreetingsVariblessResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        GreetingsVariblessResultActivity.setPlayState(activity, 1);
    }

}
