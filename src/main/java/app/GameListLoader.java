/*
 * Keeps the set of game packages in step with a server list. checkUpdate starts a network request,
 * throttled by time, a background setting and a failure count. Results come back through
 * GameListRequestListener into onLoadResult, which posts a message to LoaderHandler on the main
 * thread. There the list is saved to GameConfig and settings, or on error one built-in package is
 * added. failureCount is shared with the listener, which resets or increments it.
 */
package app;

import android.os.Handler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.GetGameListProtos;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.List;

public class GameListLoader {

    static final int GAME_LIST = 120;

    private long lastSyncTime = 0L;
    GameListRequester requestLoader;
    private RequestListener<GetGameListProtos.GameAdaptResponse> responseListener = new GameListRequestListener(this);
    private Handler messageHandler = new LoaderHandler(this);
    /**
     * Time of the most recent check, copied to lastSyncTime only when a result succeeds.
     */
    private long currentTime;
    /**
     * Counts consecutive request errors; it is reset by a successful response in the listener.
     */
    int failureCount = 0;

    /**
     * payload must be a GameListResponse; a non-empty list replaces the packages and is stored
     * comma-joined, e.g. "a,b" once the trailing comma is deleted.
     */
    void saveGameList(Object o) {
        GameListResponse gameListResponse = (GameListResponse) o;
        List<GameInfo> games = gameListResponse.games;
        if (games != null && !games.isEmpty()) {
            GameConfig.sGamePackages.clear();
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < games.size(); i++) {
                GameConfig.sGamePackages.add(games.get(i).packageName);
                list.append(games.get(i).packageName).append(",");
            }
            list.deleteCharAt(list.length() - 1);
            Settings.setString("setting_game_list", list.toString());
        } else {
            GameConfig.sGamePackages.clear();
            Settings.setString("setting_game_list", "");
        }
    }

    public void checkUpdate() {
        currentTime = System.currentTimeMillis();
        // Requests only after at least 43,200,000 ms (12 hours) since the last success, with the
        // background setting on and fewer than 5 failures; lastSyncTime starts at 0, so the first
        // check passes the time test.
        if ((currentTime - this.lastSyncTime) >= 43200000L && AssistSettings.isBlcBackground() && failureCount < 5) {
            requestGameList(RunConfig.getGameListUpdateTime());
        }
    }

    /**
     * The requester is created on first use; the server is sent the last update time from
     * RunConfig.
     */
    private long requestGameList(long l) {
        if (requestLoader == null) {
            requestLoader = new GameListRequester();
        }
        return RequestManager.addRequest(requestLoader.buildRequest(this.responseListener, l));
    }


    public void onLoadResult(int code, Object payload, long requestId, int requestType) {
        // A non-zero code or a null payload counts as an error, so a null payload with code 0 also
        // takes the error path.
        if (code != 0 || payload == null) {
            onLoadError(code, requestId, requestType);
            return;
        }
        lastSyncTime = currentTime;
        GameListMessage gameListMessage = new GameListMessage();
        gameListMessage.requestId = requestId;
        gameListMessage.payload = payload;
        // Only the GAME_LIST type is posted; what 0 tells the handler to save the payload.
        switch (requestType) {
            case GAME_LIST:
                messageHandler.obtainMessage(0, gameListMessage).sendToTarget();
                break;
            default:
                if (Logging.isDebugLogging()) {
                    Logging.d("GameListDataLoader", "unknown requestType: " + requestType);
                }
                break;
        }
    }

    public void onLoadError(int code, long lErrorId, int requestType) {
        GameListMessage gameListMessage = new GameListMessage();
        gameListMessage.requestId = lErrorId;
        switch (requestType) {
            case GAME_LIST:
                // Error messages use what 1 and have no payload.
                messageHandler.obtainMessage(1, gameListMessage).sendToTarget();
                break;
            default:
                if (Logging.isDebugLogging()) {
                    Logging.d("GameListDataLoader", "unknown requestType: " + requestType);
                }
                break;
        }
    }

    /**
     * Adds one hard-coded package to whatever the set already holds, without clearing it.
     */
    final void addDefaultGame() {
        GameConfig.sGamePackages.add("com.tencent.tmgp.sgame");
    }
}
