/*
 * Network callback for the game list request. On success it parses the response with the loader's
 * requester, passes the result on as request type 133, stores the server timestamp as the next
 * update time and resets the retry count. On error it passes on the error code, zeroes the update
 * time and raises the retry count.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetGameListProtos;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class GameListResponseListener implements RequestListener<GetGameListProtos.GameAdaptResponse> {
    final GameListDataLoader loader;

    GameListResponseListener(GameListDataLoader gameListDataLoader) {
        loader = gameListDataLoader;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(GetGameListProtos.GameAdaptResponse response, long timestamp) {
        onResponse(response, timestamp);
    }

    public void onResponse(GetGameListProtos.GameAdaptResponse response, long timestamp) {
        // Without a requester the parse and hand-off are skipped, but the timestamp and the retry
        // reset below still run.
        if (loader.requestTask != null) {
            Object object = loader.requestTask.parseResponse(response);
            loader.handleResponse(0, object, timestamp, 133);
        }
        if (!TextUtils.isEmpty(response.timestamp)) {
            RunConfig.setGameListUpdateTime(TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss", response.timestamp));
        }
        loader.retryCount = 0;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException e, long timestamp) {
        loader.handleResponse(e.code, null, timestamp, 133);
        // The next checkGameListUpdate then passes 0 as the update time to the request.
        RunConfig.setGameListUpdateTime(0L);
        loader.retryCount = loader.retryCount + 1;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long timestamp) {
    }
}
