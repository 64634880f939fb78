/*
 * Adapts the IPrivacy cache callback to the caller's listener by turning the first cached string
 * into a list of contact names.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;
import java.util.List;

class ContactListFinishListener implements OnFinishListener {

    final ContactImportEngine engine;
    final OnFinishListener listener;

    ContactListFinishListener(ContactImportEngine engine, OnFinishListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override // com.iflytek.inputmethod.common.servicedata.OnFinishListener
    public void onFinish(boolean success, Object data, Object extra) {
        // data is cast to a raw List, so the cached entries are treated as strings.
        onContactsLoaded(success, (List) data, extra);
    }

    public void onContactsLoaded(boolean isLocal, List<String> tempList, Object extra) {
        ArrayList<String> contactList;
        // A null or empty cache result reaches the listener as (false, null, null). Otherwise the
        // listener gets the parsed list, which may be empty, also with false first, so callers
        // tell the two cases apart by whether data is null.
        if (tempList == null || tempList.size() == 0) {
            if (this.listener != null) {
                this.listener.onFinish(false, null, null);
            }
        } else {
            ArrayList<String> ret = new ArrayList<>();
            String result = tempList.get(0);
            if (TextUtils.isEmpty(result)) {
                contactList = ret;
            } else {
                // The split and filter match getLastImportContactsSync: trailing commas and empty
                // pieces yield no entries.
                String[] contactGroup = result.split(",");
                if (contactGroup == null || contactGroup.length <= 0) {
                    contactList = ret;
                } else {
                    for (String contact : contactGroup) {
                        if (!TextUtils.isEmpty(contact)) {
                            ret.add(contact);
                        }
                    }
                    contactList = ret;
                }
            }
            if (this.listener != null) {
                this.listener.onFinish(false, contactList, null);
            }
        }
    }
}
