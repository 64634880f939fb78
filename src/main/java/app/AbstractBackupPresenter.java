/*
 * Base presenter for a backup and recover screen. It gathers what the user has to back up from a
 * main process service and asks the server, through a checkuserdata request, what is already
 * stored, then tells a ServiceConnectionHandler whether loading succeeded. setMainProcess and
 * setAssistProcess must be called before loadData, since each part of loadData is skipped when its
 * service is null. All listener and network callbacks post messages to a main looper handler, so
 * field updates and updateState run on the main thread, and release sets destroyed so later
 * messages are dropped. A backup request runs in order: storage permission, then the network
 * check, then the subclass backup method.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.entity.BackupItem;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.view.tab.more.account.impl.BackupOrRecoverImpl$1;
import com.iflytek.inputmethod.setting.view.tab.more.account.impl.BackupOrRecoverImpl$2;
import com.iflytek.inputmethod.setting.view.tab.more.account.impl.BackupOrRecoverImpl$5;
import com.iflytek.inputmethod.setting.view.tab.more.account.impl.BackupOrRecoverImpl$6;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBackupPresenter implements BackupLifecycle {

    protected Context context;

    protected AssistProcessService assistProcess;

    protected IMainProcess mainProcess;

    /**
     * Receives onLoadResult and refreshSelection; it may be null, and every use here checks for
     * that first.
     */
    protected ServiceConnectionHandler callback;

    /**
     * Read only by isUnderLimit.
     */
    protected int level;

    /**
     * Result of the last checkuserdata request, kept only when the server marked it successful,
     * otherwise null.
     */
    protected BackupInfo backupInfo;

    protected boolean destroyed;

    /**
     * Starts at 1, and nothing in this class changes it; checkStoragePermission acts on values 1,
     * 3 and 4.
     */
    protected int state = 1;

    protected List<Integer> selectedTypes = new ArrayList<>();

    protected List<Pair<Integer,Integer>> pendingTypes = new ArrayList<>();

    /**
     * Finished loads in the current round; loadData resets it and notifyIfReady waits for 6.
     */
    private volatile int loadCount;

    /**
     * Together with hasImportedExpression and a stored flag, decides whether updateState shows the
     * imported expression notice.
     */
    protected boolean importNoticeNeeded = false;

    /**
     * Built on first need, then reused, and dismissed in release.
     */
    private Dialog unableDialog;

    /**
     * Filled by the remote listeners and read by getCount and updateState; each stays null until
     * its load delivers.
     */
    public IRemoteEmoticonData emoticonData;
    public IRemoteUserPhraseGroupData userPhraseData;
    public IRemoteCustomPhrase customPhraseData;
    List<ExpPictureData> expPictures;
    List<EmojiConfigItem> emojiItems;

    AbstractBackupPresenter(Context context, ServiceConnectionHandler callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Listeners are held in fields so the same instance passed when registering can be passed
     * again to unregister.
     */
    private IRemoteEmoticonListener emoticonListener = new BackupOrRecoverImpl$1(this);

    private IRemoteUserPhraseListener userPhraseListener = new BackupOrRecoverImpl$2(this);

    private OnEmojiOperationListener emojiListener = new EmojiOperationHandler(this);

    private OnExpPictureOperationListener expPictureListener = new ExpPictureOperationHandler(this);

    /**
     * Set by EmojiOperationHandler when an item id starts with Sg_ or Bd_, and cleared by loadData
     * before each emoji load.
     */
    boolean hasImportedExpression;

    private IRemoteCustomPhraseDataObserver customPhraseObserver = new BackupOrRecoverImpl$5(this);

    private IRemoteAccountListener accountListener = new BackupOrRecoverImpl$6(this);

    /**
     * Bound to the main looper, so callbacks that arrive on binder or network threads are handled
     * on the main thread.
     */
    public Handler handler = new MainMessageHandler2(this, Looper.getMainLooper());

    /**
     * The eight type codes sent to checkuserdata, each with a label in getTypeName;
     * requestUserData sends 13 as the pair 13,14.
     */
    public static final int[] typeCodes = new int[]{3, 2, 11, 8, 10, 9, 4, 13};

    /**
     * Static so helper listener classes can bump the private counter; the pre-increment returns
     * the new count.
     */
    public static int incrementLoadCount(AbstractBackupPresenter presenter) {
        return ++presenter.loadCount;
    }

    @Override
    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
        if (null != this.mainProcess) {
            // The account listener is registered as soon as the service arrives; a RemoteException
            // leaves it unregistered without any notice.
            IAccountBinder account = this.mainProcess.getAccount();
            if (null != account) {
                try {
                    account.registListener(accountListener);
                } catch (RemoteException ignored) {
                }
            }
        }
    }

    @Override
    public void setAssistProcess(AssistProcessService assistProcess) {
        this.assistProcess = assistProcess;
    }

    @Override
    public void loadData() {
        // Reset first so a repeated load counts from zero and does not reuse counts from an
        // earlier round.
        loadCount = 0;
        // The server request depends only on the assist process, so it is sent even when
        // mainProcess is null.
        requestUserData(typeCodes);
        if (mainProcess != null) {
            try {
                // Both calls return at once and deliver data later through the listeners; if the
                // emoticon call throws, the user phrase request in the same try is skipped.
                IRemoteEmoticon emoticon = mainProcess.getEmoticon();
                if (emoticon != null) {
                    emoticon.get(emoticonListener);
                }

                IRemoteUserPhrase userPhrase = mainProcess.getUserPhraseData();
                if (userPhrase != null) {
                    userPhrase.get(userPhraseListener);
                }
            } catch (RemoteException ignored) {
            }

            // set account listener
            IAccountBinder account = mainProcess.getAccount();
            if (null != account) {
                try {
                    account.registListener(accountListener);
                    // Hands over the observer that supplies the custom phrase data.
                    account.initCustomPhrase(customPhraseObserver);
                } catch (RemoteException ignored) {
                }
            }

            mainProcess.addOnEmojiDataListener(emojiListener);
            mainProcess.addOnExpPictureOperationListener(expPictureListener);
            // Cleared before loadEmoji so the flag reflects only the items from this load.
            hasImportedExpression = false;
            mainProcess.loadEmoji();
            mainProcess.loadEmojiPicture();
        }
    }

    /**
     * Unregisters what loadData and setMainProcess registered, then sets destroyed so the handler
     * ignores any messages still queued.
     */
    @Override
    public void release() {
        if (null != mainProcess) {
            IAccountBinder account = mainProcess.getAccount();
            if (null != account) {
                try {
                    account.unRegistListener(accountListener);
                } catch (RemoteException ignored) {
                }
            }
            mainProcess.removeOnEmojiDataListener(emojiListener);
            mainProcess.removeOnEmojiPictureDataListener(expPictureListener);
        }
        destroyed = true;
        selectedTypes.clear();
        pendingTypes.clear();
        if (unableDialog != null) {
            unableDialog.dismiss();
        }
    }

    /**
     * Builds a comma separated type list; for typeCodes the loop gives "3,2,11,8,10,9,4,13,14",
     * where 13 is last and so gets no trailing comma after its 14. Without a user id or with no
     * types, no request is sent, so no backup info result arrives to add to loadCount.
     */
    private void requestUserData(int[] types) {
        if (this.assistProcess != null && context != null) {
            AppConfig config = new AppConfig(context, this.assistProcess.getAppConfig());
            if (!TextUtils.isEmpty(config.getUserId()) && types != null && types.length != 0) {
                Map<String, Object> params = new HashMap();
                StringBuilder typeStr = new StringBuilder();

                for (int i = 0; i < types.length; ++i) {
                    if (13 == types[i]) {
                        typeStr.append(13).append(",").append(14);
                    } else {
                        typeStr.append(types[i]);
                    }

                    if (i < types.length - 1) {
                        typeStr.append(",");
                    }
                }

                params.put("checktype", 0);
                params.put("type", typeStr.toString());
                params.put("username", config.getUserName());

                // The reply goes to backupListener, which posts message 1 so onBackupInfoLoaded
                // runs on the main thread.
                RequestManager.addRequest((new BlcXmlRequest$Builder()).listener(backupListener)
                        .url(BlcUtils.getUrl(75))
                        .version("2.0")
                        .oldApi(false)
                        .operionType(75)
                        .cmd("checkuserdata")
                        .body(params)
                        .method(NetRequest.RequestType.POST)
                        .build());
            }

        }
    }

    private RequestListener<BackupInfo> backupListener = new BackupRequestCallback(this);

    /**
     * Runs from message 1; a null or unsuccessful result clears backupInfo, so updateState then
     * reports failure.
     */
    protected void onBackupInfoLoaded(BackupInfo info) {
        loadCount++;
        if (info != null && info.mSuccessful) {
            backupInfo = info;
        } else {
            backupInfo = null;
        }
        notifyIfReady();
    }

    protected void requestRefresh() {
        // Removing any queued message 2 first merges a burst of requests into a single
        // refreshSelection.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    /**
     * In state 1 it asks for storage permission; once permission is granted,
     * StoragePermissionGrantedTask runs the network check and then the backup. In state 3 or 4 it
     * only refreshes the selection, and other states do nothing.
     */
    @Override
    public void checkStoragePermission(List<Integer> types) {
        if (state == 1) {
            Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(context,
                    context.getString(R.string.request_external_storage_permission_title),
                    context.getString(R.string.request_external_storage_permission_again_content),
                    context.getString(R.string.request_permission_button_positive_text),
                    context.getString(R.string.request_external_storage_permission_content_account_again),
                    mainProcess == null ? 0 : mainProcess.getInt(4135),
                    new StoragePermissionGrantedTask(this, types),
                    13);
            // The dialog is shown only when the helper returns one.
            if (null != dialog) {
                dialog.show();
            }
        } else if (state == 3 || state == 4) {
            notifyCallback();
        }
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * With no network it shows a toast and stops; on wifi it backs up at once; on any other
     * network it asks first, using the subclass message and button, and the confirm button calls
     * backup.
     */
    private void checkNetworkAndRun(final List<Integer> types) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, R.string.tip_suggestion_send_no_net, false);
        } else if (NetworkUtils.isWifiNetworkType(context)) {
            backup(types);
        } else {
            String title = context.getString(R.string.setting_account_dialog_title);

            Dialog dialog = OplusDialogUtils.createOplusAlertDialog(context, title,
                    context.getString(getDialogMessageRes()),
                    new ConfirmClickListener4(this, types),
                    context.getString(getDialogButtonRes()));
            dialog.show();
        }
    }

    /**
     * Static bridge that lets StoragePermissionGrantedTask reach the private network check.
     */
    static void runNetworkCheck(AbstractBackupPresenter presenter, List types) {
        presenter.checkNetworkAndRun(types);
    }

    /**
     * Resource ids for the text and button of the confirmation dialog shown off wifi.
     */
    protected abstract int getDialogMessageRes();

    protected abstract int getDialogButtonRes();

    /**
     * Empty hooks called by the handler for messages 3 to 6; subclasses override the ones they
     * need.
     */
    protected void onBackupProgress(int id, int succeed, int total) {
    }

    protected void onRecoverProgress(int id, int succeed, int total) {
    }

    protected void onBackupFinish() {
    }

    protected void onRecoverFinish() {
    }

    /**
     * Example: after five loads nothing happens, and the sixth posts message 7. Later loads post
     * it again, and removeMessages keeps only one pending.
     */
    public void notifyIfReady() {
        if (loadCount >= 6) {
            handler.removeMessages(7);
            handler.sendEmptyMessage(7);
        }
    }

    /**
     * Reports success only when emoticon data, user phrase data, custom phrase data and a
     * successful backupInfo are all present; emoji items and pictures are not required.
     */
    final void updateState() {
        if (callback != null) {
            if (emoticonData != null &&
                    userPhraseData != null &&
                    backupInfo != null &&
                    backupInfo.mSuccessful &&
                    customPhraseData != null) {
                callback.onLoadResult(true);
            } else {
                callback.onLoadResult(false);
            }
        }

        // Flag stored by the main process; it is set after the notice is shown, so the notice
        // appears once.
        boolean hasShowed = mainProcess.getBoolean(20538);

        if (hasImportedExpression && importNoticeNeeded && !hasShowed) {
            if (unableDialog == null) {
                unableDialog = DialogUtils.createAlertDialog(context, context.getResources().getString(R.string.setting_account_dialog_title),
                        context.getResources().getString(R.string.setting_account_dialog_unable_to_backup_imported_expression), context.getResources().getString(R.string.setting_account_dialog_i_see)
                );
            }
            unableDialog.show();
            mainProcess.setBoolean(20538, true);
        }
    }

    /**
     * Counts local items of one type. Type 8 is capped at 200, so 350 becomes 200. Type 13 is
     * always 1. Type 3, unknown types, missing data or a RemoteException give 0.
     */
    protected int getCount(int type) {
        int count = 0;
        switch (type) {
            case 8:
                if (emoticonData != null) {
                    try {
                        count = emoticonData.getCountByType(10);
                        if (count > 200) {
                            count = 200;
                        }
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 11:
                if (userPhraseData != null) {
                    try {
                        count = userPhraseData.getTotalCount();
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 4:
                if (customPhraseData != null) {
                    try {
                        count = customPhraseData.getTotalCount();
                    } catch (RemoteException ignored) {
                    }
                }
                break;
            case 2:
                if (mainProcess != null) {
                    count = mainProcess.getBackupCount(type);
                }
                break;
            case 10:
                if (emojiItems != null) {
                    count = emojiItems.size();
                }
                break;
            case 9:
                if (expPictures != null) {
                    count = expPictures.size();
                }
                break;
            case 13:
                count = 1;
                break;
        }

        return count;
    }

    /**
     * Uses the server's list and returns mResNum of the first item whose type matches, or 0 when
     * there is no info or no match.
     */
    protected int getResCount(int type) {
        if (backupInfo != null && backupInfo.mBackupItems != null) {
            for (BackupItem item : backupInfo.mBackupItems) {
                if (item.mType == type) {
                    return item.mResNum;
                }
            }
        }
        return 0;
    }

    /**
     * Joins labels with "、", so [3, 2] gives the setting label, then "、", then the user dict
     * label; a null or empty list gives "".
     */
    protected String getTypeNames(List<Integer> types) {
        String result = "";
        if (types != null && types.size() > 0) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < types.size(); i++) {
                names.append(getTypeName(types.get(i)));
                if (i < types.size() - 1) {
                    names.append("、");
                }
            }
            result = names.toString();
        }
        return result;
    }

    /**
     * Unknown codes give "".
     */
    protected String getTypeName(int type) {
        String name = "";
        switch (type) {
            case 3:
                name = context.getString(R.string.setting_account_selector_setting);
                break;
            case 2:
                name = context.getString(R.string.setting_account_selector_user_dict);
                break;
            case 8:
                name = context.getString(R.string.setting_account_selector_emoticon);
                break;
            case 11:
                name = context.getString(R.string.setting_account_selector_user_phrase);
                break;
            case 4:
                name = context.getString(R.string.setting_account_selector_custom_phrase);
                break;
            case 10:
                name = context.getString(R.string.setting_account_selector_expression_package);
                break;
            case 9:
                name = context.getString(R.string.setting_account_selector_dou_tu);
                break;
            case 13:
                name = context.getString(R.string.setting_account_selector_shop_theme);
                break;
        }

        return name;
    }

    /**
     * Maps server item codes, mostly in pairs, to local type codes; for example 77 or 78 gives 11,
     * and 113 or 116 gives 15, which getTypeName has no label for. Unknown codes give 0.
     */
    protected int toBackupType(int netType) {
        int type = 0;
        switch (netType) {
            case 27:
            case 28:
                type = 3;
                break;
            case 77:
            case 78:
                type = 11;
                break;
            case 8:
            case 9:
                type = 2;
                break;
            case 96:
            case 97:
                type = 4;
                break;
            case 83:
            case 84:
                type = 10;
                break;
            case 81:
            case 82:
                type = 9;
                break;
            case 72:
            case 73:
                type = 8;
                break;
            case 111:
            case 112:
            case 114:
            case 115:
                type = 13;
                break;
            case 113:
            case 116:
                type = 15;
                break;
        }

        return type;
    }

    /**
     * Runs the actual transfer of the chosen types, either straight from the network check on wifi
     * or from the confirm dialog.
     */
    protected abstract void backup(List<Integer> selectedTypes);

    protected void notifyCallback() {
        if (callback != null) {
            callback.refreshSelection();
        }
    }

    /**
     * Returns false when the custom phrase data has not arrived or the remote call fails.
     */
    @Override
    public boolean isCustomPhraseShown() {
        try {
            if (customPhraseData != null) {
                return customPhraseData.isShowCustomPhrase();
            }
        } catch (RemoteException e) {
            return false;
        }
        return false;
    }

    /**
     * True only for level 0 or below, or level 1.
     */
    protected boolean isUnderLimit() {
        if (AbstractBackupPresenter.this.level < 2) {
            return true;
        } else {
            return false;
        }
    }

}
