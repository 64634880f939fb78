/*
 * Closes the speech panel and opens the full settings screen when the more-settings label is
 * tapped.
 */
package app;

import android.inputmethodservice.InputMethodService;
import android.view.View;

class MoreSettingsClickListener2 implements View.OnClickListener {
    final SpeechSettingPanel host;
    MoreSettingsClickListener2(SpeechSettingPanel p){this.host=p;}
    @Override
    public void onClick(View v){
        host.dismissPopup();
        // The input method window is hidden only when the context is an InputMethodService.
        if(host.context instanceof InputMethodService) ((InputMethodService)host.context).requestHideSelf(0);
        host.openSettings();
    }
}
