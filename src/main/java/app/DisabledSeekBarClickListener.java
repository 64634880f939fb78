/*
 * Clicking the section seek bar while it is disabled starts a blink cycle on the owner's handler:
 * the blink counter is set to 6 and message 4 is posted after 500 ms. Clicks on an enabled bar do
 * nothing.
 */
package app;

import android.view.View;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;

class DisabledSeekBarClickListener implements View.OnClickListener {
    final COUISectionSeekBar sfbr;
    final FunctionKeyHandler owner;

    DisabledSeekBarClickListener(FunctionKeyHandler owner, COUISectionSeekBar sfbr) {
        this.owner = owner;
        this.sfbr = sfbr;
    }

    @Override
    public void onClick(View v) {
        if (!this.sfbr.isEnabled()) {
            this.owner.ensureMessageHandler();
            // Removing any pending message 4 first keeps repeated clicks from queuing several
            // blinks.
            this.owner.messageHandler.removeMessages(4);
            this.owner.blinkCount = 6;
            this.owner.messageHandler.sendEmptyMessageDelayed(4, 500);
        }
    }
}
