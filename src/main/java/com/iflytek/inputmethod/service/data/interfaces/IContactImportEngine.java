package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人导入：保存、删除和读取最近一次导入的联系人（常用联系人与全部联系人分开保存）
 */
public interface IContactImportEngine {
    /**
     * isFrequent picks which of the two saved lists is affected, here and in every method below.
     */
    void deleteCurrentImportContacts(boolean isFrequent);

    void saveCurrentImportContacts(ArrayList<String> contacts, boolean isFrequent);

    void saveCurrentImportContacts(String[] contacts, boolean isFrequent);

    void getLastImportContacts(boolean isFrequent, OnFinishListener<List<String>> listener);

    List<String> getLastImportContactsSync(boolean isFrequent);
}
