/*
 * Maps the checked radio button to a music type, where 1 is keyboard, 2 is skin and anything else
 * is 0. It persists the type and posts the stored volume of that type to the view's handler as
 * seek bar progress.
 */
package app;

import android.os.Message;
import android.widget.RadioGroup;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class MusicTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MusicVolumeView musicView;

    MusicTypeCheckListener(MusicVolumeView view) {
        musicView = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int max = musicView.volumeSeekBar.getMax();
        if (checkedId == musicView.keyboardRadio.getId()) {
            RunConfig.setCurrentMusicType(1);
            if (!RunConfig.getMusicSkinEnabled()) {
                RunConfig.setNoMusicSkinEffect(1);
            }
            musicView.musicType = 1;
            Message message = Message.obtain();
            message.what = 1;
            // arg1 is the stored fraction scaled to the bar, truncated: max 100 with volume 0.35
            // gives 35.
            message.arg1 = (int) (max * RunConfig.getMusicKeyboardVolume());
            // The handler sets the progress later on its looper, which then triggers
            // MusicVolumeSeekListener.
            musicView.volumeHandler.sendMessage(message);
        } else if (checkedId == musicView.skinRadio.getId()) {
            RunConfig.setCurrentMusicType(2);
            musicView.musicType = 2;
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = (int) (max * RunConfig.getMusicSkinVolume());
            musicView.volumeHandler.sendMessage(message);
        } else {
            RunConfig.setCurrentMusicType(0);
            if (!RunConfig.getMusicSkinEnabled()) {
                RunConfig.setNoMusicSkinEffect(0);
            }
            musicView.musicType = 0;
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = (int) (max * RunConfig.getDefaultSkinVolume());
            musicView.volumeHandler.sendMessage(message);
        }
        // ignoreChange is true right after refreshState, so the check that refreshState makes
        // itself does not report a type switch.
        if (!musicView.ignoreChange) {
            musicView.callback.onTypeSwitched(musicView.musicType, 0, -1);
        }
        musicView.ignoreChange = false;
        // Resetting volumeChanged stops the progress update posted above from being reported as a
        // user volume adjustment.
        musicView.volumeChanged = false;
    }
}
