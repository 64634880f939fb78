package app;

import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

/**
 * Holds the parameters for one content load: the loaded pack, listener, package name and nick
 * name, emoji id, input string and whether the pack came from the cache.
 */
class EmoticonLoadParams {
    ExpressionPack content;
    final EmojiDataImpl service;
    OnIdFinishListener<ExpressionPack> listener;
    String packageName;
    String packageNickName;
    String emojiId;
    String inputString;
    boolean fromCache;

    EmoticonLoadParams(EmojiDataImpl service) {
        this.service = service;
    }
}
