/*
 * Relays the result of an expression network request to the data manager: success passes code 0
 * with the converted bean, an error passes the exception's code with no bean, and both carry the
 * request id and the constant 44.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;

class ExpressionRequestListener2 implements RequestListener<GetExpProtos.ExpressionResponse>
{
    final ExpressionDataManager manager;

    ExpressionRequestListener2(ExpressionDataManager expressiondatamanager)
    {
        manager = expressiondatamanager;
    }

    public void handleResponse(GetExpProtos.ExpressionResponse expressionresponse, long l)
    {
        // A null requestManager drops a successful reply without notifying the manager.
        if (manager.requestManager != null)
            manager.onRequestResult(0, manager.requestManager.getExpressionBean(expressionresponse), l, 44);
    }

    @Override
    public void onComplete(long l)
    {
    }

    @Override
    public void onError(FlyNetException flynetexception, long l)
    {
        manager.onRequestResult(flynetexception.code, null, l, 44);
    }

    @Override
    public void onSuccess(GetExpProtos.ExpressionResponse obj, long l)
    {
        handleResponse((GetExpProtos.ExpressionResponse)obj, l);
    }
}
