/*
 * Subclass whose loadGroups succeeds without reading anything and whose saveToStore passes the
 * groups and phrases to store.saveAll with the flag true.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;

public class UserPhraseAppender extends UserPhraseImporter2
{

    public UserPhraseAppender(Context context, UserPhraseStore phraseManager)
    {
        super(context, phraseManager);
    }

    @Override
    protected boolean loadGroups()
    {
        return true;
    }

    @Override
    protected boolean saveToStore(ArrayList<UserGroupItem> groupItems, ArrayList<NewUserPhraseData> phrases)
    {
        // The true flag matches UserPhraseOverwriter and UserPhraseIniFile.importIni.
        return store.saveAll(groupItems, phrases, true);
    }

}
