/*
 * Relays the outcome of the pack details request to the page's handler. Success posts message 1
 * carrying the returned info, errors post empty message 2, and completion does nothing.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class ExpressionInfoListener implements RequestListener
{
    final ExpressionDetailPage owner;

    ExpressionInfoListener(ExpressionDetailPage owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object, long requestCode)
    {
        onInfoReceived((BasicInfo)object, requestCode);
    }

    public void onInfoReceived(BasicInfo info, long requestCode)
    {
        owner.handler.sendMessage(owner.handler.obtainMessage(1, info));
    }

    @Override
    public void onError(FlyNetException exp, long requestCode)
    {
        int errorCode = exp.code;
        String errorMsg = exp.msg;
        owner.handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(long requestCode)
    {

    }
}
