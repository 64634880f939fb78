/*
 * Turns a resource-file response into a single result call on a SpeechSettingsPage. A successful
 * response is scanned category by category and item by item; for type 13 the first item becomes an
 * AitalkInfo reported with code 0. When no such item is found or parsing throws, code 0 is
 * reported with no info, and a network error reports the error's own code with no info.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

import java.util.ArrayList;
import java.util.List;

class ResFileResponseListener implements RequestListener<GetResFileProtos.ResFileResponse> {

    final SpeechSettingsPage host;

    ResFileResponseListener(SpeechSettingsPage host) {
        this.host = host;
    }

    public void onSuccess(GetResFileProtos.ResFileResponse result, long requestCode) {
        GetResFileProtos.ResFileResponse data = result;
        handleResFileResponse(data, requestCode);
    }

    /**
     * 处理获取资源信息的回调
     *
     * @param data        请求响应的数据
     * @param requestCode 请求code
     */
    public void handleResFileResponse(GetResFileProtos.ResFileResponse data, long requestCode) {
        // Any exception in this block, such as a failed number conversion, is caught below and the
        // page then gets a null result.
        try {
            int type = Integer.valueOf(data.type);
            List<GetResFileProtos.ResCategory> catList = null;
            // Copies the categories into a list; a null or empty array leaves catList null.
            if (data.cat != null && data.cat.length > 0) {
                catList = new ArrayList<>();
                GetResFileProtos.ResCategory[] cats = data.cat;
                int catsLength = cats.length;
                for (int i = 0; i < catsLength; i++) {
                    GetResFileProtos.ResCategory category = cats[i];
                    catList.add(category);
                }
            }
            int catLength = 0;
            if (data.cat != null) {
                catLength = data.cat.length;
            }
            int catListSize = 0;
            if (catList != null) {
                catListSize = catList.size();
            }
            // The bound is the smaller of array length and list size, so with a null category
            // array both are 0 and the loop is skipped.
            catLength = Math.min(catLength, catListSize);
            for (int i = 0; i < catLength; i++) {
                GetResFileProtos.ResCategory category = catList.get(i);
                List<GetResFileProtos.ResItem> resList = null;
                // Same copy for the items; a category with no items gives a bound of 0 and is
                // skipped.
                if (category.res != null && category.res.length > 0) {
                    resList = new ArrayList<>();
                    GetResFileProtos.ResItem[] res = category.res;
                    int resLength = res.length;
                    for (int j = 0; j < resLength; j++) {
                        GetResFileProtos.ResItem item = res[j];
                        resList.add(item);
                    }
                }
                int resCount = 0;
                if (category.res != null) {
                    resCount = category.res.length;
                }
                int resListSize = 0;
                if (resList != null) {
                    resListSize = resList.size();
                }
                resCount = Math.min(resCount, resListSize);
                for (int j = 0; j < resCount; j++) {
                    GetResFileProtos.ResItem resItem = resList.get(j);
                    // Only type 13 produces a result; for any other type every item is passed over
                    // and the null result at the end is sent.
                    switch (type) {
                        case 13:
                            AitalkInfo aitalkInfo = new AitalkInfo();
                            aitalkInfo.mSuccessful = true;
                            aitalkInfo.mUpdateDesc = resItem.desc;
                            // The version field must convert to a number; a failure here ends in
                            // the catch block.
                            aitalkInfo.mVersionCode = Integer.valueOf(resItem.version);
                            aitalkInfo.mDownUrl = resItem.linkUrl;
                            aitalkInfo.mBackupDownUrl = resItem.backupLinkUrl;
                            if (Logging.isDebugLogging()) {
                                Logging.i("backup", "OfflineSpeechView, GetResFile backuplinkurl = " + resItem.backupLinkUrl + ", linkUrl = " + resItem.linkUrl + ", desc = " + resItem.desc + ", version = " + resItem.version);
                            }
                            // The first matching item ends processing, so later items and
                            // categories are ignored and the null result at the end is not sent.
                            host.handleResFileResult(0, aitalkInfo, requestCode);
                            return;
                        default:
                            break;
                    }
                }
            }

        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
        // Reached when no type-13 item was found or an exception occurred; still reports code 0,
        // but with no info.
        host.handleResFileResult(0, null, requestCode);
    }

    public void onError(FlyNetException announcement, long requestCode) {
        // Unlike the success path, the error's own code is passed to the page.
        host.handleResFileResult(announcement.code, null, requestCode);
    }

    public void onComplete(long requestCode) {

    }

}
