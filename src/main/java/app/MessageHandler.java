/*
 * Dispatches messages for a share/upload bridge: closing its activity, downloading an image URL,
 * reporting a created shortcut, applying a skin theme, and showing a collect toast. Every message
 * is dropped once the bridge is marked destroyed, and the theme and toast cases also require the
 * bridge to be active.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;

class MessageHandler extends Handler {

    final ShareUploadBridge owner;

    MessageHandler(ShareUploadBridge web) {
        owner = web;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.destroyed) {
            return;
        }

        switch (msg.what) {
        case 3:
            owner.activity.finish();
            break;
        case 4:
            if (msg != null && msg.getData() != null) {
                String src = msg.getData().getString("src");
                if (Logging.isDebugLogging()) {
                    Logging.d("MmpBaseManager", "ImageUrl : " + src);
                }
                // Only sources that FileUtils recognizes as image file names are downloaded, and
                // the second argument is false. Other src values are skipped.
                if (FileUtils.containsImageFileName(src)) {
                    owner.downloadImage(src, false);
                }
            }
            break;
        case 5:
            // arg1 of the message is passed through unchanged as the shortcut value.
            owner.reportShortcutCreated(msg.arg1);
            break;
        case 1:
            // instanceof also rejects a null obj, so a theme message without data does nothing.
            if (owner.active && msg.obj instanceof SettingThemeData) {
                SettingThemeData data = (SettingThemeData)msg.obj;
                owner.trySkinTheme(data);
            }
            break;
        case 2:
            if (owner.active) {
                owner.showToastById(StringResources.exppicture_toast_collect_succeed_mmp);
            }
            break;
        default:
            break;
        }
    }

}
