package app;

import android.database.Observable;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.util.List;

/**
 * The font data observers of the font manager; each event goes to every registered observer, the
 * last registered first.
 */
public class ObserverRegistry extends Observable<FontDataObserver> {

    public boolean contains(FontDataObserver observer) {
        // Lock on mObservers, the same lock Observable uses in register and unregister, so the
        // list is not read while it changes.
        synchronized (mObservers) {
            return mObservers.contains(observer);
        }
    }

    public void notifyFontInstalled(LocalFontItem font) {
        synchronized (mObservers) {
            // Walking backwards notifies the last registered first. An observer that unregisters
            // itself in its callback does not cause the next one to be skipped.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                // Callbacks run while the lock is held, so other threads that register or
                // unregister wait until all observers have returned.
                mObservers.get(i).onFontInstalled(font);
            }
        }
    }

    public void notifyFontUninstalled(List<LocalFontItem> fonts) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onFontUninstalled(fonts);
            }
        }
    }

    public void notifyFontEnabled(LocalFontItem font) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onFontEnabled(font);
            }
        }
    }

    public void notifyFontDisabled(LocalFontItem font) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onFontDisabled(font);
            }
        }
    }

    public void notifySystemFontEnabled() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onSystemFontEnabled();
            }
        }
    }
}
