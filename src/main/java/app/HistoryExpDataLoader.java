/*
 * Holds the used-picture history in memory and serves it to load callbacks. load queues callbacks
 * and starts one database task on the serial "doutu" executor. onHistoryLoaded fills historyCache
 * and answers every queued callback with a copy sorted by UpdateTimeComparator. Loads, adds and
 * deletes arriving through the listener methods are posted as messages to handler. addPicture and
 * deletePictures update the cache and notify observers, and addPicture also saves in the
 * background. loadState is 0 before any load, 1 once load starts one, and 2 after onHistoryLoaded.
 */
package app;

import android.content.Context;
import android.os.Handler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataSetAddObservable;
import com.iflytek.inputmethod.common.mvp.observer.DataSetDeleteObservable;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpHistoryPictureOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryExpDataLoader implements OnExpHistoryPictureOperationListener {

    private static final String TAG = "HistoryExpDataLoader";

    /**
     * The what codes carried by messages posted to handler; pending ACTION_HANDLER_UPDATE_TIME
     * messages are cancelled for each deleted picture.
     */
    static final int ACTION_INIT_DATA = 0;
    static final int ACTION_HANDLER_PARAMS = 3;
    static final int ACTION_HANDLER_UPDATE_TIME = 4;
    static final int ACTION_ADD_SINGLE = 5;
    static final int ACTION_DELETE_LIST = 6;

    /**
     * Keyed by mId, so adding the same id replaces the older entry. It stays null until
     * onHistoryLoaded runs, so addPicture and deletePictures need the history loaded first.
     */
    private LinkedHashMap<String, ExpPictureData> historyCache;

    private IEmoji emojiService;

    private Context context;

    private int loadState = 0;

    /**
     * Set together with loadState 2; load only starts a database read while this is false.
     */
    boolean loadedFlag = false;

    /**
     * Touched only from the synchronized add and notify methods.
     */
    private List<LoadCallback<List<ExpPictureData>>> pendingCallbacks;

    private Map<ExpPictureData, ExpPictureActionListener> listenerMap;

    private DataSetAddObservable<ExpPictureData> addObservable = new DataSetAddObservable<>();
    private DataSetDeleteObservable<List<ExpPictureData>> deleteObservable = new DataSetDeleteObservable<>();

    Handler handler;

    EmojiConfigListener historyDbCache;

    public HistoryExpDataLoader(Context context, EmojiConfigListener historyDbCache,IEmoji emojiService) {
        this.context = context;
        this.emojiService = emojiService;
        this.historyDbCache = historyDbCache;

        handler = new HistoryHandler(this);
    }

    /**
     * Example: the first call queues and starts the database task, setting state 1. A second call
     * before it finishes only queues. After onHistoryLoaded, each call is answered at once from
     * memory.
     */
    void load(LoadCallback<List<ExpPictureData>> loadCallback) {
        if (loadCallback == null) {
            return;
        }
        addPendingCallback(loadCallback);
        if (loadState == 2) {
            notifyPendingCallbacks();
        } else if (loadState != 1) {
            if (!loadedFlag) {
                loadFromDb();
            }
            loadState = 1;
        }
    }

    ExpPictureData toPictureData(HistoryEntity item) {
        ExpPictureData pictureData = null;
        if (item != null) {
            pictureData = new ExpPictureData();
            pictureData.mId = item.getId();
            pictureData.mResId = item.getResId();
            // The directory path and file name are joined with no separator added.
            pictureData.mPreUrl = item.getDirPath() + item.getFileName();
            pictureData.mUpdateTime = item.getUpdateTime();
        }

        if (Logging.isDebugLogging() && pictureData != null) {
            Logging.d(TAG, "load from db item id/client id  "
                    + pictureData.mId
                    + " resid/uuid "
                    + pictureData.mResId
                    + " path/url "
                    + pictureData.mPreUrl);
        }
        return pictureData;
    }

    private void loadFromDb() {
        // Uses the same named serial executor, "doutu", that saveHistoryPicture uses.
        AsyncExecutor.executeSerial(new LoadFromDbTask(this), "doutu");
    }

    private synchronized void addPendingCallback(LoadCallback<List<ExpPictureData>> loadCallback) {
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(loadCallback);
    }

    void registerAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        addObservable.registerObserver(dataAddObserver);
    }

    void unregisterAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        addObservable.unregisterObserver(dataAddObserver);
    }

    void registerDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        deleteObservable.registerObserver(dataDeleteObserver);
    }

    void unregisterDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        deleteObservable.unregisterObserver(dataDeleteObserver);
    }

    @Override
    public void onHistoryPictureAdd(ExpPictureData picture) {
        // Additions that arrive before the history is loaded are dropped, not queued.
        if (loadState != 2 || picture == null) {
            return;
        }
        handler.obtainMessage(ACTION_ADD_SINGLE, picture).sendToTarget();
    }

    @Override
    public void onHistoryPictureDelete(List<ExpPictureData> pictures, int pos) {
        if (pictures == null || pictures.isEmpty()) {
            return;
        }

        // The delete message is posted first. For each picture, any pending update-time message is
        // then cancelled by matching that picture object before a params message is posted.
        handler.obtainMessage(ACTION_DELETE_LIST, pictures).sendToTarget();
        for (ExpPictureData picture : pictures) {
            handler.removeMessages(ACTION_HANDLER_UPDATE_TIME, picture);
            handler.obtainMessage(ACTION_HANDLER_PARAMS, picture).sendToTarget();
        }
    }

    @Override
    public void onExpHistoryPictureLoadFinish(List<ExpPictureData> historyEntities) {
        handler.obtainMessage(ACTION_INIT_DATA, historyEntities).sendToTarget();
    }

    void addPicture(ExpPictureData pictureData) {
        if (pictureData != null) {
            // The update time is overwritten with the current time before the cache entry, the
            // observers and the saved record see the picture.
            pictureData.mUpdateTime = System.currentTimeMillis();
            historyCache.put(pictureData.mId, pictureData);
            addObservable.notifyAdd(pictureData);
            saveHistoryPicture(pictureData);
        }
    }

    private void saveHistoryPicture(ExpPictureData pictureData) {
        AsyncExecutor.executeSerial(new SaveHistoryTask(this, pictureData), "doutu");
    }

    void deletePictures(List<ExpPictureData> pictureDatas) {
        if (pictureDatas != null && !pictureDatas.isEmpty()) {
            for (ExpPictureData pictureData : pictureDatas) {
                historyCache.remove(pictureData.mId);
            }
            // Observers get the list that was passed in, once, even if some of its ids were not
            // cached.
            deleteObservable.notifyDelete(pictureDatas);
        }
    }

    void onHistoryLoaded(List<ExpPictureData> datas) {
        loadState = 2;
        loadedFlag = true;
        // Rebuilt from scratch on every call; when two loaded entries share an mId, the later one
        // wins.
        historyCache = new LinkedHashMap<>();
        if (datas != null && !datas.isEmpty()) {
            for (ExpPictureData history : datas) {
                historyCache.put(history.mId, history);
            }
        }

        notifyPendingCallbacks();
    }

    private synchronized void notifyPendingCallbacks() {
        // Each notification builds a new sorted copy, so callbacks hold a list independent of the
        // cache.
        List<ExpPictureData> picture = new ArrayList<>(historyCache.values());
        Collections.sort(picture, new UpdateTimeComparator(this));
        for (LoadCallback<List<ExpPictureData>> callback : pendingCallbacks) {
            callback.onLoadSuccess(picture, false);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "calback notifyHistoryPictureLoadFinish " + callback);
            }
        }
        // Cleared after the loop, so each queued callback is answered once per notification.
        pendingCallbacks.clear();
    }

    final void notifyListenerUpdate(ExpPictureData historyEntity) {
        if (listenerMap != null) {
            ExpPictureActionListener listener = listenerMap.get(historyEntity);
            if (listener != null) {
                listener.onUpdate(historyEntity);
            }
            listenerMap.remove(historyEntity);
        }
    }

    final void notifyListenerDelete(ExpPictureData historyEntity) {
        if (listenerMap != null) {
            ExpPictureActionListener listener = listenerMap.get(historyEntity);
            if (listener != null) {
                listener.onDelete(historyEntity);
            }
            listenerMap.remove(historyEntity);
        }
    }
}
