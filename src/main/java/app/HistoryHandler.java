/*
 * Carries HistoryExpDataLoader events onto the main thread: 0 delivers the list read by
 * LoadFromDbTask, 5 adds a picture, 6 deletes a list, and 3 and 4 update or delete a single entry.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.List;

class HistoryHandler extends Handler {

    /**
     * Weak, so pending messages don't keep the loader alive.
     */
    private WeakReference<HistoryExpDataLoader> loaderRef;

    HistoryHandler(HistoryExpDataLoader loader) {
        // Posts from background tasks such as LoadFromDbTask are handled here on the main thread.
        super(Looper.getMainLooper());
        loaderRef = new WeakReference<>(loader);
    }

    @Override
    public void handleMessage(Message message) {
        HistoryExpDataLoader loader = loaderRef.get();
        // Messages for a collected loader are ignored.
        if (null != loader) {
            switch (message.what) {
                case 0: {
                    List<ExpPictureData> pictures = (List<ExpPictureData>) message.obj;
                    loader.onHistoryLoaded(pictures);
                    break;
                }
                case 3: {
                    ExpPictureData deleted = (ExpPictureData) message.obj;
                    loader.notifyListenerUpdate(deleted);
                    break;
                }
                case 4: {
                    ExpPictureData deleted = (ExpPictureData) message.obj;
                    loader.notifyListenerDelete(deleted);
                    break;
                }
                case 5: {
                    ExpPictureData picture = (ExpPictureData) message.obj;
                    loader.addPicture(picture);
                    break;
                }
                case 6: {
                    List<ExpPictureData> pictures = (List<ExpPictureData>) message.obj;
                    loader.deletePictures(pictures);
                    break;
                }
                // Unknown codes are dropped without any effect.
                default:
                    break;
            }
        }
    }
}
