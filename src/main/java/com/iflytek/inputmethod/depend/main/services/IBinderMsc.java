package com.iflytek.inputmethod.depend.main.services;

import java.util.List;

/**
 * Main-process service the main bundle offers (RemoteMsc implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IBinderMsc {
    boolean mscUploadContact(String[] array);

    void deleteCurrentImportContacts(boolean deleteCache);

    void saveCurrentImportContacts(String[] array, boolean deleteCache);

    List<String> getMScUploadUserword();

    void saveMscUploadUserword(String content);

    void updateAuthInfo();

    /**
     * The second array is a black list; the wrapper returns false when this call fails.
     */
    boolean uploadUserWord(String content, String[] blackList);

    boolean clearUserCorrection();
}
