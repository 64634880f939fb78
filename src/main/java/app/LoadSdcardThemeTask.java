/*
 * Runnable that reads the theme info of one sdcard skin by name and, if found, posts it to the
 * owner's handler as a SettingThemeData of type 280.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

class LoadSdcardThemeTask implements Runnable {    final SettingSkinDataService owner;    final String skinName;
    LoadSdcardThemeTask(SettingSkinDataService owner, String skinName) {
        this.owner = owner;
        this.skinName = skinName;
    }    @Override // java.lang.Runnable
    public void run() {
        String path = SkinConstants.getSdcardSkinThemeFilePath(this.skinName);
        ThemeInfo info = ThemeInfoUtils.getSdcardThemeInfo(path);
        if (info != null) {
            SettingThemeData theme = new SettingThemeData(info, path, 280);
            // The message code ORs event code 1 into the value mapSkinTypeToMessage returns for
            // the theme's main type, and the theme travels as the message object.
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(this.owner.mapSkinTypeToMessage(SkinDataType.getMainType(theme.getType())) | 1, theme));
        }
    }
}
