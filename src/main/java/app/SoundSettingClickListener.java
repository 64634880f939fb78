package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

/**
 * Forwards a click to the host's detailListener, then records the operation log.
 */
class SoundSettingClickListener implements View.OnClickListener {
    final VolumeSettingsHost owner;

    SoundSettingClickListener(VolumeSettingsHost host) {
        owner = host;
    }

    @Override
    public void onClick(View view) {
        // detailListener must be set on the host before any click.
        owner.detailListener.onDetailRequested();
        LogAgent.collectOpLog("FT19406");
    }
}
