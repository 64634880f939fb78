package app;

import android.content.Context;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.Collection;

/**
 * Updates the loaded class dictionaries: a dictionary of the server's list whose id matches a
 * loaded one and whose version is newer is downloaded again (download type 2, as the dictionary
 * page downloads it).
 */
class ClassDictUpdateHandler {
    private final Context context;
    private final AssistProcessService assistService;
    private SmartDecode smartDecode;
    private DownloadHelper downloadHelper;

    ClassDictUpdateHandler(Context context, AssistProcessService assistService, SmartDecode smartDecode) {
        this.context = context;
        this.assistService = assistService;
        this.smartDecode = smartDecode;
    }

    void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    void handleClassDictsInfo(NetworkClassDictsInfo info) {
        // A failed or empty response, or no decoder yet, does nothing.
        if (info == null || !info.mSuccessful || info.mDictInfoList == null || smartDecode == null) {
            return;
        }
        Collection<ClassDictInfo> loaded = smartDecode.getLoadedClassDictList();
        if (loaded == null) {
            return;
        }
        for (NetworkClassDictInfoItem item : info.mDictInfoList) {
            for (ClassDictInfo dict : loaded) {
                // Ids match without regard to case, and only a strictly higher version triggers a
                // download.
                if (item != null && dict != null && item.getDictId() != null
                        && item.getDictId().equalsIgnoreCase(dict.getDictId())
                        && item.getDictVersion() > dict.getDictVersion()) {
                    download(item);
                    // At most one download per server item, even when several loaded dictionaries
                    // share its id.
                    break;
                }
            }
        }
    }

    private void download(NetworkClassDictInfoItem item) {
        // The helper is created on first use and then kept. Without the assist service nothing is
        // downloaded and no helper is made.
        if (downloadHelper == null) {
            if (assistService == null) {
                return;
            }
            downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
        }
        // The backup URL is passed as well as the main one.
        downloadHelper.download(2, item.getDictName(), null, item.mDownloadUrl,
                DownloadUtils.getDownloadPath(), 262155, item.mBackupDownloadUrl);
    }
}
