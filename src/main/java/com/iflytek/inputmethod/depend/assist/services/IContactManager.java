package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

/**
 * The contact store of the assist process.
 */
public interface IContactManager extends IRemoteContactManager {
    /**
     * Adds whole-store queries and a forced database refresh to the remote queries.
     */
    List<ContactEngineItem> queryAllContacts();
    List<String> queryAllContactsNumber();
    void forceContactFreshDB();
}
