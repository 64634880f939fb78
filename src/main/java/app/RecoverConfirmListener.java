/*
 * Confirm handler of the recover prompt: it collects the types that have data in the checked
 * BackupInfo and starts recovery for them.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.blc.entity.BackupInfo;

import java.util.ArrayList;
import java.util.List;

class RecoverConfirmListener implements DialogInterface.OnClickListener {
        final BackupCheckListener parent;
        final BackupInfo info;

        RecoverConfirmListener(BackupCheckListener backupCheckListener, BackupInfo info) {
            parent = backupCheckListener;
            this.info = info;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // types stays null when no type has data, and then recoverData is not called and no
            // progress dialog appears.
            List<Integer> types = null;
            for (int type : AccountBackupItem.typeCodes) {
                if (parent.owner.hasBackupData(type, info.mBackupItems)) {
                    if (null == types) {
                        types = new ArrayList<>();
                    }
                    // For 13, hasBackupData has stored the newest 13 or 14 item, so that item's
                    // own type is recovered instead of 13.
                    if (13 == type) {
                        if (null != parent.owner.latestBackupItem) {
                            types.add(parent.owner.latestBackupItem.mType);
                        }
                    } else {
                        types.add(type);
                    }
                }
            }
            if (null != types) {
                parent.owner.recoverData(types);
            }
        }
    }
