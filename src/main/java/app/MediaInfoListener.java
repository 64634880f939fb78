/*
 * Hides the compose activity's loading and cover views when the media player reports that
 * rendering has started, so the playing video shows through.
 */
package app;

import android.media.MediaPlayer;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

public class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final GreetingsVariblessComposeActivity activity;

    public MediaInfoListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // 3: video rendering started
        if (what == 3) {
            GreetingsVariblessComposeActivity.getLoadingView(this.activity).setVisibility(View.GONE);
            GreetingsVariblessComposeActivity.getCoverView(this.activity).setVisibility(View.GONE);
        }
        // Returning true reports every info event as handled, including the ones this method
        // ignores.
        return true;
    }
}
