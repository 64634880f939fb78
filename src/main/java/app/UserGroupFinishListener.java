/*
 * Receives user phrase groups when loading finishes and hands the result to the owner as backup
 * type 11; a null manager, a null list or an empty list reports nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.ArrayList;
import java.util.Iterator;

class UserGroupFinishListener implements OnSimpleFinishListener {
    final DownloadUnused owner;

    UserGroupFinishListener(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Object data) {
        // data is cast to UserGroupManager; null passes the cast and is ignored by the check
        // below.
        handleUserGroups((UserGroupManager) data);
    }

    public void handleUserGroups(UserGroupManager userGroupManager) {
        if (userGroupManager != null) {
            ArrayList<UserGroupItem> groups = userGroupManager.getGroups();
            if (groups != null && groups.size() > 0) {
                Iterator<UserGroupItem> iterator = groups.iterator();
                // Report once if any group is not empty
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                } while (iterator.next().size() <= 0);
                owner.backupType(11, "010047");
            }
        }
    }
}
