/*
 * Runs account backup and recovery for an input method's user data: user dictionary, settings,
 * user and custom phrases, emoticons, emoji configuration and pictures, skins and clipboard,
 * uploaded with "upuserdata" requests and fetched back with "downuserdata" ones. doBackup and
 * doRecover dispatch each requested data type to a starter that marks the matching status type as
 * running, queues a request and records its id, or records failure (status 4, code -3) when
 * nothing could be queued. The package-visible methods such as uploadEmoticonFile, reloadUserDict
 * and the handle...Recover family are the second half of each flow: they take an exported count or
 * a downloaded file, copy or decompress it, import it and set the final status. Per-type progress
 * lives in one list for backup and one for recovery, changed through synchronized methods and
 * broadcast to remote listeners. Queued requests are kept in two sparse arrays keyed by operation
 * type so cancel can find them.
 */
package app;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.entity.DownResInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.entity.UserDictInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ExpressionRequestManager;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.depend.main.services.IMainSettings;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves the remote account service and also listens for skin operations, because a recovered skin
 * only counts as done once onSkinEnabled reports the outcome for the item held in userdefSkinItem
 * or shopSkinItem.
 */
public class AccountBackupManager implements OnSkinOperationListener, IRemoteAccountService {
    static final String TAG;
    /**
     * The observers stored by initCustomPhrase and initClipBoard before the matching bundle
     * service is bound.
     */
    IRemoteCustomPhraseDataObserver customPhraseObserver;
    ICustomPhrase customPhrase;
    ICustomPhraseDataManager customPhraseDataManager;
    IRemoteClipBoardDataObserver clipBoardObserver;
    IClipBoard clipBoard;
    IClipBoardDataManager clipBoardDataManager;
    /**
     * Request ids keyed by operation type (9, 28, 44, 76, 8 or the opType given to upload and
     * download); a new request of the same operation type replaces the earlier entry.
     * cancelPending and cancelRequest search the values linearly to find the key for a task's
     * request id.
     */
    SparseArray<Long> requestIds;
    /**
     * The queued request objects under the same keys as requestIds; both arrays are filled
     * together and emptied together, so a key found in one can be used in the other.
     */
    SparseArray<BlcXmlRequest> requests;
    /**
     * Backup tasks by status type (the codes accepted by isUploadType), each with its request id,
     * status and code; entries are added by setStatusInList, and the list is cleared when every
     * task ends without failure or when cancel runs.
     */
    private List<PendingTask> backupStatuses = new ArrayList<>();
    /**
     * Recovery tasks by status type, kept under the same rules as backupStatuses.
     */
    private List<PendingTask> recoverStatuses = new ArrayList<>();
    /**
     * Created on the first registration and null until then; every broadcast and unregister checks
     * for that.
     */
    private RemoteCallbackList<IRemoteAccountListener> listeners;
    /**
     * Recovery items for the two skin kinds, kept after the skin file is placed so onSkinEnabled
     * can tell which status type (115 or 114) to settle; each is set to null once its type reaches
     * a final status.
     */
    DownDataItem userdefSkinItem;
    DownDataItem shopSkinItem;
    /**
     * Set by doRecover before any recovery starts and read much later by the phrase and emoticon
     * import steps.
     */
    boolean overwrite;
    UserDictInfo.UserDictItem userDictItem;
    UserDictInfo userDictInfo;
    DownDataItem pictureItem;
    /**
     * DouTu picture items still being recovered; recoverDouTuItem and removePictureByUrl remove
     * entries and compare the remaining size with doneCount to decide when status 82 is finished.
     */
    LinkedList<DownDataItem> pictureQueue;
    DownDataItem customPhraseItem;
    /**
     * Number of picture results that arrived without a url; finishDouTuRecover resets it to zero.
     */
    int doneCount = 0;
    DataProvider dataProvider;
    DownDataItem userPhraseItem;
    /**
     * Keys that uploadEmojiPictures counts and removes from its input map without uploading them;
     * null means no key is excluded.
     */
    List<String> excludedKeys;
    /**
     * Local emoji configuration captured by downloadEmojiConfig before its request, used by
     * onNetExpressionResponse to skip expressions whose ids are already present.
     */
    private List<EmojiConfigItem> emojiConfigItems;
    DownDataItem emoticonItem;
    private DownloadHelper downloadHelper;
    /**
     * Net expressions still expected for status 84; set from the response size, lowered for each
     * local match or finished item, and status 84 finishes when it reaches zero.
     */
    private int pendingCount;
    ExpressionRequestManager expressionRequestManager;
    private ThemeRequestManager themeRequestManager;
    /**
     * Copy of the local emoji md5 map taken by uploadEmojiMd5s; its keys become the residlist sent
     * with the backup check request.
     */
    Map<String, EmojiPictureInfo> localMd5Map;
    Context context;
    CloudMessageHandler callback = new CloudMessageHandler(this);
    private AssistProcessService assistService;
    private SmartDecode smartDecode;
    private IMainSettings mainSettings;
    /**
     * One callback shared by every download type that getDownloadHelper binds.
     */
    private DownloadTaskCallBack downloadCallback = new DownloadStatusCallback3(this);
    BundleServiceListener customPhraseServiceListener = new CustomPhraseServiceListener2(this);
    BundleServiceListener clipBoardServiceListener = new ClipBoardServiceListener3(this);
    /**
     * Each request listener below is built once with a reference to this manager; which one a
     * request gets is decided by operation type in uploadUserData, downloadUserDataOp and the
     * dedicated request methods.
     */
    private RequestListener<GetExpProtos.ExpressionResponse> expressionListener = new ExpressionListener(this);
    private RequestListener<BasicInfo> userDictUploadListener = new UserDictBackupListener(this);
    private RequestListener<BasicInfo> emojiConfigUploadListener = new ExpressionBackupListener(this);
    private RequestListener<BasicInfo> emoticonUploadListener = new EmoticonBackupListener(this);
    private RequestListener<BasicInfo> userPhraseUploadListener = new UserPhraseBackupListener(this);
    private RequestListener<BasicInfo> cloudDataUploadListener = new CommonBackupListener(this);
    private RequestListener<BasicInfo> emojiMd5UploadListener = new DouTuBackupListener(this);
    private RequestListener<BasicInfo> customPhraseUploadListener = new CustomPhraseBackupListener(this);
    private RequestListener<BasicInfo> settingsUploadListener = new SettingBackupListener(this);
    private RequestListener<BasicInfo> skinUploadListener = new UserDefSkinBackupListener(this);
    private RequestListener<BasicInfo> userdefSkinUploadListener = new UserDefSkinRetryBackupListener(this);
    private RequestListener<BasicInfo> clipBoardUploadListener = new ClipBoardBackupListener(this);
    private RequestListener<BackupInfo> backupInfoListener = new DouTuUploadListener(this);
    private RequestListener<DownDataInfo> customPhraseDownloadListener = new ThemeFetchListener(this);
    private RequestListener<DownDataInfo> dictDownloadListener = new NoopDownloadListener(this);
    private RequestListener<DownDataInfo> userPhraseDownloadListener = new SkinDownloadListener(this);
    private RequestListener<DownDataInfo> emojiDownloadListener = new ResIdListListener(this);
    private RequestListener<DownDataInfo> douTuDownloadListener = new EmojiListDownloadListener(this);
    private RequestListener<DownDataInfo> emoticonDownloadListener = new ItemDownloadListener(this);
    private RequestListener<DownResInfo> settingsDownloadListener = new SettingRecoverListener(this);
    private RequestListener<UserDictInfo> userDictDownloadListener = new UserDictRecoverListener(this);
    private RequestListener<NetExpressionInfo> netExpressionDownloadListener = new NetExpressionListener(this);
    private RequestListener<DownDataInfo> shopSkinDownloadListener = new SkinRecoverListener(this);
    private RequestListener<GetThemeProtos.ThemeResponse> themeResponseListener = new ThemeRecoverListener(this);
    private RequestListener<DownDataInfo> userdefSkinDownloadListener = new SkinInfoListener(this);
    private RequestListener<DownDataInfo> clipBoardDownloadListener = new DownloadInfoListener(this);

    /**
     * Only stores its dependencies; the status lists exist from construction, while the listener
     * list, sparse arrays, request managers and download helper are created when first needed.
     */
    public AccountBackupManager(Context context, AssistProcessService assistService, DataProvider dataProvider, SmartDecode smartDecode, IMainSettings mainSettings) {
        this.context = context;
        this.assistService = assistService;
        this.dataProvider = dataProvider;
        this.smartDecode = smartDecode;
        this.mainSettings = mainSettings;
    }

    /**
     * A successful enable with a skin id finishes one skin status, chosen by whether the id
     * contains "user-defined" (115) or not (114), and stamps the last recover time. Any other
     * outcome fails each skin status whose recovery item is still held, so with both items set
     * both 114 and 115 fail; clearing the items keeps a later callback from reporting them again.
     */
    @Override
    public void onSkinEnabled(String skinId, boolean success) {
        if (success && !TextUtils.isEmpty(skinId)) {
            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            if (skinId.contains("user-defined")) {
                this.setCodeStatus(115, 3, 0);
                this.userdefSkinItem = null;
            } else {
                this.setCodeStatus(114, 3, 0);
                this.shopSkinItem = null;
            }
        } else {
            if (this.userdefSkinItem != null) {
                this.setCodeStatus(115, 4, -3);
                this.userdefSkinItem = null;
            }

            if (this.shopSkinItem != null) {
                this.setCodeStatus(114, 4, -3);
                this.shopSkinItem = null;
            }
        }

    }

    /**
     * Installation, uninstallation and layout events have empty bodies here; skin recovery
     * progress is tracked only through onSkinEnabled.
     */
    @Override
    public void onSkinInstalled(String skinId, int result, String path) {
    }

    @Override
    public void onSkinUnistalled(boolean success) {
    }

    @Override
    public void onLayoutEnabled(boolean success, int layout) {
    }

    /**
     * Registers a remote listener and, when a status list still has a running task, replays every
     * entry of that list to this listener alone so a late client sees current progress. A list
     * holding only finished or failed entries is not replayed. A RemoteException from the client
     * stops the replay silently while the registration stays.
     */
    @Override
    public void registListener(IRemoteAccountListener listener) {
        if (listener != null) {
            if (this.listeners == null) {
                this.listeners = new RemoteCallbackList<>();
            }

            this.listeners.register(listener);

            try {
                if (hasActiveStatus(this.backupStatuses)) {
                    Iterator<PendingTask> it = this.backupStatuses.iterator();

                    while (it.hasNext()) {
                        PendingTask task = it.next();
                        listener.onBackupStatus(task.type, task.status, task.code);
                    }
                }

                if (hasActiveStatus(this.recoverStatuses)) {
                    Iterator<PendingTask> it = this.recoverStatuses.iterator();

                    while (it.hasNext()) {
                        PendingTask task = it.next();
                        listener.onRecoverStatus(task.type, task.status, task.code);
                    }
                }
            } catch (RemoteException e) {
                ;
            }

        }
    }

    @Override
    public void unRegistListener(IRemoteAccountListener listener) {
        if (this.listeners != null && listener != null) {
            this.listeners.unregister(listener);
        }
    }

    @Override
    public void doBackup(int[] types) {
        this.startBackup(types);
    }

    /**
     * The overwrite flag is stored before dispatch because the import steps read it only after
     * their downloads complete.
     */
    @Override
    public void doRecover(int[] types, boolean overwrite) {
        this.overwrite = overwrite;
        this.startRecover(types);
    }

    /**
     * Mode 1 cancels backup work and mode 2 recovery work by cancelling their queued requests;
     * mode 0 only empties both status lists without cancelling any request. Other modes do
     * nothing, and no listener is told about the cancellation.
     */
    @Override
    public synchronized void cancel(int mode) {
        if (mode == 1) {
            this.cancelPending(this.backupStatuses);
        } else if (mode == 2) {
            this.cancelPending(this.recoverStatuses);
        } else if (mode == 0) {
            this.clearStatuses(this.backupStatuses);
            this.clearStatuses(this.recoverStatuses);
        }

    }

    /**
     * For each task not yet finished (3) or failed (4), finds the operation-type key holding the
     * task's request id, cancels that request, drops both bookkeeping entries and marks the task
     * 3. Example: a task with request id 42 stored under key 9 cancels requests.get(9). A
     * non-empty list is emptied afterwards even when the sparse arrays were never created.
     */
    private void cancelPending(List<PendingTask> tasks) {
        if (tasks != null && tasks.size() > 0) {
            long requestId;
            int key;
            if (this.requestIds != null && this.requests != null) {
                Iterator<PendingTask> it = tasks.iterator();

                while (it.hasNext()) {
                    PendingTask task = it.next();
                    if (task.status != 4 && task.status != 3) {
                        requestId = task.requestId;
                        key = -1;

                        for (int index = 0; index < this.requestIds.size(); ++index) {
                            int candidate = this.requestIds.keyAt(index);
                            // Compares by value after unboxing the stored Long, not by reference.
                            if (requestId == (Long) this.requestIds.get(candidate)) {
                                key = candidate;
                                break;
                            }
                        }

                        // Keys are operation types, all positive in the shown puts, so -1 means no
                        // match and that task is left as it is.
                        if (key > 0) {
                            BlcXmlRequest request = (BlcXmlRequest) this.requests.get(key);
                            if (request != null) {
                                request.cancel();
                            }

                            this.requests.remove(key);
                            this.requestIds.remove(key);
                            task.status = 3;
                        }
                    }
                }
            }

            tasks.clear();
        }

    }

    private void clearStatuses(List<PendingTask> tasks) {
        if (tasks != null && tasks.size() > 0) {
            tasks.clear();
        }

    }

    /**
     * Running means at least one task of the list is neither 3 nor 4; an empty list, or any mode
     * other than 1 or 2, gives false.
     */
    @Override
    public synchronized boolean isRunning(int mode) {
        if (mode == 1) {
            return this.hasActiveStatus(this.backupStatuses);
        } else {
            return mode == 2 ? this.hasActiveStatus(this.recoverStatuses) : false;
        }
    }

    /**
     * Stores the observer, then binds the custom phrase bundle service through the bundle context
     * with customPhraseServiceListener; exportCustomPhrase and downloadCustomPhrase do nothing
     * while their custom phrase references are null.
     */
    @Override
    public void initCustomPhrase(IRemoteCustomPhraseDataObserver observer) {
        this.customPhraseObserver = observer;
        FIGI.getBundleContext().bindService(ICustomPhrase.class.getName(), this.customPhraseServiceListener);
    }

    /**
     * Clipboard counterpart of initCustomPhrase, bound with clipBoardServiceListener.
     */
    @Override
    public void initClipBoard(IRemoteClipBoardDataObserver observer) {
        this.clipBoardObserver = observer;
        FIGI.getBundleContext().bindService(IClipBoard.class.getName(), this.clipBoardServiceListener);
    }

    /**
     * Unbinds only the clipboard service listener, and only once a clipboard reference has been
     * set.
     */
    @Override
    public void destroy() {
        if (this.clipBoard != null) {
            FIGI.getBundleContext().unBindService(this.clipBoardServiceListener);
        }

    }

    /**
     * Type 0 is ignored. Upload types go to the backup list and every other nonzero type to the
     * recovery list, so unlike setCodeStatus a type in neither set still creates a recovery entry.
     */
    private synchronized void setStatus(int type, long requestId, int code) {
        if (type != 0) {
            if (this.isUploadType(type)) {
                this.setStatusInList(type, requestId, code, this.backupStatuses, true);
            } else {
                this.setStatusInList(type, requestId, code, this.recoverStatuses, false);
            }
        }

    }

    // Marks the task as running (status 2) and tells every listener about it.
    private void setStatusInList(int type, long requestId, int code, List<PendingTask> tasks, boolean isBackup)
    {
        boolean found = false;
        Iterator<PendingTask> it = tasks.iterator();

        while(it.hasNext()) {
            PendingTask task = it.next();
            // A matching type is updated in place rather than duplicated, so the call with request
            // id 0 made before a request is queued and the later call with the real id leave a
            // single entry; the code is reset to 1.
            if (task.type == type) {
                task.requestId = requestId;
                task.status = 2;
                task.code = 1;
                found = true;
                break;
            }
        }

        // New entries start at status 2, built with this manager, the type and the request id.
        if (!found) {
            tasks.add(new PendingTask(this, type, requestId, 2));
        }

        if (this.listeners != null) {
            // beginBroadcast has to be paired with finishBroadcast even when a listener throws,
            // which is why finishBroadcast sits after the try block; each listener gets status 2
            // and code 20.
            int count = this.listeners.beginBroadcast();

            try {
                int index;
                if (isBackup) {
                    for (index = 0; index < count; ++index) {
                        ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onBackupStatus(type, 2, 20);
                    }
                } else {
                    for (index = 0; index < count; ++index) {
                        ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onRecoverStatus(type, 2, 20);
                    }
                }
            } catch (RemoteException e) {
                ;
            }

            this.listeners.finishBroadcast();
        }

    }

    /**
     * Records a status for a type; types that are neither upload nor download types are dropped
     * without notice.
     */
    synchronized void setCodeStatus(int type, int status, int code) {
        if (type != 0) {
            if (this.isUploadType(type)) {
                this.setCodeStatusInList(type, status, code, this.backupStatuses, true);
            } else if (this.isDownloadType(type)) {
                this.setCodeStatusInList(type, status, code, this.recoverStatuses, false);
            }
        }

    }

    // Status 3 means finished and 4 means failed; once every task is in one of them the finish callback fires.
    private void setCodeStatusInList(int type, int status, int code, List<PendingTask> tasks, boolean isBackup) {
        boolean found = false;
        int finishedCount = 0;
        int failedCount = 0;
        Iterator<PendingTask> it = tasks.iterator();

        // Every entry with the type is updated, with no break, and the terminal counts are taken
        // over the whole list after the update, so the allDone test sees the new status. Example:
        // tasks at 3, 3 and 2, with this call setting the third to 4, give two finished and one
        // failed, so allDone is true.
        while (it.hasNext()) {
            PendingTask task = it.next();
            if (task.type == type) {
                task.status = status;
                task.code = code;
                found = true;
            }

            if (task.status == 4) {
                ++failedCount;
            } else if (task.status == 3) {
                ++finishedCount;
            }
        }

        // Nothing is broadcast when the type has no entry, for instance after cancel has emptied
        // the list.
        if (found) {
            boolean allDone = finishedCount + failedCount == tasks.size();
            if (this.listeners != null) {
                int count = this.listeners.beginBroadcast();

                try {
                    int index;
                    if (isBackup) {
                        for (index = 0; index < count; ++index) {
                            ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onBackupStatus(type, status, code);
                            if (allDone) {
                                ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onBackupFinish();
                            }
                        }
                    } else {
                        for (index = 0; index < count; ++index) {
                            ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onRecoverStatus(type, status, code);
                            if (allDone) {
                                ((IRemoteAccountListener) this.listeners.getBroadcastItem(index)).onRecoverFinish();
                            }
                        }
                    }
                } catch (RemoteException e) {
                    ;
                }

                this.listeners.finishBroadcast();
            }

            // The list is emptied only when every task finished; with any failure the entries
            // stay, so isRunning is false while the failed entries remain until cancel empties the
            // list or a rerun of those types ends without failure.
            if (allDone && failedCount == 0) {
                tasks.clear();
            }
        }

    }

    /**
     * Walks the list until it meets a task whose status is neither 3 nor 4; running out of entries
     * means no task is active.
     */
    private boolean hasActiveStatus(List<PendingTask> tasks) {
        if (tasks != null && tasks.size() > 0) {
            Iterator<PendingTask> it = tasks.iterator();

            PendingTask task;
            do {
                if (!it.hasNext()) {
                    return false;
                }

                task = it.next();
            } while(task.status == 4 || task.status == 3);

            return true;
        } else {
            return false;
        }
    }

    /**
     * The ten status types recorded by the backup starters; setStatus and setCodeStatus route each
     * of them to the backup list.
     */
    private boolean isUploadType(int type) {
        if (type == 83 || type == 9 || type == 77 || type == 72
                || type == 28 || type == 81 ||  type == 96
                || type == 111 || type == 113 || type == 112) {
            return true;
        }

        return false;
    }

    /**
     * The ten status types used by recovery: those set by downloadUserDict and the download
     * starters, plus every nonzero result of mapToStatusType.
     */
    private boolean isDownloadType(int type) {
        boolean result = false;
        switch (type) {
            case 8:
            case 27:
            case 73:
            case 78:
            case 82:
            case 84:
            case 97:
            case 114:
            case 115:
            case 116:
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Dispatches each requested data type to its backup starter in array order; 12 and unknown
     * codes are skipped, and a repeated code starts that backup again. A starter that fails at
     * once does not stop the later entries.
     */
    private void startBackup(int[] types) {
        if (types != null && types.length > 0) {
            int[] typeArray = types;
            int length = types.length;

            for(int index = 0; index < length; ++index) {
                int type = typeArray[index];
                switch(type) {
                    case 2:
                        this.uploadUserDict();
                        break;
                    case 3:
                        this.uploadSettings();
                        break;
                    case 4:
                        this.exportCustomPhrase();
                        break;
                    case 8:
                        this.exportEmoticon();
                        break;
                    case 9:
                        this.uploadEmojiMd5s();
                        break;
                    case 10:
                        this.exportEmoji();
                        break;
                    case 11:
                        this.exportUserPhrase();
                        break;
                    case 12:
                    default:
                        break;
                    case 13:
                        this.uploadSkin();
                }
            }
        }

    }

    /**
     * Same dispatch for recovery; 13 and 14 sit in a nested switch reached by every code not
     * listed in the outer one, so 12 and unknown codes fall through it and do nothing.
     */
    private void startRecover(int[] types) {
        if (types != null && types.length > 0) {
            int[] typeArray = types;
            int length = types.length;

            for(int index = 0; index < length; ++index) {
                int type = typeArray[index];
                switch(type) {
                    case 2:
                        this.downloadUserDict();
                        break;
                    case 3:
                        this.downloadSettings();
                        break;
                    case 4:
                        this.downloadCustomPhrase();
                        break;
                    case 8:
                        this.downloadEmoticon();
                        break;
                    case 9:
                        this.downloadDouTu();
                        break;
                    case 10:
                        this.downloadEmojiConfig();
                        break;
                    case 11:
                        this.downloadUserPhrase();
                        break;
                    default:
                        switch(type) {
                            case 13:
                                this.downloadShopSkin();
                                break;
                            case 14:
                                this.downloadUserdefSkin();
                                break;
                            default:
                                break;
                        }
                }
            }
        }

    }

    private void uploadUserDict() {
        this.uploadUserDictFiles();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "upload user dict begin");
        }

    }

    private void uploadSettings() {
        this.uploadSettingsFile();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "upload setting begin");
        }

    }

    /**
     * Marks status 77 running with no request yet, then has the user phrase service export to the
     * JSON temp file; uploadUserPhraseFile is the step that sends that file with the exported
     * count. With no data provider or user phrase service nothing is recorded at all.
     */
    private void exportUserPhrase() {
        if (this.dataProvider != null) {
            IUserPhrase userPhrase = this.dataProvider.getUserPhrase();
            if (userPhrase != null) {
                this.setStatus(77, 0L, 1);
                userPhrase.exportUserPhrase(ResourceFile.USER_PHRASE_BACKUP_TEMP, UserPhraseConstants.FileType.eJsonFile, new UserPhraseUploadListener(this));
            }
        }

    }

    /**
     * Same pattern for emoticons, using status 72, the emoticon temp file and uploadEmoticonFile
     * as the sending step.
     */
    private void exportEmoticon() {
        if (this.dataProvider != null) {
            IEmoticon emoticon = this.dataProvider.getEmoticon();
            if (emoticon != null) {
                this.setStatus(72, 0L, 1);
                emoticon.exportEmoticon(ResourceFile.EMOTICON_BACKUP_TEMP, new EmoticonUploadListener(this));
            }
        }

    }

    /**
     * Marks status 83 running and hands the emoji object to EmojiConfigTask on the async executor;
     * unlike the phrase and emoticon exports, a missing provider or emoji service is recorded as
     * failure.
     */
    private void exportEmoji() {
        if (this.dataProvider != null) {
            IEmoji emoji = this.dataProvider.getEmoji();
            if (emoji != null) {
                this.setStatus(83, 0L, 1);
                AsyncExecutor.execute(new EmojiConfigTask(this, emoji));
                return;
            }
        }

        this.setCodeStatus(83, 4, -3);
    }

    /**
     * Takes the non-emoji configuration items, drops ids starting with "Sg_" or "Bd_", joins the
     * rest with commas and passes them to downloadNetExpressions. Example: ids "Sg_1", "Bd_2",
     * "abc", "def" give "abc,def"; if every id is dropped an empty string is sent. A null or empty
     * item list finishes status 83 with code 0 instead.
     */
    void uploadEmojiConfigs(List<EmojiConfigItem> items) {
        if (items != null && items.size() > 0) {
            List<String> ids = new ArrayList<>();
            Iterator<EmojiConfigItem> it = items.iterator();

            label53:
            while(true) {
                EmojiConfigItem item;
                do {
                    if (!it.hasNext()) {
                        StringBuilder builder = new StringBuilder();
                        Iterator<String> it2 = ids.iterator();

                        while(it2.hasNext()) {
                            String id = it2.next();
                            builder.append(id);
                            builder.append(",");
                        }

                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }

                        this.downloadNetExpressions(builder.toString());
                        break label53;
                    }

                    item = it.next();
                } while(item.isEmoji());

                if (!item.getId().startsWith("Sg_")) {
                    if (item.getId().startsWith("Bd_")) {
                        continue;
                    }

                    ids.add(item.getId());
                }
            }
        } else {
            this.setCodeStatus(83, 3, 0);
        }

    }

    /**
     * Marks status 81 running and copies the local md5 map into localMd5Map, so removals from it
     * leave the emoji service's map unchanged, then starts the check request with its keys. A
     * missing provider or emoji service fails status 81.
     */
    private void uploadEmojiMd5s() {
        if (this.dataProvider != null) {
            IEmoji emoji = this.dataProvider.getEmoji();
            if (emoji != null) {
                this.setStatus(81, 0L, 1);
                this.localMd5Map = new HashMap<>(emoji.getLocalMd5s());
                this.uploadLocalMd5s();
                return;
            }
        }

        this.setCodeStatus(81, 4, -3);
    }

    /**
     * Runs CustomPhraseExportTask on the async executor after marking status 96;
     * onCustomPhraseExported turns the export result into an upload or a failure. Without a data
     * manager nothing is recorded.
     */
    private void exportCustomPhrase() {
        if (this.customPhraseDataManager != null) {
            this.setStatus(96, 0L, 1);
            AsyncExecutor.execute(new CustomPhraseExportTask(this));
        }

    }

    // The id of the theme in use, or null when there is no theme info.
    private String getCurrentSkinId() {
        ThemeInfo themeInfo = this.dataProvider.getSkinManager().getThemeInfo();
        return themeInfo != null ? themeInfo.getThemeID() : null;
    }

    /**
     * Backs up the skin in use. An id containing "user-defined" uploads the skin file from its
     * sdcard path under status 112 with the id as the only resid; any other id uploads no file
     * under status 111, sending the id as resid with count 1. Both record the last backup time
     * under data type 13, and an empty or null id records nothing.
     */
    private void uploadSkin() {
        String skinId = this.getCurrentSkinId();
        if (!TextUtils.isEmpty(skinId)) {
            long requestId;
            if (skinId.contains("user-defined")) {
                this.setStatus(112, 0L, 1);
                String skinPath = ThemeConstants.getSdcardUserdefSkinPath(skinId);
                if (FileUtils.isExist(skinPath)) {
                    // Data type 14 goes through uploadUserDataLists, which turns the single-item
                    // lists into plain strings.
                    requestId = this.uploadByType(Collections.singletonList(skinPath), 14, 1, 0, null, Collections.singletonList(skinId), null);
                    if (requestId > 0L) {
                        this.setStatus(112, requestId, 1);
                        RunConfig.setLastBackupInterfaceTime(13, System.currentTimeMillis());
                    } else {
                        this.setCodeStatus(112, 4, -3);
                    }
                } else {
                    this.setCodeStatus(112, 4, -3);
                }
            } else {
                this.setStatus(111, 0L, 1);
                requestId = this.uploadUserData(13, 111, 0, null, 1, null, skinId, null);
                if (requestId > 0L) {
                    this.setStatus(111, requestId, 1);
                    RunConfig.setLastBackupInterfaceTime(13, System.currentTimeMillis());
                } else {
                    this.setCodeStatus(111, 4, -3);
                }
            }
        }

    }

    /**
     * On failure the temp export file is deleted; on success uploadCustomPhraseFile checks the
     * count and deletes the same file if nothing can be sent.
     */
    void onCustomPhraseExported(int count, boolean success) {
        if (success) {
            this.uploadCustomPhraseFile(count);
        } else {
            this.setCodeStatus(96, 4, -3);
            FileUtils.deleteFile(ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP);
        }

    }

    /**
     * Clipboard counterpart of onCustomPhraseExported, with status 113 and the clipboard temp
     * file.
     */
    final void onClipBoardExported(int count, boolean success) {
        if (success) {
            this.uploadClipBoardFile(count);
        } else {
            this.setCodeStatus(113, 4, -3);
            FileUtils.deleteFile(ResourceFile.CLIP_BOARD_BACKUP_TEMP);
        }

    }

    /**
     * Final step of custom phrase recovery: success stamps the last recover time and finishes
     * status 97, failure marks it failed with code -3.
     */
    void onCustomPhraseImported(boolean success) {
        if (success) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "importCustomPhrase success ");
            }

            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            this.setCodeStatus(97, 3, 0);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "importCustomPhrase fail  ");
            }

            this.setCodeStatus(97, 4, -3);
        }

    }

    /**
     * Clipboard counterpart of onCustomPhraseImported, with status 116.
     */
    void onClipBoardImported(boolean success) {
        if (success) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "importClipboard success ");
            }

            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            this.setCodeStatus(116, 3, 0);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "importClipboard fail  ");
            }

            this.setCodeStatus(116, 4, -3);
        }

    }

    /**
     * Reads the current localMd5Map, so calling it again after entries are removed checks only
     * what is left; an empty or null map finishes status 81 with code 0.
     */
    final void uploadLocalMd5s() {
        if (this.localMd5Map != null && !this.localMd5Map.isEmpty()) {
            this.getBackupInfo(9, new ArrayList<>(this.localMd5Map.keySet()));
        } else {
            this.setCodeStatus(81, 3, 0);
        }

    }

    /**
     * Uploads the settings file only when it exists and settings changed after the last backup:
     * with update time 2000 and last backup time 1500 it uploads, while a last backup of 2000, or
     * an update time of 0, returns without recording any status. Before uploading it stores the
     * current app version code through Settings.setLastVersion.
     */
    private void uploadSettingsFile() {
        File settingsFile = ResourceFile.getUserSettingsFile(this.context);
        if (settingsFile.exists()) {
            long updateTime = RunConfig.getSettingsUpdateTime();
            if (updateTime != 0L && RunConfig.getLastBackupSettingLocalTime() < updateTime) {
                Settings.setLastVersion(PackageUtils.getAppVersionCode(this.context.getPackageName(), this.context));
                this.setStatus(28, 0L, 1);
                long requestId = this.uploadSettingsData(settingsFile.getAbsolutePath());
                if (requestId > 0L) {
                    this.setStatus(28, requestId, 1);
                    RunConfig.setLastBackupInterfaceTime(3, System.currentTimeMillis());
                } else {
                    this.setCodeStatus(28, 4, -3);
                }
            }
        }

    }

    /**
     * Flushes the decoder's user words and writes the user associate file (mode 1) first so the
     * uploaded files hold current data. Two entries follow: resid 2 for the user dictionary with
     * the decoder's word count, and resid 5 for the associate file with count 0, the same two
     * codes downloadUserDict asks back for. Without assist settings nothing is sent and no status
     * is recorded.
     */
    private void uploadUserDictFiles() {
        if (this.smartDecode != null) {
            this.smartDecode.saveUserWordsToDictionary(true);
            this.smartDecode.loadOrSaveUserAssociate(ResourceFile.getUserAssociateFullName(this.context), 1);
        }

        if (this.assistService != null && this.assistService.getSettings() != null) {
            List<UploadFileDataInfo> files = new ArrayList<>();
            files.add(new UploadFileDataInfo(9, 2, ResourceFile.getUserDictFullName(this.context), this.smartDecode != null ? this.smartDecode.getUserWordCount() : 0));
            files.add(new UploadFileDataInfo(59, 5, ResourceFile.getUserAssociateFullName(this.context), 0));
            this.setStatus(9, 0L, 1);
            // Credentials come from the stored account name and password rather than the AppConfig
            // user name used by the other requests.
            long requestId = this.uploadUserDictData(files, AssistSettings.getString("setting_user_account"), RunConfig.getUserPassword());
            if (requestId > 0L) {
                this.setStatus(9, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(2, System.currentTimeMillis());
            } else {
                this.setCodeStatus(9, 4, -3);
            }
        }

    }

    /**
     * A count of 0 or less means the export produced nothing to send; that case and a failed queue
     * both mark status 72 failed and delete the temp file, while a queued upload leaves the file
     * in place.
     */
    void uploadEmoticonFile(int count) {
        if (count > 0) {
            long requestId = this.uploadByType(Collections.singletonList(ResourceFile.EMOTICON_BACKUP_TEMP), 8, count, 0, null, null, null);
            if (requestId > 0L) {
                this.setStatus(72, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(8, System.currentTimeMillis());
            } else {
                this.setCodeStatus(72, 4, -3);
                FileUtils.deleteFile(ResourceFile.EMOTICON_BACKUP_TEMP);
            }
        } else {
            this.setCodeStatus(72, 4, -3);
            FileUtils.deleteFile(ResourceFile.EMOTICON_BACKUP_TEMP);
        }

    }

    /**
     * Sends only id lists and no files: data type 10 maps to status 83, whose request in
     * uploadUserData carries no file part. A count of 0 or less fails status 83.
     */
    void uploadEmojiFiles(int count, List<String> sortIds, List<String> resIds) {
        if (count > 0) {
            long requestId = this.uploadByType(null, 10, count, 0, sortIds, resIds, null);
            if (requestId > 0L) {
                this.setStatus(83, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(10, System.currentTimeMillis());
            } else {
                this.setCodeStatus(83, 4, -3);
            }
        } else {
            this.setCodeStatus(83, 4, -3);
        }

    }

    // Uploads at most ten pictures per request; the processed keys are removed from the map.
    void uploadEmojiPictures(Map<String, EmojiPictureInfo> pictures, int upMode) {
        List<EmojiPictureInfo> selected = new ArrayList<>();
        List<String> processedKeys = new ArrayList<>();
        List<String> uploadKeys = new ArrayList<>();
        List<String> clientIds = new ArrayList<>();
        Iterator<String> it = pictures.keySet().iterator();

        while(it.hasNext()) {
            String key = it.next();
            // Excluded keys are still counted in processedKeys and removed from the map but add no
            // file or ids, so one call may remove more than ten keys while sending at most ten
            // pictures.
            if (this.excludedKeys == null || !this.excludedKeys.contains(key)) {
                EmojiPictureInfo picture = pictures.get(key);
                // A null value stops the batch with failure; keys already removed in this call
                // stay removed and the null key itself stays in the map.
                if (picture == null) {
                    this.setCodeStatus(81, 4, -3);
                    return;
                }

                selected.add(picture);
                uploadKeys.add(key);
                clientIds.add(picture.getId());
            }

            processedKeys.add(key);
            it.remove();
            // Example: with 25 usable entries the first call sends 10 and leaves 15 in the map.
            if (selected.size() >= 10) {
                break;
            }
        }

        Iterator<EmojiPictureInfo> it2 = selected.iterator();
        List<String> filePaths = new ArrayList<>();

        while (it2.hasNext()) {
            EmojiPictureInfo picture = it2.next();
            // The directory and file name are concatenated as they are; no separator is inserted
            // between them.
            filePaths.add(picture.getDirectory() + picture.getFileName());
        }

        // Only upMode 0 records the request id and last backup time; other modes send the batch
        // without touching status 81 unless queuing fails.
        long requestId = this.uploadByType(filePaths, 9, processedKeys.size(), upMode, processedKeys, uploadKeys, clientIds);
        if (requestId <= 0L) {
            this.setCodeStatus(81, 4, -3);
        } else if (upMode == 0) {
            this.setStatus(81, requestId, 1);
            RunConfig.setLastBackupInterfaceTime(9, System.currentTimeMillis());
        }

    }

    /**
     * Same checks as uploadEmoticonFile for status 77 and the user phrase temp file.
     */
    void uploadUserPhraseFile(int count) {
        if (count > 0) {
            long requestId = this.uploadByType(Collections.singletonList(ResourceFile.USER_PHRASE_BACKUP_TEMP), 11, count, 0, null, null, null);
            if (requestId > 0L) {
                this.setStatus(77, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(11, System.currentTimeMillis());
            } else {
                this.setCodeStatus(77, 4, -3);
                FileUtils.deleteFile(ResourceFile.USER_PHRASE_BACKUP_TEMP);
            }
        } else {
            this.setCodeStatus(77, 4, -3);
            FileUtils.deleteFile(ResourceFile.USER_PHRASE_BACKUP_TEMP);
        }

    }

    /**
     * Same checks as uploadEmoticonFile for status 96 and the custom phrase temp file.
     */
    private void uploadCustomPhraseFile(int count) {
        if (count > 0) {
            long requestId = this.uploadByType(Collections.singletonList(ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP), 4, count, 0, null, null, null);
            if (requestId > 0L) {
                this.setStatus(96, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(4, System.currentTimeMillis());
            } else {
                this.setCodeStatus(96, 4, -3);
                FileUtils.deleteFile(ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP);
            }
        } else {
            this.setCodeStatus(96, 4, -3);
            FileUtils.deleteFile(ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP);
        }

    }

    /**
     * Same checks as uploadEmoticonFile for status 113, data type 15 and the clipboard temp file.
     */
    private void uploadClipBoardFile(int count) {
        if (count > 0) {
            long requestId = this.uploadByType(Collections.singletonList(ResourceFile.CLIP_BOARD_BACKUP_TEMP), 15, count, 0, null, null, null);
            if (requestId > 0L) {
                this.setStatus(113, requestId, 1);
                RunConfig.setLastBackupInterfaceTime(15, System.currentTimeMillis());
            } else {
                this.setCodeStatus(113, 4, -3);
                FileUtils.deleteFile(ResourceFile.CLIP_BOARD_BACKUP_TEMP);
            }
        } else {
            this.setCodeStatus(113, 4, -3);
            FileUtils.deleteFile(ResourceFile.CLIP_BOARD_BACKUP_TEMP);
        }

    }

    /**
     * Asks for both dictionary parts, resids 2 and 5, in one request under status 8. Missing
     * assist settings return with nothing recorded, while a missing assist service or a request
     * that could not be queued fails status 8.
     */
    private void downloadUserDict() {
        if (this.assistService != null) {
            if (this.assistService.getSettings() == null) {
                return;
            }

            long requestId = this.downloadUserDictByTypes(AssistSettings.getString("setting_user_account"), RunConfig.getUserPassword(), new int[]{2, 5});
            if (requestId > 0L) {
                this.setStatus(8, requestId, 1);
                return;
            }
        }

        this.setCodeStatus(8, 4, -3);
    }

    /**
     * Data type 3 maps to operation 27 in downloadUserData; a zero id, for example with no
     * signed-in user id, fails status 27.
     */
    private void downloadSettings() {
        long requestId = this.downloadUserData(3);
        if (requestId > 0L) {
            this.setStatus(27, requestId, 1);
        } else {
            this.setCodeStatus(27, 4, -3);
        }

    }

    /**
     * Same pattern as downloadSettings with data type 11 and status 78.
     */
    private void downloadUserPhrase() {
        long requestId = this.downloadUserData(11);
        if (requestId > 0L) {
            this.setStatus(78, requestId, 1);
        } else {
            this.setCodeStatus(78, 4, -3);
        }

    }

    /**
     * Runs only when the custom phrase service is bound and its status is not 3; otherwise it
     * returns without recording anything for status 97.
     */
    private void downloadCustomPhrase() {
        if (this.customPhrase != null && this.customPhrase.getCustomPhraseStatus() != 3) {
            long requestId = this.downloadUserData(4);
            if (requestId > 0L) {
                this.setStatus(97, requestId, 1);
            } else {
                this.setCodeStatus(97, 4, -3);
            }
        }

    }

    /**
     * Same pattern as downloadSettings with data type 8 and status 73.
     */
    private void downloadEmoticon() {
        long requestId = this.downloadUserData(8);
        if (requestId > 0L) {
            this.setStatus(73, requestId, 1);
        } else {
            this.setCodeStatus(73, 4, -3);
        }

    }

    /**
     * Resets emojiConfigItems first so a list from an earlier run is not reused, then snapshots
     * the local configuration before the request; without an emoji service the snapshot stays null
     * and no net expression counts as already local.
     */
    private void downloadEmojiConfig() {
        this.emojiConfigItems = null;
        IEmoji emoji = null;
        if (this.dataProvider != null) {
            emoji = this.dataProvider.getEmoji();
            if (emoji != null) {
                this.emojiConfigItems = emoji.getEmojiConfigItems();
            }
        }

        long requestId = this.downloadUserData(10);
        if (requestId > 0L) {
            this.setStatus(84, requestId, 1);
        } else {
            this.setCodeStatus(84, 4, -3);
        }

    }

    /**
     * Same pattern as downloadSettings with data type 13 and status 114.
     */
    private void downloadShopSkin() {
        long requestId = this.downloadUserData(13);
        if (requestId > 0L) {
            this.setStatus(114, requestId, 1);
        } else {
            this.setCodeStatus(114, 4, -3);
        }

    }

    /**
     * Same pattern as downloadSettings with data type 14 and status 115.
     */
    private void downloadUserdefSkin() {
        long requestId = this.downloadUserData(14);
        if (requestId > 0L) {
            this.setStatus(115, requestId, 1);
        } else {
            this.setCodeStatus(115, 4, -3);
        }

    }

    /**
     * Joins the ids with commas (["a", "b"] becomes "a,b") and requests those expressions with
     * expressionListener, passing -1 as timestamp; the returned request id is not stored in
     * requestIds. An empty or null list finishes status 84 with code 0.
     */
    void downloadEmojiByIds(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Iterator<String> it = ids.iterator();

            while(it.hasNext()) {
                String id = it.next();
                builder.append(id);
                builder.append(",");
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            this.requestExpressions(null, null, null, null, null, null, builder.toString(), null, -1L, this.expressionListener);
        } else {
            this.setCodeStatus(84, 3, 0);
        }

    }

    /**
     * Creates the expression request manager on first use and queues whatever request it builds;
     * from downloadEmojiByIds the only non-null argument is the client id list.
     */
    private long requestExpressions(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String clientIds, String arg8, long timestamp, RequestListener<GetExpProtos.ExpressionResponse> listener) {
        if (this.expressionRequestManager == null) {
            this.expressionRequestManager = new ExpressionRequestManager();
        }

        return RequestManager.addRequest(this.expressionRequestManager.getExpressions(arg1, arg2, arg3, arg4, arg5, arg6, clientIds, arg8, timestamp, listener));
    }

    /**
     * Same pattern as downloadSettings with data type 9 and status 82.
     */
    private void downloadDouTu() {
        long requestId = this.downloadUserData(9);
        if (requestId > 0L) {
            this.setStatus(82, requestId, 1);
        } else {
            this.setCodeStatus(82, 4, -3);
        }

    }

    /**
     * Handles only operation 44 results. On success it sets pendingCount to the number of returned
     * expressions, counts down those whose id is already in the local snapshot, and starts a type
     * 15 download for each other one, carrying the item JSON and backup link in the extras.
     * Example: three items with one already local leave pendingCount at 2 with two downloads, each
     * later onExpressionItemDone call lowering it by one. An error, empty result or missing
     * download helper fails status 84.
     */
    void onNetExpressionResponse(int errorCode, Object result, long requestId, int opType) {
        if (opType == 44) {
            if (errorCode == 0 && result != null) {
                List<NetExpressionInfoItem> expressionItems = ((NetExpressionInfo)result).mNetExpressionInfoItems;
                this.downloadHelper = this.getDownloadHelper();
                if (expressionItems != null && !expressionItems.isEmpty() && this.downloadHelper != null) {
                    List<String> localIds = new ArrayList<>();
                    if (this.emojiConfigItems != null) {
                        Iterator<EmojiConfigItem> it = this.emojiConfigItems.iterator();

                        while(it.hasNext()) {
                            EmojiConfigItem configItem = it.next();
                            if (!configItem.isEmoji()) {
                                localIds.add(configItem.getId());
                            }
                        }
                    }

                    this.pendingCount = expressionItems.size();

                    Iterator<NetExpressionInfoItem> it2 = expressionItems.iterator();
                    while (it2.hasNext()) {
                        NetExpressionInfoItem expressionItem = it2.next();
                        if (localIds.contains(expressionItem.mId)) {
                            --this.pendingCount;
                            // When every item is already local the count reaches zero inside the
                            // loop and status 84 finishes without any download.
                            if (this.pendingCount == 0) {
                                RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
                                this.setCodeStatus(84, 3, 0);
                                break;
                            }
                        } else {
                            DownloadExtraBundle bundle = new DownloadExtraBundle();
                            bundle.putString("net_expression_item_extra", expressionItem.toJson().toString());
                            bundle.putString("backup_link_url", expressionItem.mBackupLinkUrl);
                            this.downloadHelper.download(15, null, null, expressionItem.mLinkUrl, DownloadUtils.getDownloadPath(), bundle, 262158);
                        }
                    }
                } else {
                    this.setCodeStatus(84, 4, -3);
                }
            } else {
                this.setCodeStatus(84, 4, -3);
            }
        }

    }

    /**
     * Returns null whenever the assist service or its remote download manager is unavailable, even
     * if a helper was built earlier; both callers treat null as failure. Callers assign the result
     * back to downloadHelper, so a null also drops the old helper and the next successful call
     * builds and binds a new one. A new helper gets the shared downloadCallback bound to eleven
     * download types, including 15 and every type used in downloadRecoverItem.
     */
    private DownloadHelper getDownloadHelper() {
        if (this.assistService != null) {
            IRemoteDownloadManager remoteManager = this.assistService.getDownloadHelper();
            if (remoteManager != null) {
                if (this.downloadHelper == null) {
                    this.downloadHelper = new DownloadHelperImpl(this.context, remoteManager);
                    this.downloadHelper.bindObserver(4, this.downloadCallback);
                    this.downloadHelper.bindObserver(19, this.downloadCallback);
                    this.downloadHelper.bindObserver(10, this.downloadCallback);
                    this.downloadHelper.bindObserver(27, this.downloadCallback);
                    this.downloadHelper.bindObserver(28, this.downloadCallback);
                    this.downloadHelper.bindObserver(30, this.downloadCallback);
                    this.downloadHelper.bindObserver(15, this.downloadCallback);
                    this.downloadHelper.bindObserver(38, this.downloadCallback);
                    this.downloadHelper.bindObserver(7, this.downloadCallback);
                    this.downloadHelper.bindObserver(51, this.downloadCallback);
                    this.downloadHelper.bindObserver(53, this.downloadCallback);
                }

                return this.downloadHelper;
            }
        }

        return null;
    }

    /**
     * Places a downloaded dictionary file at target, gunzipping when compressed, and reloads it.
     * Download type 4 settles status 8 and reloads the user dictionary; type 19 reloads the
     * associate file with mode 0, the counterpart of the mode 1 write done before backup, and sets
     * no status. Returns the loader's result, or false when the file could not be placed or no
     * decoder is set.
     */
    public boolean reloadUserDict(String source, String target, int downloadType, boolean compressed) {
        boolean loaded = false;
        if (!this.copyOrDecompressFile(source, target, compressed)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "reloadUserDict fail " + target);
            }

            if (downloadType == 4) {
                this.setCodeStatus(8, 4, -3);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "reloadUserDict " + target);
            }

            if (downloadType == 4) {
                RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
                this.setCodeStatus(8, 3, 0);
                if (this.smartDecode != null) {
                    loaded = this.smartDecode.loadUserDictionary();
                }
            } else if (downloadType == 19 && this.smartDecode != null) {
                loaded = this.smartDecode.loadOrSaveUserAssociate(target, 0);
            }
        }

        return loaded;
    }

    /**
     * A response is usable when its flag is set or, failing that, when any item has type 2, the
     * resid used for the user dictionary upload; null is a failure.
     */
    boolean isUserDictSuccessful(UserDictInfo info) {
        if (info == null) {
            return false;
        } else if (info.mSuccessful) {
            return true;
        } else {
            List<UserDictInfo.UserDictItem> dictItems = info.mUserDictInfo;
            if (dictItems != null) {
                Iterator<UserDictInfo.UserDictItem> it = dictItems.iterator();

                while(it.hasNext()) {
                    UserDictInfo.UserDictItem dictItem = it.next();
                    if (dictItem.mType == 2) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Reports the compress flag of the first item whose type matches; no match or no info means
     * uncompressed.
     */
    boolean isUserDictCompressed(UserDictInfo info, int type) {
        if (info == null) {
            return false;
        } else {
            List<UserDictInfo.UserDictItem> dictItems = info.mUserDictInfo;
            if (dictItems != null) {
                Iterator<UserDictInfo.UserDictItem> it = dictItems.iterator();

                while(it.hasNext()) {
                    UserDictInfo.UserDictItem dictItem = it.next();
                    if (dictItem.mType == type) {
                        return dictItem.mCompress;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Any nonzero compress value counts as compressed; a null item does not.
     */
    boolean isItemCompressed(DownDataItem item) {
        return item != null && item.mCompress != 0;
    }

    /**
     * Passes the recovered settings text to the main settings service and finishes status 27;
     * without that service nothing is recorded.
     */
    void handleUserSettingsRecover(String settings) {
        if (this.mainSettings != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handleUserSettingsRecover ");
            }

            this.mainSettings.updateUserSettings(settings);
            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            this.setCodeStatus(27, 3, 0);
        }

    }

    /**
     * Moves the download to the user phrase recover temp file, decompressing according to
     * userPhraseItem, then imports it; this import receives the inverse of overwrite while the
     * emoticon import gets overwrite as it is. A failed copy fails status 78; a missing provider
     * or service after a good copy records nothing here.
     */
    void handleUserPhraseRecover(String filePath) {
        if (this.copyOrDecompressFile(filePath, ResourceFile.USER_PHRASE_RECOVER_TEMP, this.isItemCompressed(this.userPhraseItem))) {
            if (this.dataProvider != null) {
                IUserPhrase userPhrase = this.dataProvider.getUserPhrase();
                if (userPhrase != null) {
                    userPhrase.importUserPhrase(ResourceFile.USER_PHRASE_RECOVER_TEMP, UserPhraseConstants.FileType.eJsonFile, !this.overwrite, new UserPhraseImportListener(this));
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handleUserPhraseRecover fail");
            }

            this.setCodeStatus(78, 4, -3);
        }

    }

    /**
     * Same file step for custom phrases, then CustomPhraseImportTask2 runs on the async executor;
     * onCustomPhraseImported is the method that turns an import result into status 97.
     */
    void handleCustomPhraseRecover(String filePath) {
        if (this.copyOrDecompressFile(filePath, ResourceFile.CUSTOM_PHRASE_RECOVER_TEMP, this.isItemCompressed(this.customPhraseItem))) {
            AsyncExecutor.execute(new CustomPhraseImportTask2(this));
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handleUserPhraseRecover fail");
            }

            this.setCodeStatus(97, 4, -3);
        }

    }

    /**
     * Uses the first resid as the skin's file name. With no file at its sdcard path, the download
     * is placed there and ThemeEnableTask is scheduled; with a file present that is not the skin
     * in use, ThemeEnableTask runs on that file; if it is already in use, status 114 finishes at
     * once. shopSkinItem is kept while a task runs so onSkinEnabled can settle the status, and
     * cleared on every outcome decided here. A null item does nothing.
     */
    void handleShopSkinRecover(String filePath) {
        if (this.shopSkinItem != null) {
            // isPlainFileName keeps the resid from adding directory levels, such as "..", to the
            // path it is joined into.
            if (this.shopSkinItem.mResIdList != null && !this.shopSkinItem.mResIdList.isEmpty() && isPlainFileName(this.shopSkinItem.mResIdList.get(0))) {
                String resId = this.shopSkinItem.mResIdList.get(0);
                String shopSkinPath = ThemeConstants.getSdcardShopSkinPath(resId);
                if (!new File(shopSkinPath).exists()) {
                    if (this.copyOrDecompressFile(filePath, shopSkinPath, this.isItemCompressed(this.shopSkinItem))) {
                        this.downloadSkin(resId, shopSkinPath, false);
                    } else {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "handleShopSkinRecover fail");
                        }

                        this.setCodeStatus(114, 4, -3);
                        this.shopSkinItem = null;
                    }
                } else if (!TextUtils.equals(resId, this.getCurrentSkinId())) {
                    this.downloadSkin(resId, shopSkinPath, false);
                } else {
                    RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
                    this.setCodeStatus(114, 3, 0);
                    this.shopSkinItem = null;
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "handleShopSkinRecover fail");
                }

                this.setCodeStatus(114, 4, -3);
                this.shopSkinItem = null;
            }
        }

    }

    /**
     * User-defined counterpart with status 115 and userdefSkinItem; it reads userdefSkinItem
     * directly, so that item has to be set before this runs.
     */
    void handleUserdefSkinRecover(String filePath) {
        if (this.userdefSkinItem.mResIdList != null && !this.userdefSkinItem.mResIdList.isEmpty() && isPlainFileName(this.userdefSkinItem.mResIdList.get(0))) {
            String resId = (String)this.userdefSkinItem.mResIdList.get(0);
            String skinPath = ThemeConstants.getSdcardUserdefSkinPath(resId);
            if (!(new File(skinPath)).exists()) {
                if (this.copyOrDecompressFile(filePath, skinPath, this.isItemCompressed(this.userdefSkinItem))) {
                    this.downloadSkin(resId, skinPath, false);
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "handleUserdefSkinRecover fail");
                    }

                    this.setCodeStatus(115, 4, -3);
                    this.userdefSkinItem = null;
                }
            } else if (!TextUtils.equals(resId, this.getCurrentSkinId())) {
                this.downloadSkin(resId, skinPath, false);
            } else {
                RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
                this.setCodeStatus(115, 3, 0);
                this.userdefSkinItem = null;
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handleUserdefSkinRecover fail");
            }

            this.setCodeStatus(115, 4, -3);
            this.userdefSkinItem = null;
        }

    }

    /**
     * Accepts a non-empty name that is not "." or ".." and has no forward or back slash: "skin01"
     * passes, while "../x" and "a/b" do not.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Only schedules ThemeEnableTask on the async executor with the id, path and flag; every
     * caller here passes false.
     */
    void downloadSkin(String resId, String skinPath, boolean flag) {
        AsyncExecutor.execute(new ThemeEnableTask(this, resId, skinPath, flag));
    }

    /**
     * Schedules ClipboardRecoverTask for the downloaded file; onClipBoardImported turns an import
     * result into status 116.
     */
    void handleDataRecover(String filePath) {
        AsyncExecutor.execute(new ClipboardRecoverTask(this, filePath));
    }

    /**
     * Emoticon counterpart of handleUserPhraseRecover: status 73, emoticonItem decides
     * decompression, and overwrite is passed as it is.
     */
    void handleEmoticonRecover(String filePath) {
        if (this.copyOrDecompressFile(filePath, ResourceFile.EMOTICON_RECOVER_TEMP, this.isItemCompressed(this.emoticonItem))) {
            if (this.dataProvider != null) {
                IEmoticon emoticon = this.dataProvider.getEmoticon();
                if (emoticon != null) {
                    emoticon.importEmoticon(ResourceFile.EMOTICON_RECOVER_TEMP, this.overwrite, new EmoticonImportListener(this));
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "handleEmoticonRecover fail");
            }

            this.setCodeStatus(73, 4, -3);
        }

    }

    /**
     * Each call lowers pendingCount by one; status 84 finishes only on the step that reaches zero,
     * so further calls go below zero without another report.
     */
    final void onExpressionItemDone() {
        --this.pendingCount;
        if (this.pendingCount == 0) {
            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            this.setCodeStatus(84, 3, 0);
        }

    }

    /**
     * A skipped item counts the same as a finished one.
     */
    final void onExpressionItemSkipped() {
        this.onExpressionItemDone();
    }

    /**
     * Resets doneCount for the next recovery, stamps the last recover time and finishes status 82.
     */
    final void finishDouTuRecover() {
        this.doneCount = 0;
        RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
        this.setCodeStatus(82, 3, 0);
    }

    /**
     * Handles one downloaded picture. With a url, the matching queue item is removed, its file is
     * placed under the DouTu recover temp path named by its resid, the downloaded copy is deleted
     * and the emoji service installs it with the item's client id, and the method returns there.
     * Any failure on that path, or no match, falls to the completion check, while an empty url
     * only increments doneCount. Example: queue A, B, C; an empty-url result makes doneCount 1,
     * then B and C failing remove themselves and the size drops to 1, which equals doneCount and
     * finishes status 82.
     */
    void recoverDouTuItem(String filePath, String url) {
        if (!TextUtils.isEmpty(url)) {
            Iterator<DownDataItem> it = this.pictureQueue.iterator();

            while(it.hasNext()) {
                DownDataItem item = it.next();
                if (url.equals(item.mUrl)) {
                    // The loop leaves right after removing through the list, by break or return,
                    // so the iterator is not advanced after the change, which would throw
                    // ConcurrentModificationException.
                    this.pictureQueue.remove(item);
                    if (item.mResIdList == null || item.mResIdList.isEmpty() || !isPlainFileName(item.mResIdList.get(0))) {
                        break;
                    }

                    String targetPath = ResourceFile.DOU_TU_RECOVER_TEMP + (String)item.mResIdList.get(0);
                    if (!this.copyOrDecompressFile(filePath, targetPath, this.isItemCompressed(item))) {
                        break;
                    }

                    FileUtils.deleteFile(DownloadUtils.getDownloadPath() + File.separator + (String)item.mResIdList.get(0));
                    if (this.dataProvider != null) {
                        IEmoji emoji = this.dataProvider.getEmoji();
                        if (emoji != null) {
                            DownloadExtraBundle bundle = new DownloadExtraBundle();
                            bundle.putString("net_expression_picture_item_client_id", item.mClientId);
                            emoji.emojiPictureinstall(url, targetPath, true, bundle, new ImeInstallFinishListener(this, targetPath));
                            return;
                        }
                    }
                    break;
                }
            }

            if (this.pictureQueue.size() == this.doneCount) {
                this.finishDouTuRecover();
            }
        } else {
            ++this.doneCount;
            if (this.pictureQueue.size() == this.doneCount) {
                this.finishDouTuRecover();
            }
        }

    }

    /**
     * Drops the first queue item with this url and runs the same completion check; a null url does
     * nothing.
     */
    private void removePictureByUrl(String url) {
        if (url != null) {
            Iterator<DownDataItem> it = this.pictureQueue.iterator();

            while(it.hasNext()) {
                DownDataItem item = it.next();
                if (url.equals(item.mUrl)) {
                    it.remove();
                    break;
                }
            }

            if (this.pictureQueue.size() == this.doneCount) {
                this.finishDouTuRecover();
            }
        }

    }

    /**
     * Starts the download of one recovered item by type, with a title and message from string
     * resources and the shared download directory; type 30 saves into a subdirectory named by the
     * item's resid. Returns false without recording status for a null item, an empty url, an
     * unlisted type or an unusable resid; a missing download helper fails the mapped status inside
     * download.
     */
    boolean downloadRecoverItem(int type, DownDataItem item) {
        boolean started = false;
        if (item != null && !TextUtils.isEmpty(item.mUrl)) {
            if (type == 27) {
                started = this.download(type, this.context.getString(StringRes3.setting_acount_emoticon_recover), this.context.getString(StringRes3.setting_acount_emoticon_recover_msg), item.mUrl, DownloadUtils.getDownloadPath(), 262156);
            } else if (type == 28) {
                started = this.download(type, this.context.getString(StringRes3.setting_acount_user_phrase_recover), this.context.getString(StringRes3.setting_acount_user_phrase_recover_msg), item.mUrl, DownloadUtils.getDownloadPath(), 262156);
            } else if (type == 30) {
                if (item.mResIdList != null && !item.mResIdList.isEmpty() && isPlainFileName(item.mResIdList.get(0))) {
                    started = this.download(type, this.context.getString(StringRes3.setting_acount_dou_tu_recover), this.context.getString(StringRes3.setting_acount_dou_tu_recover_msg), item.mUrl, DownloadUtils.getDownloadPath() + (String)item.mResIdList.get(0) + File.separator, 262156);
                }
            } else if (type == 38) {
                started = this.download(type, this.context.getString(StringRes3.setting_acount_custom_phrase_recover), this.context.getString(StringRes3.setting_acount_custom_phrase_recover_msg), item.mUrl, DownloadUtils.getDownloadPath(), 262156);
            } else if (type == 51) {
                started = this.download(type, this.context.getString(StringRes3.setting_acount_skin_recover), this.context.getString(StringRes3.setting_acount_skin_recover_msg), item.mUrl, DownloadUtils.getDownloadPath(), 262156);
            } else if (type == 53) {
                started = this.download(type, this.context.getString(StringRes3.setting_acount_clip_board_recover), this.context.getString(StringRes3.setting_acount_clip_board_recover_msg), item.mUrl, DownloadUtils.getDownloadPath(), 262156);
            }
        }

        return started;
    }

    /**
     * Returns true as soon as a helper exists and the download is handed over; without one it
     * fails the status type that mapToStatusType gives for this download type.
     */
    final boolean download(int type, String title, String message, String url, String savePath, int flags) {
        this.downloadHelper = this.getDownloadHelper();
        if (this.downloadHelper != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "download url = " + url + " type: " + type);
            }

            this.downloadHelper.download(type, title, message, url, savePath, flags, null);
            return true;
        } else {
            this.setCodeStatus(this.mapToStatusType(type), 4, -3);
            return false;
        }
    }

    /**
     * Translates a download type to its recovery status type, for example 30 to 82 and 53 to 116;
     * unknown types give 0, which setCodeStatus ignores.
     */
    private int mapToStatusType(int downloadType) {
        int statusType = 0;
        switch (downloadType) {
            case 4:
                statusType = 8;
                break;
            case 10:
                statusType = 27;
                break;
            case 15:
                statusType = 84;
                break;
            case 27:
                statusType = 73;
                break;
            case 28:
                statusType = 78;
                break;
            case 30:
                statusType = 82;
                break;
            case 38:
                statusType = 97;
                break;
            case 51:
                statusType = 115;
                break;
            case 52:
                statusType = 114;
                break;
            case 53:
                statusType = 116;
                break;
            default:
                break;
        }

        return statusType;
    }

    /**
     * When compressed, reads the whole source, gunzips it in memory and writes the result to
     * target; an unreadable or empty file, or an empty unzip result, returns false and keeps the
     * source. Otherwise the source is copied. After the write or copy the source is deleted and
     * true is returned.
     */
    final boolean copyOrDecompressFile(String source, String target, boolean compressed) {
        boolean result = false;
        if (compressed) {
            byte[] data = FileUtils.readByteArrayFromFile(source);
            if (data == null || data.length == 0) {
                return result;
            }

            data = ZipUtils.unGZip(data);
            if (data == null || data.length == 0) {
                return result;
            }

            FileUtils.writeByteArrayToFile(target, data, true, false);
        } else {
            FileUtils.copyFile(source, target, true);
        }

        FileUtils.deleteFile(source);
        return true;
    }

    /**
     * Maps a data type to its upload operation: 4 to 96, 8 to 72, 11 to 77, 12 to 79 and 15 to 113
     * send files only, while 9 to 81, 10 to 83 and 14 to 112 also send joined id lists. Types 5 to
     * 7, 13 and unknown codes return 0, which callers treat as failure.
     */
    private long uploadByType(List<String> files, int type, int count, int upMode, List<String> sortIds, List<String> resIds, List<String> clientIds) {
        long requestId = 0L;
        long result;
        switch(type) {
            case 4:
                result = this.uploadUserData(4, 96, upMode, files, count, null, null, null);
                requestId = result;
                break;
            case 5:
            case 6:
            case 7:
            default:
                break;
            case 8:
                result = this.uploadUserData(8, 72, upMode, files, count, null, null, null);
                requestId = result;
                break;
            case 9:
                result = this.uploadUserDataLists(9, 81, upMode, files, count, sortIds, resIds, clientIds);
                requestId = result;
                break;
            case 10:
                result = this.uploadUserDataLists(10, 83, upMode, files, count, sortIds, resIds, null);
                requestId = result;
                break;
            case 11:
                result = this.uploadUserData(11, 77, upMode, files, count, null, null, null);
                requestId = result;
                break;
            case 12:
                result = this.uploadUserData(12, 79, upMode, files, count, null, null, null);
                requestId = result;
                break;
            case 13:
                break;
            case 14:
                result = this.uploadUserDataLists(14, 112, upMode, files, count, sortIds, resIds, clientIds);
                requestId = result;
                break;
            case 15:
                result = this.uploadUserData(15, 113, upMode, files, count, null, null, null);
                requestId = result;
        }

        return requestId;
    }

    /**
     * Sends the dictionary files in one request with the account credentials, compress 1 and
     * upmode 0, joining each entry's resid and count into parallel lists: entries (2, 1500) and
     * (5, 0) give type "2,5" and count "1500,0". Returns 0 when there are no files or no signed-in
     * user id. The request is stored under key 9 in both sparse arrays so cancel can reach it.
     */
    private long uploadUserDictData(List<UploadFileDataInfo> files, String userName, String password) {
        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (files != null && !TextUtils.isEmpty(appConfig.getUserId())) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "NET_TEST: uploadUserDict");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("username", userName);
            params.put("password", password);
            params.put("upmode", 0);
            params.put("compress", 1);
            StringBuilder typeBuilder = new StringBuilder();
            StringBuilder countBuilder = new StringBuilder();
            int size = files.size();

            for(int index = 0; index < size; ++index) {
                typeBuilder.append(files.get(index).mResId);
                countBuilder.append(files.get(index).mCount);
                if (index < size - 1) {
                    typeBuilder.append(",");
                    countBuilder.append(",");
                }
            }

            params.put("type", typeBuilder.toString());
            params.put("count", countBuilder.toString());
            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(this.userDictUploadListener).url(BlcUtils.getUrl(9)).version("2.0").oldApi(false).operionType(9).cmd(InterfaceNumber.getInterfaceNumber("upuserdata")).body(params).uploadFiles(files).method(NetRequest.RequestType.POST);
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(9, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(9, request);
            return requestId;
        } else {
            return 0L;
        }
    }

    /**
     * Uses the older API form with the literal command name and data type 3, attaching the one
     * settings file under operation 28; returns 0 without a user id.
     */
    private long uploadSettingsData(String filePath) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "NET_TEST: uploadSettings");
        }

        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (TextUtils.isEmpty(appConfig.getUserId())) {
            return 0L;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 3);
            params.put("username", appConfig.getUserName());
            List<UploadFileDataInfo> files = new ArrayList<>(1);

            String path;
            // The loop over a one-element list builds the single upload entry.
            for(Iterator<String> it = Collections.singletonList(filePath).iterator(); it.hasNext(); files.add(new UploadFileDataInfo(28, 0, path, 0))) {
                path = it.next();
            }

            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(this.settingsUploadListener).url(BlcUtils.getUrl(28)).oldApi(true).operionType(28).cmd("upuserdata").uploadFiles(files).body(params).method(NetRequest.RequestType.POST);
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(28, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(28, request);
            return requestId;
        }
    }

    /**
     * Forgets the bookkeeping for a request id in both sparse arrays without cancelling the
     * request; an unknown id or a null array changes nothing.
     */
    void cancelRequest(long requestId) {
        if (this.requestIds != null) {
            int key = -1;

            for(int index = 0; index < this.requestIds.size(); ++index) {
                int candidate = this.requestIds.keyAt(index);
                if (requestId == (Long) this.requestIds.get(candidate)) {
                    key = candidate;
                    break;
                }
            }

            if (key >= 0) {
                this.requests.remove(key);
                this.requestIds.remove(key);
            }
        }

    }

    /**
     * Builds and queues one upload request for a status operation type. When the server treats the
     * operation as new, upmode, count, the optional id lists and compress are added, with compress
     * 0 for the skin operations 111 and 112 and 1 otherwise. Operation 83 carries only parameters;
     * every other known operation wraps each path in an upload entry and gets its own response
     * listener. Returns 0 without a user id, or for an unknown operation, in which case nothing is
     * queued.
     */
    private long uploadUserData(int type, int opType, int upMode, List<String> files, int count, String sortIds, String resIds, String clientIds) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "NET_TEST: uploadUserData type " + type + " op " + opType);
        }

        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (TextUtils.isEmpty(appConfig.getUserId())) {
            return 0L;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("username", appConfig.getUserName());
            if (InterfaceNumber.isNewOsspType("upuserdata", opType)) {
                params.put("upmode", upMode);
                if (111 != opType && 112 != opType) {
                    params.put("compress", 1);
                } else {
                    params.put("compress", 0);
                }

                params.put("count", count);
                if (sortIds != null) {
                    params.put("sortidlist", sortIds);
                }

                if (resIds != null) {
                    params.put("residlist", resIds);
                }

                if (clientIds != null) {
                    params.put("clientidlist", clientIds);
                }
            }

            RequestListener<BasicInfo> listener = null;
            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            if (opType == 83) {
                listener = this.emojiConfigUploadListener;
                builder.listener(listener).url(BlcUtils.getUrl(opType)).version("2.0").oldApi(false).operionType(opType).cmd(InterfaceNumber.getInterfaceNumber("upuserdata")).body(params).method(NetRequest.RequestType.POST);
            } else {
                List<UploadFileDataInfo> uploadFiles = new ArrayList<>(1);
                if (files != null && !files.isEmpty()) {
                    Iterator<String> it = files.iterator();

                    while(it.hasNext()) {
                        String path = it.next();
                        uploadFiles.add(new UploadFileDataInfo(opType, 0, path, 0));
                    }
                }

                switch(opType) {
                    case 72:
                        listener = this.emoticonUploadListener;
                        // Only the emoticon upload also sets a command name on the builder.
                        builder.cmdName("upuserdata");
                        break;
                    case 77:
                        listener = this.userPhraseUploadListener;
                        break;
                    case 79:
                        listener = this.cloudDataUploadListener;
                        break;
                    case 81:
                        listener = this.emojiMd5UploadListener;
                        break;
                    case 96:
                        listener = this.customPhraseUploadListener;
                        break;
                    case 111:
                        listener = this.skinUploadListener;
                        break;
                    case 112:
                        listener = this.userdefSkinUploadListener;
                        break;
                    case 113:
                        listener = this.clipBoardUploadListener;
                        break;
                    default:
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "uploadUserData: uploadUserData not found: " + opType);
                        }

                        return 0L;
                }

                builder.listener(listener).url(BlcUtils.getUrl(opType)).version("2.0").oldApi(false).operionType(opType).cmd(InterfaceNumber.getInterfaceNumber("upuserdata")).uploadFiles(uploadFiles).body(params).method(NetRequest.RequestType.POST);
            }

            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            // Stored under the operation type, so a second upload of the same operation replaces
            // the bookkeeping for the first.
            this.requestIds.put(opType, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(opType, request);
            return requestId;
        }
    }

    // Joins each id list with commas before handing the upload over.
    private long uploadUserDataLists(int type, int opType, int upMode, List<String> files, int count, List<String> sortIds, List<String> resIds, List<String> clientIds) {
        String sortIdList = null;
        String resIdList = null;
        String clientIdList = null;
        String joined;
        StringBuilder builder;
        Iterator<String> it;
        String value;
        // Each null or empty list stays null so uploadUserData leaves that parameter out; ["a",
        // "b"] becomes "a,b".
        if (sortIds != null && !sortIds.isEmpty()) {
            builder = new StringBuilder();
            it = sortIds.iterator();

            while(it.hasNext()) {
                value = it.next();
                builder.append(value);
                builder.append(",");
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            joined = builder.toString();
            sortIdList = joined;
        }

        if (resIds != null && !resIds.isEmpty()) {
            builder = new StringBuilder();
            it = resIds.iterator();

            while(it.hasNext()) {
                value = it.next();
                builder.append(value);
                builder.append(",");
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            joined = builder.toString();
            resIdList = joined;
        }

        if (clientIds != null && !clientIds.isEmpty()) {
            builder = new StringBuilder();
            it = clientIds.iterator();

            while(it.hasNext()) {
                value = it.next();
                builder.append(value);
                builder.append(",");
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            joined = builder.toString();
            clientIdList = joined;
        }
        return this.uploadUserData(type, opType, upMode, files, count, sortIdList, resIdList, clientIdList);
    }

    /**
     * Sends a check request (operation 76, checktype 1) with the data type and the comma-joined
     * resids, here the local md5 keys; backupInfoListener receives the answer. Nothing is sent
     * without a user id, and an empty resid list leaves residlist out.
     */
    private void getBackupInfo(int type, List<String> resIds) {
        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (!TextUtils.isEmpty(appConfig.getUserId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("checktype", 1);
            params.put("type", type);
            params.put("username", appConfig.getUserName());
            if (resIds != null && resIds.size() != 0) {
                StringBuilder idBuilder = new StringBuilder();
                Iterator<String> it = resIds.iterator();

                while(it.hasNext()) {
                    String resId = it.next();
                    idBuilder.append(resId);
                    idBuilder.append(",");
                }

                if (idBuilder.length() > 0) {
                    idBuilder.deleteCharAt(idBuilder.length() - 1);
                }

                params.put("residlist", idBuilder.toString());
            }

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "NET_TEST: getBackupInfo type " + type + " op 76");
            }

            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(this.backupInfoListener).url(BlcUtils.getUrl(76)).version("2.0").oldApi(false).operionType(76).cmd("checkuserdata").body(params).method(NetRequest.RequestType.POST);
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(76, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(76, request);
        }

    }

    /**
     * Maps a data type to its download operation: 3 to 27, 4 to 97, 8 to 73, 9 to 82, 10 to 84, 11
     * to 78, 12 to 80, 13 to 114, 14 to 115 and 15 to 116; types 5 to 7 and unknown codes return
     * 0.
     */
    private long downloadUserData(int type) {
        long requestId = 0L;
        long result;
        switch(type) {
            case 3:
                result = this.downloadUserDataOp(3, 27);
                requestId = result;
                break;
            case 4:
                result = this.downloadUserDataOp(4, 97);
                requestId = result;
                break;
            case 5:
            case 6:
            case 7:
            default:
                break;
            case 8:
                result = this.downloadUserDataOp(8, 73);
                requestId = result;
                break;
            case 9:
                result = this.downloadUserDataOp(9, 82);
                requestId = result;
                break;
            case 10:
                result = this.downloadUserDataOp(10, 84);
                requestId = result;
                break;
            case 11:
                result = this.downloadUserDataOp(11, 78);
                requestId = result;
                break;
            case 12:
                result = this.downloadUserDataOp(12, 80);
                requestId = result;
                break;
            case 13:
                result = this.downloadUserDataOp(13, 114);
                requestId = result;
                break;
            case 14:
                result = this.downloadUserDataOp(14, 115);
                requestId = result;
                break;
            case 15:
                result = this.downloadUserDataOp(15, 116);
                requestId = result;
        }

        return requestId;
    }

    /**
     * Queues a download for one operation with the user name and data type; data types 9 and 10
     * ask for page 1 with size 1000. The listener is chosen by operation, and the newer or older
     * request form by whether the server treats the operation as new. Returns 0 without a user id.
     */
    private long downloadUserDataOp(int type, int opType) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "NET_TEST: downUserData type " + type + " op " + opType);
        }

        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (TextUtils.isEmpty(appConfig.getUserId())) {
            return 0L;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("username", appConfig.getUserName());
            if (type == 10 || type == 9) {
                params.put("pagenum", 1);
                params.put("pagesize", 1000);
            }

            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            RequestListener listener = null;
            switch(opType) {
                case 27:
                    listener = this.settingsDownloadListener;
                    break;
                case 73:
                    listener = this.emoticonDownloadListener;
                    break;
                case 78:
                    listener = this.userPhraseDownloadListener;
                    break;
                case 80:
                    listener = this.dictDownloadListener;
                    break;
                case 82:
                    listener = this.douTuDownloadListener;
                    break;
                case 84:
                    listener = this.emojiDownloadListener;
                    break;
                case 97:
                    listener = this.customPhraseDownloadListener;
                    break;
                case 114:
                    listener = this.shopSkinDownloadListener;
                    break;
                case 115:
                    listener = this.userdefSkinDownloadListener;
                    break;
                case 116:
                    listener = this.clipBoardDownloadListener;
                    break;
                default:
                    break;
            }

            if (InterfaceNumber.isNewOsspType("downuserdata", opType)) {
                builder.listener(listener).url(BlcUtils.getUrl(opType)).version("2.0").oldApi(false).operionType(opType).cmd(InterfaceNumber.getInterfaceNumber("downuserdata")).body(params).method(NetRequest.RequestType.POST);
            } else {
                builder.listener(listener).url(BlcUtils.getUrl(opType)).oldApi(true).operionType(opType).cmd("downuserdata").body(params).method(NetRequest.RequestType.POST);
            }
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(opType, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(opType, request);
            return requestId;
        }
    }

    /**
     * Joins the requested resids ({2, 5} gives "2,5") and asks for them with the stored
     * credentials under operation 8, whose answer goes to userDictDownloadListener. Returns 0 for
     * a null array or no user id.
     */
    private long downloadUserDictByTypes(String userName, String password, int[] types) {
        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (types != null && !TextUtils.isEmpty(appConfig.getUserId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("username", userName);
            params.put("password", password);
            StringBuilder typeBuilder = new StringBuilder();

            for(int index = 0; index < types.length; ++index) {
                typeBuilder.append(types[index]);
                if (index < types.length - 1) {
                    typeBuilder.append(",");
                }
            }

            params.put("type", typeBuilder.toString());
            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(this.userDictDownloadListener).url(BlcUtils.getUrl(8)).version("2.0").oldApi(false).operionType(8).cmd(InterfaceNumber.getInterfaceNumber("downuserdata")).body(params).method(NetRequest.RequestType.POST);
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(8, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(8, request);
            return requestId;
        } else {
            return 0L;
        }
    }

    /**
     * Asks for resource data type 16 under operation 44, the operation onNetExpressionResponse
     * acts on, passing the joined client ids; without a user id nothing is sent.
     */
    private void downloadNetExpressions(String clientIds) {
        AppConfig appConfig = new AppConfig(this.context, this.assistService.getAppConfig());
        if (!TextUtils.isEmpty(appConfig.getUserId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", 16);
            if (clientIds != null) {
                params.put("clientid", clientIds);
            }

            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(this.netExpressionDownloadListener).url(BlcUtils.getUrl(44)).version("2.0").oldApi(false).operionType(44).cmd(InterfaceNumber.getInterfaceNumber("downres")).body(params).method(NetRequest.RequestType.POST);
            BlcXmlRequest request = builder.build();
            long requestId = RequestManager.addRequest(request);
            if (this.requestIds == null) {
                this.requestIds = new SparseArray<>();
            }

            this.requestIds.put(44, requestId);
            if (this.requests == null) {
                this.requests = new SparseArray<>();
            }

            this.requests.put(44, request);
        }

    }

    /**
     * Creates the theme request manager on first use and queues a theme lookup for the resid; the
     * answer goes to themeResponseListener, and the request is not stored in requestIds.
     */
    final void requestThemeRes(String resId) {
        if (this.themeRequestManager == null) {
            this.themeRequestManager = new ThemeRequestManager();
        }

        RequestManager.addRequest(this.themeRequestManager.getThemeRes(null, null, null, resId, null, this.themeResponseListener));
    }

    static {
        TAG = AccountBackupManager.class.getSimpleName();
    }
}
