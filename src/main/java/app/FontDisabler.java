/*
 * Runs in the background to release the font applied in the owner's store, clear the enabled font
 * id in settings, and post message 7 so observers hear which font was disabled.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

class FontDisabler implements Runnable {

    private final FontDataImpl owner;
    private final LocalFontItem font;

    FontDisabler(FontDataImpl owner, LocalFontItem font) {
        this.owner = owner;
        this.font = font;
    }

    @Override
    public void run() {
        owner.fontStore.release();
        Settings.setCurrentEnabledFontId(null);
        owner.sendMessage(7, font);
    }
}
