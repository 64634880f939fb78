/*
 * Background task that resolves the enabled skin's local path, builds a SettingThemeData from the
 * theme info read at that path, and posts it to the owner's handler as message 1.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

class SkinPreviewLoader implements Runnable {
    final SkinOperationListener2 parent;
    final String skinPath;

    SkinPreviewLoader(SkinOperationListener2 parent, String skinPath) {
        this.parent = parent;
        this.skinPath = skinPath;
    }

    public void run() {
        // Resolves the path through getLocalPath with the same 7 that ThemeDownloadCallback checks
        // before calling addLocalSkin. The resolved path serves as both the theme source and the
        // preview image.
        String skinPath = this.parent.owner.getLocalPath(7, this.skinPath);
        ThemeInfo themeInfo = ThemeInfoUtils.getSdcardThemeInfo(skinPath);
        SettingThemeData themeData = new SettingThemeData(themeInfo, skinPath, 280);
        themeData.setImagePreviewSrcPath(skinPath);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = themeData;
        // When the handler is null the built data is dropped.
        if (this.parent.owner.handler != null) {
            this.parent.owner.handler.sendMessage(message);
        }

    }
}
