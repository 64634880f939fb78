/*
 * Click handler for the settings button added in onTabsReady; it calls openSetting on the tab.
 */
package app;

import android.view.View;

class OpenSettingClickListener implements View.OnClickListener {
    final AppUpdateDownloadTab outer;

    OpenSettingClickListener(AppUpdateDownloadTab tab) {
        this.outer = tab;
    }

    @Override
    public void onClick(View view) {
        this.outer.openSetting();
    }
}
