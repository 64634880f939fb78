/*
 * Builds the account screen of the input method's settings and drives cloud backup and restore of
 * the user dictionary and of personal settings. refreshPreferences inflates one preference list
 * when the account info reports a login and another when it does not, and it runs on every
 * onResume. Clicks in onPreferenceClick start asynchronous tasks through an OperationManager
 * obtained from BlcController and show an indeterminate progress dialog held in the shared dialog
 * field. Results come back through onResult, keyed by request type; it dismisses that dialog,
 * shows an outcome dialog, and then either starts a file download or records the upload time in
 * SettingPrefs and in the summaries. onCreate binds the decoder service, and setInputDecode
 * receives the InputDecode that loadUserDictionary2 needs before it can reload a downloaded
 * dictionary.
 */
package com.iflytek.inputmethod.setting.usercenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.BasicInfo;
import com.iflytek.business.operation.entity.DownResInfo;
import com.iflytek.business.operation.entity.UploadPersonalizedVoiceUserDataInfo;
import com.iflytek.business.operation.entity.UserDictInfo;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.impl.ProtocolParams;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.download.DownloadExecutor;
import com.iflytek.inputmethod.download.DownloadProcessor;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.ProtocolConstants;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.mmp.core.webcore.Settings;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.FileUtils;
import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;
import com.iflytek.viafly.mmp.MmpActivity;
import com.iflytek.viafly.mmp.MmpConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the click listener for every preference it wires up, as the receiver of cloud task
 * results (onResult) and as the decoder callback (setInputDecode).
 */
public class UserCenterActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, OnOperationResultListener, DecoderCallback
{
    private Preference accountPreference;   //注销或登录
    private Preference nicknamePreference;  //用户昵称显示的按钮
    private Preference uploadDictPreference; // 上传个人词库的按钮 
    private Preference downloadDictPreference;  //下载个人词库的按钮
    private Preference voicePreference; //个性化语音的按钮
    private Preference personalVoicePreference; //申请个性化语音的按钮
    private Preference uploadSettingsPreference;    //备份个性化设置的按钮
    private Preference restoreSettingsPreference;   //恢复个性化设置的按钮
    private Preference clearPreference; //清空个性化词库或是设置数据的按钮
    /**
     * Its checked state is written to SettingPrefs on click and again in onPause.
     */
    private CheckBoxPreference autoSyncPreference;  //个人信息是否自动恢复的卡片
    
    private Preference userAgreementPreference; //用户协议
    private Preference privacyPolicyPreference; //保密协议
    
    private Object LOCK = new Object();

    /**
     * Cached by refreshPreferences; onPreferenceClick uses it to pick which preference fields to
     * compare against, so it has to match the list currently inflated.
     */
    private boolean logined = false;

    /**
     * Guards both registering in onCreate and unregistering in onDestroy, so the receiver is
     * unregistered only after it was registered.
     */
    private boolean receiverRegistered;
    /**
     * Created with this activity and registered in onCreate for the "action_mmp" broadcast action.
     */
    private BroadcastReceiver mmpReceiver = new MmpReceiver(this);

    /**
     * Static, so it counts instances across the whole process: incremented in onCreate,
     * decremented in onDestroy.
     */
    private static int instanceCount = 0; // 当前存活的实例数

    /**
     * 保存登录返回的账号信息
     */
    static void saveAccountInfo(String key, String value)
    {
        // Maps one key/value pair to its SettingPrefs entry; userid, name and sid are also pushed
        // into ProcessManager so it holds the new identity at once. Keys that match no branch are
        // ignored, and key must not be null because equals is called on it.
        if (key.equals("userid"))
        {
            SettingPrefs.setUserId(value);
            ProcessManager.getInstance().setUserId(value);
        }
        else if (key.equals("name"))
        {
            SettingPrefs.setUserName(value);
            ProcessManager.getInstance().setUserName(value);
        }
        else if (key.equals("passwordmd5"))
        {
            SettingPrefs.setPasswordMd5(value);
        }
        else if (key.equals("sid"))
        {
            SettingPrefs.setSid(value);
            ProcessManager.getInstance().setSid(value);
        }
        else if (key.equals("IsPersonal"))
        {
            // Only the exact string "1" stores true; null or any other value stores false.
            SettingPrefs.setPersonal("1".equals(value));
        }
        else if (key.equals("nickname"))
        {
            SettingPrefs.setNickname(value);
        }
        else if (key.equals(MmpConstants.KEY_DICT_UPLOAD_TIME))
        {
            // The upload time is stored as a string and later shown unchanged by updateSummary.
            SettingPrefs.setDictUploadTime(value);
        }
        else if (key.equals("usersetuptime"))
        {
            SettingPrefs.setSettingsUploadTime(value);
        }
    }

    /**
     * 注销登录并刷新界面
     */
    final void logout()
    {
        if (DebugLog.isDebugLogging())
        {
            DebugLog.d(TAG, "start log out, login = " + SettingPrefs.isLogined() + ", username = " + SettingPrefs.getUserName());
        }
        // The server logout is attempted only when the network is available; the local state below
        // is cleared in either case.
        if (accountManager.isNetworkAvailable(this))
        {
            if (operationManager == null)
            {
                // Lazily creates the operation manager from a fresh BlcController when no earlier
                // action has created one.
                operationManager = BlcController.newInstance(this, accountManager, accountManager.getAccountInfo()).obtain(this, true);
            }
            operationManager.logout(SettingPrefs.getUserName(), SettingPrefs.getSid());
        }
        // Keeps the stored user name and id but passes empty strings and false for the remaining
        // fields; ProcessManager gets the same logged-out state with empty strings.
        SettingPrefs.setLoginState(false, SettingPrefs.getUserName(), SettingPrefs.getUserId(), "", "", false);
        ProcessManager.getInstance().setLoginState(false, "", "", "");
        // Rebuilds the list so the screen follows the login state that the account info now
        // reports.
        refreshPreferences();
    }

    /**
     * 从云端恢复个人设置
     */
    final void restoreSettings()
    {
        // Without a network, only an alert is shown and no task is started.
        if (!accountManager.isNetworkAvailable(this))
        {
            DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.net_is_not_available)).show();
        }
        else
        {
            // Unlike the dictionary actions, this always takes a fresh operation manager from
            // blcController, which is assigned only in the logged-in branch of refreshPreferences.
            operationManager = blcController.obtain(this, true);
            long taskId = operationManager.getSettingFile();
            // The task id returned by getSettingFile goes to the dialog's listener;
            // dismissProgress closes this dialog when a result arrives.
            dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.recover_settings), getString(R.string.recovering_settings),
                    new RestoreSettingsListener(this, taskId));
            dialog.show();
        }
    }

    /**
     * 取消上传并关闭进度框
     */
    final void cancelUpload()
    {
        // onResult's dictionary-upload case checks this flag, so a result that arrives after
        // cancelling shows no dialog and records no upload time.
        cancelled = true;
        dismissProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Counted first, so the count matches the decrement in onDestroy.
        instanceCount++;
        // accountManager has to be set here because refreshPreferences in onResume reads it.
        accountManager = ProcessManager.getInstance();
        // Binds the decoder service only while no InputDecode has been delivered; the connection
        // object is created once and reused.
        if (null == inputDecode)
        {
            if (null == serviceConnection)
            {
                serviceConnection = new UserCenterServiceConnection(this, (byte) 0);
            }
            Intent serviceIntent = new Intent(this, ImeDecoderService.class);
            // Bound through the application context; onDestroy unbinds through the same context,
            // as Android requires for the same connection.
            getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // A new downloader per creation; onPause releases it, and onResult creates one again if
        // the field is null.
        downloader = new DownloadExecutor(this);
        if (!receiverRegistered)
        {
            // Listens for the "action_mmp" broadcast action.
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_mmp");
            registerReceiver(mmpReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume()
    {
        // Rebuilt before super.onResume so the list matches the current login state each time the
        // screen comes back.
        this.refreshPreferences();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Releases the downloader whenever the screen leaves the foreground.
        downloader.release();
        super.onPause();
        // The checkbox exists only after the logged-in list was built; saving its state here also
        // covers changes the click listener did not store.
        if (autoSyncPreference != null)
        {
			SettingPrefs.setAutoSyncSetting(autoSyncPreference.isChecked() ? 1 : 0);			
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unbinds the connection that onCreate bound.
        getApplicationContext().unbindService(serviceConnection);
        if (receiverRegistered)
        {
            unregisterReceiver(mmpReceiver);
        }
        // Decremented before super.onDestroy, mirroring the increment in onCreate.
        instanceCount--;
        DebugLog.d("TabTest", "UserCenterLogined onDestroy");
        super.onDestroy();
    }

    /**
     * 根据用户是否登录，显示不同的设置列表
     */
    final void refreshPreferences()
    {
        // Read fresh each time; logined then decides both the layout and how clicks are
        // dispatched.
        logined = accountManager.getAccountInfo().isLogined();

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null)
        {
            // Clears the old list first; otherwise addPreferencesFromResource would append a
            // second copy of the entries.
            preferenceScreen.removeAll();
        }

        if (logined)
        {
            // Each findPreference result below is dereferenced without a null check, except the
            // auto-sync checkbox, so these keys must exist in the logged-in XML.
            addPreferencesFromResource(R.xml.ua_logined_setting);
            accountPreference = findPreference(getString(R.string.pref_account_info_key));
            accountPreference.setOnPreferenceClickListener(this);
            nicknamePreference = findPreference(getString(R.string.pref_user_nickname_key));
            uploadDictPreference = findPreference(getString(R.string.pref_upload_user_dict_key));
            uploadDictPreference.setOnPreferenceClickListener(this);
            downloadDictPreference = findPreference(getString(R.string.pref_download_user_dict_key));
            downloadDictPreference.setOnPreferenceClickListener(this);
            uploadSettingsPreference = findPreference(getString(R.string.pref_upload_settings_key));
            uploadSettingsPreference.setOnPreferenceClickListener(this);
            restoreSettingsPreference = findPreference(getString(R.string.pref_download_settings_key));
            restoreSettingsPreference.setOnPreferenceClickListener(this);
            // The only entry that is null-checked before use.
            autoSyncPreference = (CheckBoxPreference) findPreference(getString(R.string.pref_auto_sync_settings_key));
            if (autoSyncPreference != null)
            {
				// A stored 0 means off; any other value means on.
				if(SettingPrefs.getAutoSyncSetting() == 0)
				{
                    autoSyncPreference.setChecked(false);
				}
				else
				{
                    autoSyncPreference.setChecked(true);
				}
                autoSyncPreference.setOnPreferenceClickListener(this);
            }
            voicePreference = findPreference(getString(R.string.pref_user_voice_key));
            clearPreference = findPreference(getString(R.string.pref_clear_setting_key));

    		// 上传用户词库选项显示上次上传词库成功的时间
            String dictlastmodific_time_str = SettingPrefs.getDictUploadTime();
            // A null or whitespace-only time means no upload was ever recorded: the upload entry
            // says so, and the restore entry is disabled because there is nothing to restore.
            if (null == dictlastmodific_time_str || dictlastmodific_time_str.trim().length() == 0)
            {/* 以前未上传过用户词库 */
                String summary = getString(R.string.user_dict_upload_pref_no_local_info);
                uploadDictPreference.setSummary(summary);
                downloadDictPreference.setEnabled(false);
                summary = getString(R.string.settings_no_recover_local);
                downloadDictPreference.setSummary(summary);
            }
            else
            { /* 存在用户词库，显示上次更新的日期与时间 */
                // Shows the stored time string as it is, with no parsing.
                updateSummary(dictlastmodific_time_str, true);
            }
            
    		// 备份个人设置选项显示上次上传设置成功的时间
            String settinglastmodific_time_str = SettingPrefs.getSettingsUploadTime();
            // Same rule as for the dictionary: a blank time disables restoring the settings.
            if (null == settinglastmodific_time_str || settinglastmodific_time_str.trim().length() == 0)
            {/* 以前未上传过设置 */
                String summary = getString(R.string.no_upload_local_info);
                uploadSettingsPreference.setSummary(summary);
                restoreSettingsPreference.setEnabled(false);
                summary = getString(R.string.settings_no_recover_local);
                restoreSettingsPreference.setSummary(summary);
            }
            else
            { /* 存在已上传的设置，显示上次更新的日期与时间 */
                updateSummary(settinglastmodific_time_str, false);
            }

            // A null or blank display name leaves the account summary empty.
            String auth = SettingPrefs.getDisplayName();
            if (null == auth || auth.trim().length() == 0)
            {/* 没有注册信息 */
                accountPreference.setSummary("");
            }
            else
            {
                // For example, a display name of " abc " gives the hello string followed by "abc".
                String summary = getString(R.string.hello) + auth.trim();
				accountPreference.setSummary(summary);
            }

            // Created once per activity, the first time the logged-in list is built;
            // restoreSettings, the personalized-voice branch and the settings upload all rely on
            // it.
            if (blcController == null)
            {
                ProcessManager accountManager = ProcessManager.getInstance();
                blcController = BlcController.newInstance(this, accountManager, accountManager.getAccountInfo());
            }
        }
        else
        {
            // The logged-out layout wires only the two agreement entries; onPreferenceClick
            // compares clicks only against these while logined is false.
            addPreferencesFromResource(R.xml.ua_unlogined_setting);
            userAgreementPreference = findPreference(getText(R.string.pref_user_agreement_key));
            userAgreementPreference.setOnPreferenceClickListener(this);
            privacyPolicyPreference = findPreference(getText(R.string.pref_privacy_policy_key));
            privacyPolicyPreference.setOnPreferenceClickListener(this);
        }
    }

    /**
     * Reset to false when a dictionary upload starts and set by cancelUpload; only request type 9
     * in onResult reads it.
     */
    boolean cancelled;

    /**
     * Holds the progress dialog of the running cloud task; each case in onResult starts with
     * dismissProgress, which closes and clears it.
     */
    Dialog dialog;

    private ProgressDialog progressDialog;

    /**
     * Set through setInputDecode once the decoder service connects; loadUserDictionary2 returns
     * false while it is null.
     */
    InputDecode inputDecode;

    DecodeHandle decodeHandle;

    /**
     * Taken from inputDecode; used to flush user words to the dictionary before an upload.
     */
    private KeystokeInput keystrokeInput;

    ProcessManager accountManager;

    /**
     * Created lazily by logout and the dictionary actions, and replaced by restoreSettings and the
     * settings upload.
     */
    OperationManager operationManager;

    BlcController blcController;

    private UserCenterServiceConnection serviceConnection;

    private static final String TAG = "UserCenterActivity";

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        // Returning true marks the click as handled; the settings branches fall through to the
        // return false below.
        if (logined)
        {
            /**
             * 是否注销登录
             */
            if (preference == accountPreference)
            {
                // Asks for confirmation first; ClearAccountListener receives this activity to act
                // on the answer.
                Dialog dialog = DialogBuilder.createDecisionDialog(this, getString(R.string.confirm), getString(R.string.wheter_to_loot_out), new ClearAccountListener(this));
                dialog.show();
                return true;
            }
            else if (preference == uploadDictPreference)
            {
                // 上传用户词库之前先保存下词频和新词
                if (keystrokeInput != null)
                {
                    // Skipped when the decoder has not connected yet, in which case the dictionary
                    // file is uploaded as last written.
                    keystrokeInput.saveUserWordsToDictionary();
                }
                // Cleared before each upload so that an earlier cancel does not hide this upload's
                // result.
                cancelled = false;
                if (!accountManager.isNetworkAvailable(this))
                {
                    DialogBuilder.createAlertDialog(this, getString(R.string.word_stock_title), getString(R.string.net_is_not_available)).show();
                    return true;
                }
                if (operationManager == null)
                {
                    operationManager = BlcController.newInstance(this, accountManager, accountManager.getAccountInfo()).obtain(this, true);
                }
                // Uploads the file at the user dictionary path with the stored user name and
                // password hash; the task id goes to UploadUserDictListener.
                long taskId = operationManager.uploadUserDict(SettingPrefs.getUserDictPath(this), SettingPrefs.getUserName(), SettingPrefs.getPasswordMd5());
                dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.word_stock_title), getString(R.string.uploading), new UploadUserDictListener(this,
                        taskId));

                dialog.show();
                return true;
            }
            else if (preference == downloadDictPreference)
            {
                // first check network is or is not available
                if (!accountManager.isNetworkAvailable(this))
                {
                    DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.net_is_not_available)).show();
                    return true;
                }
                if (operationManager == null)
                {
                    operationManager = BlcController.newInstance(this, accountManager, accountManager.getAccountInfo()).obtain(this, true);
                }

                // Requests the cloud dictionary for the stored user name and password hash;
                // onResult then downloads the file if a URL comes back.
                long taskId = operationManager.getUserDict(SettingPrefs.getUserName(), SettingPrefs.getPasswordMd5());
                dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.dict_recover), getString(R.string.recover_dict_wait), new GetUserDictListener(this, taskId));

                dialog.show();
                return true;
            }
            else if (preference == personalVoicePreference)
            {
                // Depends on blcController, which refreshPreferences sets in the logged-in branch.
                long taskId = blcController.obtain(this, true).applyForPersonalizedVoice(SettingPrefs.getUserName());

                dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.apply_voice_title), getString(R.string.apply_personal_voice_message_start),
                        new PersonalVoiceListener(this, taskId));

                dialog.show();
                return true;
            }
            else if (preference == autoSyncPreference)
            {
                 // For a checkbox, the listener runs after the toggle, so isChecked already holds
                 // the new state.
                 SettingPrefs.setAutoSyncSetting( autoSyncPreference.isChecked() ? 1 : 0 );
            }
            else if (preference == uploadSettingsPreference)
            {
                // Every path of the settings upload returns false, including the one that starts
                // the upload.
                if (!accountManager.isNetworkAvailable(this))
                {
                    DialogBuilder.createAlertDialog(this, getString(R.string.word_stock_title), getString(R.string.net_is_not_available)).show();
                    
                    return false;
                }

                // The file uploaded is the preferences file named "preferences.xml", located
                // through AsynSharedPreferences.
                File settingsFile = AsynSharedPreferences.getSharedPrefsFile(getApplicationContext(),
                       "preferences.xml");
                if (!settingsFile.exists())
                {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.have_no_setting), Toast.LENGTH_LONG).show();
                    
                    return false;
                }

                long updata_time = SettingPrefs.getSettingsUpdateTime();
                
                if(DebugLog.isDebugLogging())
                {
                    DebugLog.i(TAG, "updatetime: " + updata_time );
                }
                // An update time of 0 means no settings change was ever recorded, so there is
                // nothing to upload.
                if(updata_time == 0)
                {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.have_no_setting), Toast.LENGTH_LONG).show();
                    
                    return false;
                }
                
                long local_time = SettingPrefs.getSettingsLocalTime();
                
                if(DebugLog.isDebugLogging())
                {
                    DebugLog.i(TAG, "localtime: " + local_time );
                }
                
                // Uploads only when the settings changed after the last upload: with update time
                // 2000 and local time 1000 it uploads; with both at 1000 it only shows the toast.
                // Case 28 of onResult sets the local time after a successful upload, which blocks
                // re-uploading unchanged settings.
                if(local_time >= updata_time)
                {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.have_no_setting), Toast.LENGTH_LONG).show();
                    
                    return false;
                }

                // Stores the current version code in SettingPrefs just before the file is handed
                // to the upload.
                SettingPrefs.setSettingsVersionCode(accountManager.getVersionCode());
                operationManager = blcController.obtain(this, true);

                long taskId = operationManager.uploadSettingFile(settingsFile.getAbsolutePath());
                dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.upload_settings), getString(R.string.uploading_settings), new UploadSettingsListener(
                        this, taskId));

                dialog.show();
            }
            else if (preference == restoreSettingsPreference)
            {
                // Confirmation comes first; LogoutListener receives this activity to act on the
                // answer.
                Dialog dialog = DialogBuilder.createDecisionDialog(this, getString(R.string.recover_settings), getString(R.string.whether_to_recover_settings), new LogoutListener(this));
                dialog.show();
            }
            return false;
        }
        else 
        {
            if (preference == userAgreementPreference)
            {
                // Back-key listening is switched off before the web page opens.
                Settings.setListenBackKeyEvent(false);
                // The user agreement URL carries the stored user name, while the privacy policy
                // URL below passes null for it.
                String url = ProtocolParams.buildUrlParams(ProtocolConstants.USER_AGREEMENT_URL, SettingPrefs.getUserName(),
                        ProcessManager.getInstance().getAccountInfo());
                Intent intent = new Intent(UserCenterActivity.this, MmpActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
            else if (preference == privacyPolicyPreference)
            {
                Settings.setListenBackKeyEvent(false);
                String url = ProtocolParams.buildUrlParams(ProtocolConstants.PRIVACY_POLICY_URL, null, ProcessManager.getInstance().getAccountInfo());
                Intent intent = new Intent(UserCenterActivity.this, com.iflytek.viafly.mmp.MmpActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    final void dismissProgress()
    {
        // Clears the field only when the dialog was showing, so a second call does nothing.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static boolean isExternalStorageMounted()
    {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or a missing card returns false.
        if (!status.equals(Environment.MEDIA_MOUNTED))
        {
            return false;
        }
        return true;
    }

    /**
     * @see android.preference.PreferenceActivity#onListItemClick(android.widget.ListView,
     *      android.view.View, int, long)
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        // Adds nothing to the default handling.
        super.onListItemClick(l, v, position, id);
    }

    private DownloadExecutor downloader;

    /**
     * The URL of the most recently started download, whether dictionary or settings.
     */
    private String downloadUrl;

    /**
     * The last settings-download result from onResult, kept after the download starts.
     */
    private DownResInfo downResInfo;

    /**
     * The last dictionary-download result from onResult, kept after the download starts.
     */
    private UserDictInfo userDictInfo;

    protected final void uploadFileAndDelete(String fileName)
    {
        // Uploads the file together with the current version code.
        FileUploader uploader = new FileUploader(this, fileName);
        uploader.upload(accountManager.getVersionCode());
        // The file is deleted as soon as upload returns, so callers must not need it afterwards.
        FileUtils.deleteFile(fileName); // 上传之后，立即删除
    }

    /**
     * 加载用户词库到内存
     * 
     * @param fileName
     */
    final boolean loadUserDictionary2(String fileName)
    {
        // Returns true only when the downloaded file was copied into place and the decoder
        // reported a successful reload.
        boolean result = false;
        try
        {
            // With no decoder connected, it returns false and leaves the downloaded file on disk.
            if (inputDecode == null)
            {
                return false;
            }
            boolean isReady = false;
            String dictFile = SettingPrefs.getUserDictPath(this);
            if (fileName != null)
            {
                File loadFile = new File(fileName);
                // Copies only when the dictionary path is known and the downloaded file exists and
                // is readable.
                if (dictFile != null && loadFile.exists() && loadFile.canRead())
                {
                    // 将下载的词库文件移动到可写目录中并删除原始词库文件
                    File file = new File(dictFile);
                    // Removes the old dictionary before the new bytes are written to the same
                    // path.
                    file.delete();
                    FileInputStream fis = new FileInputStream(fileName);
                    FileOutputStream fis2 = new FileOutputStream(dictFile);
                    // Copies in 2 MB chunks until read returns -1, writing exactly the n bytes
                    // each read returned.
                    byte[] bytes = new byte[2 * 1024 * 1024];
                    int n = 0;
                    while ( (n = fis.read(bytes)) != -1)
                    {
                        fis2.write(bytes, 0, n);
                    }
                    fis.close();
                    fis2.flush();
                    fis2.close();
                    isReady = true;
                }
                // When a file name was given, the downloaded file is deleted whether or not it was
                // copied.
                loadFile.delete();
            }
            if (isReady)
            {
                // Reloads the dictionary only after a complete copy; a null fileName, or an
                // IOException during the copy, leaves the result false.
                result = inputDecode.getKeystokeInput().loadUserDictionary();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static String formatTimestamp(long time)
    {
        // Formats in the default time zone; the upload times stored in SettingPrefs use this
        // pattern too, so updateSummary can display them unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }
    
    // 显示上次上传的时间
    private void updateTimeSummary(long uploadTime, boolean isDict)
    {
        String summary;
        // Called right after a successful upload, with the same millisecond value that was stored
        // as the formatted string.
        String formattedTime = formatTimestamp(uploadTime);

        if (isDict)
        {
            summary = getString(R.string.user_exist_dict_pref) + formattedTime; //显示上传词库的时间
            uploadDictPreference.setSummary(summary);
        }
        else
        {
            summary = getString(R.string.settings_exist_pref) + formattedTime; //显示备份个人设置时间
            uploadSettingsPreference.setSummary(summary);
        }
    }
    
    private void updateSummary(String  uploadTime, boolean isDict)
    {
        String summary;
        // Called by refreshPreferences with the stored string, which is appended as it is.
        String formattedTime = uploadTime;
        
        if (isDict)
        {
            summary = getString(R.string.user_exist_dict_pref) + formattedTime; //显示上传词库的时间
            uploadDictPreference.setSummary(summary);
        }
        else
        {
            summary = getString(R.string.settings_exist_pref) + formattedTime; //显示备份个人设置时间
            uploadSettingsPreference.setSummary(summary);
        }
    }

    @Override
    public void onResult(int errorCode, final OperationInfo result, long taskId, int requestType)
    {
        if (DebugLog.isDebugLogging())
        {
            DebugLog.i(TAG, "errorCode: " + errorCode + " requestType: " + requestType);
        }
        // Each case starts with dismissProgress, so the progress dialog closes on every outcome,
        // success or not.
        switch (requestType)
        {
            case 8:// 获取云端用户词库
            {
                dismissProgress();
                if (errorCode == 0)
                {
                    userDictInfo = (UserDictInfo)result;
                    // Success needs a non-null result, its successful flag and a dictionary URL;
                    // anything else shows the recover-failed alert.
                    if (userDictInfo != null && userDictInfo.isSuccessful() && userDictInfo.getDictUrl() != null)
                    {
                        // Without mounted external storage, break skips the download entirely.
                        if (!isExternalStorageMounted())
                        {
                            DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.unmount)).show();
                            break;
                        }
                        DictDownloadCallback dictDownloadCallback = new DictDownloadCallback(this);
                        userDictInfo.setDesc(null);
                        this.downloadUrl = userDictInfo.getDictUrl();
                        if (downloader == null)
                        {
                            downloader = new DownloadExecutor(this);
                        }
                        // DictDownloadCallback handles the downloaded file; the URL is also
                        // registered with DownloadProcessor as a download task.
                        downloader.startDownload(4, downloadUrl, getString(R.string.dict_recover), false,
                                dictDownloadCallback, new DefaultDownloadCallback());
                        DownloadProcessor.addDownloadTask(userDictInfo.getDictUrl());
                    }
                    else
                    {
                        Dialog settingsDialog = DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.recover_dict_fail));
                        settingsDialog.show();
                    }
                }
                else
                {
                    Dialog dialog = DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.recover_dict_fail));
                    dialog.show();
                }
                break;
            }

            case 9:// 上传用户词库
            {
                dismissProgress();
                Dialog dialog = null;
                BasicInfo basicInfo = null;
                if (errorCode == 0)
                {
                    // Kept outside the if so the code after it can check whether the upload
                    // succeeded.
                    basicInfo = (UserDictInfo)result;
                    if (basicInfo != null && basicInfo.isSuccessful())
                    {
                        dialog = DialogBuilder.createAlertDialog(this, getString(R.string.word_stock_title), getString(R.string.upload_success));
                    }
                    else
                    {
                        dialog = DialogBuilder.createAlertDialog(this, getString(R.string.word_stock_title), getString(R.string.upload_fail));
                    }
                }
                else
                {
                    dialog = DialogBuilder.createAlertDialog(this, getString(R.string.word_stock_title), getString(R.string.upload_fail));
                }

                // A cancelled upload shows no dialog and records nothing, even if the server
                // reported success.
                if (!cancelled)
                {
                    dialog.show();
                    if (basicInfo != null && basicInfo.isSuccessful())
                    {
                        // Stores the formatted time and shows it from the same millisecond value,
                        // so the summary matches what refreshPreferences will show later. The
                        // restore entry is enabled because a cloud copy now exists.
                        long time = System.currentTimeMillis();
                        SettingPrefs.setDictUploadTime(formatTimestamp(time));
                        updateTimeSummary(time, true);
                        downloadDictPreference.setEnabled(true);
                        String summary = getString(R.string.settings_recover_local);
                        downloadDictPreference.setSummary(summary);
                    }
                }
                break;
            }

            case 27:// 请求下载云端个人设置
            {
                dismissProgress();
                if (errorCode == 0)
                {
                    downResInfo = (DownResInfo)result;
                    if (DebugLog.isDebugLogging())
                    {
                        DebugLog.i(TAG, "mDownSettingsResult: " + downResInfo.getDownloadUrl());
                    }
                    // Same test as the dictionary case: a non-null result, its successful flag and
                    // a download URL.
                    if (downResInfo != null && downResInfo.isSuccessful() && downResInfo.getDownloadUrl() != null)
                    {
                        if (!isExternalStorageMounted())
                        {
                            DialogBuilder.createAlertDialog(this, getString(R.string.recover_settings), getString(R.string.unmount)).show();
                            break;
                        }
                        SettingsDownloadCallback settingsDownloadCallback = new SettingsDownloadCallback(this);
                        this.downloadUrl = downResInfo.getDownloadUrl();
                        if (downloader == null)
                        {
                            downloader = new DownloadExecutor(this);
                        }					
                        // SettingsDownloadCallback handles the downloaded file; the URL is
                        // registered with DownloadProcessor as an update task.
                        downloader.startDownload(10, downloadUrl, getString(R.string.recover_settings), false,
                                settingsDownloadCallback, new DefaultDownloadCallback());
                        DownloadProcessor.addUpdateTask(downResInfo.getDownloadUrl());
                    }
                    else
                    {
                        Dialog settingsDialog = DialogBuilder.createAlertDialog(this, getString(R.string.recover_settings), getString(R.string.settings_recover_fail));
                        settingsDialog.show();
                    }
                }
                else
                {
                    Dialog dialog = DialogBuilder.createAlertDialog(this, getString(R.string.dict_recover), getString(R.string.settings_recover_fail));
                    dialog.show();
                }
                break;
            }
            case 28:// 上传个人设置文件到云端
            {
                dismissProgress();
                Dialog dialog = null;
                UploadPersonalizedVoiceUserDataInfo basicInfo = null;
                if (errorCode == 0)
                {
                    basicInfo = (UploadPersonalizedVoiceUserDataInfo)result;
                    if (basicInfo != null && basicInfo.isSuccessful())
                    {
                        dialog = DialogBuilder.createAlertDialog(this, getString(R.string.upload_settings), getString(R.string.upload_settings_success));
                    }
                    else
                    {
                        dialog = DialogBuilder.createAlertDialog(this, getString(R.string.upload_settings), getString(R.string.upload_settings_fail));
                    }
                }
                else
                {
                    dialog = DialogBuilder.createAlertDialog(this, getString(R.string.upload_settings), getString(R.string.upload_settings_fail));
                }

                // Unlike the dictionary upload, this result is shown regardless of the cancelled
                // flag.
                dialog.show();
                if (basicInfo != null && basicInfo.isSuccessful())
                {
                    // After success, the sync time and the local time are both set to the current
                    // time. The local time is what onPreferenceClick compares with the update
                    // time, so the next upload waits for a later settings change.
                    SettingPrefs.setSettingsSyncTime(System.currentTimeMillis());
                    long time = System.currentTimeMillis();
                    SettingPrefs.setSettingsUploadTime(formatTimestamp(time));// 上传时间
                    SettingPrefs.setSettingsLocalTime(time);
                    updateTimeSummary(time,false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void setInputDecode(InputDecode inputDecode)
    {
        // Called once the decoder service connects; passing null clears inputDecode but leaves
        // keystrokeInput as it was.
        this.inputDecode = inputDecode;
        if (this.inputDecode != null)
        {
            keystrokeInput = this.inputDecode.getKeystokeInput();
        }
    }
}
