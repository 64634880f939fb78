/*
 * Fetches the game list from the network at most once per 72 hours and turns the result into the
 * package-name set in GameConfig.sGamePackages. checkGameListUpdate gates and starts the request.
 * The response listener calls handleResponse or sendResponseMessage, which post a message to
 * ResultHandler on the main looper. The handler then saves the parsed list, or on failure adds one
 * default package. retryCount is raised by the listener on each error and reset on success; once
 * it reaches 5, no new request starts.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.GetGameListProtos;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class GameListDataLoader {
    public long lastCheckTime;
    public Handler resultHandler;
    public GameListRequester requestTask;
    public RequestListener<GetGameListProtos.GameAdaptResponse> responseListener;
    public int retryCount = 0;

    public GameListDataLoader() {
        responseListener = new GameListResponseListener(this);
        resultHandler = new ResultHandler(this);
    }

    public void checkGameListUpdate() {
        long gameListTime = RunConfig.getGameListRequestTime();
        lastCheckTime = System.currentTimeMillis();
        // 259200000 ms is 72 hours, so a last request 80 hours ago passes and one 10 hours ago
        // does not; the background and privacy settings must both be on as well.
        if (lastCheckTime - gameListTime >= 259200000 && AssistSettings.isBlcBackground() && AssistSettings.isPrivacyAuthorized() && retryCount < 5) {
            requestGameList(RunConfig.getGameListUpdateTime());
            // The request time is stored when the request is queued, not when it answers, so a
            // failed request still waits out the full interval.
            RunConfig.setGameListRequestTime(lastCheckTime);
        }
    }

    public long requestGameList(long updateTime) {
        // One requester is created lazily and reused, and the response listener later calls its
        // parseResponse.
        if (requestTask == null) {
            requestTask = new GameListRequester();
        }
        return RequestManager.addRequest(requestTask.buildRequest(responseListener, updateTime));
    }

    public void handleResponse(int type, Object entity, long timestamp, int requestType) {
        // Any non-zero type, or a null entity even with type 0, goes down the failure path.
        if (type != 0 || entity == null) {
            sendResponseMessage(type, timestamp, requestType);
            return;
        }
        ResultMessage message = new ResultMessage();
        message.timestamp = timestamp;
        message.payload = entity;
        // Only request type 133 is routed; message what 0 carries the parsed entity to
        // saveGameList, and other types are only logged.
        switch (requestType) {
            case 133:
                resultHandler.obtainMessage(0, message).sendToTarget();
                break;
            default:
                if (Logging.isDebugLogging()) {
                    Logging.d("GameListDataLoader", "unknown requestType: " + requestType);
                    break;
                }
                break;
        }
    }

    public void sendResponseMessage(int type, long timestamp, int requestType) {
        ResultMessage message = new ResultMessage();
        message.timestamp = timestamp;
        switch (requestType) {
            case 133:
                resultHandler.obtainMessage(1, message).sendToTarget();
                break;
            default:
                if (Logging.isDebugLogging()) {
                    Logging.d("GameListDataLoader", "unknown requestType: " + requestType);
                    break;
                }
                break;
        }
    }

    /**
     * The entity must be a GameListResponse or the cast throws. A null or empty list leaves the
     * current packages as they are; otherwise they are replaced and also persisted comma-joined,
     * so three games give "a,b,c" with no trailing comma.
     */
    public void saveGameList(Object entity) {
        GameListResponse response = (GameListResponse) entity;
        List<GameInfo> games = response.games;
        if (games != null && !games.isEmpty()) {
            GameConfig.sGamePackages.clear();
            StringBuilder pkg = new StringBuilder();
            for (int i = 0; i < games.size(); i++) {
                GameConfig.sGamePackages.add(games.get(i).packageName);
                pkg.append(games.get(i).packageName);
                if (i != games.size() - 1) {
                    pkg.append(",");
                }
            }
            if (!TextUtils.isEmpty(pkg)) {
                RunConfig.setString("game_list_persist", pkg.toString());
            }
        }
    }

    public void addDefaultGame() {
        GameConfig.sGamePackages.add("com.tencent.tmgp.sgame");
    }

    public static final class ResultMessage {
        Object payload;
        long timestamp;
    }

    /**
     * Holds the loader weakly so a pending message does not keep it alive; messages that arrive
     * after it is collected are dropped.
     */
    public static final class ResultHandler extends Handler {
        public WeakReference<GameListDataLoader> mHandlerReference;

        ResultHandler(GameListDataLoader gameListDataLoader) {
            super(Looper.getMainLooper());
            mHandlerReference = new WeakReference<>(gameListDataLoader);
        }

        @Override
        public void handleMessage(Message msg) {
            GameListDataLoader loader = mHandlerReference.get();
            if (loader != null) {
                ResultMessage message = (ResultMessage) msg.obj;
                switch (msg.what) {
                    case 0:
                        loader.saveGameList(message.payload);
                        break;
                    // Failure path: one fixed package name is added and the existing set is kept.
                    case 1:
                        loader.addDefaultGame();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
