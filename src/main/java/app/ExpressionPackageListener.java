/*
 * Forwards package config events from the data manager to the page's handler as messages. Added
 * items are forwarded only after the full list has loaded, and item removals are ignored. A loaded
 * list sets packageLoaded, cancels the message-9 timeout and posts the filtered list as message 8.
 * That list is null when the source was null or empty.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.List;

class ExpressionPackageListener implements EmojiConfigListener2 {

    final ExpressionMyPage page;

    ExpressionPackageListener(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void onConfigItemAdded(EmojiConfigItem item) {
        if (item != null && page.packageLoaded) {
            page.handler.sendMessage(page.handler.obtainMessage(
                    6, item));
        }
    }

    @Override
    public void onConfigItemRemoved(EmojiConfigItem item) {
        //ignore
    }

    @Override
    public void onConfigKeyRemoved(String key) {
        if (key != null) {
            page.handler.sendMessage(page.handler.obtainMessage(
                    7, key));
        }
    }

    @Override
    public void onConfigListLoaded(List<EmojiConfigItem> configList) {
        page.packageLoaded = true;
        page.handler.removeMessages(9);
        //过滤掉表情包，只保留表情包管理
        List<EmojiConfigItem> emojiPkgs = page.filterPackages(configList);
        page.handler.sendMessage(page.handler.obtainMessage(
                8, emojiPkgs));
    }
}
