/*
 * Starts symbol and emoji loads through the manager's layout data and emoji settings. Results go
 * to SymbolLoadListener and EmojiOperationListener, which report to the listener set here. Each
 * load call is skipped until a listener is set. Each result listener is created once and reused
 * for later loads.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;

import java.util.ArrayList;

public class MagicBoardDataLoader {
    MagicBoardDataListener listener;
    /**
     * Source of layout data, emoji settings and the language name. The result listeners read this
     * field and listener directly.
     */
    SearchResultCallback emojiManager;
    private OnFinishListener<ArrayList<EmoticonGroup>> symbolListener;
    private OnEmojiOperationListener emojiListener;
    static final String TAG = MagicBoardDataLoader.class.getName();

    public MagicBoardDataLoader(SearchResultCallback searchResultCallback) {
        this.emojiManager = searchResultCallback;
    }

    public void setListener(MagicBoardDataListener listener) {
        this.listener = listener;
    }

    public void loadSymbols() {
        if (listener != null) {
            if (symbolListener == null) {
                createSymbolListener();
            }
            emojiManager.getLayoutData().getSymbolDatas2(symbolListener);
        }
    }

    private void createSymbolListener() {
        symbolListener = new SymbolLoadListener(this);
    }

    public void loadEmojis() {
        if (listener != null) {
            if (emojiListener == null) {
                createEmojiListener();
            }
            emojiManager.getEmojiSettings().loadEmoji(emojiManager.getLanguageName(), emojiListener, true);
        }
    }

    private void createEmojiListener() {
        if (emojiListener == null) {
            emojiListener = new EmojiOperationListener(this);
        }
    }
}
