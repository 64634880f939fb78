/*
 * Network callback that forwards a successful resource file response, with its request id, to the
 * owning DownloadUnused through onResult; errors and completion are ignored.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

class ResFileRequestListener implements RequestListener<GetResFileProtos.ResFileResponse> {
    final DownloadUnused owner;

    ResFileRequestListener(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse result, long requestId) {
        handleResFileResponse(result, requestId);
    }

    @Override
    public void onError(FlyNetException flyNetException, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
    }

    /**
     * Every response goes to onResult with the same fixed values 0 and 74 around it.
     */
    public void handleResFileResponse(GetResFileProtos.ResFileResponse resFileResponse, long l) {
        owner.onResult(0, resFileResponse, l, 74);
    }
}
