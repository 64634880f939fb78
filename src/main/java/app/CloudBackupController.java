package app;

import android.content.Context;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.inputmethod.blc.entity.BackupItem;
import com.iflytek.inputmethod.common.entity.Pair;

import java.util.List;

/**
 * account recover presenter: the account page's second kind (page type 2). Each data type shows
 * what the cloud backup holds for it (its count and last upload time), and the selected types are
 * restored from the cloud through the main process's account binder.
 */
public class CloudBackupController extends AbstractBackupPresenter {

    public CloudBackupController(Context context, ServiceConnectionHandler serviceConnectionHandler) {
        super(context, serviceConnectionHandler);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.setting_account_recover_immediately);
    }

    @Override
    public String getStatusText() {
        // State 2 is set when recover progress arrives; every other state shows the start label.
        if (state == 2) {
            return context.getString(R.string.setting_account_recover_running);
        }
        return context.getString(R.string.setting_account_recover_immediately);
    }

    /**
     * The time of the type's last upload to the cloud, or null when the cloud holds none.
     */
    @Override
    public String getSummary(int type) {
        BackupItem item = findItem(type);
        if (item == null || item.mLastUpTime == null || item.mLastUpTime.length() == 0) {
            return null;
        }
        return context.getString(R.string.setting_account_recover_summary) + item.mLastUpTime;
    }

    @Override
    public String getLocalFlagText(int type) {
        // Type 13 shows a fixed label instead of a count.
        if (13 == type) {
            return context.getString(R.string.setting_account_local_skin_flag);
        }
        int count = getResCount(type);
        // Type 3 (settings) has no count.
        return (count > 0 && 3 != type) ? String.format(context.getString(R.string.setting_account_local_flag), count) : "";
    }

    /**
     * Whether the cloud holds data of the type to restore.
     */
    @Override
    public boolean hasLocalData(int type) {
        BackupItem item = findItem(type);
        // Type 3 counts as present whenever the cloud lists it, because it has no count.
        return item != null && (3 == type || item.mResNum > 0);
    }

    @Override
    public int getItemState(int type) {
        for (Pair<Integer, Integer> pair : pendingTypes) {
            if (pair.getFirst() == type) {
                return pair.getSecond();
            }
        }
        // A type with no reported progress reads as state 1.
        return 1;
    }

    @Override
    public int getSettingType() {
        return 17664;
    }

    @Override
    protected int getDialogMessageRes() {
        return R.string.setting_account_dialog_backup_content;
    }

    @Override
    protected int getDialogButtonRes() {
        return R.string.setting_account_recover_immediately;
    }

    @Override
    protected void backup(List<Integer> types) {
        if (mainProcess != null && types != null && !types.isEmpty()) {
            IAccountBinder account = mainProcess.getAccount();
            if (account != null) {
                // Copied into an int array for the binder call, in selection order.
                int[] recoverTypes = new int[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    recoverTypes[i] = types.get(i);
                }
                try {
                    // A RemoteException is swallowed, so no progress arrives for this call.
                    account.doRecover(recoverTypes, false);
                } catch (RemoteException e) {
                    //ignored
                }
            }
        }
        // The selection is cleared even when nothing was sent.
        selectedTypes.clear();
    }

    @Override
    protected void onRecoverProgress(int type, int status, int progress) {
        state = 2;
        // Progress arrives under a recover type; it is mapped to the backup type that pendingTypes
        // holds.
        int recoverType = toBackupType(type);
        boolean found = false;
        // One pair per type: an existing entry is updated, otherwise a new one is appended.
        for (Pair<Integer, Integer> pair : pendingTypes) {
            if (pair.getFirst() == recoverType) {
                pair.setSecond(status);
                found = true;
                break;
            }
        }
        if (!found) {
            pendingTypes.add(new Pair<Integer, Integer>(recoverType, status));
        }
        requestRefresh();
    }

    @Override
    protected void onRecoverFinish() {
        // State 3 marks the recover as finished.
        state = 3;
        requestRefresh();
    }

    private BackupItem findItem(int type) {
        if (backupInfo != null && backupInfo.mBackupItems != null) {
            for (BackupItem item : backupInfo.mBackupItems) {
                // The first item of the type wins; with no backup info or no item list the result
                // is null.
                if (item.mType == type) {
                    return item;
                }
            }
        }
        return null;
    }
}
