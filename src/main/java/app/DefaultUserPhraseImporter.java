/*
 * Backs UserPhraseImporter2 with a UserPhraseStore. loadGroups rebuilds the inherited groups,
 * groupNames and groupCount from the store's current groups. Each group is given the phrases whose
 * parent equals the group's index. saveToStore passes the additions to saveAll with compareNeeded
 * set to false.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的{@link UserPhraseImporter2}实现，通过{@link UserPhraseStore}读取和保存用户短语。
 * 
 */
public class DefaultUserPhraseImporter extends UserPhraseImporter2
{
    public DefaultUserPhraseImporter(Context context, UserPhraseStore store)
    {
        super(context, store);
    }

    @Override
    protected boolean saveToStore(ArrayList<UserGroupItem> groups, ArrayList<NewUserPhraseData> userPhrases)
    {
        return store.saveAll(groups, userPhrases, false);
    }

    @Override
    protected boolean loadGroups()
    {
        // New lists are made on every call, so results from an earlier load are dropped.
        this.groups = new ArrayList<UserGroupItem>();
        this.groupNames = new ArrayList<String>();
        List<UserGroupItem> groupList = store.getGroups();
        List<NewUserPhraseData> userPhraseList = store.getAllPhrases();
        if (groupList != null)
        {
            // groupCount counts null entries too. groups and groupNames skip those entries, so the
            // three can differ in size.
            groupCount = groupList.size();
            for (UserGroupItem g : groupList)
            {
                if (g != null)
                {
                    groupNames.add(g.name);

                    ArrayList<NewUserPhraseData> tlist = new ArrayList<NewUserPhraseData>();
                    if (userPhraseList != null)
                    {
                        // Each group scans the whole phrase list. A phrase whose parent matches no
                        // group's index ends up in no group.
                        for (int k = 0; k < userPhraseList.size(); k++)
                        {
                            if (userPhraseList.get(k) == null)
                            {
                                continue;
                            }

                            if (userPhraseList.get(k).getParent() == g.index)
                            {
                                tlist.add(userPhraseList.get(k));
                            }
                        }
                    }

                    g.setUserPhraseData(tlist);

                    groups.add(g);
                }
            }
        }
        // Returns true in every case, even when the store returns null lists. Through this class,
        // importFromFile therefore never gives 1002.
        return true;
    }
}
