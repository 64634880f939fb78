/*
 * Background-thread handler for the settings panel that holds the panel weakly and ignores
 * messages once it is gone or destroyed. Code 0 prepares the image while locked on the panel, then
 * posts code 1 to the main handler to show the preview. Code 3 creates a skin from the path in
 * msg.obj, using the panel's preview data and context.
 */
package app;

import android.os.Message;
import android.text.TextUtils;

import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

final class SkinThreadHandler extends AsyncHandler {
    private WeakReference<UserDefSkinSettingView> panelRef;

    SkinThreadHandler(UserDefSkinSettingView panel) {
        super("UserDefSkinThreadHandler");
        this.panelRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
        UserDefSkinSettingView panel = this.panelRef.get();
        if (panel != null && !panel.destroyed) {
            switch(msg.what) {
                case 0:
                    // Locking on the panel serialises image preparation with other code
                    // synchronised on the same panel. With no main handler, no preview could be
                    // reported, so preparation is skipped.
                    synchronized(panel) {
                        if (panel.mainHandler != null) {
                            panel.prepareImage();
                            panel.mainHandler.sendEmptyMessage(1);
                        }
                        break;
                    }
                case 3:
                    String path = (String)msg.obj;
                    // A null or empty path is dropped without any report back.
                    if (!TextUtils.isEmpty(path)) {
                        panel.createSkin(path, panel.previewData, panel.context);
                    }
            }

        }
    }
}
