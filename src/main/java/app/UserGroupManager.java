/*
 * Holds an in-memory list of user phrase groups plus a cached subset of the visible groups, those
 * with mShow equal to 1. The cache is rebuilt lazily, and each operation that adds, inserts,
 * removes, replaces or hides a group sets it to null so the next read rebuilds it. toRealIndex
 * maps a visible position to a real position, and the phrase and group operations take real
 * positions. New groups get status 1, and renamed or shown/hidden ones get status 2.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;

/**
 * 管理用户短语分组的类
 * 
 */
public class UserGroupManager
{
    private ArrayList<UserGroupItem> groups;
    /**
     * null means stale. rebuildVisible fills it only from that state.
     */
    private ArrayList<UserGroupItem> visibleGroups;

    public int getCount()
    {
        return groups == null ? 0 : groups.size();
    }

    private void rebuildVisible()
    {
        // Rebuilds only when the cache was cleared. Any new code that changes membership or mShow
        // must set visibleGroups to null.
        if (visibleGroups == null)
        {
            visibleGroups = new ArrayList<UserGroupItem>();
            if (groups != null)
            {
                for (int i = 0; i < groups.size(); i++)
                {
                    UserGroupItem g = groups.get(i);
                    if (g != null && g.mShow == 1)
                    {
                        visibleGroups.add(g);
                    }
                }
            }
        }
    }

    public int getVisibleCount()
    {
        rebuildVisible();
        return visibleGroups == null ? 0 : visibleGroups.size();
    }

    public ArrayList<UserGroupItem> getGroups()
    {
        return groups;
    }

    public void addGroup(UserGroupItem group)
    {
        if (groups == null)
        {
            groups = new ArrayList<UserGroupItem>();
        }
        group.setStatus(1);
        groups.add(group);
        visibleGroups = null;
    }

    public void insertGroup(int index, UserGroupItem group)
    {
        if (groups == null)
        {
            groups = new ArrayList<UserGroupItem>();
        }
        group.setStatus(1);
        groups.add(index, group);
        visibleGroups = null;
    }

    public UserGroupItem getGroup(int location)
    {
        // An out-of-range location throws IndexOutOfBoundsException rather than returning null.
        return groups == null ? null : groups.get(location);
    }

    /**
     * For example, with groups [A shown, B hidden, C shown] the visible list is [A, C], and
     * toRealIndex(1) returns 2. When groups is null, the index comes back unchanged.
     */
    public int toRealIndex(int index)
    {
        rebuildVisible();
        if (visibleGroups != null && groups != null)
        {
            UserGroupItem item = visibleGroups.get(index);
            if (item != null)
            {
                index = groups.indexOf(item);
            }
        }
        return index;
    }

    public void updatePhrase(int groupLoc, int phraseLoc, String content)
    {
        // This and the methods below read groups without a null check. They need a list set up by
        // addGroup or insertGroup, and they take real indexes.
        UserGroupItem group = groups.get(groupLoc);
        if (group != null)
        {
            group.update(phraseLoc, content);
        }
    }

    public void addPhrase(int groupLoc, String content)
    {
        UserGroupItem group = groups.get(groupLoc);
        if (group != null)
        {
            // Passes the group's own index along with the text, so the new phrase goes to the head
            // of this group.
            group.addAtHead(group.index, content);
        }
    }

    public NewUserPhraseData getPhrase(int groupLoc, int phraseLoc)
    {
        UserGroupItem group = groups.get(groupLoc);
        NewUserPhraseData data = null;
        // Returns null for an empty group or when phraseLoc is at or past the group's size.
        if (group != null && !group.isEmpty() && group.size() > phraseLoc)
        {
            data = group.get(phraseLoc);
        }
        return data;
    }

    public void deletePhrase(int groupLoc, int phraseLoc)
    {
        UserGroupItem group = groups.get(groupLoc);
        if (group != null)
        {
            group.delete(phraseLoc);
        }
    }

    public void removeGroup(int index)
    {
        // A null entry is left in place. Only a real group is removed and the cache cleared.
        UserGroupItem group = groups.get(index);
        if (group != null)
        {
            groups.remove(index);
            visibleGroups = null;
        }
    }

    public void renameGroup(int index, String newName)
    {
        UserGroupItem group = groups.get(index);
        group.name = newName;
        group.setStatus(2);
    }

    public void setGroupVisible(int index, boolean visible)
    {
        UserGroupItem group = groups.get(index);
        // 当前选中的分组被隐藏时
        if (!visible)
        {
            int defaultSel = RunConfig.getPhraseCurrentSel();
            // If the group being hidden is the stored current selection, the selection falls back
            // to 0.
            if (defaultSel == group.index)
            {
                RunConfig.setPhraseCurrentSel(0);
            }
        }
        group.mShow = visible ? 1 : 0;
        group.setStatus(2);
        visibleGroups = null;
    }

    public void setGroup(int index, UserGroupItem group)
    {
        if (groups != null)
        {
            UserGroupItem preGroup = groups.get(index);
            if (preGroup != null)
            {
                // Replaces only a non-null existing entry, but the visible cache is cleared either
                // way.
                groups.set(index, group);
            }
            visibleGroups = null;
        }
    }
}
