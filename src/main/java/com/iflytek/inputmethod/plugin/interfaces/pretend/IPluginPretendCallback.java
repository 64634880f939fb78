package com.iflytek.inputmethod.plugin.interfaces.pretend;

import android.content.Context;

import com.iflytek.coreplugin.ICallback;

/**
 * What the host offers the pretend plugin: opening a web page with a close button.
 */
public interface IPluginPretendCallback extends ICallback {

    /**
     * Opens url in a page titled title with a close button. requestCode is the caller's code for
     * this launch.
     */
    void launchMmpActivityWithCloseButton(Context context, String title, String url, boolean isToKeyboard, int requestCode);
}
