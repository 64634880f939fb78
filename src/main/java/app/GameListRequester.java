/*
 * Builds the protobuf POST request for the game list and turns the reply into a GameListResponse
 * holding one GameInfo per list item.
 */
package app;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.pb.nano.GetGameListProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

public class GameListRequester {

    /**
     * Kept per instance, so each new requester sends its first request without a time.
     */
    private boolean firstRequest = true;

    public BlcPbRequest buildRequest(RequestListener<GetGameListProtos.GameAdaptResponse> listener, long interval) {
        GetGameListProtos.GameAdaptRequest request = new GetGameListProtos.GameAdaptRequest();
        request.base = ClientInfoManager.getInstance().getCommonProtos(null, null);
        // The first call sends an empty timestamp; later calls send the time formatted from
        // interval.
        if (firstRequest) {
            request.timestamp = "";
            firstRequest = false;
        } else {
            request.timestamp = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss", interval);
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(listener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(133)
                .version("3.0")
                .cmd("6003")
                .body(request)
                .method(NetRequest.RequestType.POST);
        return builder.build();
    }

    public GameListResponse parseResponse(GetGameListProtos.GameAdaptResponse response) {
        GameListResponse gameListResponse = null;
        // A null response gives null, not an empty result.
        if (response == null) {
            return null;
        } else {
            gameListResponse = new GameListResponse();
            PbResultHelper.setBase(gameListResponse, response.base);
            int gameListLength = 0;
            // A null or empty list still returns a response with its base fields copied and no
            // games.
            if (response.whilteList != null) {
                gameListLength = response.whilteList.length;
            }
            if (gameListLength > 0) {
                for (int i = 0; i < gameListLength; i++) {
                    GetGameListProtos.GameItem responseGameItem = response.whilteList[i];
                    GameInfo gameInfo = new GameInfo();
                    // Fields are copied one to one, and each package name is logged as it is
                    // added.
                    gameInfo.name = responseGameItem.name;
                    gameInfo.packageName = responseGameItem.pkgName;
                    gameInfo.signature = responseGameItem.signature;
                    gameInfo.version = responseGameItem.version;
                    Logging.d("response game list", responseGameItem.pkgName);
                    gameListResponse.addGame(gameInfo);
                }
            }
        }
        return gameListResponse;
    }


}
