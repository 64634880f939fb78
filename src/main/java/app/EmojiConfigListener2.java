/*
 * Receives emoji config changes: the whole loaded list, one item added or removed, or a removal by
 * emoji key alone.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.List;

public interface EmojiConfigListener2 {
    
    void onConfigListLoaded(List<EmojiConfigItem> emojiConfigItems);
    
    void onConfigItemAdded(EmojiConfigItem configItem);
    
    void onConfigItemRemoved(EmojiConfigItem configItem);
    
    void onConfigKeyRemoved(String emojiKey);
}
