/*
 * Toggles the video ad's sound when the icon is clicked, choosing mute or unmute from the current
 * voiceOn flag.
 */
package app;

import android.view.View;

class VoiceToggleListener implements View.OnClickListener {
    final SplashAdView outer;

    VoiceToggleListener(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.voiceOn) {
            outer.muteVoice();
        } else {
            outer.unmuteVoice();
        }
    }
}
