/*
 * Callbacks from the expression panel to its host. onItemCommitWithRange carries the long-press
 * repeat count, and EmojiPageView uses getCurrentType as a pixel width in floating mode.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;

import java.util.List;

public interface EmojiPanelListener {
    void onItemClick(String expressionItem, int position);

    void onRefresh();

    void onPanelShown();

    void onItemCommit(String baseDir, ExpressionFrame item, List<EmojiSupportItem> items, int key);

    void onItemCommitWithRange(String baseDir, ExpressionFrame item, List<EmojiSupportItem> items, int key, int number);

    int getCurrentType();

    boolean isLoading();

    boolean canShowGuide();

    void onStateChanged(String expression, boolean isGifMode);
}
