/*
 * Config listener that PopupCallback registers for the float-adjust notice key; its error, change
 * and removal callbacks have empty bodies, so those notices cause no action here.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;

import java.util.List;

class FloatConfigListener implements OnOutConfigListener {

    final PopupCallback popupCallback;

    FloatConfigListener(PopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onConfigError(String key, String error) {
    }

    @Override
    public void onConfigChange(String key, List<String> values) {
    }

    @Override
    public void onConfigRemove(String key, List<String> values) {
    }
}
