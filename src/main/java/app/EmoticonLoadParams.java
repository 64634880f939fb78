package app;

import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

/**
 * Holds the parameters for one content load: the target, listener, source url and path, text
 * fields and enabled flag.
 */
class EmoticonLoadParams {
    ExpressionPack data;
    final EmojiDataImpl service;
    OnIdFinishListener<ExpressionPack> listener;
    String url;
    String path;
    String name;
    String description;
    boolean enabled;

    EmoticonLoadParams(EmojiDataImpl service) {
        this.service = service;
    }
}
