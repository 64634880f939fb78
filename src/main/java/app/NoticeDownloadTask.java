/*
 * Handles a notice that offers a download, and does nothing when the notice or the manager's
 * assist service is null. When config 110108 is not 1 it only removes the notice's menu item.
 * Otherwise it checks the CPU, starts the download on a capable device, removes the menu item and
 * logs the outcome under FT60001.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.system.CpuUtils;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.HashMap;
import java.util.Map;

class NoticeDownloadTask implements Runnable {
    final ImeManager2 manager;
    final NoticeItem notice;

    NoticeDownloadTask(ImeManager2 imeManager2, NoticeItem noticeItem) {
        manager = imeManager2;
        notice = noticeItem;
    }

    @Override
    public void run() {
        if (notice != null) {
            if (manager.assistService != null) {
                if (BlcConfig.getConfigValue("110108") != 1) {
                    manager.removeMenuItem(notice.mMsgId);
                } else {
                    boolean supportNeon = manager.smartDecode.isSupportNeon();
                    int cpuFreq = CpuUtils.getCurCpuFreq();
                    int coresNum = CpuUtils.getCoresNum();
                    Map map = new HashMap();
                    map.put("opcode", "FT60001");
                    // The capability test needs frequency times cores of at least 1500000, more
                    // than two cores and NEON support. For example, 4 cores at 400000 give 1600000
                    // and pass, while 2 cores fail at any frequency.
                    if (cpuFreq * coresNum >= 1500000 && coresNum > 2 && supportNeon) {
                        DownloadHelper downloadHelper = new DownloadHelperImpl(manager.inputService, manager.assistService.getDownloadHelper());
                        if (downloadHelper != null) {
                            DownloadExtraBundle downloadExtraBundle = null;
                            // An md5 entry is added only when the notice carries one. The bundle
                            // is created either way because a backup link entry is always put.
                            if (!TextUtils.isEmpty(notice.mMd5)) {
                                downloadExtraBundle = new DownloadExtraBundle();
                                downloadExtraBundle.putString("md5", notice.mMd5);
                            }
                            if (downloadExtraBundle == null) {
                                downloadExtraBundle = new DownloadExtraBundle();
                            }
                            downloadExtraBundle.putString("backup_link_url", "");
                            downloadHelper.download(25, manager.inputService.getApplicationContext().getString(StringRes3.app_name), ResourceFile.getPersonalDictPath(), notice.mDownUrl, DownloadUtils.getDownloadPath(), downloadExtraBundle, 262190);
                            manager.removeMenuItem(notice.mMsgId);
                            // d_action records the branch taken: 1 for a started download, 2 for a
                            // device that fails the test but has NEON, and 3 for one without NEON.
                            map.put("d_action", "1");
                        }
                    } else {
                        if (supportNeon) {
                            map.put("d_action", "2");
                        } else {
                            map.put("d_action", "3");
                        }
                        manager.removeMenuItem(notice.mMsgId);
                    }
                    manager.collectLog("opcode", map);
                }
            }
        }
    }
}
