/*
 * Network callback for game-dictionary requests. A parsed reply is handed to GameDictNetTask on a
 * background thread, while a parse failure or a network error posts message 4 to the manager's
 * handler.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.sdk.thread.AsyncExecutor;

class GameDictRequestListener implements RequestListener<GetClassifyDict.ThesaurusResponse> {

    final GameDictManager manager;

    GameDictRequestListener(GameDictManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GetClassifyDict.ThesaurusResponse response, long requestId) {
        this.handleResponse(response, requestId);
    }

    public void handleResponse(GetClassifyDict.ThesaurusResponse response, long requestId) {
        NetworkClassDictsInfo dictsInfo = PbResultHelper.getNetworkClassDictInfo(response, false);
        // A null parse result is handled the same way as a network error.
        if (dictsInfo == null) {
            this.manager.messageHandler.sendEmptyMessage(4);
        } else {
            AsyncExecutor.execute(new GameDictNetTask(this, dictsInfo));
        }
    }

    @Override
    public void onError(FlyNetException error, long requestId) {
        this.manager.messageHandler.sendEmptyMessage(4);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
