/*
 * Dismisses the speech panel when its surrounding content area is tapped.
 */
package app;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final SpeechSettingPanel host;
    PanelClickListener(SpeechSettingPanel p){this.host=p;}
    @Override
    public void onClick(View v){host.dismissPopup();}
}
