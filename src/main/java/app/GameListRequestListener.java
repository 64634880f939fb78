/*
 * Connects network callbacks to GameListLoader: a success parses the response through the loader's
 * requester, stores the server timestamp and resets the failure count. An error sends a failure to
 * the loader, resets the stored update time and counts the failure.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetGameListProtos;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class GameListRequestListener implements RequestListener<GetGameListProtos.GameAdaptResponse> {
  final GameListLoader loader;

  GameListRequestListener(GameListLoader gameListDataLoader) {
    this.loader = gameListDataLoader;
  }

  @Override
  public void onSuccess(GetGameListProtos.GameAdaptResponse result, long requestId) {
    handleResponse((GetGameListProtos.GameAdaptResponse) result, requestId);
  }

  public void handleResponse(GetGameListProtos.GameAdaptResponse response, long requestId) {
    // Without a requester nothing is delivered, but the timestamp is still stored and the failure
    // count still reset.
    if (loader.requestLoader != null) {
      loader.onLoadResult(0, loader.requestLoader.parseResponse(response), requestId, GameListLoader.GAME_LIST);
    }
    if (!TextUtils.isEmpty(response.timestamp)) {
      RunConfig.setGameListUpdateTime(TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss", response.timestamp));
    }
    loader.failureCount = 0;
  }

  @Override
  public void onError(FlyNetException exception, long requestId) {
    // A null payload sends this to the loader's error path whatever the code, and an update time
    // of 0 is sent with the next request.
    loader.onLoadResult(exception.code, null, requestId, GameListLoader.GAME_LIST);
    RunConfig.setGameListUpdateTime(0L);
    loader.failureCount += 1;
  }

  @Override
  public void onComplete(long requestId) {

  }
}
