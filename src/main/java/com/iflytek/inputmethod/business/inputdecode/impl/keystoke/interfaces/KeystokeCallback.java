/*
 * Supplies the keystroke engine with everything it loads from the host: asset file descriptors for
 * the pinyin, stroke, English and symbol maps and an internal custom-phrase file; file names for
 * the user dictionary, custom phrases, hot words and log; the fuzzy rules value; a fuzzy key map
 * keyed by short codes; and the class dictionary list.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import android.content.res.AssetFileDescriptor;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.KeySequence;

import java.util.HashMap;
import java.util.List;

public interface KeystokeCallback {
    AssetFileDescriptor getPinyinMapFd();

    AssetFileDescriptor getStrokeMapFd();

    AssetFileDescriptor getEnglishMapFd();

    AssetFileDescriptor getSymbolsFd();

    int getFuzzyRules();

    HashMap<Short, KeySequence> get26KeyFuzzyKeyMap();

    String getUserDictFullName();

    String getCustomPhraseFullName();

    String getHotWordFullName();

    String getLogFileName();

    List<ClassDictInfo> getClassDictPathList();

    AssetFileDescriptor getInternalCustomPhraseFd();
}
