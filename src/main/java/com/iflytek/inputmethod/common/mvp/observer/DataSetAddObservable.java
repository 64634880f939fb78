package com.iflytek.inputmethod.common.mvp.observer;

import android.database.Observable;

/**
 * 向已登记的 DataAddObserver 通知新增数据
 */
public class DataSetAddObservable<T> extends Observable<DataAddObserver<T>> {

    public void notifyAdd(T data) {
        synchronized (mObservers) {
            // Walks backwards, so an observer can unregister itself inside onAdd.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onAdd(data);
            }
        }
    }
}
