/*
 * Presents the account backup settings item: it supplies title, status and per-type summary
 * strings, and sends backup requests through the main process's account binder. A request enters
 * at backup, which may first ask for confirmation for types whose getCount is below getResCount.
 * doBackup then hands the type ids to IAccountBinder.doBackup and increments level. Progress
 * callbacks record each type's status in pendingTypes and collect status-4 types in selectedTypes.
 * onBackupFinish resubmits those types while isUnderLimit holds, and otherwise offers a retry
 * dialog.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * account backup presenter
 *
 */
public class AccountBackupItem extends AbstractBackupPresenter {

    public AccountBackupItem(Context context, ServiceConnectionHandler serviceConnectionHandler) {
        super(context, serviceConnectionHandler);
        // Sets the inherited import-notice flag for this item.
        this.importNoticeNeeded = true;
    }

    @Override
    public String getTitle() {
        return context.getString(StringRes4.setting_account_backup_title);
    }

    @Override
    public String getStatusText() {
        // Any state other than 1, 2 or 3 leaves status null, so callers get null rather than an
        // empty string.
        String status = null;
        switch (state) {
            case 1:
                status = context.getString(StringRes4.setting_account_backup_normal);
                break;
            case 2:
                status = context.getString(StringRes4.setting_account_backup_running);
                break;
            case 3:
                status = context.getString(StringRes4.setting_account_backup_complete);
                break;
        }
        return status;
    }

    @Override
    public String getSummary(int type) {
        // Returns null before any lookup when the context or the main-process handle is missing.
        if (context == null || mainProcess == null) {
            return null;
        }
        // Types not listed in the switch keep 0, so they fall through to a null summary; for
        // example, type 5 reads nothing and returns null.
        long longValue = 0;
        // 按备份类型读取对应的上次备份时间
        switch (type) {
            case 2:
                longValue = mainProcess.getLong(20531);
                break;
            case 3:
                longValue = mainProcess.getLong(20530);
                break;
            case 4:
                longValue = mainProcess.getLong(20539);
                break;
            case 8:
                longValue = mainProcess.getLong(20533);
                break;
            case 9:
                longValue = mainProcess.getLong(20537);
                break;
            case 10:
                longValue = mainProcess.getLong(20536);
                break;
            case 11:
                longValue = mainProcess.getLong(20532);
                break;
            case 13:
                longValue = mainProcess.getLong(20545);
                break;
            case 15:
                longValue = mainProcess.getLong(20544);
                break;
        }
        // Only a positive stored time yields text: the summary prefix followed by the time
        // formatted by TimeUtils.getSimpleDateFormatTime. Zero or a negative value gives null.
        if (longValue > 0) {
            return context.getString(StringRes4.setting_account_backup_summary) + (TimeUtils.getSimpleDateFormatTime(longValue));
        }
        return null;
    }

    @Override
    public String getLocalFlagText(int type) {
        String flag;
        // Type 13 always shows a fixed local-skin label instead of a count.
        if (13 == type) {
            flag = context.getString(StringRes4.setting_account_local_skin_flag);
        } else {
            int count = getCount(type);
            // Type 3 and a negative count both give an empty string; otherwise the count fills the
            // placeholder, so a count of 12 is formatted into the local-flag string as 12.
            if (count >= 0 && 3 != type) {
                flag = String.format(context.getString(StringRes4.setting_account_local_flag), count);
            } else {
                flag = "";
            }
        }
        return flag;
    }

    /**
     * Returns, in input order, the types whose getCount is below getResCount, excluding type 3; a
     * null or empty input gives an empty list, never null. backup uses a non-empty result to
     * decide whether to ask for confirmation.
     */
    public List<Integer> checkNetworkAndRun(List<Integer> types) {
        List<Integer> displayTypes = new ArrayList<Integer>();
        if (types != null && types.size() > 0) {
            for (Integer type : types) {
                if (getCount(type) < getResCount(type) && 3 != type) {
                    displayTypes.add(type);
                }
            }
        }
        return displayTypes;
    }

    @Override
    public boolean hasLocalData(int type) {
        // Types outside the listed set, including 3, count as having local data whatever their
        // count; listed types need a count above zero.
        boolean hasData = true;
        switch (type) {
            case 2:
            case 4:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
                hasData = getCount(type) > 0;
                break;
        }
        return hasData;
    }

    @Override
    public int getItemState(int type) {
        // Defaults to 1 when the type has no entry in pendingTypes.
        int itemState = 1;
        for (Pair<Integer, Integer> pair : pendingTypes) {
            if (pair.getFirst() != type) {
                continue;
            }
            itemState = pair.getSecond();
            // A stored status of 4 is shown as 2 while isUnderLimit is true, matching
            // onBackupFinish, which resubmits such types in that case.
            if (itemState == 4 && isUnderLimit()) {
                itemState = 2;
            }
            return itemState;
        }
        return itemState;
    }

    @Override
    public int getSettingType() {
        return 17408;
    }

    @Override
    protected void onBackupProgress(int type, int status, int progress) {
        // Any progress callback marks the whole item as running, and getStatusText maps state 2 to
        // the running label.
        state = 2;

        // The incoming type is converted with toBackupType first, so pendingTypes and
        // selectedTypes are keyed by backup type.
        int backupType = toBackupType(type);
        // Status 4 queues the type in selectedTypes so that onBackupFinish can resubmit it.
        if (status == 4) {
            selectedTypes.add(backupType);
        }

        // Updates the existing pair for this type in place or appends a new one, so this method
        // never adds a second entry for a type that already has one.
        boolean add = false;
        for (Pair<Integer, Integer> first : pendingTypes) {
            if (first.getFirst() == backupType) {
                first.setSecond(status);
                add = true;
                break;
            }
        }
        if (!add) {
            pendingTypes.add(new Pair<Integer, Integer>(backupType, status));
        }

        requestRefresh();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onBackupFinish() {
        // The finished state is set before deciding whether to resubmit.
        state = 3;
        if (selectedTypes != null && selectedTypes.size() > 0) {
            // While isUnderLimit holds, the collected types are resubmitted at once, and the
            // method returns without calling requestRefresh.
            if (isUnderLimit()) {
                doBackup(selectedTypes);
                return;
            } else {
                // Otherwise a dialog names the queued types. Retry resubmits them, while cancel
                // has no listener and leaves selectedTypes as it is.
                String message = String.format(
                        context.getString(StringRes4.setting_account_dialog_backup_fail_tips),
                        getTypeNames(selectedTypes));
                DialogUtils.createAlertDialog(context,
                        context.getString(StringRes4.setting_account_dialog_title),
                        message,
                        context.getString(StringRes4.setting_account_dialog_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // level is reset before resubmission, so the count that each
                                // successful doBackup call increments starts again from 1.
                                level = 0;
                                doBackup(selectedTypes);
                            }
                        },
                        context.getString(StringRes4.setting_account_dialog_cancel),
                        null).show();
            }
        }
        requestRefresh();
    }

    @Override
    protected int getDialogMessageRes() {
        return StringRes4.setting_account_dialog_backup_content;
    }

    @Override
    protected int getDialogButtonRes() {
        return StringRes4.setting_account_backup_normal_dialog;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void backup(final List<Integer> types) {
        if (types != null && types.size() > 0) {

            List<Integer> list = checkNetworkAndRun(types);
            // If any type has fewer local items than getResCount reports, the user must accept a
            // dialog naming those types before doBackup runs; otherwise backup starts directly.
            if (list != null && !list.isEmpty()) {
                String message = String.format(
                        context.getString(StringRes4.setting_account_dialog_backup_tips),
                        getTypeNames(list));
                DialogUtils.createAlertDialog(context,
                        context.getString(StringRes4.setting_account_dialog_title),
                        message,
                        context.getString(StringRes4.setting_account_dialog_backup_ensure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Submits the whole requested list, not only the types named in
                                // the dialog.
                                doBackup(types);
                            }
                        },
                        context.getString(StringRes4.setting_cancel),
                        null).show();
            } else {
                doBackup(types);
            }
        }
    }

    private void doBackup(final List<Integer> types) {
        // A request that includes type 9 with more than 999 local items is blocked entirely: only
        // an information dialog appears and selectedTypes is not cleared. For example, getCount(9)
        // = 1000 shows the tip with 999 filled in, while 999 passes.
        if (types.contains(9) && getCount(9) > 999) {
            String message = String.format(
                    context.getResources().getString(StringRes4.setting_account_dialog_doutu_count_too_much_tip),
                    String.valueOf(999));
            DialogUtils.createAlertDialog(context,
                    context.getResources().getString(StringRes4.setting_account_dialog_title),
                    message,
                    context.getResources().getString(StringRes4.setting_account_dialog_i_see)).show();
        } else {
            // Without a main process or an account binder nothing is sent, but selectedTypes is
            // still cleared below.
            if (mainProcess != null && types != null && !types.isEmpty()) {
                IAccountBinder account = mainProcess.getAccount();
                if (account != null) {
                    // Copies the boxed list into an int array in the same order, because the
                    // binder call takes int[].
                    int[] backupTypes = new int[types.size()];
                    for (int i = 0;i < types.size();i++) {
                        backupTypes[i] = types.get(i);
                    }
                    try {
                        account.doBackup(backupTypes);
                        // level grows only when the remote call returns normally; a
                        // RemoteException is swallowed and leaves level unchanged.
                        level++;
                    } catch (RemoteException e) {
                        //ignored
                    }
                }
            }
            // Clearing happens after the array copy, so passing selectedTypes itself as types does
            // not affect what was submitted.
            selectedTypes.clear();
        }
    }

}
