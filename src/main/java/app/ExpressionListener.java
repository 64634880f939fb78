/*
 * Forwards each expression request result to the host's onNetExpressionResponse, always tagged
 * with 44. An error passes the exception code with no data. A success passes code 0 with the bean
 * that the host's expressionRequestManager builds from the response.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;

class ExpressionListener implements RequestListener<GetExpProtos.ExpressionResponse> {

    final AccountBackupManager host;

    ExpressionListener(AccountBackupManager accountBackupManager) {
        host = accountBackupManager;
    }

    @Override
    public void onSuccess(GetExpProtos.ExpressionResponse o, long time) {
        GetExpProtos.ExpressionResponse response = (GetExpProtos.ExpressionResponse) o;
        handleResponse(response, time);
    }

    @Override
    public void onError(FlyNetException e, long l) {
        host.onNetExpressionResponse(e.code, null, l, 44);
    }

    @Override
    public void onComplete(long time) {

    }

    public void handleResponse(final GetExpProtos.ExpressionResponse response, final long time) {
        // A null response or a missing expressionRequestManager produces no callback at all, so
        // the host hears nothing for that request.
        if (response != null && host.expressionRequestManager != null) {
            host.onNetExpressionResponse(0, host.expressionRequestManager.getExpressionBean(response), time, 44);
        }
    }

}
