/*
 * Abstract base for sending image files under the QQMM name; it keeps a ShowService and Context
 * for subclasses, which implement both send methods and report success as a boolean.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

public abstract class EmojiQQMMHandler
{
    protected Context mContext;
    protected ShowService mImeService;
    
    public EmojiQQMMHandler(final ShowService mImeService, final Context mContext) {
        this.mImeService = mImeService;
        this.mContext = mContext;
    }
    
    public abstract boolean sendImageToQQMM(final String p0);
    
    public abstract boolean sendStaticImageToQQMM(final String p0, final int p1);
}
