/*
 * Passes a list of font ids to the owner's uninstallFonts in the background.
 */
package app;

import java.util.List;

class FontUninstaller implements Runnable {

    private final FontDataImpl owner;
    private final List fontIds;

    FontUninstaller(FontDataImpl owner, List fontIds) {
        this.owner = owner;
        this.fontIds = fontIds;
    }

    @Override
    public void run() {
        owner.uninstallFonts(fontIds);
    }
}
