/*
 * Touch handling for expression items. On touch down, the adapter shows the pressed state and a
 * key vibration runs at the user's stored strength. On touch up, the pressed state is cleared, and
 * moves are ignored.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.event.ViewLongPressDelegate;
import com.iflytek.inputmethod.depend.config.settings.Settings;

class EmojiTouchListener implements ViewLongPressDelegate.OnTouchEventListener {

    final ExpressionAdapter adapter;

    EmojiTouchListener(ExpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTouchDown(View view) {
        adapter.showPressedState(view, null);

        // The strength defaults to 0 when the setting is absent.
        int vibrateStrength = Settings.getInt("setting_vibrate_duration", 0);
        VibrateHelper.vibrateKeyWithMultiLevelIfNeed(adapter.context, vibrateStrength, 2);
    }

    @Override
    public void onMove(View view, int x, int y, boolean inside) {
    }

    @Override
    public void onTouchUp(View view) {
        view.setPressed(false);
    }
}
