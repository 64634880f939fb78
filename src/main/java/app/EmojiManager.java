/*
 * Emoji contract: callers register a selection callback, an operation listener and a config, then
 * request emoji pictures or expression packs, with results coming back through the listener passed
 * in.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

import java.util.List;

/**
 * Manager for emoji related operations.
 */
public interface EmojiManager {

    void setCallback(StringCallback callback);
    void applyConfig(EmojiConfigItem config);
    void setOperationListener(OnEmojiOperationListener listener);

    /**
     * The cacheFirst flag is handed to the implementation, and the method returns nothing, so the
     * loaded emoji reaches the caller only through the listener.
     */
    void loadEmoji(String picUrl, OnEmojiOperationListener listener, boolean cacheFirst);

    void fetchEmojiId(String pkg, String version, boolean cacheFirst,
            OnIdFinishListener<ExpressionPack> listener);

    /**
     * Update emoji support state.
     */
    void updateEmojiSupport(boolean support, String picUrl, ExpressionFrame frame,
            List<EmojiConfigItem.EmojiSupportItem> configs, int matchMode);
}
