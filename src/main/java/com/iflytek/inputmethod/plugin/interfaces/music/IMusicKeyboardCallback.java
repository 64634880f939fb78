package com.iflytek.inputmethod.plugin.interfaces.music;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.coreplugin.ICallback;

/**
 * What the host offers the music keyboard plugin: the share data of the plugin and the share
 * screen.
 */
public interface IMusicKeyboardCallback extends ICallback {

    /**
     * Share text, url and image url under the keys "key_share_text", "key_share_url" and
     * "key_share_image_url".
     */
    Bundle getShareMessage();

    /**
     * Separate texts for the sms, wx and wb targets. subject and imageUrl go with all of them.
     */
    void launchShareActivity(Context context, String smsText, String wxText, String wbText, String subject, String imageUrl);

    /**
     * Undoes what launchShareActivity set up.
     */
    void releaseShareActivity();
}
