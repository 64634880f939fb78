/*
 * Saves edited groups on the serial executor. It replaces the shared groupData and persists
 * changes and queued deletions through commitGroups. It then calls the listener with 0 directly
 * from the executor thread rather than through onMessage.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class SaveGroupsTask implements Runnable {
    final UserPhraseDataImpl dataImpl;
    final UserGroupManager groups;
    final OnSimpleFinishListener listener;

    SaveGroupsTask(UserPhraseDataImpl dataImpl, UserGroupManager groups,
            OnSimpleFinishListener listener) {
        this.dataImpl = dataImpl;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public void run() {
        dataImpl.groupData = groups;
        dataImpl.commitGroups(groups);
        if (listener != null) {
            listener.onFinish(0);
        }
    }
}
