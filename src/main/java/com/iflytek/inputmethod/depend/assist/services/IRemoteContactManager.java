package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

/**
 * The contact queries another bundle may make of the assist process, bound under this
 * interface's name.
 */
public interface IRemoteContactManager {
    /**
     * sort asks for the names in sorted order.
     */
    List<String> queryAllContactsName(boolean sort);
    List<ContactEngineItem> queryContactSetByName(boolean phoneNoFilter, String name, boolean fullName);
}
