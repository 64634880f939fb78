/*
 * Ties a seek bar to the theme transparency. The owner's message 0 is cancelled when dragging
 * starts and posted again 2 seconds after release.
 */
package app;

import android.widget.SeekBar;

import com.iflytek.common.util.log.Logging;

class FunctionKeyAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final FunctionKeyHandler owner;

    FunctionKeyAlphaListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar widget, int progress, boolean fromUser) {
        // Progress is inverted, so progress 0 gives alpha 255 and progress 55 gives 200. The same
        // value goes to the layout state and to the decoder manager.
        this.owner.layoutState.setThemeAlpha(this.owner.layoutState.getThemeId(), 255 - progress);
        if (Logging.isDebugLogging()) {
            Logging.i("FunctionKeyHandler", "alpha: " + (255 - progress));
        }
        this.owner.decoderManager.setInputMode(255 - progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        this.owner.ensureMessageHandler();
        this.owner.messageHandler.removeMessages(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        this.owner.ensureMessageHandler();
        this.owner.messageHandler.sendEmptyMessageDelayed(0, 2000);
    }
}
