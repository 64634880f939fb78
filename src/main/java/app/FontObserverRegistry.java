package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of font changes; each notify goes to every registered observer in order.
 */
public class FontObserverRegistry {

    /**
     * This is a list, so an observer registered twice is notified twice and needs two unregister
     * calls.
     */
    private final List<FontDataObserver> observers = new ArrayList<FontDataObserver>();

    public boolean hasObserver(FontDataObserver observer) {
        return observers.contains(observer);
    }

    public void registerObserver(FontDataObserver observer) {
        // There is no duplicate check here; callers can check hasObserver first.
        observers.add(observer);
    }

    public void unregisterObserver(FontDataObserver observer) {
        observers.remove(observer);
    }

    public void notifyInstalled(LocalFontItem font) {
        // Iterates over a copy, so an observer may register or unregister during a callback
        // without breaking the loop. The change takes effect from the next notify.
        for (FontDataObserver observer : new ArrayList<FontDataObserver>(observers)) {
            observer.onFontInstalled(font);
        }
    }

    public void notifyUninstalled(List<LocalFontItem> fonts) {
        for (FontDataObserver observer : new ArrayList<FontDataObserver>(observers)) {
            observer.onFontUninstalled(fonts);
        }
    }

    public void notifyEnabled(LocalFontItem font) {
        for (FontDataObserver observer : new ArrayList<FontDataObserver>(observers)) {
            observer.onFontEnabled(font);
        }
    }

    public void notifyDisabled(LocalFontItem font) {
        for (FontDataObserver observer : new ArrayList<FontDataObserver>(observers)) {
            observer.onFontDisabled(font);
        }
    }

    /**
     * All fonts were turned off: the system font is in use.
     */
    public void notifyAllDisabled() {
        // Reported to observers as onSystemFontEnabled.
        for (FontDataObserver observer : new ArrayList<FontDataObserver>(observers)) {
            observer.onSystemFontEnabled();
        }
    }
}
