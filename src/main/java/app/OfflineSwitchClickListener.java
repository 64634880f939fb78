/*
 * Forwards offline-switch clicks to the panel, which decides whether the new state stands.
 */
package app;

import android.view.View;

class OfflineSwitchClickListener implements View.OnClickListener {
    final SpeechSettingPanel host;
    OfflineSwitchClickListener(SpeechSettingPanel p){this.host=p;}
    @Override
    public void onClick(View v){ host.onOfflineToggled();}
}
