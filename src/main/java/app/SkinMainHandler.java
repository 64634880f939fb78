/*
 * Main-looper handler that routes results back to the settings panel. Code 1 shows the preview, 2
 * passes the message bundle to onSkinCreated, 4 reports a save failure and 5 reports a generation
 * failure with arg1. It holds the panel weakly and drops messages once the panel is gone or
 * destroyed; other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SkinMainHandler extends Handler {
    private WeakReference<UserDefSkinSettingView> panelRef;

    SkinMainHandler(UserDefSkinSettingView panel) {
        super(Looper.getMainLooper());
        this.panelRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
        UserDefSkinSettingView panel = this.panelRef.get();
        if (panel != null && !panel.destroyed) {
            switch(msg.what) {
                case 1:
                    panel.showPreview();
                    break;
                case 2:
                    panel.onSkinCreated(msg.getData());
                    break;
                case 4:
                    panel.onSaveFailed();
                    break;
                case 5:
                    panel.onGenerateFailed(msg.arg1);
                    break;
            }

        }
    }
}
