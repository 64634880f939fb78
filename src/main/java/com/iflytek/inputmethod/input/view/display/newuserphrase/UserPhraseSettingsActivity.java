/*
 * Runs the user-phrase settings screen: its four menu rows cover importing phrases, exporting them
 * to a fixed CSV file on external storage, a "show all" switch and a shortcut entry. onCreate
 * binds two bundle services; setMainProcess and setAssistProcessService are the only places those
 * fields are assigned, and loadUserPhraseData fetches the remote phrase object and its group data
 * only once both are set. Remote load, import and export callbacks arrive on binder threads, so
 * they wrap their results in Messages for a handler on the main looper instead of touching the UI.
 * The destroyed flag drops results that arrive after onDestroy, and leaving the screen returns a
 * result code that reflects a successful import or a changed switch.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.PhraseSettingsAssistListener;
import app.DrawableRes;
import app.ExportCoverConfirmListener;
import app.ExportMenuClickListener;
import app.IdRes;
import app.ImportChoiceCancelListener;
import app.ImportChoiceConfirmListener;
import app.ImportChoiceItemListener;
import app.ImportCoverConfirmListener;
import app.ImportFileSelectListener;
import app.ImportMenuClickListener;
import app.LayoutRes;
import app.MainProcessServiceListener;
import app.PhraseProgressCancelListener;
import app.QuickPhraseCoverConfirmListener;
import app.QuickPhraseFileFilter;
import app.ShortcutMenuClickListener;
import app.ShowAllMenuClickListener;
import app.ShowAllSettingClickListener;
import app.StringRes;
import app.UserPhraseResultHandler;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.FileAlertDialogBuilder;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

//CHECKSTYLE:OFF
public class UserPhraseSettingsActivity extends FlytekActivity implements View.OnClickListener, UserPhraseListAdapter.OnUserPhraseDataGet {

    /**
     * Fixed export target. startExport and exportPhraseOf both pass this path to exportPhrase, so
     * every export writes to this one file.
     */
    private static final String phraseFilePath = SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/Phrase.csv";
    /**
     * Directory whose entries showFileChooser offers, unfiltered, as import candidates.
     */
    private static final String imeDirPath = SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/";
    /**
     * Directory scanned by importQuickPhrases; only the entries accepted by QuickPhraseFileFilter
     * count as quick-phrase files.
     */
    private static final String quickPhraseDirPath = SdCardUtils.getExternalStorageDirectory() + "/iFlyIMEQuickPhrase/";
    /**
     * Non-null only while a progress dialog is up; hideProgress dismisses it and clears the field.
     */
    private Dialog progressDialog;

    /**
     * Both flags are cleared at the start of each showImportChoice and are otherwise changed only
     * through the static setters below.
     */
    private boolean choosingImport = false;
    private boolean importCancelled = false;
    
    /**
     * Read from the intent, default 1. The value 0 makes counts, names and statuses come from the
     * single group at currentGroupIndex; any other value uses the list of groups.
     */
    private int manageType;
    /**
     * Group index used only when manageType is 0; defaults to -1 when the intent omits it.
     */
    private int currentGroupIndex;
    private ImageView backButton ;
    private ImageView showAllSwitchView;
    /**
     * Starts from the intent extra and is replaced by the live setting in initViews only if
     * mainProcess is already set at that point.
     */
    private boolean showAllEnabled;
    /**
     * Set by toggleShowAll and never cleared, so toggling twice still reports a change when the
     * screen closes.
     */
    private boolean showAllChanged;
    /**
     * Written on the main thread in onDestroy and read by the remote load callback before it posts
     * a message.
     */
    boolean destroyed;
    private IMainProcess mainProcess ;
    private Dialog fileChooserDialog;
    /**
     * Absolute path of the newest quick-phrase file found by importQuickPhrases, exposed through
     * getLatestImportFile.
     */
    private String latestImportFile;

    /**
     * Created lazily by the send*Result methods, always bound to the main looper.
     */
    private UserPhraseResultHandler handler;
    private BundleContext bundleContext;
    private AssistProcessService assistProcessService;
    /**
     * True only after an import finished with error code 0; any later failed or partial import
     * sets it back to false.
     */
    private boolean importedFlag;

    /**
     * Remote snapshot of the phrase groups. It is replaced by a load, a full import or a partial
     * import, and stays null until the first of these arrives.
     */
    private IRemoteUserPhraseGroupData groupData;
    /**
     * Obtained from mainProcess in loadUserPhraseData; import and export do nothing while it is
     * null.
     */
    IRemoteUserPhrase userPhrase;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // readIntentExtras must run before initViews: when mainProcess is not yet bound, the
        // intent's show-all flag is what picks the switch image.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_userphrase_settings);

        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);

        bundleContext = getBundleContext();
        // Each service is bound with a listener object that onDestroy passes back to
        // unBindService, so the same instances must be kept in these fields.
        bundleContext.bindService(IMainProcess.class.getName(), imServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);

        destroyed = false;

        readIntentExtras(getIntent());
        initViews();
    }

    private void initViews()
    {
        // All four menu rows reuse the same title and tips view ids inside their own container.
        // Each lookup is null-checked, so a layout that omits a row leaves that row unconfigured
        // without failing.
        backButton = (ImageView)findViewById(IdRes.back_btn);
        backButton.setOnClickListener(this);

        View importLayout = findViewById(IdRes.user_phrase_menu_import);
        if(importLayout!=null){            
            TextView importTitle = (TextView)importLayout.findViewById(IdRes.user_phrase_menu_item_title);
            if(importTitle!=null){
                importTitle.setText(StringRes.user_phrase_menu_import_title);
            }
            TextView importTips = (TextView)importLayout.findViewById(IdRes.user_phrase_menu_item_tips);
            if(importTips!=null){
                importTips.setText(StringRes.user_phrase_menu_import_tip);
            }
            importLayout.setOnClickListener(new ImportMenuClickListener(this));
        }

        View exportLayout = findViewById(IdRes.user_phrase_menu_export);
        if(exportLayout!=null){            
            TextView exportTitle = (TextView)exportLayout.findViewById(IdRes.user_phrase_menu_item_title);
            if(exportTitle!=null){
                exportTitle.setText(StringRes.user_phrase_menu_export_title);
            }
            TextView exportTips = (TextView)exportLayout.findViewById(IdRes.user_phrase_menu_item_tips);
            if(exportTips!=null){
                exportTips.setText(StringRes.user_phrase_menu_export_tip);
            }
            exportLayout.setOnClickListener(new ExportMenuClickListener(this));
        }

        View showAllLayout = findViewById(IdRes.user_phrase_show_setting);
        if(showAllLayout!=null){
            TextView showAllTitle = (TextView)showAllLayout.findViewById(IdRes.user_phrase_menu_item_title);
            if(showAllTitle!=null){
                showAllTitle.setText(StringRes.user_phrase_menu_show_all_title);
            }
            TextView showAllTips = (TextView)showAllLayout.findViewById(IdRes.user_phrase_menu_item_tips);
            if(showAllTips!=null){
                showAllTips.setText(StringRes.user_phrase_menu_show_all_tips);
            }
            showAllLayout.setOnClickListener(new ShowAllMenuClickListener(this));
            // The switch image reflects the live setting when mainProcess is already bound,
            // otherwise the intent extra read earlier.
            showAllSwitchView  = (ImageView)showAllLayout.findViewById(IdRes.user_phrase_show_all);
            if(showAllSwitchView!=null){
                if(mainProcess!=null){
                    showAllEnabled = this.isShowAll();
                }
                if(showAllEnabled){
                    showAllSwitchView.setImageDrawable(getResources().getDrawable(DrawableRes.switch_on));
                }else{
                    showAllSwitchView.setImageDrawable(getResources().getDrawable(DrawableRes.switch_off));
                }
            }
        }
        View shortCutLayout = findViewById(IdRes.user_phrase_menu_add_quickcut);
        if(shortCutLayout!=null){
            TextView shortCutTitle = (TextView)shortCutLayout.findViewById(IdRes.user_phrase_menu_item_title);
            if(shortCutTitle!=null){
                shortCutTitle.setText(StringRes.user_phrase_menu_shortcut_title);
            }
            TextView shortCutTips = (TextView)shortCutLayout.findViewById(IdRes.user_phrase_menu_item_tips);
            if(shortCutTips!=null){
                shortCutTips.setText(StringRes.user_phrase_menu_shortcut_tips);
            }
            shortCutLayout.setOnClickListener(new ShortcutMenuClickListener(this));
        }
    }

    private void showImportChoice()
    {
        // Each new import flow starts with both flags cleared.
        choosingImport = false;
        importCancelled = false;
        // The two-way choice dialog is offered only when the quick-phrase companion package is
        // installed. Otherwise the flow goes straight to the file cover dialog with no
        // quick-phrase option and no preselected path or type.
        if (PackageUtils.isPackageInstalled(this, "com.iflytek.inputmethod.quickphrases"))
        {
            String[] items =
            {
                    this.getResources().getString(StringRes.user_phrase_menu_import_choice_item1),
                    this.getResources().getString(StringRes.user_phrase_menu_import_choice_item2)
            };

            Dialog dialog =
                    DialogUtils.createSingleChoiceDialog(UserPhraseSettingsActivity.this,
                            this.getResources().getString(StringRes.user_phrase_menu_import_choice_tip),
                            items,
                            1,
                            new ImportChoiceItemListener(this),
                            new ImportChoiceConfirmListener(this),
                            new ImportChoiceCancelListener(this));
            dialog.show();
        }
        else
        {
            showCoverDialog(false, null, null);
        }
    }

    private void importQuickPhrases()
    {
        // Any missing directory, unreadable listing or directory with no accepted files ends in
        // the same "no quick phrases" alert.
        File file = new File(quickPhraseDirPath);
        if (!file.exists())
        {
            showNoQuickPhrase();
            return;
        }

        File[] allFiles = file.listFiles(new QuickPhraseFileFilter(this));
        if (allFiles == null || allFiles.length == 0)
        {
            showNoQuickPhrase();
            return;
        }

        // Quick phrases are imported only while the current count is below 20; for example 19
        // proceeds, while 20 shows the full-group alert that formats the same 20. The count
        // follows manageType, so it is items in one group in mode 0 and number of groups
        // otherwise.
        if (getItemCount() < 20)
        {
            long lastModify = 0;
            boolean exits = false;
            int size = getItemCount();
            for (int i = 0; i < size; i++)
            {
                // A RemoteException on one group is ignored, and that group simply counts as not
                // being a quick-phrase group.
                try
                {
                    // a group of type -2 holds previously imported quick phrases
                    if (groupData.getType(i) == -2 )
                    {
                        exits = true;
                        break;
                    }
                }
                catch (RemoteException e)
                {
                }
            }

            // Keeps the file with the largest lastModified; the strict comparison means that on a
            // tie the file listed first wins.
            for (int i = 0; i < allFiles.length; i++)
            {
                long temp = allFiles[i].lastModified();
                if (lastModify < temp)
                {
                    latestImportFile = allFiles[i].getAbsolutePath();
                    lastModify = temp;
                }
            }

            // An existing quick-phrase group asks for confirmation before it is overwritten; with
            // none, the newest file is imported straight away as CSV with override set to true.
            if (exits)
            {
                Dialog dlg =
                        DialogUtils.createAlertDialog(
                                UserPhraseSettingsActivity.this,
                                this.getResources().getString(StringRes.user_phrase_dialog_tip_title),
                                this.getResources().getString(
                                        StringRes.user_phrase_menu_import_quick_cover),
                                this.getResources()
                                        .getString(StringRes.button_text_confirm),
                                new QuickPhraseCoverConfirmListener(this),
                                this.getResources()
                                        .getString(StringRes.button_text_cancel),
                                null
                        );
                dlg.show();
            }
            else
            {
                importPhrase(latestImportFile, UserPhraseConstants.FileType.eCsvFile, true);

            }
        }
        else
        {
            showFullGroup();
        }
    }

    /**
     * Shows a progress dialog and starts an asynchronous remote import; the result comes back
     * later through sendImportResult.
     */
    private void importPhrase(
            String filePath,
            UserPhraseConstants.FileType fileType,
            boolean override
    )
    {
        if (this.userPhrase != null)
        {
            this.showProgress(
                    this.getResources().getString(StringRes.custom_dialog_tip_title),
                    this.getResources()
                            .getString(StringRes.user_phrase_menu_import_wait_content)
            );

            // The remote format code is 1 for INI files and 2 for every other file type.
            int format = 2;

            if (fileType == UserPhraseConstants.FileType.eIniFile)
            {
                format = 1;
            }
            else
            {
                format = 2;
            }

            try
            {
                this.userPhrase.importUserPhrase(
                        filePath,
                        format,
                        override,
                        new IRemoteUserPhraseOperaterListener$Stub()
                        {
                            // Runs on a binder thread, so it only hands the result to the
                            // main-looper handler.
                            @Override
                            public void onFinish(
                                    int errcode,
                                    IRemoteUserPhraseGroupData groupData
                            )
                            {
                                sendImportResult(errcode, groupData);
                            }
                        }
                );
            }
            catch (RemoteException e)
            {
            }
        }
    }

    /**
     * Saves the current group data remotely, then exports from inside the save callback so the
     * file is written only after the save has finished. filePath is final because the nested
     * callbacks capture it.
     */
    private void exportPhrase(final String filePath)
    {
        if (this.userPhrase != null)
        {
            this.showProgress(
                    this.getResources().getString(StringRes.custom_dialog_tip_title),
                    this.getResources()
                            .getString(StringRes.user_phrase_menu_export_wait_content)
            );

            try
            {
                // save the current data first, then write it out to the file
                this.userPhrase.save(
                        this.groupData,
                        new IRemoteUserPhraseOperaterListener$Stub()
                        {
                            @Override
                            public void onFinish(
                                    int errcode,
                                    IRemoteUserPhraseGroupData groupData
                            )
                            {
                                try
                                {
                                    // Uses format code 2, the same code importPhrase uses for CSV.
                                    userPhrase.exportUserPhrase(
                                            filePath,
                                            2,
                                            new IRemoteUserPhraseOperaterListener$Stub()
                                            {
                                                @Override
                                                public void onFinish(
                                                        int errcode,
                                                        IRemoteUserPhraseGroupData groupData
                                                )
                                                {
                                                    sendExportResult(errcode, groupData);
                                                }
                                            }
                                    );
                                }
                                catch (RemoteException e)
                                {
                                }
                            }
                        }
                );
            }
            catch (RemoteException e)
            {
            }
        }
    }

    /**
     * The handler is tied to the main looper, so the posted message is processed on the UI thread
     * whichever binder thread delivered the result. The error code goes in arg1 and the group data
     * in obj.
     */
    private void sendImportResult(int errorCode, IRemoteUserPhraseGroupData groupData)
    {
        if (this.handler == null)
        {
            this.handler = new UserPhraseResultHandler(this, Looper.getMainLooper());
        }
        Message message = Message.obtain();
        message.obj = groupData;
        message.arg1 = errorCode;
        // 6: import finished
        message.what = 6;
        this.handler.sendMessage(message);
    }

    /**
     * Same packaging as sendImportResult, tagged with the export code.
     */
    private void sendExportResult(int errorCode, IRemoteUserPhraseGroupData groupData)
    {
        if (this.handler == null)
        {
            this.handler = new UserPhraseResultHandler(this, Looper.getMainLooper());
        }
        Message message = Message.obtain();
        message.obj = groupData;
        message.arg1 = errorCode;
        // 7: export finished
        message.what = 7;
        this.handler.sendMessage(message);
    }

    /**
     * Only obj is set; arg1 stays at the value Message.obtain supplies.
     */
    private void sendLoadResult(IRemoteUserPhraseGroupData groupData)
    {
        if (this.handler == null)
        {
            this.handler = new UserPhraseResultHandler(this, Looper.getMainLooper());
        }
        Message message = Message.obtain();
        message.obj = groupData;
        // 5: phrase data loaded
        message.what = 5;
        this.handler.sendMessage(message);
    }

    /**
     * Receives the asynchronous answer to requestUserPhraseGroup and drops it once the activity is
     * destroyed.
     */
    private IRemoteUserPhraseListener userPhraseListener = new IRemoteUserPhraseListener$Stub()
    {

        @Override
        public void onFinish(IRemoteUserPhraseGroupData groupData)
        {
            if (!destroyed)
            {
                sendLoadResult(groupData);
            }
        }
    };

    private BundleServiceListener imServiceListener = new MainProcessServiceListener(this);
    private BundleServiceListener assistServiceListener = new PhraseSettingsAssistListener(this);

    /**
     * Does nothing until both services are set; when both are present it takes the remote phrase
     * object and immediately requests its group data.
     */
    private void loadUserPhraseData()
    {
        if (this.assistProcessService != null)
        {
            if (this.mainProcess != null)
            {
                this.userPhrase = this.mainProcess.getUserPhraseData();

                requestUserPhraseGroup();
            }
        }
    }

    /**
     * A RemoteException is swallowed, and groupData then stays as it was.
     */
    private void requestUserPhraseGroup()
    {
        try
        {
            if (this.userPhrase != null)
            {
                this.userPhrase.get(this.userPhraseListener);
            }
        }
        catch (RemoteException e)
        {
        }
    }

    /**
     * Defaults used when extras are missing: manage type 1, group index -1, show-all false.
     */
    private void readIntentExtras(Intent intent)
    {
        manageType = intent.getIntExtra("manage_type", 1);
        currentGroupIndex = intent.getIntExtra("current_content_group_index", -1);
        showAllEnabled = intent.getBooleanExtra("is_show_all_key",false);
    }

    /**
     * Alert for an import file in the wrong format, reachable only through showFormatErrorOf.
     */
    private void showFormatError()
    {
        showAlert(StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_import_file_format_err,
                StringRes.button_text_iknown);
    }

    private void showFileChooser()
    {
        // File.listFiles returns null when the path is not a readable directory; that case and an
        // empty directory both show the import-failed alert.
        File file = new File(imeDirPath);
        File[] files = file.listFiles();
        if (files == null || files.length == 0)
        {
            showImportFailed();
            return;
        }

        ArrayList<File> list = new ArrayList<File>(Arrays.asList(files));
        FileAlertDialogBuilder builder = new FileAlertDialogBuilder(this, file, list, new ImportFileSelectListener(this));
        // The dialog is kept in a field so it can be fetched later through getFileChooserDialog.
        fileChooserDialog = builder.create();
        fileChooserDialog.show();
    }

    /**
     * Alert shown when no quick-phrase file can be found.
     */
    private void showNoQuickPhrase()
    {
        showAlert(
                StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_import_fail_no_quick,
                StringRes.button_text_iknown
        );
    }

    /**
     * Picks the message and confirm label by mode. With importQuick false, the confirm button
     * reads as "choose file" and filepath and fileType may be null, as in the call from
     * showImportChoice. All four values are handed to ImportCoverConfirmListener.
     */
    private void showCoverDialog(
            boolean importQuick,
            final String filepath,
            final UserPhraseConstants.FileType fileType
    )
    {
        int message = importQuick ? StringRes.user_phrase_menu_import_cover_with_quick : StringRes.user_phrase_menu_import_cover;
        int confirm = importQuick ? StringRes.button_text_confirm : StringRes.user_phrase_menu_import_choice_file;
        Dialog dlg =
                DialogUtils.createAlertDialog(
                        this,
                        this.getResources().getString(StringRes.user_phrase_dialog_tip_title),
                        this.getResources().getString(message),
                        this.getResources().getString(confirm),
                        new ImportCoverConfirmListener(this, importQuick, filepath, fileType),
                        this.getResources().getString(StringRes.button_text_cancel),
                        null);
        dlg.show();
    }

    /**
     * The 20 passed into the message must match the limit checked in importQuickPhrases.
     */
    private void showFullGroup()
    {
        Dialog dlg =
                DialogUtils.createAlertDialog(
                        this,
                        this.getResources().getString(StringRes.user_phrase_dialog_tip_title),
                        String.format(this.getResources().getString(StringRes.user_phrase_menu_import_full_group), 20),
                        this.getResources().getString(StringRes.button_text_iknown));
        dlg.show();
    }

    /**
     * Shows the export-failed alert when the SD card check fails.
     */
    private void startExport()
    {
        if (!SdCardUtils.checkSDCardStatus())
        {
            showExportFailed();
        }
        else
        {
            File file = new File(UserPhraseSettingsActivity.phraseFilePath);
            // An existing export file needs confirmation, which goes through
            // ExportCoverConfirmListener; otherwise the parent directories and the file are
            // created first.
            if (file.exists())
            {
                Dialog dlg =
                        DialogUtils.createAlertDialog(
                                UserPhraseSettingsActivity.this,
                                this.getResources()
                                        .getString(StringRes.user_phrase_menu_export_dialog_title),
                                this.getResources().getString(
                                        StringRes.user_phrase_menu_export_cover_tip),
                                this.getResources()
                                        .getString(StringRes.button_text_confirm),
                                new ExportCoverConfirmListener(this),
                                this.getResources()
                                        .getString(StringRes.button_text_cancel),
                                null);
                dlg.show();
            }
            else
            {
                File dir = file.getParentFile();
                boolean hasDir = true;
                if (!dir.exists())
                {
                    hasDir = dir.mkdirs();
                }
                if (hasDir)
                {
                    try
                    {
                        // Export starts only if createNewFile reports that it created the file. A
                        // false result, a failed mkdirs or an IOException all fall through to the
                        // export-failed alert below.
                        boolean created = file.createNewFile();
                        if (created)
                        {
                            exportPhrase(phraseFilePath);
                            return;
                        }
                    }
                    catch (IOException e)
                    {
                    }
                }
                showExportFailed();
            }
        }
    }

    /**
     * Only the back button is handled here; the menu rows have their own click listeners.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == IdRes.back_btn)
        {
            finishWithResult();
        }
    }

    /**
     * Result precedence: 203 when an import succeeded, otherwise 204 when the show-all switch was
     * toggled, otherwise no result is set. For example, a successful import followed by a toggle
     * still returns 203.
     */
    private void finishWithResult()
    {
        if (importedFlag)
        {
            setResult(203);
            this.finish();
        }
        else if (showAllChanged)
        {
            setResult(204);
            finish();
        }
        else
        {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes through the same result logic as the on-screen back button, and the event
        // is not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishWithResult();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Setting this flag makes any load, import or export result that arrives later be ignored.
        destroyed = true;

        if (this.mainProcess != null)
        {
            // Lets the main process release the phrase data taken in loadUserPhraseData.
            this.mainProcess.releaseUserPhraseData();
        }
        bundleContext.unBindService(imServiceListener);
        bundleContext.unBindService(assistServiceListener) ;
        if (handler != null)
        {
            handler.removeMessages(0);
        }
    }

    /**
     * Takes string resource ids for the title, the body and the single button.
     */
    private void showAlert(int title, int content, int confirm)
    {
        Dialog dlg =
                DialogUtils.createAlertDialog(
                        this,
                        this.getResources().getString(title),
                        this.getResources().getString(content),
                        this.getResources().getString(confirm));
        dlg.show();
    }

    private int getItemCount()
    {
        return countItems(this.manageType, this.currentGroupIndex);
    }

    /**
     * Returns 0 when no group data is loaded or a remote call fails. With no data loaded yet the
     * count is 0, which passes the below-20 check in importQuickPhrases.
     */
    private int countItems(int manageType, int groupIndex)
    {
        int count = 0;
        if (this.groupData != null)
        {
            try
            {
                if (manageType == 0 && this.groupData != null)
                {
                    IRemoteUserGroupItem groupItem = this.groupData.get(groupIndex);
                    if (groupItem != null)
                    {
                        count = groupItem.size();
                    }
                }
                else if(this.groupData!=null)
                {
                    count = this.groupData.size();
                }
            }
            catch (RemoteException e)
            {
            }
        }
        return count;
    }

    /**
     * Called through cancelProgressOf; it only closes the dialog, and the remote operation is left
     * running.
     */
    private void cancelProgress()
    {
        hideProgress();
    }

    /**
     * Adapter callback. In mode 0 it returns the content at itemIndex inside the current group;
     * otherwise it returns the group name at itemIndex. A remote failure yields null. It expects
     * groupData to be loaded.
     */
    @Override
    public String getName(int itemIndex)
    {
        String result = null;
        try
        {
            if (this.manageType == 0)
            {
                IRemoteUserGroupItem groupItem = this.groupData.get(this.currentGroupIndex);
                if (groupItem != null)
                {
                    result = groupItem.getContent(itemIndex);
                }
            }
            else
            {
                result = this.groupData.getName(itemIndex);
            }
        }
        catch (RemoteException e)
        {
        }
        return result;
    }

    /**
     * In mode 0 every index gets the current group's own status; otherwise each group's status is
     * looked up by index. A remote failure yields 0.
     */
    @Override
    public int getStatus(int itemIndex)
    {
        int status = 0;
        try
        {
            if (this.manageType == 0)
            {
                IRemoteUserGroupItem groupItem = this.groupData.get(this.currentGroupIndex);
                if (groupItem != null)
                {
                    status = groupItem.getStatus();
                }
            }
            else
            {
                status = this.groupData.getStatus(itemIndex);
            }
        }
        catch (RemoteException e)
        {
        }
        return status;
    }

    /**
     * Only manage type 1 has check marks: an entry is checked when its remote show value equals 1,
     * and a remote failure counts as unchecked.
     */
    @Override
    public boolean isCheck(int itemIndex)
    {
        if (this.manageType == 1)
        {
            try
            {
                return this.groupData.getShow(itemIndex) == 1;
            }
            catch (RemoteException e)
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns false while mainProcess is unbound.
     */
    @Override
    public boolean isShowAll()
    {
        boolean result = false;
        if (this.mainProcess != null)
        {
            // 8244: setting key of the "show all phrases" switch
            result = mainProcess.getBoolean(8244);
        }
        return result;
    }

    @Override
    public int count()
    {
        return getItemCount();
    }

    /**
     * Safe to call repeatedly: the field is cleared after dismissal, so a second call does
     * nothing.
     */
    private void hideProgress()
    {
        if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Reads the current value from the main process rather than the cached showAllEnabled, writes
     * its inverse and updates the switch image to match. It does nothing until the main process
     * and the switch view are both available.
     */
    private void toggleShowAll()
    {
        if (this.mainProcess != null && this.showAllSwitchView != null)
        {
            if (this.isShowAll())
            {
                this.mainProcess
                        .setBoolean(8244, false);
                this.showAllSwitchView.setImageDrawable(this.getResources().getDrawable(DrawableRes.switch_off));
            }
            else
            {
                this.mainProcess.setBoolean(8244, true);
                this.showAllSwitchView.setImageDrawable(this.getResources().getDrawable(DrawableRes.switch_on));
            }
            this.showAllChanged = true;
        }
    }

    private void showExportFailed()
    {

        showAlert(StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_export_fail_tip, StringRes.button_text_confirm);
    }

    private void showImportFailed()
    {

        showAlert(StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_import_fail, StringRes.button_text_iknown);
    }

    /**
     * Error code 0 is a full success and 1006 is a partial one; both adopt the returned group
     * data. Any other code keeps the old data and shows the failure alert, and only a full success
     * marks the screen as imported.
     */
    private void onImportFinished(int errorCode, IRemoteUserPhraseGroupData groupData)
    {
        if (!this.destroyed)
        {
            hideProgress();
            if (errorCode == 0)
            {
                this.groupData = groupData;
                showImportSuccess();
                this.importedFlag = true;
            }
            else
            {
                this.importedFlag = false;
                // 1006: only part of the phrases could be imported
                if (errorCode == 1006)
                {
                    this.groupData = groupData;
                    showPartialImportSuccess();
                }
                else
                {
                    showImportFailed();
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog and reports the export outcome; the returned group data is not
     * used.
     */
    private void onExportFinished(int errorCode, IRemoteUserPhraseGroupData groupData)
    {
        if (!this.destroyed)
        {
            hideProgress();
            if (errorCode == 0)
            {
                showExportSuccess();
            }
            else
            {
                showExportFailed();
            }
        }
    }

    /**
     * Drops the data if it arrives after onDestroy.
     */
    private void setGroupData(IRemoteUserPhraseGroupData groupData)
    {
        if (!this.destroyed)
        {
            this.groupData = groupData;
        }
    }

    /**
     * Opens the candidate customisation settings when the main process supports it; otherwise it
     * explains in a dialog whose setting button is handled by ShowAllSettingClickListener.
     */
    private void showShowAllSettings()
    {
        if(this.mainProcess!=null&&this.mainProcess.isSupportCustom())
        {
            SettingLauncher.launch(this.getApplicationContext(), SettingViewType.PREF_CUSTOM_CAND);
        }
        else
        {
            DialogUtils.createAlertDialog(this,
                    null,
                    this.getResources().getString(StringRes.user_phrase_menu_show_all_dialog_content),
                    this.getResources().getString(StringRes.user_phrase_menu_show_all_dialog_cancel),
                    null,
                    this.getResources().getString(StringRes.user_phrase_menu_show_all_dialog_setting),
                    new ShowAllSettingClickListener(this)).show();
        }
    }
    
    private void showExportSuccess()
    {
        showAlert(
                StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_export_success_tip,
                StringRes.button_text_confirm
                );
    }

    private void showPartialImportSuccess()
    {
        showAlert(
                StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_import_part_success,
                StringRes.button_text_confirm
                );
    }

    private void showImportSuccess()
    {
        showAlert(
                StringRes.user_phrase_dialog_tip_title,
                StringRes.user_phrase_menu_import_success,
                StringRes.button_text_confirm
                );
    }

    /**
     * The dialog's cancel button is wired to PhraseProgressCancelListener; the dialog is kept in
     * progressDialog for hideProgress.
     */
    private void showProgress(String title, String message)
    {
        progressDialog = DialogUtils.createIndeterminateProgressDlg(
                UserPhraseSettingsActivity.this, title, message, new PhraseProgressCancelListener(this),
                getString(StringRes.button_text_cancel));
        progressDialog.show();
    }

    /**
     * Static accessors let the listener and handler classes in the app package reach private
     * state and steps; they add no logic of their own.
     */
    public static void showImportChoiceOf(UserPhraseSettingsActivity activity)
    {
        activity.showImportChoice();
    }

    public static void startExportOf(UserPhraseSettingsActivity activity)
    {
        activity.startExport();
    }

    public static void toggleShowAllOf(UserPhraseSettingsActivity activity)
    {
        activity.toggleShowAll();
    }

    public static void showShowAllSettingsOf(UserPhraseSettingsActivity activity)
    {
        activity.showShowAllSettings();
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setChoosingImport(UserPhraseSettingsActivity activity, boolean choosingImport)
    {
        return activity.choosingImport = choosingImport;
    }

    public static boolean isChoosingImport(UserPhraseSettingsActivity activity)
    {
        return activity.choosingImport;
    }

    public static boolean setImportCancelled(UserPhraseSettingsActivity activity, boolean importCancelled)
    {
        return activity.importCancelled = importCancelled;
    }

    public static void importQuickPhrasesOf(UserPhraseSettingsActivity activity)
    {
        activity.importQuickPhrases();
    }

    public static void showCoverDialogOf(UserPhraseSettingsActivity activity, boolean importQuick,
            String filepath, UserPhraseConstants.FileType fileType)
    {
        activity.showCoverDialog(importQuick, filepath, fileType);
    }

    public static void importPhraseOf(UserPhraseSettingsActivity activity, String filePath,
            UserPhraseConstants.FileType fileType, boolean override)
    {
        activity.importPhrase(filePath, fileType, override);
    }

    public static void showFileChooserOf(UserPhraseSettingsActivity activity)
    {
        activity.showFileChooser();
    }

    public static Dialog getFileChooserDialog(UserPhraseSettingsActivity activity)
    {
        return activity.fileChooserDialog;
    }

    public static void showFormatErrorOf(UserPhraseSettingsActivity activity)
    {
        activity.showFormatError();
    }

    public static String getLatestImportFile(UserPhraseSettingsActivity activity)
    {
        return activity.latestImportFile;
    }

    /**
     * Always exports to the fixed phrase file path.
     */
    public static void exportPhraseOf(UserPhraseSettingsActivity activity)
    {
        activity.exportPhrase(phraseFilePath);
    }

    public static void cancelProgressOf(UserPhraseSettingsActivity activity)
    {
        activity.cancelProgress();
    }

    public static void onImportFinishedOf(UserPhraseSettingsActivity activity, int errorCode,
            IRemoteUserPhraseGroupData groupData)
    {
        activity.onImportFinished(errorCode, groupData);
    }

    public static void onExportFinishedOf(UserPhraseSettingsActivity activity, int errorCode,
            IRemoteUserPhraseGroupData groupData)
    {
        activity.onExportFinished(errorCode, groupData);
    }

    public static void setGroupDataOf(UserPhraseSettingsActivity activity, IRemoteUserPhraseGroupData groupData)
    {
        activity.setGroupData(groupData);
    }

    /**
     * Sole place mainProcess is assigned; returns the value stored.
     */
    public static IMainProcess setMainProcess(UserPhraseSettingsActivity activity, IMainProcess mainProcess)
    {
        return activity.mainProcess = mainProcess;
    }

    /**
     * Sole place assistProcessService is assigned; returns the value stored.
     */
    public static AssistProcessService setAssistProcessService(UserPhraseSettingsActivity activity,
            AssistProcessService assistProcessService)
    {
        return activity.assistProcessService = assistProcessService;
    }

    /**
     * Needs both setters above to have supplied non-null services, or it does nothing.
     */
    public static void loadUserPhraseDataOf(UserPhraseSettingsActivity activity)
    {
        activity.loadUserPhraseData();
    }

}
