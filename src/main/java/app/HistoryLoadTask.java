/*
 * Rebuilds an ExpressionPack from the owner's history cache and hands it to notifyLoaded. The
 * owner's type picks the branch: emoji packs use the emoji grid arrays and kind 1, and gif packs
 * use the gif arrays and kind 2. Each cached item becomes one frame, in cache order, and the
 * pack's support items come from the first item's JSON only. An empty cache still yields a pack,
 * just without children.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

import java.util.ArrayList;
import java.util.List;

class HistoryLoadTask
    implements Runnable {

    HistoryLoadTask(ExpressionHistoryData expressionHistoryData, boolean flag, OnIdFinishListener listener, String s) {
        owner = expressionHistoryData;
        // Used only as the success value passed to notifyLoaded.
        forceReload = flag;
        this.listener = listener;
        packageName = s;
    }

    public void run() {
        if (owner.type == ExpressionType.eEmoji) {
            ExpressionPack emojiPack = new ExpressionPack();
            emojiPack.setCoordinates(ExpressionHistoryData.emojiDimensions);
            emojiPack.setOffsets(ExpressionHistoryData.emojiOffsets);
            // The base dir equals the emoji id from getId, so the listener receives that id.
            emojiPack.setBaseDir("3E6B0886-5910-4F43-BF3B-8A704C1623E0");
            emojiPack.setKind(1);
            // Only the emoji branch calls setVisible.
            emojiPack.setVisible(true);
            List list = owner.emojiDataCache.getItems();
            if (list != null && list.size() > 0) {
                ArrayList frames = new ArrayList();
                for (int j = 0; j < list.size(); j++) {
                    EmojiHistoryItem emojiItem = (EmojiHistoryItem)list.get(j);
                    ExpressionFrame frame = new ExpressionFrame();
                    frame.setName(emojiItem.getContent());
                    frame.setIndex(emojiItem.getIndex());
                    frame.setHint(emojiItem.getHint());
                    frame.setAnimated(emojiItem.isAnimated());
                    frame.setLabel(emojiItem.getLabel());
                    frame.setGifPath(emojiItem.getGifPath());
                    frame.setPath(emojiItem.getPath());
                    frame.setAssets(emojiItem.isAssets());
                    frame.setPreviewPath(emojiItem.getPreviewPath());
                    frame.setText(emojiItem.getText());
                    // In emoji mode the stored type becomes the frame count unchanged.
                    frame.setCount(emojiItem.getType());
                    frames.add(frame);
                }

                emojiPack.setChildren(frames);
                // HistoryWriteTask stores support JSON on every item, but only the first item's
                // copy is read; fromJson gives null for empty or bad text.
                emojiPack.setSupportItems(owner.fromJson(((EmojiHistoryItem)list.get(0)).getSupportJson()));
            }
            owner.notifyLoaded(emojiPack, forceReload, listener);
        } else
        if (owner.type == ExpressionType.eGif) {
            ExpressionPack gifPack = new ExpressionPack();
            gifPack.setCoordinates(ExpressionHistoryData.gifDimensions);
            gifPack.setOffsets(ExpressionHistoryData.gifOffsets);
            gifPack.setBaseDir("E4BCD583-4520-45D7-94B0-89CB620A37BF");
            gifPack.setKind(2);
            // source must be set before any mapType call below, and each gif load overwrites it;
            // an unmatched or null package name gives eUnknow.
            if ("com.tencent.mobileqq".equals(packageName))
                owner.source = ChatApp.eQQ;
            else
            if ("com.tencent.mm".equals(packageName))
                owner.source = ChatApp.eWeiXin;
            else
                owner.source = ChatApp.eUnknow;
            List gifList = owner.gifDataCache.getItems();
            if (gifList != null && gifList.size() > 0) {
                ArrayList gifFrames = new ArrayList();
                for (int i = 0; i < gifList.size(); i++) {
                    GifHistoryItem gifItem = (GifHistoryItem)gifList.get(i);
                    ExpressionFrame frame = new ExpressionFrame();
                    frame.setName(gifItem.getContent());
                    frame.setIndex(gifItem.getIndex());
                    frame.setHint(gifItem.getHint());
                    frame.setAnimated(gifItem.isAnimated());
                    frame.setLabel(gifItem.getLabel());
                    frame.setGifPath(gifItem.getGifPath());
                    frame.setPath(gifItem.getPath());
                    frame.setAssets(gifItem.isAssets());
                    frame.setPreviewPath(gifItem.getPreviewPath());
                    frame.setText(gifItem.getText());
                    // Unlike emoji types, gif types are remapped for the requesting app; for
                    // example, a stored 5 loaded for com.tencent.mm becomes count 1.
                    frame.setCount(owner.mapType(packageName, gifItem.getType()));
                    gifFrames.add(frame);
                }

                gifPack.setChildren(gifFrames);
                gifPack.setSupportItems(owner.fromJson(((GifHistoryItem)gifList.get(0)).getSupportJson()));
            }
            owner.notifyLoaded(gifPack, forceReload, listener);
        }
    }

    ExpressionHistoryData owner;
    boolean forceReload;
    OnIdFinishListener listener;
    String packageName;
}
