/*
 * Receives the server language-list response. It parses the JSON in the first resource's
 * description into the presenter's server items and posts message 2 to resync the displayed list.
 * An empty response, a missing first resource, or any exception during parsing posts the error
 * message instead. Network errors post the error message only while the presenter has a view.
 * onComplete does nothing.
 */
package app;

import android.os.Message;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

class ResFileRequestListener2 implements RequestListener<GetResFileProtos.ResFileResponse> {

    final LanguageManagePresenter mgr;

    ResFileRequestListener2(LanguageManagePresenter mgr) {
        this.mgr = mgr;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse res, long reqId) {
        handleResponse(res, reqId);
    }

    @Override
    public void onComplete(long reqId) {
    }

    @Override
    public void onError(FlyNetException msg, long errCode) {
        // With no view, the error is dropped, since message 1 would call languageView.onRefresh.
        if (this.mgr.languageView != null) {
            this.mgr.sendErrorMessage();
        }
    }

    public void handleResponse(GetResFileProtos.ResFileResponse resp, long reqId) {
        // Clears requestId only for the matching request, but the response is processed whether or
        // not the id matches.
        if (mgr.requestId == reqId) {
            mgr.requestId = 0;
        }
        try {
            // Only the first category and its first resource are read; any others are ignored.
            if (resp.cat != null && resp.cat.length > 0) {
                GetResFileProtos.ResCategory cat = resp.cat[0];
                // A null res array throws here, and the catch below turns it into the error
                // message.
                if (cat != null && cat.res.length > 0) {
                    GetResFileProtos.ResItem item = cat.res[0];
                    if (item != null) {
                        LanguageManagePresenter.accessParseLanguageJson(mgr, item.desc);
                        Message msg = Message.obtain();
                        msg.what = 2;
                        // Message 2 makes the handler run syncInstalledStatus with the newly
                        // parsed items.
                        mgr.messageHandler.sendMessage(msg);
                        return;
                    }
                }
            }
            mgr.sendErrorMessage();
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("LanguageManagePresenter", e.toString());
            }
            this.mgr.sendErrorMessage();
        }
    }
}
