/*
 * Reduces the resource-file response for the engine request to one AitalkInfo for the view. When
 * the response type is 13, the first item found becomes a successful info passed to
 * onAitalkInstallResult with code 0. An empty response, any other type, or any exception while
 * reading gives code 0 with null info. A network error passes its own code with null info, and the
 * request id is handed on unchanged in every case.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResCategory;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResFileResponse;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResItem;

import java.util.ArrayList;
import java.util.List;

class ResFileRequestListener3 implements RequestListener<ResFileResponse> {

    final PluginSpeechView controller;

    ResFileRequestListener3(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onSuccess(ResFileResponse o, long requestId) {
        handleResponse(o, requestId);
    }

    public void handleResponse(ResFileResponse getResFileResponse, long l) {
        try {
            // type
            int type = Integer.valueOf(getResFileResponse.type);
            // cat
            List<ResCategory> catList = null;
            // An absent or empty category array leaves catList null, so l1 is zero and no category
            // is read.
            if (getResFileResponse.cat != null && getResFileResponse.cat.length > 0) {
                catList = new ArrayList();
                for (ResCategory c : getResFileResponse.cat) {
                    catList.add(c);
                }
            }
            // The list holds a full copy of the array, so l1 equals the category count; l2 below
            // works the same way for items.
            int l1 = Math.min((getResFileResponse.cat == null ? 0 : getResFileResponse.cat.length), (catList == null ? 0 : catList.size()));
            for (int i = 0; i < l1; ++i) {
                ResCategory resCategory = catList.get(i);
                List<ResItem> resList = null;
                if (resCategory.res != null && resCategory.res.length > 0) {
                    resList = new ArrayList();
                    for (ResItem r : resCategory.res) {
                        resList.add(r);
                    }
                }
                int l2 = Math.min((resCategory.res == null ? 0 : resCategory.res.length), (resList == null ? 0 : resList.size()));
                for (int j = 0; j < l2; ++j) {
                    ResItem resItem = resList.get(j);
                    // Only type 13 builds a result; for any other type the loops run out and fall
                    // through to the null-info call.
                    switch (type) {
                        case 13: {
                            AitalkInfo info = new AitalkInfo();
                            info.mSuccessful = true;
                            info.mUpdateDesc = resItem.desc;
                            info.mVersionCode = Integer.valueOf(resItem.version);
                            info.mDownUrl = resItem.linkUrl;
                            info.mBackupDownUrl = resItem.backupLinkUrl;
                            if (Logging.isDebugLogging()) {
                                Logging.i("backup", "OfflineSpeechView, GetResFile backuplinkurl = " + resItem.backupLinkUrl + ", linkUrl = " + resItem.linkUrl + ", desc = " + resItem.desc + ", version = " + resItem.version);
                            }
                            controller.onAitalkInstallResult(0, info, l);
                            // Returning after the first item ignores every later item and
                            // category, and also skips the null-info call at the end.
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
        }
        // Reached when no item matched or after an exception, so the view still gets exactly one
        // result for this request.
        controller.onAitalkInstallResult(0, null, l);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        // The exception's own code is forwarded, which lets the view tell a network failure from
        // the code-0 results above.
        controller.onAitalkInstallResult(e.code, null, requestId);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
