/*
 * Tells the compose activity that the media player is ready by passing state code 1 to the
 * activity's static updatePlayerState.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final GreetingsVariblessComposeActivity activity;

    public MediaPreparedListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        GreetingsVariblessComposeActivity.updatePlayerState(this.activity, 1);
    }
}
