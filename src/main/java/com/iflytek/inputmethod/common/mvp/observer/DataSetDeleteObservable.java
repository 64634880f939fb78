package com.iflytek.inputmethod.common.mvp.observer;

import android.database.Observable;

/**
 * 向已登记的 DataDeleteObserver 通知删除的数据
 */
public class DataSetDeleteObservable<T> extends Observable<DataDeleteObserver<T>> {

    public void notifyDelete(T data) {
        synchronized (mObservers) {
            // Iterates from the end, so an observer removing itself in onDelete makes no one get
            // skipped.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onDelete(data);
            }
        }
    }
}
