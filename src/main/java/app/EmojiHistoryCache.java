package app;

import android.content.Context;

import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiCombineItem;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiGroupItem;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiNormalItem;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiQQPkgItem;
import com.iflytek.inputmethod.depend.input.emojinotsticker.INEmoji;
import com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces.OnEmojiGroupListener;
import com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces.OnEmojiPackageListener;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 表情使用历史的本地缓存：最近使用的在前，同一内容只留最近一条
 * <p>
 * As the input session's emoji service (INEmoji) it holds the history group alone: no packages,
 * combinations or QQ packs, so their requests find nothing and their listeners are never called.
 */
public class EmojiHistoryCache extends DataCache<EmojiHistoryItem> implements INEmoji {

    /**
     * Newest first, by the commit time stored in each record.
     */
    private final ClusterQuery query = new ClusterQuery.Builder().order("time DESC").build();

    /**
     * Nothing to prepare: the table is created with the first record.
     */
    public void init(Context context) {
    }

    public List<EmojiHistoryItem> getItems() {
        return syncFind(EmojiHistoryItem.class, query);
    }

    public void saveItem(EmojiHistoryItem item) {
        if (item == null) {
            return;
        }
        // Deleting the earlier row with the same content first keeps one record per emoji. Items
        // with null content skip this, so they can repeat.
        if (item.getContent() != null) {
            syncDelete(EmojiHistoryItem.class, "content = ?", item.getContent());
        }
        syncSave(item);
    }

    /**
     * The emoji used, most recent first: each one's text, its picture and its hint.
     */
    @Override
    public EmojiNormalItem[] getHistory() {
        List<EmojiHistoryItem> items = getItems();
        // A null result from the cache gives an empty array, never null.
        EmojiNormalItem[] history = new EmojiNormalItem[items == null ? 0 : items.size()];
        for (int i = 0; i < history.length; i++) {
            EmojiHistoryItem item = items.get(i);
            history[i] = new EmojiNormalItem(item.getContent(), item.getPath(), item.getHint());
        }
        return history;
    }

    @Override
    public EmojiNormalItem[] getItems(String groupName) {
        // Only the history group has items. Any other name, null included, gives an empty array.
        return EmojiGroupItem.EMOJI_HISTORY.equals(groupName) ? getHistory() : new EmojiNormalItem[0];
    }

    @Override
    public void loadItems(String groupName, OnFinishListener<EmojiNormalItem[]> callback) {
        // Answers at once on the calling thread. The callback must not be null.
        callback.onFinish(true, getItems(groupName), null);
    }

    @Override
    public EmojiNormalItem getItemByUnicode(String itemUnicode) {
        for (EmojiNormalItem item : getHistory()) {
            // A null itemUnicode matches nothing, so it returns null. Each call reads the whole
            // history again.
            if (item.getUnicode() != null && item.getUnicode().equals(itemUnicode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keeps the emoji as the most recent one used.
     */
    @Override
    public void commit(EmojiNormalItem item, int location) {
        EmojiHistoryItem historyItem = new EmojiHistoryItem();
        // The unicode is the content, which saveItem uses to drop the earlier record of the same
        // emoji.
        historyItem.setContent(item.getUnicode());
        historyItem.setPath(item.getSrc());
        historyItem.setHint(item.getDesc());
        historyItem.setType(location);
        // Stamped at commit, so getHistory puts this emoji first.
        historyItem.setTime(System.currentTimeMillis());
        saveItem(historyItem);
    }

    @Override
    public void commit(EmojiCombineItem item) {
    }

    @Override
    public EmojiCombineItem[] getCombination(String groupName) {
        // Null, not an empty array: callers must check.
        return null;
    }

    @Override
    public Pair<Boolean, EmojiQQPkgItem[]> getQQpkg(String pkgId, String groupName, boolean isAsset) {
        // False with no items: the history holds no QQ packs.
        return new Pair<>(false, null);
    }

    @Override
    public void deleteGroupByDbId(long[] dbIds) {
    }

    @Override
    public void updateSortGroup(long dbIds, long sortIds) {
    }

    @Override
    public void updatePreviewDesc(String groupName, String preview, String desc) {
    }

    @Override
    public void regist(OnEmojiPackageListener listener) {
    }

    @Override
    public void unregist(OnEmojiPackageListener listener) {
    }

    @Override
    public void regist(OnEmojiGroupListener listener) {
    }

    @Override
    public void unregist(OnEmojiGroupListener listener) {
    }

    /**
     * The history installs no packages.
     */
    @Override
    public void install(String groupName, String packageId, DownloadExtraBundle downloadExtraBundle, ImeInstallResultListener installResult) {
    }
}
