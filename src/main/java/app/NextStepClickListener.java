/*
 * Saves the owner's current recgManner to Settings, asks the data source to show candidates, then
 * dismisses the guide panel.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class NextStepClickListener implements View.OnClickListener {
    final HcrModeGuideView owner;

    NextStepClickListener(HcrModeGuideView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Settings.setHcrRecgManner(this.owner.recgManner);
        this.owner.dataSource.showCandidates();
        this.owner.dismiss();
    }
}
