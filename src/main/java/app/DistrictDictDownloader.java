/*
 * Decides whether the first district dictionary offered by the server needs downloading, comparing
 * it with the class dictionaries SmartDecode has loaded. handleDictsInfo walks a chain of checks,
 * binds a DictDownloadObserver to type 35, and then either starts DictDownloadTask, reports a
 * newer version through DictDownloadCallbackImpl, or does nothing. The package-private fields are
 * state shared with those helper classes. loadLocalDict and the callback read loadedDicts, dictId,
 * localDictId and downloadHelper as handleDictsInfo last left them.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DistrictDictDownloader
{
    String dictId;
    String localDictId;
    String localPath;
    String downloadUrl;
    SmartDecode smartDecode;
    NetworkClassDictInfoItem dictItem;
    /**
     * Snapshot of SmartDecode's loaded class dictionaries, taken during handleDictsInfo.
     */
    Collection<ClassDictInfo> loadedDicts;
    private DictDownloadObserver downloadObserver;
    /**
     * Created once in the constructor; handleDictsInfo reports the already-loaded-but-older case
     * through it.
     */
    DictDownloadCallback callback;
    DownloadHelper downloadHelper;
    private AssistProcessService assistService;
    Context context;

    public DistrictDictDownloader(Context context, AssistProcessService assistService, SmartDecode smartDecode)
    {
        super();
        this.localPath = "";
        this.localDictId = "";
        this.callback = new DictDownloadCallbackImpl(this);
        this.context = context;
        this.assistService = assistService;
        this.smartDecode = smartDecode;
    }

    public void setSmartDecode(SmartDecode smartService)
    {
        this.smartDecode = smartService;
    }

    /**
     * dictInfos must not be null. Only the first item of its list is considered, and each early
     * return leaves the fields reset at the top.
     */
    public void handleDictsInfo(NetworkClassDictsInfo dictInfos)
    {
        this.localPath = "";
        this.localDictId = "";
        this.dictItem = null;
        ArrayList<NetworkClassDictInfoItem> mDictInfoList = dictInfos.mDictInfoList;
        if (mDictInfoList != null && !mDictInfoList.isEmpty())
        {
            // Any items after the first are ignored.
            this.dictItem = mDictInfoList.get(0);
        }

        if (dictItem == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("DistrictDictDownloadHelper", "dictItem == null");
            }
            return;
        }

        logStat("1402", 1);
        if (smartDecode == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("DistrictDictDownloadHelper", "mSmartService == null");
            }
            return;
        }

        if (assistService == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("DistrictDictDownloadHelper", "mAssistService == null");
            }
            return;
        }

        this.loadedDicts = smartDecode.getLoadedClassDictList();
        // At 63 or more loaded dictionaries nothing is downloaded; stat 1401 is logged instead.
        if (this.loadedDicts != null && this.loadedDicts.size() >= 63)
        {
            logStat("1401", 1);
            return;
        }

        if (assistService.getDownloadHelper() != null)
        {
            // The helper and observer are created once and reused, while the bind is repeated on
            // each call.
            if (this.downloadHelper == null)
            {
                this.downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
            }
            if (this.downloadObserver == null)
            {
                this.downloadObserver = new DictDownloadObserver(this);
            }
            this.downloadHelper.bindObserver(35, this.downloadObserver);
        }
        else if (this.downloadHelper == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("DistrictDictDownloadHelper", "mDownloadHelper == null");
            }
            return;
        }

        this.dictId = this.dictItem.getDictId();
        if (TextUtils.isEmpty(this.dictId))
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("DistrictDictDownloadHelper", "dictId == null");
            }
            return;
        }

        // Falls back to the backup URL when the primary one is empty, and stops only when both are
        // empty.
        this.downloadUrl = this.dictItem.mDownloadUrl;
        if (TextUtils.isEmpty(this.downloadUrl))
        {
            this.downloadUrl = this.dictItem.mBackupDownloadUrl;
            if (TextUtils.isEmpty(this.downloadUrl))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.e("DistrictDictDownloadHelper", "mDownUrl == null");
                }
                return;
            }
        }

        if (Logging.isDebugLogging())
        {
            Logging.e("DistrictDictDownloadHelper", " getDownloadUrl = " + this.dictItem.mDownloadUrl + " getDictId = " + this.dictItem.getDictId() + " getDictVersion = " + this.dictItem.getDictVersion() + " getDictName = " + this.dictItem.getDictName() + " getDictDescription = " + this.dictItem.getDictDescription());
        }

        if (this.callback != null)
        {
            // Result 2 starts the download, result 1 reports through the callback with result type
            // 3 and skipCheck true, and result 0 does nothing.
            switch (this.checkLocalDict(this.loadedDicts))
            {
                case 2:
                    this.startDownload();
                    break;
                case 1:
                    // In the callback the empty path keeps localDictId, and on a fast network type
                    // 3 logs 1404 and loads the local dictionary.
                    this.callback.onDownloadResult("", 3, true);
                    break;
            }
        }

    }

    // 2: not loaded yet, 1: loaded but older than the server version, 0: already up to date
    private int checkLocalDict(Collection<ClassDictInfo> classDictList)
    {
        // Matches by dictId, and only the first match decides; a null list, an empty list or no
        // match all give 2.
        if (classDictList != null)
        {
            if (!classDictList.isEmpty())
            {
                Iterator<ClassDictInfo> iterator = classDictList.iterator();

                ClassDictInfo classDict;
                while (iterator.hasNext())
                {
                    classDict = iterator.next();
                    if (classDict != null
                            && !TextUtils.isEmpty(classDict.getDictId())
                            && classDict.getDictId().equals(this.dictId))
                    {
                        // For example, a loaded version 3 against server version 4 gives 1, while
                        // version 4 or higher gives 0 and logs 1406.
                        if (classDict.getDictVersion()
                                < this.dictItem.getDictVersion())
                        {
                            if (Logging.isDebugLogging())
                                Logging.e("DistrictDictDownloadHelper", "该次库已被加载，直接下载新的，跳过检查本地文件的步骤");
                            // Remembers the loaded dictionary's path and id for the load step that
                            // follows.
                            this.localPath = classDict.getDictPath();
                            this.localDictId = this.dictId;
                            return 1;
                        }
                        else
                        {
                            logStat("1406", 1);
                        }
                        return 0;
                    }
                }
            }
        }
        else
        {
            return 2;
        }

        return 2;
    }

    private void startDownload()
    {
        // The download runs on an AsyncExecutor thread, so handleDictsInfo returns before it
        // finishes.
        AsyncExecutor.execute(new DictDownloadTask(this));
    }

    final void loadLocalDict()
    {
        // Skipped when no download helper was ever set up.
        if (this.downloadHelper != null)
        {
            AsyncExecutor.execute(new LocalDictLoadTask(this));
        }
    }

    final void logStat(String mCode, int mValue)
    {
        LogAgent.collectStatLog(mCode, mValue);
    }
}
