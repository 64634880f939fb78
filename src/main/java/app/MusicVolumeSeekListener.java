/*
 * Turns seek bar movement into a stored volume fraction for the current music type, updates the
 * speaker icon, and reports adjustments to the view's callback.
 */
package app;

import android.widget.SeekBar;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class MusicVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicVolumeView musicView;

    MusicVolumeSeekListener(MusicVolumeView view) {
        musicView = view;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        LogAgent.collectOpLog("FT19302");
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (progress == 0) {
            musicView.volumeIcon.setImageDrawable(musicView.context.getResources().getDrawable(ResIds.drawable.voice_closed_ic));
        } else {
            musicView.volumeIcon.setImageDrawable(musicView.context.getResources().getDrawable(ResIds.drawable.voice_small_ic));
        }
        // For example, progress 30 on a bar with max 100 stores 0.3.
        float volume = (float) progress / bar.getMax();
        switch (musicView.musicType) {
            case 1:
                RunConfig.setMusicKeyboardVolume(volume);
                // Only the keyboard type pushes the new volume to the callback right away.
                musicView.callback.onVolumeChanged(volume);
                break;
            case 2:
                RunConfig.setMusicSkinVolume(volume);
                break;
            default:
                RunConfig.setDefaultSkinVolume(volume);
                break;
        }
        // The first change after refreshState or a type switch is skipped, since it comes from
        // code setting the progress. Later changes are reported.
        if (musicView.volumeChanged) {
            musicView.callback.onVolumeAdjusted(0, -1);
        }
        musicView.volumeChanged = true;
        // In default mode, a following type switch is reported even if it happened to follow
        // refreshState.
        if (musicView.musicType == 0) {
            musicView.ignoreChange = false;
        }
    }
}
