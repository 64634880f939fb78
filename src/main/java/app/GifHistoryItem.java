package app;

import com.iflytek.sdk.dbcache.annotation.Table;

/**
 * 斗图（GIF）使用历史记录，字段与表情历史相同，另存一表
 */
@Table(name = "gif_history", maxCount = 100, delCount = 1)
public class GifHistoryItem extends EmojiHistoryItem {
}
