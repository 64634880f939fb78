package app;

import android.text.TextUtils;

import java.util.List;

/**
 * Builds one history item from a frame on the serial queue and saves it to the cache matching the
 * owner's type.
 */
class HistoryWriteTask
    implements Runnable {

    HistoryWriteTask(ExpressionHistoryData expressionHistoryData, ExpressionFrame expressionFrame, int position, String prefix, List emojiItems) {
        owner = expressionHistoryData;
        info = expressionFrame;
        this.position = position;
        this.prefix = prefix;
        this.emojiItems = emojiItems;
    }

    /**
     * The casts to EmojiHistoryItem also apply to GifHistoryItem objects, so GifHistoryItem must
     * be assignable to EmojiHistoryItem or this throws.
     */
    public void run() {
        Object item = null;
        if (owner.type == ExpressionType.eEmoji)
            item = new EmojiHistoryItem();
        else if (owner.type == ExpressionType.eGif)
            item = new GifHistoryItem();
        if (item != null) {
            ((EmojiHistoryItem) (item)).setAssets(info.isAssets());
            ((EmojiHistoryItem) (item)).setAnimated(info.isAnimated());
            ((EmojiHistoryItem) (item)).setHint(info.getHint());
            ((EmojiHistoryItem) (item)).setDirName(info.getDirName());
            ((EmojiHistoryItem) (item)).setLabel(info.getLabel());
            ((EmojiHistoryItem) (item)).setGifPath(info.getGifPath());
            ((EmojiHistoryItem) (item)).setPath(info.getPath());
            ((EmojiHistoryItem) (item)).setName(info.getName());
            ((EmojiHistoryItem) (item)).setPreviewPath(info.getPreviewPath());
            ((EmojiHistoryItem) (item)).setTime(System.currentTimeMillis());
            ((EmojiHistoryItem) (item)).setType(position);
            // Content falls back in order: the text, then the preview path, then the prefix joined
            // to the name.
            if (TextUtils.isEmpty(info.getText())) {
                if (!TextUtils.isEmpty(info.getPreviewPath()))
                    ((EmojiHistoryItem) (item)).setContent(info.getPreviewPath());
                else
                    ((EmojiHistoryItem) (item)).setContent((new StringBuilder()).append(prefix).append(info.getName()).toString());
            } else {
                ((EmojiHistoryItem) (item)).setContent(info.getText());
            }
            ((EmojiHistoryItem) (item)).setSupportJson(owner.toJson(emojiItems));
        }
        // The emoji cache is dereferenced without a null check, so a null emoji cache throws here.
        if (owner.type == ExpressionType.eEmoji)
            owner.emojiDataCache.saveItem((EmojiHistoryItem) item);
        else if (owner.type == ExpressionType.eGif)
            owner.gifDataCache.saveItem((GifHistoryItem) item);
    }

    ExpressionHistoryData owner;
    ExpressionFrame info;
    int position;
    String prefix;
    List emojiItems;
}
