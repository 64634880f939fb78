/*
 * Receives the finish notification for one expression content fetch started by
 * EmojiPanel.onStateChanged. It forwards the result only when the finished id equals the id this
 * callback was created with, so results for ids the user has since moved away from are logged and
 * dropped. The start time is used only to report elapsed time in debug logs.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class EmojiLoadCallback implements OnIdFinishListener {

    final EmojiPanel owner;
    final String requestId;
    final long startTime;

    EmojiLoadCallback(EmojiPanel panel, String requestId, long startTime) {
        this.owner = panel;
        this.requestId = requestId;
        this.startTime = startTime;
    }

    @Override
    public void onFinish(String id, boolean success, Object result) {

        // The result is cast without a check, so callers must pass an ExpressionPack or null.
        onDataLoaded(id, success, (ExpressionPack) result);
    }

    public void onDataLoaded(String emojiId, boolean state, final ExpressionPack content) {
        if (Logging.isDebugLogging()) {
            Logging.d(EmojiPanel.TAG, "notifyInputDataChanged, finish loadContent, + emojiid = " + emojiId
                    + "   id: " + requestId + "  , packageName = " + owner.packageName + "content = " + content
                    + " use time: " + (System.currentTimeMillis() - startTime));
        }
        // The tab selection is saved before the content goes to the view, so the handler sees the
        // new selection first.
        if (emojiId.equals(requestId)) {
            owner.saveTabSelect(requestId);
            owner.onContentLoaded(emojiId, state, content);
        }

    }
}
