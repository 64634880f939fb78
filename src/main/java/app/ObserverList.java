package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one emoji panel; each notify goes to every registered listener in order.
 */
public class ObserverList {

    /**
     * Not synchronized, and duplicates are kept. A listener added twice is notified twice, and one
     * unregister removes one copy.
     */
    private final List<OnEmojiOperationListener> observers = new ArrayList<OnEmojiOperationListener>();

    public boolean isRegistered(OnEmojiOperationListener listener) {
        return observers.contains(listener);
    }

    public void registerObserver(OnEmojiOperationListener listener) {
        // A null listener is ignored.
        if (listener != null) {
            observers.add(listener);
        }
    }

    public void unregisterObserver(OnEmojiOperationListener listener) {
        observers.remove(listener);
    }

    private List<OnEmojiOperationListener> snapshot() {
        // Notifying from a copy lets a listener register or unregister during a callback without a
        // ConcurrentModificationException. Such changes apply from the next notify.
        return new ArrayList<OnEmojiOperationListener>(observers);
    }

    public void notifyAdded(EmojiConfigItem item) {
        for (OnEmojiOperationListener listener : snapshot()) {
            listener.onEmojiAdd(item);
        }
    }

    public void notifyUpdated(EmojiConfigItem item) {
        for (OnEmojiOperationListener listener : snapshot()) {
            listener.onEmojiUpdate(item);
        }
    }

    public void notifyLoadFinish() {
        for (OnEmojiOperationListener listener : snapshot()) {
            listener.onLoadFinish();
        }
    }

    /**
     * Tells the panels that QQ expressions were loaded, so they can show the move tips.
     */
    public void notifyMoveTips() {
        for (OnEmojiOperationListener listener : snapshot()) {
            listener.onQQExpressionLoaded();
        }
    }

    /**
     * Reports the new state of an item (0 when it was removed) with its id.
     */
    public void notifyStateChanged(String id, int state) {
        for (OnEmojiOperationListener listener : snapshot()) {
            // State changes go out through onEmojiDelete, whatever the new state is.
            listener.onEmojiDelete(id, state);
        }
    }

    public void setLoading(boolean loading) {
        for (OnEmojiOperationListener listener : snapshot()) {
            listener.onStatus(loading);
        }
    }
}
