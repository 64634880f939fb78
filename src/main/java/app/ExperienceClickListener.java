/*
 * Handles taps on the experience button: unless the settings view is destroyed, it records a log
 * event and starts skin generation, but drops any tap within 1000 ms of the previous one.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class ExperienceClickListener implements View.OnClickListener {

    final UserDefSkinSettingView owner;

    ExperienceClickListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.destroyed) {
            owner.setActive(false);
            long currTime = System.currentTimeMillis();
            // The time is refreshed on dropped taps too, so taps at 0, 800 and 1600 ms generate
            // only once.
            if (currTime - owner.lastClickTime <= 1000) {
                owner.lastClickTime = currTime;
            } else {
                owner.lastClickTime = currTime;
                LogAgent.collectStatLog("1252", 1);
                owner.generateSkin();
            }
        }
    }
}
