/*
 * Public contract for loading, saving and watching expression pictures. Pictures can be loaded as
 * a whole, by tag, by package or by type, and tag info and tag resources can be loaded as well;
 * each load reports through a LoadCallback. Add and delete observers come in plain and
 * tag-specific pairs, each with a matching unregister call.
 */
package app;

import com.iflytek.inputmethod.blc.entity.TagInfo;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

public interface ExpPictureService {

    void loadPictures(LoadCallback<List<ExpPictureData>> callback);

    /**
     * The content argument travels with the tag item to the lookup.
     */
    void loadTagInfo(TagItem tagItem, LoadCallback<TagInfo> callback, String content);

    /**
     * The loadData flag is passed with the tag item and decides what the implementation loads.
     */
    void loadTagResInfo(TagItem tagItem, boolean loadData, LoadCallback<TagResInfo> callback);

    /**
     * Records one picture in the history by preview URL, id and resource id.
     */
    void savePicture(String preUrl, String id, String resId);

    void loadPicturesByTag(String tagItem, LoadCallback<List<ExpPictureData>> callback);

    void loadPicturesByPackage(String packageName, LoadCallback<List<ExpPictureData>> callback);

    /**
     * Queues a callback without asking for a new load.
     */
    void addLoadCallback(LoadCallback<List<ExpPictureData>> callback);

    /**
     * Returns a boolean result and reports progress through the SendCallback; showSendTips is
     * passed along with the URL.
     */
    boolean startDownload(String url, boolean showSendTips, SendCallback callback);

    void loadPicturesByType(String type, LoadCallback<List<ExpPictureData>> callback);

    void registerAddObserver(DataAddObserver<ExpPictureData> observer);

    void unregisterAddObserver(DataAddObserver<ExpPictureData> observer);

    /**
     * Tag observers are registered apart from the plain add observers in registerAddObserver.
     */
    void registerTagAddObserver(DataAddObserver<ExpPictureData> observer);

    void unregisterTagAddObserver(DataAddObserver<ExpPictureData> observer);

    void registerDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer);

    void unregisterDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer);

    void registerTagDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer);

    void unregisterTagDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer);

    /**
     * reload and release are the only lifecycle calls the contract declares.
     */
    void reload();

    void release();
}
