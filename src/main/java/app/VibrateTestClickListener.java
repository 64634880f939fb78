/*
 * On a click, restarts the blink hint when hints are enabled and the preference has a handler.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyVibratePrefrence;

public class VibrateTestClickListener implements View.OnClickListener {

    final OplusKeyVibratePrefrence preference;
    public  VibrateTestClickListener(OplusKeyVibratePrefrence preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        if (OplusKeyVibratePrefrence.isHintEnabled(preference) && OplusKeyVibratePrefrence.getBlinkHandler(preference) != null) {
            // Clearing both message codes first keeps two blink runs from overlapping. The reset
            // message is queued ahead of the delayed first blink step, so it is handled first.
            OplusKeyVibratePrefrence.getBlinkHandler(preference).removeMessages(0);
            OplusKeyVibratePrefrence.getBlinkHandler(preference).removeMessages(1);
            OplusKeyVibratePrefrence.getBlinkHandler(preference).sendEmptyMessage(1);
            OplusKeyVibratePrefrence.getBlinkHandler(preference).sendEmptyMessageDelayed(0, 500L);
        }
    }
}
