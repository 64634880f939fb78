/*
 * On any configuration change, refreshes the owner's volume from the default skin volume, whatever
 * the key. Removals and errors are ignored, so the last volume read stays in effect.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.List;

class VolumeConfigListener implements OnOutConfigListener {
    final SoundEffectPlayer owner;

    VolumeConfigListener(SoundEffectPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigChange(String key, List<String> values) {
        this.owner.volume = RunConfig.getDefaultSkinVolume();
    }

    @Override
    public void onConfigRemove(String key, List<String> values) {
    }

    @Override
    public void onConfigError(String key, String msg) {
    }
}
