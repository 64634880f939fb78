/*
 * Runs ExpPictureCache events on the main thread by turning each message code into a call: 0
 * applies the loaded list, 5 adds a picture, 6 removes a list, 3 and 4 report a saved or failed
 * picture, and 1 and 2 report tag success or failure.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.List;

class ExpPictureCacheHandler extends Handler {

    /**
     * Weak, so queued messages don't keep a released cache alive.
     */
    private WeakReference<ExpPictureCache> cacheRef;

    ExpPictureCacheHandler(ExpPictureCache cache){
        // Bound to the main looper, whichever thread posts the message.
        super(Looper.getMainLooper());
        cacheRef = new WeakReference<>(cache);
    }

    /**
     * The payload type is implied by the message code, and each case casts to the type its sender
     * put in.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
        ExpPictureCache cache = cacheRef.get();
        // Messages that arrive after the cache has been collected are dropped.
        if (null != cache) {
            switch (message.what) {
                case 0:
                    List<ExpPictureData> pictureDataList = (List<ExpPictureData>) message.obj;
                    cache.initPictures(pictureDataList);
                    break;
                case 5:
                    ExpPictureData pictureData = (ExpPictureData) message.obj;
                    cache.addPicture(pictureData);
                    break;
                case 3:
                    ExpPictureData newData = (ExpPictureData) message.obj;
                    cache.onPictureSaved(newData);
                    break;
                case 4:
                    ExpPictureData deleted = (ExpPictureData) message.obj;
                    cache.onPictureSaveFailed(deleted);
                    break;
                case 6:
                    List<ExpPictureData> pictureDataList1 = (List<ExpPictureData>) message.obj;
                    cache.removePictures(pictureDataList1);
                    break;
                case 1:
                    String tagResId = (String) message.obj;
                    cache.onTagLoadSuccess(tagResId);
                    break;
                case 2:
                    String tagResId1 = (String) message.obj;
                    cache.onTagLoadFailed(tagResId1);
                    break;
            }
        }
    }
}
