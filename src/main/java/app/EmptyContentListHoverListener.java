/*
 * Content-list hover listener whose callback ignores the hovered content string and returns at
 * once.
 */
package app;

import com.iflytek.inputmethod.common.view.dialog.DialogContentListHoverListener;

/**
 * 空实现 DialogContentListHoverListener
 *
 */
public final class EmptyContentListHoverListener implements DialogContentListHoverListener {
    @Override
    public void onContentListHover(String content) {

    }
}
