package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.Collection;

/**
 * The classified-dictionary calls of the keystroke engine (SmartDecode holds them too).
 */
public interface KeystokeCommon {
    ClassDictInfo loadClassDict(String combineFileStr, boolean isAddUserWord);

    ClassDictInfo getClassDictInfo(String combineFileStr, boolean isAddUserWord);

    Collection<ClassDictInfo> getLoadedClassDictList();

    void initLoadClassDicts();
}
