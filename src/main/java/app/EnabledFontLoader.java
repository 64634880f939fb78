/*
 * Restores the font that settings record as enabled, as a background task. It reads the FONT_INFO
 * section of info.ini inside that font's folder under the enabled-font directory, parses it into a
 * LocalFontItem and hands it to the owner's font store. If the file cannot be opened or has no
 * non-empty FONT_INFO section, it clears the enabled font id in settings instead.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.font.constants.FontConstants;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.io.File;
import java.util.HashMap;

class EnabledFontLoader implements Runnable {

    private final FontDataImpl owner;
    private final String fontId;

    EnabledFontLoader(FontDataImpl owner, String fontId) {
        this.owner = owner;
        this.fontId = fontId;
    }

    @Override
    public void run() {
        String enabledPath = FontConstants.getEnabledFontDirPath(owner.context);
        // The path is the enabled directory, then the font id folder, then info.ini. This is the
        // folder name that enableFontItem guarantees after unzipping.
        String iniPath = enabledPath + File.separator + fontId + File.separator +
                "info.ini";
        HashMap<String, HashMap<String, String>> contentMap = owner.readIniFile(iniPath);
        if (contentMap != null) {
            HashMap<String, String> valueSet = contentMap.get("FONT_INFO");
            if (valueSet != null && !valueSet.isEmpty()) {
                if (Logging.isDebugLogging()) {
                    Logging.d("FontDataImpl", valueSet.toString());
                }
                LocalFontItemParser parser = new LocalFontItemParser();
                LocalFontItem font = (LocalFontItem) parser.getParserResult(valueSet, null);
                owner.fontStore.setFont(font);
                // Returning here keeps the enabled id, so only the failure paths reach the reset
                // below.
                return;
            }
        }
        Settings.setCurrentEnabledFontId(null);
    }
}
