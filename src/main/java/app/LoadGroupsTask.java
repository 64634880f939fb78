/*
 * Resolves the phrase groups for a listener by trying sources in order: the in-memory groupData,
 * then legacy records in the EntryCache, then the group and phrase caches, and finally a freshly
 * created default set. The chosen groups are kept in groupData and posted under MSG_LOAD_GROUP.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.List;

class LoadGroupsTask implements Runnable {
    final UserPhraseDataImpl dataImpl;
    final OnSimpleFinishListener listener;

    LoadGroupsTask(UserPhraseDataImpl dataImpl, OnSimpleFinishListener listener) {
        this.dataImpl = dataImpl;
        this.listener = listener;
    }


    @Override
    public void run() {
        if (dataImpl.groupData != null) {
            final SimpleFinishResult loadResult = new SimpleFinishResult<>();
            loadResult.data = dataImpl.groupData;
            loadResult.listener = listener;
            dataImpl.sendMessage(UserPhraseDataImpl.MSG_LOAD_GROUP, loadResult);
        } else {
            List<UserPhraseRecord> records = dataImpl.dataSource.findAllEntries();
            if (records == null || records.isEmpty()) {
                dataImpl.groupData = dataImpl.loadUserGroups();
                if (dataImpl.groupData == null || dataImpl.groupData.getCount() == 0) {
                    dataImpl.groupData = dataImpl.createDefaultGroups();
                }
            } else {
                // buildGroups clears the EntryCache after converting, so the same records are not
                // converted again on a later load; later loads take the cached-group path.
                dataImpl.groupData = dataImpl.buildGroups(records);
            }
            final SimpleFinishResult loadResult = new SimpleFinishResult<>();
            loadResult.data = dataImpl.groupData;
            loadResult.listener = listener;
            dataImpl.sendMessage(UserPhraseDataImpl.MSG_LOAD_GROUP, loadResult);
        }
    }
}
