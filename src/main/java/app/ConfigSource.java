package app;

import android.util.Pair;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 已安装斗图图片的数据库缓存（doutu_picture_table）：按图片 id 与资源 id 查询、添加、删除
 */
public class ConfigSource extends DataCache<EmojiPictureInfo> {

    public boolean addItem(EmojiPictureInfo item) {
        return syncSave(item);
    }

    public void saveItems(List<EmojiPictureInfo> items) {
        syncSaveAll(items);
    }

    /**
     * A null resId matches on the picture id alone.
     */
    public EmojiPictureInfo queryItem(String id, String resId) {
        // The ids are passed as query arguments. With a null resId every resource of the picture
        // matches.
        ClusterQuery query = resId == null
                ? new ClusterQuery.Builder().where("pic_id = ?", id).build()
                : new ClusterQuery.Builder().where("pic_id = ? AND res_id = ?", id, resId).build();
        // Only one row is returned; which one, when several match, is not fixed here.
        return syncFindFirst(EmojiPictureInfo.class, query);
    }

    public List<EmojiPictureInfo> getAllItems() {
        return syncFind(EmojiPictureInfo.class, new ClusterQuery.Builder().build());
    }

    /**
     * Each pair is a picture id and its resource id; as in queryItem, a null resource id matches
     * on the picture id alone.
     */
    public void deleteItems(List<Pair<String, String>> idPairs) {
        // Pairs are deleted one at a time; a null list throws.
        for (Pair<String, String> pair : idPairs) {
            if (pair.second == null) {
                syncDelete(EmojiPictureInfo.class, "pic_id = ?", pair.first);
            } else {
                syncDelete(EmojiPictureInfo.class, "pic_id = ? AND res_id = ?", pair.first, pair.second);
            }
        }
    }
}
