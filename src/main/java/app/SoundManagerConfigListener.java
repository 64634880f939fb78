/*
 * Keeps SoundManager.musicType in step with the "current_music_type" setting. On every change
 * notification it reads the value again from RunConfig and does not use the key or list passed in.
 * Remove and error notifications are ignored.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.List;

class SoundManagerConfigListener implements OnOutConfigListener {
    final SoundManager owner;

    SoundManagerConfigListener(SoundManager soundManager) {
        this.owner = soundManager;
    }

    @Override
    public void onConfigChange(String key, List<String> list) {
        this.owner.musicType = RunConfig.getCurrentMusicType();
        if (Logging.isDebugLogging()) {
            Logging.d("SoundManager", "Current music type is " + this.owner.musicType);
        }
    }

    @Override
    public void onConfigRemove(String key, List<String> list) {
    }

    @Override
    public void onConfigError(String key, String message) {
    }
}
