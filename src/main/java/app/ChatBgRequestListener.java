/*
 * Handles the reply to a chat background resource request. It walks each category and each item in
 * the response and checks the item's major version. For each item that has a link and an update
 * time different from the stored timestamp, it starts a download and binds a
 * ChatBgDownloadCallback to it. That callback later writes the time and version and asks the
 * manager to unzip the file. Errors and completion are only logged.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

class ChatBgRequestListener implements RequestListener<GetResFileProtos.ResFileResponse> {
    /**
     * Supplies the context and assist service used to build download helpers, and is reached by
     * the callback to unzip finished downloads.
     */
    final ChatBgManager2 manager;

    ChatBgRequestListener(ChatBgManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse resFileResponse, long requestId) {
        handleResponse(resFileResponse, requestId);
    }

    /**
     * Any exception thrown while handling the response is swallowed by the catch below. For
     * example, a version of "x.2" makes parseInt throw, and handling ends silently.
     */
    public void handleResponse(GetResFileProtos.ResFileResponse resFileResponse, long requestId) {
        try {
            if (Logging.isDebugLogging()){
                Logging.i("ChatBgLogTag", "get chatBg jsonFileUrl success and response = " + resFileResponse);
            }
            if (resFileResponse == null){
                return;
            }
            // Stays null when cat is null or empty, and then size below is 0, so categorys.get is
            // never called on a null list.
            List<GetResFileProtos.ResCategory> categorys = null;
            if (resFileResponse.cat != null && resFileResponse.cat.length > 0){
                categorys = new ArrayList();
                for (GetResFileProtos.ResCategory tempCategory : resFileResponse.cat){
                    categorys.add(tempCategory);
                }
            }
            int categorySize = resFileResponse.cat == null ? 0 : resFileResponse.cat.length;
            int sizeofCategorys = categorys == null ? 0 : categorys.size();
            // The list is a copy of the array, so both counts match; e.g. 3 categories give size
            // 3.
            int size = Math.min(categorySize, sizeofCategorys);
            for (int i = 0; i < size ; i ++) {
                List<GetResFileProtos.ResItem> resItems = null;
                GetResFileProtos.ResCategory resCategory = categorys.get(i);
                if (resCategory.res != null && resCategory.res.length > 0) {
                    resItems = new ArrayList();
                    for (GetResFileProtos.ResItem resItem : resCategory.res) {
                        resItems.add(resItem);
                    }
                }
                // The same guard as for categories: a null or empty res array gives resSize 0, and
                // the item loop is skipped.
                int resCount = resCategory.res == null ? 0 : resCategory.res.length;
                int sizeofResItems = resItems == null ? 0 : resItems.size();
                int resSize = Math.min(resCount, sizeofResItems);
                for (int j = 0 ; j < resSize ; j ++ ){
                    GetResFileProtos.ResItem resItem = resItems.get(j);
                    String jsonFileUrl = resItem.linkUrl;
                    String upTime = resItem.upTime;
                    String version = resItem.version;
                    if (!TextUtils.isEmpty(version)){
                        // The regex splits on a literal dot, so "1.4.2" gives a first part of "1"
                        // and passes. "2.0" stops all further processing, although downloads
                        // already started for earlier items keep running. An empty version skips
                        // this check.
                        String[] versionStrs = version.split("\\.");
                        if (versionStrs != null && versionStrs.length > 0){
                            if (Integer.parseInt(versionStrs[0]) != 1){
                                if (Logging.isDebugLogging()){
                                    Logging.i("ChatBgLogTag", "chatBg request jsonFileUrl version is error ");
                                }
                                return;
                            }
                        }
                    }
                    // Both a link and an update time are needed. Items missing either one are
                    // skipped without a download.
                    if (!TextUtils.isEmpty(jsonFileUrl) && !TextUtils.isEmpty(upTime)) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("ChatBackgroundChooseModel", "get chat background data online url: " + jsonFileUrl + " time: " + upTime);
                        }
                        String oldUpTime = RunConfig.getOnlineChatBgTimeStamp();
                        // The stored timestamp is written only by the callback after a download
                        // finishes, so a pending download does not change this comparison.
                        if (!upTime.equals(oldUpTime)) {
                            DownloadHelper downloadHelper = null;
                            // Without an assist service no helper is built, and the item is not
                            // downloaded.
                            if (manager.assistService != null) {
                                downloadHelper = new DownloadHelperImpl(manager.context, manager.assistService.getDownloadHelper());
                            }
                            if (downloadHelper != null) {
                                downloadHelper.download(47, manager.context.getString(StringRes3.app_name),
                                        null, jsonFileUrl, DownloadUtils.getDownloadPath(),
                                        262158, resItem.backupLinkUrl);
                                // bindObserver gets the same first argument as download. Each item
                                // that qualifies gets its own helper and callback, which carry
                                // that item's version and upTime.
                                downloadHelper.bindObserver(47, new ChatBgDownloadCallback(this, version, upTime, downloadHelper));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // failures while handling the response are ignored
        }
    }

    @Override
    public void onError(FlyNetException flyNetException, long requestId) {
        if (Logging.isDebugLogging()){
            Logging.i("ChatBgLogTag", "chatBg request jsonFileUrl failed");
        }
    }

    @Override
    public void onComplete(long requestId) {
        if (Logging.isDebugLogging()){
            Logging.i("ChatBgLogTag", "chatBg request jsonFileUrl onComplet");
        }
    }
}
