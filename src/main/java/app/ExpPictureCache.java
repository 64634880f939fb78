/*
 * Keeps the in-memory set of expression pictures, keyed by preview URL, and shares it with load
 * callbacks and add/delete observers. The first non-null load call sets the state to loading and
 * registers this object as the emoji service's picture listener. Every listener event is posted as
 * a message to ExpPictureCacheHandler, which calls back into initPictures, addPicture,
 * removePictures or onPictureSaved on the main thread. Callbacks that arrive before the list
 * exists are queued and answered together by initPictures.
 */
package app;

import android.content.Context;
import android.os.Handler;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataSetAddObservable;
import com.iflytek.inputmethod.common.mvp.observer.DataSetDeleteObservable;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ExpPictureCache implements OnExpPictureOperationListener {

    /**
     * Each picture that addPicture newly stores is passed to every registered add observer.
     */
    private DataSetAddObservable<ExpPictureData> addObservable = new DataSetAddObservable<>();

    /**
     * Notified once per removal with the whole list given to removePictures.
     */
    private DataSetDeleteObservable<List<ExpPictureData>> deleteObservable = new DataSetDeleteObservable<>();

    private Context context;

    private IEmoji emojiService;

    private Handler handler;

    // 以预览地址为key保存已加载的表情
    private LinkedHashMap<String, ExpPictureData> pictureMap;

    /**
     * Callbacks waiting for the list; created on first use and emptied after each notification, so
     * each one is answered once.
     */
    private List<LoadCallback<List<ExpPictureData>>> loadCallbacks;

    /**
     * Keyed by resource id; an entry is dropped after its success or failure report.
     */
    private Map<String, TagLoadListener> tagLoaders;

    /**
     * Keyed by picture; an entry is dropped after its saved or failed report.
     */
    private Map<ExpPictureData, PictureOperationListener> pictureCallbacks;

    // 0: 未加载, 1: 加载中, 2: 已加载
    private int loadState = 0;

    ExpPictureCache(Context context, IEmoji emojiService){
        this.context = context;
        this.emojiService = emojiService;
        // The handler holds this cache only weakly and runs on the main looper, so every map
        // change made through it happens on the main thread.
        handler = new ExpPictureCacheHandler(this);
    }

    /**
     * With state 2 the callback is answered at once from the map; with state 1 it only waits in
     * the queue; otherwise loading starts.
     */
    void load(LoadCallback<List<ExpPictureData>> callback) {
        // A null callback neither queues anything nor starts loading.
        if (null != callback) {
            addLoadCallback(callback);
            if (loadState == 2) {
                notifyLoadCallbacks();
            } else if (loadState != 1) {
                loadState = 1;
                emojiService.registerPictureListener(this);
            }
        }
    }

    /**
     * Synchronized with notifyLoadCallbacks, so a callback is never added while the queue is being
     * drained.
     */
    private synchronized void addLoadCallback(LoadCallback<List<ExpPictureData>> callback) {
        if (loadCallbacks == null){
            loadCallbacks = new ArrayList<>();
        }
        loadCallbacks.add(callback);
    }

    void registerAddObserver(DataAddObserver<ExpPictureData> observer) {
        addObservable.registerObserver(observer);
    }

    void unregisterAddObserver(DataAddObserver<ExpPictureData> observer) {
        addObservable.unregisterObserver(observer);
    }

    void registerDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer) {
        deleteObservable.registerObserver(observer);
    }

    void unregisterDeleteObserver(DataDeleteObserver<List<ExpPictureData>> observer) {
        deleteObservable.unregisterObserver(observer);
    }

    /**
     * Pending load callbacks, the map and loadState are left unchanged.
     */
    void release() {
        addObservable.unregisterAll();
        deleteObservable.unregisterAll();
        emojiService.unregisterPictureListener(this);
    }

    @Override
    public void onExpPictureAdd(ExpPictureData pictureData) {
        // Additions that arrive before the first list has been applied are dropped rather than
        // queued.
        if (loadState == 2 && null != pictureData){
            handler.obtainMessage(5, pictureData).sendToTarget();
        }
    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> pictureDataList, int count) {
        // The removal message goes first; then, for each picture, any pending failure message (4)
        // for that object is cancelled and a saved message (3) is posted.
        if (pictureDataList != null && !pictureDataList.isEmpty()){
            handler.obtainMessage(6, pictureDataList).sendToTarget();
            for (ExpPictureData pictureData : pictureDataList) {
                handler.removeMessages(4, pictureData);
                handler.obtainMessage(3, pictureData).sendToTarget();
            }
        }
    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> pictureDataList) {
        // Posted whatever the state; a null list ends up as an empty map.
        handler.obtainMessage(0, pictureDataList).sendToTarget();
    }

    void addPicture(ExpPictureData pictureData){
        // A second picture with the same preview URL is ignored, and observers are not told about
        // it.
        if (null != pictureData && !containsPicture(pictureData)) {
            pictureMap.put(pictureData.mPreUrl, pictureData);
            addObservable.notifyAdd(pictureData);
        }
    }

    private boolean containsPicture(ExpPictureData pictureData){
        // Before the first list is applied the map is null, and every picture counts as absent.
        return pictureMap != null && pictureMap.containsKey(pictureData.mPreUrl);
    }

    void removePictures(List<ExpPictureData> pictureDatas){
        if (pictureDatas != null && !pictureDatas.isEmpty()) {
            for (ExpPictureData pictureData : pictureDatas) {
                // The map is null before the first load result, so there is nothing to remove yet.
                if (pictureMap != null) {
                    pictureMap.remove(pictureData.mPreUrl);
                }
            }
            // Observers get the full input list, including entries that were never in the map.
            deleteObservable.notifyDelete(pictureDatas);
        }
    }

    void initPictures(List<ExpPictureData> pictureDatas){
        // The map is rebuilt from scratch, so earlier additions are lost; given [a, b, a2] where
        // a2 has a's URL, the map holds 2 entries, with a2 in a's first slot.
        loadState = 2;
        pictureMap = new LinkedHashMap<>();
        if (pictureDatas != null && !pictureDatas.isEmpty()) {
            for (ExpPictureData pictureData : pictureDatas) {
                pictureMap.put(pictureData.mPreUrl, pictureData);
            }
        }
        notifyLoadCallbacks();
    }

    private synchronized void notifyLoadCallbacks(){
        // One snapshot list is shared by all callbacks; later map changes don't reach it.
        ArrayList<ExpPictureData> pictureDataList = new ArrayList<>(pictureMap.values());
        for (LoadCallback<List<ExpPictureData>> loadCallback : loadCallbacks) {
            loadCallback.onLoadSuccess(pictureDataList, false);
        }
        loadCallbacks.clear();
    }

    /**
     * The entry is removed even when no listener was found, so every report is handled at most
     * once.
     */
    void onTagLoadSuccess(String resId){
        TagLoadListener loadListener = tagLoaders.get(resId);
        if (loadListener != null){
            loadListener.onCollectSuccess(resId);
        }
        tagLoaders.remove(resId);
    }

    void onTagLoadFailed(String resId){
        TagLoadListener loadListener = tagLoaders.get(resId);
        if (loadListener != null){
            loadListener.onCollectFailed(resId);
        }
        tagLoaders.remove(resId);
    }

    /**
     * Reports through onRemoveSuccess, then forgets the listener; nothing happens while the map is
     * null.
     */
    final void onPictureSaved(ExpPictureData pictureData){
        if(pictureCallbacks != null){
            PictureOperationListener listener = pictureCallbacks.get(pictureData);
            if(listener != null){
                listener.onRemoveSuccess(pictureData);
            }
            pictureCallbacks.remove(pictureData);
        }
    }

    /**
     * Same as onPictureSaved, but reports through onRemoveFailed.
     */
    final void onPictureSaveFailed(ExpPictureData pictureData){
        if(pictureCallbacks != null){
            PictureOperationListener listener = pictureCallbacks.get(pictureData);
            if(listener != null){
                listener.onRemoveFailed(pictureData);
            }
            pictureCallbacks.remove(pictureData);
        }
    }
}
