package app;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 收藏的颜文字：按位置排序（小的在前），新收藏的排在最前
 */
public class CustomEmoticonStore extends DataCache<CustomEmoticon> {

    private final ClusterQuery byPosition = new ClusterQuery.Builder().order("position ASC").build();

    public List<CustomEmoticon> getAll() {
        return syncFind(CustomEmoticon.class, byPosition);
    }

    /**
     * Stores the word in front of the others; an earlier entry for the word is replaced.
     */
    public void add(String word, int rank) {
        // The word is removed before the front entry is looked up, so re-adding a word moves it to
        // the front.
        remove(word);
        CustomEmoticon first = syncFindFirst(CustomEmoticon.class, byPosition);
        CustomEmoticon emoticon = new CustomEmoticon(word, rank);
        // The new entry takes one less than the current lowest position. Example: a lowest of -3
        // gives -4, and an empty table gives 0.
        emoticon.setIndex(first == null ? 0 : first.getIndex() - 1);
        syncSave(emoticon);
    }

    public void add(CustomEmoticon emoticon) {
        syncSave(emoticon);
    }

    public void remove(String word) {
        syncDelete(CustomEmoticon.class, "text = ?", word);
    }

    public void clear() {
        syncDelete(CustomEmoticon.class);
    }
}
