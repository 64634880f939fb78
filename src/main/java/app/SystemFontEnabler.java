/*
 * Resets the owner's font store, clears the enabled font id and posts message 8 so observers hear
 * that custom fonts are disabled.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class SystemFontEnabler implements Runnable {

    private final FontDataImpl owner;

    SystemFontEnabler(FontDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fontStore.reset();
        Settings.setCurrentEnabledFontId(null);
        owner.sendMessage(8, null);
    }
}
