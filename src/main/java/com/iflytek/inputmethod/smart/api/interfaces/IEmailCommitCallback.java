package com.iflytek.inputmethod.smart.api.interfaces;

import android.os.Message;

/**
 * The decoder's e-mail completion: matches a typed key against the address suffixes and receives
 * the looked-up addresses.
 */
public interface IEmailCommitCallback {
    void onMessage(Message msg, String result);
    boolean handleMatchEmailFun(int keyCode);
    void saveUserEmailSuffix();
}
