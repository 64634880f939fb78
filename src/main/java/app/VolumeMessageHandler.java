/*
 * Handler through which MusicVolumeView updates its volume seek bar and speaker icon on the Looper
 * of the thread that built the view.
 */
package app;

import android.os.Handler;
import android.os.Message;

class VolumeMessageHandler extends Handler {
    final MusicVolumeView musicView;

    VolumeMessageHandler(MusicVolumeView view) {
        super();
        musicView = view;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1, as posted by MusicTypeCheckListener, is handled; arg1 is the target
        // progress and other codes are ignored.
        switch (message.what) {
            case 1:
                // Setting progress triggers MusicVolumeSeekListener, which stores the value for
                // the current music type.
                musicView.volumeSeekBar.setProgress(message.arg1);
                // Progress 0 shows the closed-speaker icon; any other value shows the
                // small-speaker icon.
                if (message.arg1 == 0) {
                    musicView.volumeIcon.setImageDrawable(musicView.context.getResources().getDrawable(ResIds.drawable.voice_closed_ic));
                    break;
                }
                musicView.volumeIcon.setImageDrawable(musicView.context.getResources().getDrawable(ResIds.drawable.voice_small_ic));
                break;
            default:
                break;
        }
    }
}
