package app;

import android.database.Observable;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;

import java.util.List;

/**
 * The listeners of the doutu pictures, told when a picture is added, pictures are deleted, or
 * the pictures have been loaded.
 */
public class ExpListenerRegistry extends Observable<OnExpPictureOperationListener> {

    public boolean isRegistered(OnExpPictureOperationListener listener) {
        // Observable guards mObservers with the list itself, so this check can't race with
        // register or unregister.
        synchronized (mObservers) {
            return mObservers.contains(listener);
        }
    }

    public void notifyPictureAdded(ExpPictureData picture) {
        synchronized (mObservers) {
            // Walks backwards so a listener that unregisters itself in its callback does not shift
            // the ones still to be told; callbacks run holding the lock.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onExpPictureAdd(picture);
            }
        }
    }

    /**
     * Deletions are reported with code 0.
     */
    public void notifyPicturesDeleted(List<ExpPictureData> pictures) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onExpPictureDelete(pictures, 0);
            }
        }
    }

    public void notifyPicturesLoaded(List<ExpPictureData> pictures) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onExpPictureLoadFinish(pictures);
            }
        }
    }
}
