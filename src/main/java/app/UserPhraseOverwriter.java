/*
 * Import variant that ignores existing groups: prepareGroups starts the count at 0 and the sort
 * index at 1, so up to 20 new groups fit and blank names become 分组1. saveGroups calls saveAll with
 * true.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;

public class UserPhraseOverwriter extends UserPhraseImporter
{

    public UserPhraseOverwriter(Context context, UserPhraseStore phraseManager)
    {
        super(context, phraseManager);
    }

    @Override
    protected boolean prepareGroups()
    {
        groupCount = 0;
        groupSortIndex = 1;

        return true;
    }

    @Override
    protected boolean saveGroups(ArrayList<UserGroupItem> groupItems, ArrayList<NewUserPhraseData> phrases)
    {
        return phraseManager.saveAll(groupItems, phrases, true);
    }

}
