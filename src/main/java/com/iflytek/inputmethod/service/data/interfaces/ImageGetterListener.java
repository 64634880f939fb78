package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * 按标识异步加载图片，结果通过 listener 回调
 */
public interface ImageGetterListener {
    /**
     * The listener receives the id requested here, so one listener can tell results apart.
     */
    void loadDrawable(String id, boolean loadAll, OnIdFinishListener<AbsDrawable> listener);
}
