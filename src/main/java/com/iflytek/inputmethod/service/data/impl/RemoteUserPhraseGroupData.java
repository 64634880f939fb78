/*
 * Exposes a UserGroupManager of user phrase groups to other processes through an
 * IRemoteUserPhraseGroupData binder stub. Each group and phrase call is forwarded to the manager,
 * addressed by group index and content index. Results cross the boundary wrapped in
 * RemoteUserGroupItem or RemoteNewUserPhraseData objects, and a group item passed in is unwrapped
 * back through RemoteUserGroupItem. When the manager is null, each binder call does nothing or
 * returns 0 or null.
 */
package com.iflytek.inputmethod.service.data.impl;

import android.os.RemoteException;

import app.UserGroupManager;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;
import java.util.Random;

public class RemoteUserPhraseGroupData extends IRemoteUserPhraseGroupData$Stub {

    /**
     * Backing store for all calls. It may be null, so the binder methods check it before use.
     */
    private UserGroupManager mImpl;
    /**
     * Created on the first addGroupItem made while a manager is present, seeded from the current
     * time, and reused for later groups.
     */
    private Random mRandom;

    public RemoteUserPhraseGroupData(UserGroupManager manager) {
        mImpl = manager;
    }

    /**
     * Not part of the binder interface: it returns the wrapped manager directly, which may be
     * null.
     */
    public UserGroupManager getUserPhraseGroupData() {
        return mImpl;
    }

    @Override
    public int size() throws RemoteException {
        return mImpl != null ? mImpl.getCount() : 0;
    }

    @Override
    public void addGroupItem(String name) throws RemoteException {
        if (mImpl != null) {
            if (mRandom == null) {
                mRandom = new Random(System.currentTimeMillis());
            }
            UserGroupItem item = new UserGroupItem();
            item.name = name;
            // The new group's index field gets a random int rather than a list position, and its
            // type is fixed at 0.
            item.index = mRandom.nextInt();
            item.mType = 0;
            mImpl.addGroup(item);
        }
    }

    @Override
    public void addGroupItemByIndex(int index, IRemoteUserGroupItem itemWrapper) throws RemoteException {
        if (mImpl != null && itemWrapper != null) {
            // The cast requires the wrapper to be a RemoteUserGroupItem; any other
            // IRemoteUserGroupItem implementation makes it throw ClassCastException.
            UserGroupItem item = ((RemoteUserGroupItem) itemWrapper).getUserGroupItem();
            mImpl.insertGroup(index, item);
        }
    }

    @Override
    public IRemoteUserGroupItem get(int index) throws RemoteException {
        // Each call builds a fresh RemoteUserGroupItem around whatever getGroup returns, so
        // repeated lookups give distinct wrapper objects.
        return mImpl != null ? new RemoteUserGroupItem(mImpl.getGroup(index)) : null;
    }

    @Override
    public void updateContent(int groupIndex, int contentIndex, String content) throws RemoteException {
        if (mImpl != null) {
            mImpl.updatePhrase(groupIndex, contentIndex, content);
        }
    }

    @Override
    public void addContent(int index, String content) throws RemoteException {
        if (mImpl != null) {
            mImpl.addPhrase(index, content);
        }
    }

    @Override
    public IRemoteNewUserPhraseData getContent(int groupIndex, int contentIndex) throws RemoteException {
        return mImpl != null ? new RemoteNewUserPhraseData(mImpl.getPhrase(groupIndex, contentIndex)) : null;
    }

    @Override
    public void deleteContent(int groupIndex, int contentIndex) throws RemoteException {
        if (mImpl != null) {
            mImpl.deletePhrase(groupIndex, contentIndex);
        }
    }

    @Override
    public void delete(int groupIndex) throws RemoteException {
        if (mImpl != null) {
            mImpl.removeGroup(groupIndex);
        }
    }

    @Override
    public void update(int groupIndex, String newName) throws RemoteException {
        if (mImpl != null) {
            mImpl.renameGroup(groupIndex, newName);
        }
    }

    @Override
    public void updateShow(int groupIndex, boolean show) throws RemoteException {
        if (mImpl != null) {
            mImpl.setGroupVisible(groupIndex, show);
        }
    }

    @Override
    public String getName(int groupIndex) throws RemoteException {
        // Unlike get, these lookups read fields of the group directly, so they require getGroup to
        // return a non-null item for the index.
        return mImpl != null ? mImpl.getGroup(groupIndex).name : null;
    }

    @Override
    public int getType(int groupIndex) throws RemoteException {
        return mImpl != null ? mImpl.getGroup(groupIndex).mType : 0;
    }

    @Override
    public int getStatus(int groupIndex) throws RemoteException {
        return mImpl != null ? mImpl.getGroup(groupIndex).getStatus() : 0;
    }

    @Override
    public int getTotalCount() throws RemoteException {
        // Sums phrase counts over all groups, skipping null groups and groups with a null phrase
        // list. For example, groups holding 3 phrases, a null list and 2 phrases give 5. A null or
        // empty group list gives 0.
        if (mImpl != null) {
            ArrayList<UserGroupItem> items = mImpl.getGroups();
            if (items != null && items.size() > 0) {
                int count = 0;
                for (UserGroupItem item : items) {
                    if (item != null) {
                        ArrayList<NewUserPhraseData> datas = item.getUserPhraseDatas();
                        if (datas != null) {
                            count += datas.size();
                        }
                    }
                }
                return count;
            }
        }
        return 0;
    }

    @Override
    public int getShow(int index) throws RemoteException {
        // Returns the group's stored show value unchanged as an int, while updateShow sets
        // visibility through setGroupVisible with a boolean.
        return mImpl != null ? mImpl.getGroup(index).mShow : 0;
    }

}
