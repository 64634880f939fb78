package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

/**
 * 按标识同步取得图片，文字图片可参照给出的文字样式
 */
public interface ImageGetterDirect {
    /**
     * Synchronous counterpart of ImageGetterListener.loadDrawable for the same ids.
     */
    AbsDrawable getDrawable(String id, MultiColorTextDrawable textDrawable);
}
