package app;

import android.text.TextUtils;

import java.util.List;

/**
 * Builds one history item from a frame on the serial queue and saves it to the cache matching the
 * owner's type.
 */
class HistoryWriteTask
    implements Runnable {

    HistoryWriteTask(ExpressionHistoryData expressionHistoryData, ExpressionFrame expressionFrame, int i, String s, List list) {
        owner = expressionHistoryData;
        info = expressionFrame;
        position = i;
        prefix = s;
        emojiItems = list;
    }

    /**
     * The casts to EmojiHistoryItem also apply to GifHistoryItem objects, so GifHistoryItem must
     * be assignable to EmojiHistoryItem or this throws.
     */
    public void run() {
        Object obj = null;
        if (owner.type == ExpressionType.eEmoji)
            obj = new EmojiHistoryItem();
        else if (owner.type == ExpressionType.eGif)
            obj = new GifHistoryItem();
        if (obj != null) {
            ((EmojiHistoryItem) (obj)).setAssets(info.isAssets());
            ((EmojiHistoryItem) (obj)).setAnimated(info.isAnimated());
            ((EmojiHistoryItem) (obj)).setHint(info.getHint());
            ((EmojiHistoryItem) (obj)).setDirName(info.getDirName());
            ((EmojiHistoryItem) (obj)).setLabel(info.getLabel());
            ((EmojiHistoryItem) (obj)).setGifPath(info.getGifPath());
            ((EmojiHistoryItem) (obj)).setPath(info.getPath());
            ((EmojiHistoryItem) (obj)).setName(info.getName());
            ((EmojiHistoryItem) (obj)).setPreviewPath(info.getPreviewPath());
            ((EmojiHistoryItem) (obj)).setTime(System.currentTimeMillis());
            ((EmojiHistoryItem) (obj)).setType(position);
            // Content falls back in order: the text, then the preview path, then the prefix joined
            // to the name.
            if (TextUtils.isEmpty(info.getText())) {
                if (!TextUtils.isEmpty(info.getPreviewPath()))
                    ((EmojiHistoryItem) (obj)).setContent(info.getPreviewPath());
                else
                    ((EmojiHistoryItem) (obj)).setContent((new StringBuilder()).append(prefix).append(info.getName()).toString());
            } else {
                ((EmojiHistoryItem) (obj)).setContent(info.getText());
            }
            ((EmojiHistoryItem) (obj)).setSupportJson(owner.toJson(emojiItems));
        }
        // The emoji cache is dereferenced without a null check, so a null emoji cache throws here.
        if (owner.type == ExpressionType.eEmoji)
            owner.emojiDataCache.saveItem((EmojiHistoryItem) obj);
        else if (owner.type == ExpressionType.eGif)
            owner.gifDataCache.saveItem((GifHistoryItem) obj);
    }

    ExpressionHistoryData owner;
    ExpressionFrame info;
    int position;
    String prefix;
    List emojiItems;
}
