/*
 * Adapts the network listener for a font response into one call on the manager. On success it
 * passes code 0 with the parsed response. On error it passes the exception's code with a null
 * result. Both paths tag the call with the request id and the constant 92.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;

class NetFontRequestListener implements RequestListener<GetFontProtos.FontResponse> {
    final FontManagerImpl manager;

    NetFontRequestListener(FontManagerImpl ref) {
        manager = ref;
    }

    @Override
    public void onSuccess(GetFontProtos.FontResponse response, long id) {
        onFontLoaded(response, id);
    }

    public void onFontLoaded(GetFontProtos.FontResponse resp, long id) {
        // The response is parsed by the manager before the result is reported.
        manager.onFontRequestResult(0, manager.parseFontResponse(resp), id, 92);
    }

    @Override
    public void onError(FlyNetException e, long id) {
        manager.onFontRequestResult(e.code, null, id, 92);
    }

    /**
     * Nothing to do on completion; success and error already reported the result.
     */
    @Override
    public void onComplete(long id) {

    }
}
