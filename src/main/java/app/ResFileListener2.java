/*
 * Handles the response to ResFileChecker's request. It clears the checker's request id and, for a
 * type 13 response, posts the first resource item's link URL to the checker's handler.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

import java.util.ArrayList;
import java.util.List;

class ResFileListener2 implements RequestListener<GetResFileProtos.ResFileResponse> {
    final ResFileChecker checker;

    ResFileListener2(ResFileChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse result, long reqId) {
        handleResponse(result, reqId);
    }

    public void handleResponse(GetResFileProtos.ResFileResponse result, long reqId) {
        // The id is cleared only when this response matches it, so a response for an older id
        // leaves a newer one in place and startCheck stays blocked while that one is pending.
        if (checker.requestId == reqId) checker.requestId = 0L;
        try {
            // A non-numeric type throws NumberFormatException. The catch below logs it only when
            // debug logging is on and otherwise swallows it.
            int type = Integer.valueOf(result.type);
            List<GetResFileProtos.ResCategory> catList = null;
            if (result.cat != null && result.cat.length > 0) {
                catList = new ArrayList<>();
                for (GetResFileProtos.ResCategory c : result.cat) {
                    catList.add(c);
                }
            }
            // The list is a copy of the array, so both sizes match: catSize is simply the category
            // count, or 0 when cat is null or empty.
            int catSize = Math.min(result.cat == null ? 0 : result.cat.length,
                    catList == null ? 0 : catList.size());
            for (int i = 0; i < catSize; i++) {
                GetResFileProtos.ResCategory resCategory = catList.get(i);
                List<GetResFileProtos.ResItem> resList = null;
                if (resCategory.res != null && resCategory.res.length > 0) {
                    resList = new ArrayList<>();
                    for (GetResFileProtos.ResItem item : resCategory.res) {
                        resList.add(item);
                    }
                }
                int resSize = Math.min(resCategory.res == null ? 0 : resCategory.res.length,
                        resList == null ? 0 : resList.size());
                for (int j = 0; j < resSize; j++) {
                    GetResFileProtos.ResItem resItem = resList.get(j);
                    // For type 13 the first item found ends the method. With cat[0] empty and
                    // cat[1] holding items a and b, only a's linkUrl is posted. Other types read
                    // every item and post nothing.
                    switch (type) {
                        case 13: {
                            checker.handler.sendMessage(checker.handler.obtainMessage(CheckHandler
                                    .ON_CHECK_FINISH, resItem.linkUrl));
                        }
                        return;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(ResFileChecker.TAG, e.toString());
            }
        }
    }

    @Override
    public void onError(FlyNetException exception, long reqId) {

    }

    @Override
    public void onComplete(long reqId) {

    }
}
