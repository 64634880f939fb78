package com.iflytek.inputmethod.depend.main.services;

/**
 * What the clipboard service asks of the keyboard: its plugin state, whether the main or menu
 * panel is showing, and the moves to the clipboard tab, its guide and the menu view.
 */
public interface IClipBoardCallBack {
    /**
     * Only scrollToClipBoard, showClipBoardGuide and jumpToMenuView move the keyboard; the rest
     * are queries.
     */
    void scrollToClipBoard();

    void showClipBoardGuide();

    boolean isPannelMainShow();

    boolean isPannelMenuShow();

    void jumpToMenuView();

    /**
     * The plugin state is an int code, as in ICustomPhraseCallBack.
     */
    int getPluginState();
}
