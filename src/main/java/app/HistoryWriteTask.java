/*
 * Turns one used expression frame into a history item and saves it to the owner's emoji or gif
 * cache, chosen by the owner's type.
 */
package app;

import android.text.TextUtils;

import java.util.List;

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
     * A GifHistoryItem is filled through the setters it inherits from EmojiHistoryItem.
     */
    public void run() {
        EmojiHistoryItem item = null;
        if (owner.type == ExpressionType.eEmoji)
            item = new EmojiHistoryItem();
        else if (owner.type == ExpressionType.eGif)
            item = new GifHistoryItem();
        if (item != null) {
            item.setAssets(info.isAssets());
            item.setAnimated(info.isAnimated());
            item.setHint(info.getHint());
            item.setDirName(info.getDirName());
            item.setLabel(info.getLabel());
            item.setGifPath(info.getGifPath());
            item.setPath(info.getPath());
            item.setName(info.getName());
            item.setPreviewPath(info.getPreviewPath());
            item.setTime(System.currentTimeMillis());
            // The position from addHistory is stored as the type, which HistoryLoadTask later
            // reads back as the frame count.
            item.setType(position);
            // Content falls back in order: the frame's text, then its preview path, then prefix
            // plus name. With no text or preview, prefix p/ and name a.png give p/a.png.
            if (TextUtils.isEmpty(info.getText())) {
                if (!TextUtils.isEmpty(info.getPreviewPath()))
                    item.setContent(info.getPreviewPath());
                else
                    item.setContent((new StringBuilder()).append(prefix).append(info.getName()).toString());
            } else {
                item.setContent(info.getText());
            }
            // Each item carries its own copy of the support JSON, which is null when the list is
            // null or empty.
            item.setSupportJson(owner.toJson(emojiItems));
        }
        // The gif cast holds because the gif branch above built a GifHistoryItem.
        if (owner.type == ExpressionType.eEmoji)
            owner.emojiDataCache.saveItem(item);
        else if (owner.type == ExpressionType.eGif)
            owner.gifDataCache.saveItem((GifHistoryItem) item);
    }

    ExpressionHistoryData owner;
    ExpressionFrame info;
    int position;
    String prefix;
    List emojiItems;
}
