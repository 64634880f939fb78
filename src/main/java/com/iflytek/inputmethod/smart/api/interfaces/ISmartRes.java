package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Copies the decoder's dictionaries out of the assets (the smartres bundle publishes it; app.SmartResProvider implements it).
 */
public interface ISmartRes {
    int copySmartDictFromAssets(String lexiconName, String destPath);
    int copySmartBlackDictFromAssets(String lexiconName, String destPath);
    int getSmartDictSize(String lexiconName);
}
