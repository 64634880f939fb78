package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

/**
 * Fetches the first page of the operation cards ahead of time (the same card-content request the
 * operation page makes), so the splash and the back page can hand it over as
 * "extra_prefetch_operation_data". The listener is told on the main thread once the request ends,
 * with or without data.
 */
public class OperationContentLoader implements RequestListener<GetCardContentProtos.GetCardContentResponse> {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SplashActionListener listener;
    private AssistProcessService assistService;
    private byte[] operationData;
    private boolean requesting;

    public OperationContentLoader(Context context) {
        this.context = context;
    }

    public void setListener(SplashActionListener listener) {
        this.listener = listener;
    }

    public void removeListener(SplashActionListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    /**
     * The first page's response as bytes, or null when none arrived.
     */
    public byte[] getOperationData() {
        return operationData;
    }

    public void requestOperationContent() {
        // Only one request runs at a time. A call made while one is pending is answered by that
        // request's notifyReady.
        if (requesting) {
            return;
        }
        CommonProtos.CommonRequest commonRequest = NetworkUtils.isNetworkAvailable(context)
                ? ClientInfoManager.getCommonProtos("undefine") : null;
        if (commonRequest == null) {
            // Nothing can be fetched, so the content counts as ready without data.
            notifyReady();
            return;
        }
        requesting = true;
        GetCardContentProtos.GetCardContentRequest req = new GetCardContentProtos.GetCardContentRequest();
        // getAll false, size 5 and both "more" ids at "0" ask for the first page only.
        req.getAll = false;
        req.size = 5;
        req.moreCardId = "0";
        req.moreResId = "0";
        req.base = commonRequest;
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // This must match the operation page's own card-content request, so the prefetched bytes
        // can stand in for its first answer.
        builder.listener(this).url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(56).version("3.0")
                .cmd("6005").body(req).method(NetRequest.RequestType.POST);
        RequestManager.addRequest(builder.build());
    }

    @Override
    public void onSuccess(GetCardContentProtos.GetCardContentResponse result, long requestId) {
        if (result != null) {
            // Stored as bytes so it can travel as an extra. A later failed request leaves earlier
            // data in place.
            operationData = MessageNano.toByteArray(result);
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
        // Cleared only here, so a new request is allowed only once the current one has ended.
        requesting = false;
        notifyReady();
    }

    private void notifyReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read on the main thread at delivery time, so one removed in the
                // meantime is not called.
                SplashActionListener current = listener;
                if (current != null) {
                    current.onOperationContentReady();
                }
            }
        });
    }
}
