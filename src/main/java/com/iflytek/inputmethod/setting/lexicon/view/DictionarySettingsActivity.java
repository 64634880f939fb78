/*
 * Preference screen for the user dictionary, whose sync, clear, import, export and reset entries
 * each start work here. onCreate binds ImeDecoderService, and onInputDecodeReady stores the
 * InputDecode and its KeystokeInput; until then sync does nothing and deletions report failure.
 * Clear and reset first ask for confirmation through decision dialogs, and the static helpers
 * perform the deletion and show the result. File backup and import under the iFlyIME folder on
 * external storage run on new threads behind an indeterminate progress dialog, and onDestroy
 * dismisses whichever dialogs are still showing.
 */
package com.iflytek.inputmethod.setting.lexicon.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.iflytek.contact.manager.ContactManager;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.inputmethod.process.sync.SyncTask;
import com.iflytek.inputmethod.setting.SettingsPrefs;
import com.iflytek.util.DialogBuilder;

import java.io.File;

public class DictionarySettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceClickListener, DecoderCallback
{

    private Preference syncPreference; // 同步

    private Preference clearPreference; // 清空

    private Preference importPreference;

    private Preference exportPreference;

    private Preference resetPreference; // 恢复

    /**
     * Created on the first sync click and reused afterwards; stopped in onStop.
     */
    private SyncTask syncTask;

    /**
     * Set in onInputDecodeReady; sync clicks are ignored while it is null.
     */
    private KeystokeInput keystokeInput;

    /**
     * Holds the most recent alert or decision dialog; each new dialog replaces the reference.
     */
    Dialog alertDialog;

    Dialog progressDialog;

    InputDecode inputDecode;

    private DecoderServiceConnection serviceConnection;

    /**
     * Started in onStart and stopped in onStop and onDestroy, each time only when non-null.
     */
    DecodeHandle decoderService;

    private ProcessManager networkMonitor;

    private DialogHandler syncCallback;

    Handler handler = new DictSettingsHandler(this);

    /**
     * Static so that a caller holding only the activity can drop its decoder reference; always
     * returns null.
     */
    static InputDecode clearInputDecode(DictionarySettingsActivity activity)
    {
        activity.inputDecode = null;
        return null;
    }

    /**
     * 删除用户词典及导入的联系人，并提示结果
     */
    static void clearUserWords(DictionarySettingsActivity activity)
    {
        String message;
        // Deletes dictionary id 1; only on success are imported contacts removed and the cleared
        // flag saved, so a failed delete leaves contacts in place.
        if (activity.deleteUserWords2(1))
        {
            new ContactManager(activity.getApplicationContext()).deleteCurrentImportContacts(true);
            SettingsPrefs.setContactsImportCleared(true);
            message = activity.getString(2131427365);
        }
        else
        {
            message = activity.getString(2131427367);
        }
        // Either outcome is reported in an alert kept in alertDialog, so onDestroy can dismiss it.
        activity.alertDialog = DialogBuilder.createAlertDialog(activity,
                activity.getString(2131427564), message);
        activity.alertDialog.show();
    }

    /**
     * 恢复用户词典，并提示结果
     */
    static void resetUserWords(DictionarySettingsActivity activity)
    {
        // Same flow as clearUserWords but with dictionary id -2 and no contact cleanup.
        String message = activity.deleteUserWords2(-2) ? activity.getString(2131427368)
                : activity.getString(2131427369);
        activity.alertDialog = DialogBuilder.createAlertDialog(activity,
                activity.getString(2131427566), message);
        activity.alertDialog.show();
    }

    @SuppressWarnings( {
            "deprecation", "javadoc"
    })
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each entry is looked up by its key string and wired to this listener; a key missing from
        // the XML makes findPreference return null and the setter call throw.
        addPreferencesFromResource(2131034115);
        syncPreference = findPreference(getString(2131428266));
        syncPreference.setOnPreferenceClickListener(this);
        clearPreference = findPreference(getString(2131428293));
        clearPreference.setOnPreferenceClickListener(this);
        importPreference = findPreference(getString(2131428273));
        importPreference.setOnPreferenceClickListener(this);
        exportPreference = findPreference(getString(2131428274));
        exportPreference.setOnPreferenceClickListener(this);
        resetPreference = findPreference(getString(2131428294));
        resetPreference.setOnPreferenceClickListener(this);
        networkMonitor = ProcessManager.getInstance();
        networkMonitor.networkConnectionChange(this);
        // When no decoder is held yet, the decoder service is bound, and BIND_AUTO_CREATE starts
        // it if needed; an existing connection object is reused.
        if (inputDecode == null)
        {
            if (serviceConnection == null)
            {
                serviceConnection = new DecoderServiceConnection(this, (byte) 0);
            }
            bindService(new Intent(this, ImeDecoderService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (decoderService != null)
        {
            decoderService.start();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Stops any sync in progress and the decoder handle when the activity is no longer
        // visible.
        if (syncTask != null)
        {
            syncTask.stop();
        }
        if (decoderService != null)
        {
            decoderService.stop();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the binding made in onCreate, then dismisses dialogs still showing so they do
        // not outlive the activity window.
        unbindService(serviceConnection);
        if (alertDialog != null && alertDialog.isShowing())
        {
            alertDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        if (decoderService != null)
        {
            decoderService.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        if (preference == syncPreference)
        {
            // 同步
            if (keystokeInput != null)
            {
                // The task is built once with a DefaultDownloadCallback, and later clicks call
                // start on the same instance.
                if (syncTask == null)
                {
                    if (keystokeInput != null)
                    {
                        syncCallback = new DefaultDownloadCallback();
                        syncTask = new SyncTask(this, syncCallback, keystokeInput);
                    }
                }
                syncTask.start();
            }
        }
        else if (preference == clearPreference)
        {
            // 清空
            alertDialog = DialogBuilder.createDecisionDialog(this,
                    getString(2131427564),
                    getString(2131427366),
                    new ClearUserWordsListener(this));
            alertDialog.show();
            // Clear and reset return false after showing their confirmation, as do unknown
            // preferences; the other branches return true.
            return false;
        }
        else if (preference == importPreference)
        {
            // The import entry runs backupUserDict with prompting on, so an existing user_dict.txt
            // triggers an overwrite question.
            backupUserDict(true);
        }
        else if (preference == exportPreference)
        {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state shows
            // an alert and stops here.
            if (!Environment.getExternalStorageState().equals("mounted"))
            {
                alertDialog = DialogBuilder.createAlertDialog(
                        DictionarySettingsActivity.this,
                        getString(2131427550),
                        getString(2131427669));
                alertDialog.show();
                return true;
            }

            String baseDirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator + "iFlyIME";

            // The paths resolve to <external storage>/iFlyIME/user_dict.txt and user_dict.dic.
            String txtUserDictPath = baseDirPath + File.separator
                    + "user_dict.txt";
            String dicUserDictPath = baseDirPath + File.separator
                    + "user_dict.dic";

            File txtFile = new File(txtUserDictPath);
            File dicFile = new File(dicUserDictPath);

            // At least one of the two files must exist; when both are missing an alert is shown
            // and no thread starts.
            if (!txtFile.exists() && !dicFile.exists())
            {
                alertDialog = DialogBuilder.createAlertDialog(
                        DictionarySettingsActivity.this,
                        getString(2131427550),
                        getString(2131427555));
                alertDialog.show();
                return true;
            }

            // The progress dialog goes up before the worker thread starts; ImportUserDictTask
            // receives both paths, .dic first.
            progressDialog = DialogBuilder.createIndeterminateProgressDlg(this,
                    getString(2131427550),
                    getString(2131427556), null);
            progressDialog.show();

            new Thread(new ImportUserDictTask(this,
                    DictionarySettingsActivity.this, dicUserDictPath,
                    txtUserDictPath)).start();
        }
        else if (preference == resetPreference)
        {
            // 恢复
            alertDialog = DialogBuilder.createDecisionDialog(this,
                    getString(2131427566),
                    getString(2131427366),
                    new ResetUserWordsListener(this));
            alertDialog.show();
            return false;
        } else {
			return false;
		}
		return true;
    }

    /**
     * 方法描述：删除用户词典
     * 
     * @param dictId 词典id
     * @return boolean 结果
     */
    private boolean deleteUserWords2(int dictId)
    {
        // Returns false while the decoder or its keystroke input is not ready, so the callers show
        // their failure message.
        if (inputDecode != null && inputDecode.getKeystokeInput() != null)
        {
            return inputDecode.getKeystokeInput().deleteUserWords(dictId);
        }
        return false;
    }

    /**
     * 方法描述：备份用户词库到sd卡中
     * 
     * @param need 是否需要提示
     */
    public final void backupUserDict(boolean need)
    {

        if (!Environment.getExternalStorageState().equals("mounted"))
        {
            alertDialog = DialogBuilder.createAlertDialog(
                    DictionarySettingsActivity.this,
                    getString(2131427557),
                    getString(2131427669));
            alertDialog.show();
            return;
        }

        final String baseDirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator + "iFlyIME";
        String userDictPath = baseDirPath + File.separator
                + "user_dict.txt";

        File userDictFile = new File(userDictPath);
        // With need true and an existing file, the user confirms the overwrite through
        // BackupOverwriteListener and the method returns; with need false an existing file is
        // written directly.
        if (need && userDictFile.exists())
        {
            alertDialog = DialogBuilder.createDecisionDialog(this,
                    getString(2131427557),
                    getString(2131427563),
                    new BackupOverwriteListener(this));
            alertDialog.show();
            return;
        }

        // The base folder is checked only when the file is missing; mkdir creates just the last
        // path component, and on failure the alert shows the folder path.
        if (!userDictFile.exists())
        {
            File baseDir = new File(baseDirPath);
            if ((!baseDir.exists()) && (!baseDir.mkdir()))
            {
                alertDialog = DialogBuilder.createAlertDialog(
                        DictionarySettingsActivity.this,
                        getString(2131427557),
                        getString(2131427560)
                                + baseDirPath);
                alertDialog.show();
                return;
            }
        }
        // The thread is created first, but the progress dialog is shown before start, so it is
        // already up when the task begins.
        Thread backupThread = new Thread(new BackupUserDictTask(this,
                DictionarySettingsActivity.this, userDictPath));
        progressDialog = DialogBuilder.createIndeterminateProgressDlg(this,
                getString(2131427557),
                getString(2131427562), null);
        progressDialog.show();
        backupThread.start();
    }

    @Override
    public final void onInputDecodeReady(InputDecode decode)
    {
        // The decode reference is stored even when null; keystokeInput changes only for a non-null
        // decode, so a null decode keeps the previous value.
        inputDecode = decode;
        if (decode != null)
        {
            keystokeInput = decode.getKeystokeInput();
        }
    }
}
