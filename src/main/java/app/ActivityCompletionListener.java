/*
 * Forwards the end of media playback to the compose activity by passing state code 3 to the
 * activity's static updatePlayerState.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class ActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    final GreetingsVariblessComposeActivity activity;

    public ActivityCompletionListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        GreetingsVariblessComposeActivity.updatePlayerState(this.activity, 3);
    }
}
