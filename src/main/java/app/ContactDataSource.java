/*
 * Contract for saving, clearing and reading stored contacts and for searching them by name.
 * Searches either return results directly or pass them to an OnFinishListener; ContactDataManager
 * implements it.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

public interface ContactDataSource {

    void saveContacts(List<ContactEngineItem> contacts);

    void searchContactsAsync(String name, boolean isMatchName, OnFinishListener<List<ContactEngineItem>> listener);

    List<ContactEngineItem> searchContacts(String name, boolean isMatchName);

    void clearContacts();

    List<String> getContactNames();

    List<ContactEngineItem> getContacts();

    List<String> getContactNumbers();

}
