/*
 * Runs the owner's enableFontItem for one font as a task on the serial executor.
 */
package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

class FontEnabler implements Runnable {

    private final FontDataImpl owner;
    private final LocalFontItem font;

    FontEnabler(FontDataImpl owner, LocalFontItem font) {
        this.owner = owner;
        this.font = font;
    }

    @Override
    public void run() {
        owner.enableFontItem(font);
    }
}
