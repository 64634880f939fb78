/*
 * Handler bound to the main looper: a message whose what is 1 marks settings sync complete in
 * AssistSettings, and any other message is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

public class AssistHandler extends Handler {
    final BundleActivatorImpl activator;

    public AssistHandler(BundleActivatorImpl bundleActivatorImpl) {
        super(Looper.getMainLooper());
        this.activator = bundleActivatorImpl;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 1) {
            AssistSettings.setSyncSettingsComplete();
        }
    }
}
