package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

import java.util.List;

/**
 * Forwards the emoji panel's calls to the data provider's emoji store; nothing happens while the
 * provider or its store is missing.
 */
class EmojiManagerImpl implements EmojiManager {
    final DefaultInputDataManager manager;

    EmojiManagerImpl(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    private IEmoji getEmoji() {
        // Looked up on every call, so a provider set later is picked up. Null while the provider
        // or its store is missing.
        return manager.dataProvider == null ? null : manager.dataProvider.getEmoji();
    }

    /** The callback receives the store's error messages. */
    @Override
    public void setCallback(StringCallback callback) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            emoji.setErrorCollector(callback);
        }
    }

    @Override
    public void applyConfig(EmojiConfigItem config) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            emoji.setCurrentSelectEmoji(config);
        }
    }

    /** Called when the panel is released: the listener stops receiving emoji events. */
    @Override
    public void setOperationListener(OnEmojiOperationListener listener) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            emoji.unregester(listener);
        }
    }

    /**
     * Registers the listener for the emoji set (true) or the GIF set (false) and loads it for the
     * given package, checking for updates.
     */
    @Override
    public void loadEmoji(String picUrl, OnEmojiOperationListener listener, boolean cacheFirst) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            // The cacheFirst flag picks the set: E_EMOJI_TYPE when true, E_GIF_TYPE when false.
            // The trailing true asks for the update check.
            emoji.regester(picUrl, listener, cacheFirst ? IEmoji.E_EMOJI_TYPE : IEmoji.E_GIF_TYPE, true);
        }
    }

    /** Loads the content of one emoji pack; the flag tells whether it was updated. */
    @Override
    public void fetchEmojiId(String pkg, String version, boolean cacheFirst,
            OnIdFinishListener<ExpressionPack> listener) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            // The third argument is always false here. cacheFirst passes through unchanged.
            emoji.loadContent(pkg, version, false, cacheFirst, listener);
        }
    }

    /** Records a used emoji in the history. */
    @Override
    public void updateEmojiSupport(boolean support, String picUrl, ExpressionFrame frame,
            List<EmojiConfigItem.EmojiSupportItem> configs, int matchMode) {
        IEmoji emoji = getEmoji();
        if (emoji != null) {
            emoji.addHistory(support, picUrl, frame, configs, matchMode);
        }
    }
}
