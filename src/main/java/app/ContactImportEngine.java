/*
 * Stores and reads back two lists of imported contact names through an IPrivacy cache, one for
 * frequent contacts (type 1) and one for the rest (type 2). Saving joins the non-empty names into
 * one comma-terminated string. Both read paths split the first cached string on commas and drop
 * empty pieces. When no IPrivacy was given, every method does nothing or reports an empty or
 * failed result.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine;
import com.iflytek.inputmethod.service.data.interfaces.IPrivacy;

import java.util.ArrayList;
import java.util.List;

public class ContactImportEngine implements IContactImportEngine {
    private static final String TAG = ContactImportEngine.class.getSimpleName();
    private IPrivacy privacy;

    public ContactImportEngine(IPrivacy privacyContact) {
        this.privacy = privacyContact;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine
    public void deleteCurrentImportContacts(boolean isFrequent) {
        // isFrequent picks cache type 1, otherwise type 2; the other methods use the same mapping.
        int frequentType;
        if (isFrequent) {
            frequentType = 1;
        } else {
            frequentType = 2;
        }
        if (this.privacy != null) {
            this.privacy.clearCacheContent(frequentType);
        }
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine
    public void saveCurrentImportContacts(ArrayList<String> contacts, boolean isFrequent) {
        int frequentType;
        if (isFrequent) {
            frequentType = 1;
        } else {
            frequentType = 2;
        }
        if (this.privacy != null) {
            // Null or empty input clears the cached entry instead of writing an empty string.
            if (contacts == null || contacts.isEmpty()) {
                this.privacy.clearCacheContent(frequentType);
                return;
            }
            // Each non-empty name is followed by a comma, so [a, "", b] gives "a,b,". A list
            // holding only empty names still inserts an empty string.
            StringBuffer contents = new StringBuffer();
            for (String contact : contacts) {
                if (!TextUtils.isEmpty(contact)) {
                    contents.append(contact);
                    contents.append(",");
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "save contact:" + isFrequent + contents.toString());
            }
            this.privacy.insertCacheContent(frequentType, contents.toString(), true);
        }
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine
    public void saveCurrentImportContacts(String[] contacts, boolean isFrequent) {
        int frequentType;
        if (isFrequent) {
            frequentType = 1;
        } else {
            frequentType = 2;
        }
        if (this.privacy != null) {
            // Works like the list overload: a null or zero-length array clears the entry, and
            // otherwise the non-empty names are joined with trailing commas.
            if (contacts == null || contacts.length == 0) {
                this.privacy.clearCacheContent(frequentType);
                return;
            }
            StringBuffer contents = new StringBuffer();
            for (String contact : contacts) {
                if (!TextUtils.isEmpty(contact)) {
                    contents.append(contact);
                    contents.append(",");
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "save contact:" + isFrequent + contents.toString());
            }
            this.privacy.insertCacheContent(frequentType, contents.toString(), true);
        }
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine
    public void getLastImportContacts(boolean isFrequent, OnFinishListener<List<String>> listener) {
        int frequentType;
        if (isFrequent) {
            frequentType = 1;
        } else {
            frequentType = 2;
        }
        // Without IPrivacy, the listener is told of failure at once with null data. Otherwise
        // ContactListFinishListener parses the cached string when it arrives.
        if (this.privacy == null) {
            if (listener != null) {
                listener.onFinish(false, null, null);
            }
        } else {
            this.privacy.getCacheContentByType(frequentType, new ContactListFinishListener(this, listener));
        }
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine
    public List<String> getLastImportContactsSync(boolean isFrequent) {
        int frequentType;
        ArrayList<String> ret;
        if (isFrequent) {
            frequentType = 1;
        } else {
            frequentType = 2;
        }
        if (this.privacy == null) {
            return new ArrayList<>();
        }
        // Returns a new empty list when nothing is cached. Only the first cached string is used.
        List<String> tempList = this.privacy.getCacheContentByTypeSync(frequentType);
        if (tempList == null || tempList.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<String> contactList = new ArrayList<>();
        String result = tempList.get(0);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "query contact:" + isFrequent + result);
        }
        if (TextUtils.isEmpty(result)) {
            ret = contactList;
        } else {
            // String.split drops trailing empty strings, so "a,b," gives [a, b]. Inner empty
            // pieces, as in "a,,b", are removed by the check below.
            String[] contactGroup = result.split(",");
            if (contactGroup == null || contactGroup.length <= 0) {
                ret = contactList;
            } else {
                int length = contactGroup.length;
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(contactGroup[i])) {
                        contactList.add(contactGroup[i]);
                    }
                }
                ret = contactList;
            }
        }
        return ret;
    }
}
