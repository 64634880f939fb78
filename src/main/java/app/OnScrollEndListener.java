package app;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.EmoticonTabView;

/**
 * Told when a tab strip's scroll animation has finished.
 */
public interface OnScrollEndListener {

    /**
     * Receives the strip whose scroll has just ended.
     */
    void onScrollEnd(EmoticonTabView tabView);
}
