/*
 * Bundles an uninstall result so it travels as one Message object.
 */
package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

final class FontMessageData {

    FontOperationCallback callback;

    /**
     * The font list as it was before the uninstall.
     */
    List<LocalFontItem> fonts;

    List<LocalFontItem> uninstalledFonts;

}
