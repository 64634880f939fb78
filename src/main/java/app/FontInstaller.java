/*
 * Carries a package path, its tag and an optional result listener to the owner's installFontFile.
 * The tag comes back as the path in the listener's result.
 */
package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

class FontInstaller implements Runnable {

    private final FontDataImpl owner;
    private final String fontKey;
    private final String fontPath;
    private final ImeInstallResultListener listener;

    FontInstaller(FontDataImpl owner, String tag, String fontPath, ImeInstallResultListener listener) {
        this.owner = owner;
        this.fontKey = tag;
        this.fontPath = fontPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.installFontFile(fontKey, fontPath, listener);
    }
}
