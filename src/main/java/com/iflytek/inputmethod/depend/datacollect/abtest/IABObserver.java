/*
 * Callback interface notified through onDataChanged when AB test data changes.
 */
package com.iflytek.inputmethod.depend.datacollect.abtest;

/**
 * ab test数据监听接口
 */
public interface IABObserver {
    void onDataChanged();
}
