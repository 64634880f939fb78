/*
 * Waits for a single uninstall notification and turns it into a handler message. It packs the
 * caller's callback, the font list from before the uninstall and the removed fonts into a
 * FontMessageData. It posts that as what 3 to the manager's handler, which calls
 * notifyUninstallResult, and then unregisters itself from the main process. Install, enable,
 * disable and system-font events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.lang.ref.WeakReference;
import java.util.List;

final class LocalFontObserver implements FontDataObserver {
    private WeakReference<FontManagerImpl> managerRef;

    private WeakReference<FontOperationCallback> callbackRef;

    /**
     * The list as it was before the uninstall; it is passed through untouched.
     */
    private List<LocalFontItem> installedFonts;

    LocalFontObserver(FontManagerImpl manager, FontOperationCallback callback,
                      List<LocalFontItem> fonts) {
        managerRef = new WeakReference<FontManagerImpl>(manager);
        callbackRef = new WeakReference<FontOperationCallback>(callback);
        installedFonts = fonts;
    }

    @Override
    public void onFontInstalled(LocalFontItem font) {
    }

    @Override
    public void onFontUninstalled(List<LocalFontItem> uninstalledFonts) {
        FontManagerImpl manager = managerRef.get();
        FontOperationCallback callback = callbackRef.get();

        // If the manager or the callback has been collected, the event is dropped.
        if (manager == null || callback == null) {
            return;
        }

        FontMessageData data = new FontMessageData();
        data.callback = callback;
        data.fonts = installedFonts;
        data.uninstalledFonts = uninstalledFonts;
        manager.handler.obtainMessage(3, data).sendToTarget();

        // Unregistering after posting makes each observer handle one uninstall event; mainProcess
        // may be null when that service is not bound.
        if (manager.mainProcess != null) {
            manager.mainProcess.unregisterFontDataObserver(this);
        }
    }

    @Override
    public void onFontEnabled(LocalFontItem font) {
    }

    @Override
    public void onFontDisabled(LocalFontItem font) {
    }

    @Override
    public void onSystemFontEnabled() {
    }
}
