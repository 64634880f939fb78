/*
 * Holds the shared state of one game-dictionary load. loadGameDict saves the listener and runs
 * GameDictLoadTask off the calling thread; the task fills loadedDictInfo and calls
 * requestClassDict. Replies reach GameDictRequestListener, which, like the task, posts outcomes to
 * messageHandler. The package-private fields are read and written directly by these helper
 * classes.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

public class GameDictManager {

    static final String gameDictType;
    ClassDictInfo loadedDictInfo;
    GameDictStateListener listener;
    Context context;
    AssistProcessService assistService;
    SmartDecode smartDecoder;
    final GameDictHandler messageHandler;

    /**
     * Built once per manager and bound to it, so every request from this manager reports back
     * here.
     */
    private RequestListener<GetClassifyDict.ThesaurusResponse> requestListener = new GameDictRequestListener(this);

    public GameDictManager(Context context, AssistProcessService assistService, SmartDecode smartDecoder) {
        this.context = context;
        this.assistService = assistService;
        this.smartDecoder = smartDecoder;
        this.messageHandler = new GameDictHandler(this);
    }

    public void loadGameDict(GameDictStateListener listener) {
        this.listener = listener;
        // Runs on AsyncExecutor, so this returns before any lookup or request is done.
        AsyncExecutor.execute(new GameDictLoadTask(this));
    }

    final void requestClassDict(String url, String moreId, int size, String catPath) {
        // Without common client info, no request is built or sent, and no message is posted from
        // here.
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos(null, null);
        if (commonRequest != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("GameDictManager", "getClassifyDict moreId: " + moreId + " size: " + size + " catPath: " + catPath);
            }

            GetClassifyDict.ThesaurusRequest request = new GetClassifyDict.ThesaurusRequest();
            request.base = commonRequest;
            // Optional fields are filled only when given: an empty moreId, a size of zero or less,
            // or an empty catPath leaves the field unset. For example, the load task's size of 0
            // sends no size.
            if (!TextUtils.isEmpty(moreId)) {
                request.moreId = moreId;
            }

            if (size > 0) {
                request.size = String.valueOf(size);
            }

            if (!TextUtils.isEmpty(catPath)) {
                request.catPath = catPath;
            }

            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(this.requestListener).url(url).operionType(25).version("3.0")
                    .cmd("100807").body(request).method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }
    }

    static {
        // The game category id as a string, used as catPath for dictionary requests.
        gameDictType = String.valueOf(NetworkClassDictCategoryItem.TYPE_GAME_CLASSDICT);
    }
}
