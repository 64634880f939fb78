/*
 * Drives the user dictionary settings actions: backup, restore, deleting user words or imported
 * contacts, contact import, and enabling class dictionaries. The constructor binds four bundle
 * services, and their listeners fill the service fields the actions read; until a service
 * connects, its field is null and the action reports failure or skips that step. Long work runs as
 * AsyncExecutor tasks that post a result code to DictMessageHandler, which closes the progress
 * dialog and shows an alert. Storage-dependent actions go through handlePermissionAction first,
 * and onDestroy unbinds the services and closes the dialogs.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.inputmethod.smart.api.util.ClassifiedDictUtils;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

public class UserDictManager {

    Context context ;
    /**
     * The single spinner for whichever long task is running; each start dismisses the previous one
     * before replacing it.
     */
    private Dialog progressDialog;
    private BundleContext bundleContext;

    IMainProcess mainProcess ;
    AssistProcessService assistService ;
    IRemoteSmart smartService ;
    IRemoteContactManager contactService ;
    /**
     * The last confirm or alert dialog shown. Each new one overwrites this field, so hideDialogs
     * only reaches the latest.
     */
    Dialog dialog ;

    /**
     * Created on the first contact import and cancelled, released and cleared in onDestroy.
     */
    DictSyncHelper syncHelper;
    /**
     * Built in the constructor with the default Handler constructor, so it uses the looper of the
     * thread that creates the manager.
     */
    DictMessageHandler handler;

    /**
     * Listeners that fill the service fields on connect and clear them on disconnect, as
     * ContactManagerListener does for contactService.
     */
    private BundleServiceListener assistListener = new AssistServiceListener(this);
    private BundleServiceListener contactListener = new ContactManagerListener(this);
    private BundleServiceListener smartListener = new SmartServiceListener(this);
    private BundleServiceListener mainListener = new MainProcessListener(this);

    public UserDictManager(Context context , BundleContext bundleContext ){
        this.context = context ;
        this.bundleContext = bundleContext ;

        handler = new DictMessageHandler(this) ;
        // Each binding is released in onDestroy; each service field stays null until its listener
        // is called.
        bundleContext.bindService(IMainProcess.class.getName(), mainListener);
        bundleContext.bindService(IRemoteSmart.class.getName(), smartListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
        bundleContext.bindService(IRemoteContactManager.class.getName(), contactListener);
    }

    /**
     * Entry point for a settings action code. Codes 3 (restore), 4 (backup) and 6 first go through
     * the external storage permission request, whose callback later runs performAction. All other
     * codes run at once.
     */
    public void handlePermissionAction(int action) {
        if (action == 3 || action == 4 || action == 6) {// 检测存储卡读写权限
            Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(context,
                    context.getString(StringRes.request_external_storage_permission_title),
                    context.getString(StringRes.request_external_storage_permission_again_content),
                    context.getString(StringRes.request_permission_button_positive_text),
                    context.getString(StringRes.request_external_storage_permission_backup_dict_again),
                    RunConfig.getExternalStoragePermissionDeniedTimes(),
                    new DictActionPermissionCallback(this, action),
                    mapPermissionCode(action));
            if (dialog != null) {
                dialog.show();
            }
        } else {
            performAction(action);
        }
    }
    
    /**
     * Request code passed to the permission helper: 3 maps to 7, 4 maps to 8, and anything else,
     * including 6, maps to -1.
     */
    private int mapPermissionCode(int action) {
        switch (action) {
            case 3:
                return 7;
            case 4:
                return 8;
            default:
                return -1;
        }
    }

    /*package*/ final void performAction(int action) {
        if (action == 1) {
            // 检测手机联系人访问权限
            int permissionsCfg = mainProcess == null ? 0 : mainProcess
                    .getInt(4136);
            RequestPermissionHelper.requestContactsPermissions(context, permissionsCfg,
                    new SyncPermissionCallback(this),
                    6);
        } else if (action == 2) {
            dialog = DialogUtils.createDecisionDialog(context, context.getString(StringRes.setting_delete_contacts_title),
                    context.getString(StringRes.message_delete_confirm), new DeleteContactsListener(this),
                    context.getString(StringRes.button_text_confirm),
                    context.getString(StringRes.button_text_cancel));
            dialog.show();
        } else if (action == 3) {
            recoverDict();
        } else if (action == 4) {
            backupDict(true);
        } else if (action == 5) {
            dialog = DialogUtils.createDecisionDialog(context, context.getString(StringRes.setting_delete_self_dict_title),
                    context.getString(StringRes.message_delete_confirm), new DeleteSelfDictListener(this),
                    context.getString(StringRes.button_text_confirm),
                    context.getString(StringRes.button_text_cancel));
            dialog.show();
        } else if (action == 6) {
            noOpAction();
        }
    }

    private void noOpAction() {

    }

    /*package*/ final void startDeleteSelfDict() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils
                .createIndeterminateProgressDlg(context, context.getString(StringRes.setting_delete_self_dict_title),
                        context.getString(StringRes.setting_dictionary_delete_userwords_processing), null, context.getString(StringRes.button_text_cancel));
        progressDialog.show();
        AsyncExecutor.execute(new DeleteUserWordsTask(this));
    }

    /*package*/ final void finishDeleteUserWords() {
        // 用户词删除失败时不再删除用户联想
        String message = deleteUserWords(-2) && deleteUserAssociations()
                ? context.getString(StringRes.message_delete_user_word_succeed) : context.getString(StringRes.message_delete_user_word_failed);
        // This runs on the executor thread; posting to the handler moves the alert onto the
        // handler's thread.
        handler.obtainMessage(4, message).sendToTarget();
    }

    /*package*/ final void startImport() {
        // The helper is built once, with whichever services are bound at that moment;
        // ContactManagerListener later updates its contact manager.
        if (null == syncHelper) {
            syncHelper = new DictSyncHelper(context, new DialogShowCallback(this));

            syncHelper.setMainProcess(mainProcess);
            syncHelper.setAssistService(assistService);
            syncHelper.setContactManager(contactService);
            syncHelper.setRemoteSmart(smartService);
        }
        syncHelper.start(1);
    }

    /*package*/ final void startDeleteContacts() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils
                .createIndeterminateProgressDlg(context, context.getString(StringRes.setting_delete_contacts_title),
                        context.getString(StringRes.setting_dictionary_delete_contacts_processing), null, context.getString(StringRes.button_text_cancel));
        progressDialog.show();
        // The result comes back as handler code 3 once ContactsDeleteTask finishes.
        AsyncExecutor.execute(new ContactsDeleteTask(this));
    }

    /*package*/ final void finishDeleteContacts() {
        String message;
        // Deleting user words with type 1 must succeed before the main process is told to drop the
        // imported contacts; with no main process, only the words are removed.
        if (deleteUserWords(1)) {
            if (mainProcess != null) {
                mainProcess.deleteCurrentImportContacts(true);
                mainProcess.setBoolean(8211, true);

            }
            message = context.getString(StringRes.message_delete_contacts_succeed);
        } else {
            message = context.getString(StringRes.message_delete_contacts_failed);
        }
        handler.obtainMessage(3, message).sendToTarget();
    }

    private boolean deleteUserWords(int type) {
        // Reports false when the smart service is not bound, so callers show their failure
        // message.
        return smartService != null ? smartService.deleteUserWords(type) : false;
    }

    private boolean deleteUserAssociations() {
        return smartService != null ? smartService.deleteUserAssociate() : false;
    }

    /*package*/ final void dismissProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*package*/ final void showAlertDialog(String title, String content) {
        // Replaces the dialog field, so an earlier dialog is no longer reachable from hideDialogs.
        dialog = DialogUtils.createAlertDialog(context, title, content, context.getString(StringRes.button_text_confirm));
        dialog.show();
    }

    /**
     * Backs up user words to user_dict.txt and associations to userAss.bin in an app folder under
     * external storage. When forceUpdate is true and the text file exists, it only asks for
     * confirmation. The listener then calls back with false, which overwrites without asking.
     */
    public void backupDict(boolean forceUpdate) {
        // Stops with an alert when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showAlertDialog(context.getString(StringRes.setting_dictionary_local_backup),
                    context.getString(StringRes.error_sdcard_invalid));
            return;
        }
        String directory = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME";
        String path = directory + File.separator + "user_dict.txt";
        String associationsSavePath = directory + File.separator + "userAss.bin";
        File file = new File(path);
        // 必要时覆盖本地存储
        if (forceUpdate && file.exists()) {
            dialog = DialogUtils.createDecisionDialog(context, context.getString(StringRes.setting_dictionary_local_backup),
                    context.getString(StringRes.fileExist), new BackupOverwriteListener(this),
                    context.getString(StringRes.button_text_confirm), context.getString(StringRes.button_text_cancel));
            dialog.show();
            return;
        } else if (!file.exists()) {
            File dir = new File(directory);
            if (!dir.exists() && !dir.mkdir()) {
                dialog = DialogUtils.createAlertDialog(context, context.getString(StringRes.setting_dictionary_local_backup),
                        context.getString(StringRes.error_backupToLocal) + directory,
                        context.getString(StringRes.button_text_confirm));
                dialog.show();
                return;
            }
        }
        // 备份到本地
        AsyncExecutor.execute(new BackupDictTask(this, context, path,
                1, associationsSavePath, 1));
        // The task starts before the spinner appears. When this is called on the thread that
        // created the handler, the result message cannot be handled until this method returns, so
        // the dismissal still finds this spinner.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                context.getString(StringRes.setting_dictionary_local_backup),
                context.getString(StringRes.backupToLocal), null, context.getString(StringRes.button_text_cancel));
        progressDialog.show();
    }

    /*package*/ final void saveUserWordsToFile() {
        // Writes the binary copy to user_dict_bin.dic, the file recoverDict tries first; mode 0
        // matches the mode RecoverDictTask uses to import it.
        String directory = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME";
        String filePath = directory + File.separator + "user_dict_bin.dic";
        if (smartService != null) {
            smartService.saveUserWords(filePath, 0);
        }
    }

    /**
     * Restores from the binary or the text backup. When storage is unmounted or neither file
     * exists, it shows an alert instead of starting the task.
     */
    public void recoverDict() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showAlertDialog(context.getString(StringRes.setting_dictionary_recover_local_title),
                    context.getString(StringRes.error_sdcard_invalid));
            return;
        }
        String directory = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME";
        String txt = directory + File.separator + "user_dict.txt";
        String bin = directory + File.separator + "user_dict_bin.dic";
        File txtFile = new File(txt);
        File binFile = new File(bin);
        // txt 文件和 bin 文件同时不存在
        if (!txtFile.exists() && !binFile.exists()) {
            showAlertDialog(context.getString(StringRes.setting_dictionary_recover_local_title),
                    context.getString(StringRes.setting_dictionary_recover_local_file_not_exist));
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                    context.getString(StringRes.setting_dictionary_recover_local_title),
                    context.getString(StringRes.setting_dictionary_recover_local_processing), null, context.getString(StringRes.button_text_cancel));
            progressDialog.show();
            // The task takes the binary path before the text path, which matches its constructor
            // order.
            AsyncExecutor.execute(new RecoverDictTask(this, context, bin, txt));
        }
    }

    /**
     * Closes the latest confirm or alert dialog and then the spinner, whichever are still showing.
     */
    private void dismissAllDialogs() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissProgressDialog();
    }

    /**
     * 隐藏该界面中可能存在的所有弹出框
     */
    public void hideDialogs() {
        dismissAllDialogs();
    }

    /**
     * Unbinds every service and cancels the sync helper before releasing it. The helper is cleared
     * so that a later startImport would build a new one.
     */
    public void onDestroy() {
        bundleContext.unBindService(mainListener);
        bundleContext.unBindService(assistListener);
        bundleContext.unBindService(contactListener);
        bundleContext.unBindService(smartListener);
        if (syncHelper !=null){
            syncHelper.cancel();
            syncHelper.release();
            syncHelper = null ;
        }

        dismissAllDialogs();
    }

    private void showToast(String msg) {
        ToastUtils.show(context, msg,true);
    }

    private void showToastResId(int resId) {
        showToast(context.getString(resId));
    }

    /**
     * Enables a class dictionary and returns the utility's result code. It returns -1 when a
     * storage permission dialog had to be shown first, and then nothing is enabled.
     */
    public int enableClassDict(ClassDictInfo dictInfo) {
        int result = 0;
        Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(context,
                context.getString(StringRes.request_external_storage_permission_title),
                context.getString(StringRes.request_external_storage_permission_backup_dict),
                context.getString(StringRes.request_permission_button_positive_text),
                context.getString(StringRes.request_external_storage_permission_backup_dict_again),
                mainProcess == null ? 0 : mainProcess.getInt(4135),
                null);
        if (dialog != null) {
            dialog.show();
            return -1;
        }
        result = ClassifiedDictUtils.enableClassDict(context, dictInfo, mainProcess, smartService);
        // Codes 1 and 21 get no toast. Other codes get a toast chosen by whether the dictionary
        // file exists; for example, 19 with a bundled asset dictionary shows the version-low tip,
        // while any code with a missing file shows the not-exist tip.
        if (result == 1 ||
                result == 21) {
            //do nothing
        } else if (dictInfo.isInAssets() || new File(dictInfo.getDictPath()).exists()) {
            if (result == 20) {
                UserDictManager.this.showToastResId(StringRes.class_dict_size_limit_tip);
            }else if (result == 18) {
                UserDictManager.this.showToastResId(StringRes.class_dict_version_high);
            } else if (result == 19) {
                UserDictManager.this.showToastResId(StringRes.class_dict_version_low);
            } else {
                UserDictManager.this.showToastResId(StringRes.class_dict_file_damaged);
            }
        } else {
            UserDictManager.this.showToastResId(StringRes.class_dict_file_not_exist);
        }

        return result;
    }

    /**
     * Passes the current main process and smart service to the utility, and either may still be
     * null.
     */
    public void disableClassDict(ClassDictInfo dictInfo){
        ClassifiedDictUtils.disableClassDictList(context, dictInfo, mainProcess, smartService);
    }
}
