/*
 * Relays the outcome of an app-ad network request to AssistHandler2. A successful response is cast
 * and passed to handleAppAdInfo, and a failure passes null instead, so the handler is called for
 * either outcome and must accept null.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

class AppAdListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  AppAdListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleAppAd(GetAppAdProtos.AppAdResponseInfo paramAppAdResponseInfo, long paramLong)
  {
    assistHandler.handleAppAdInfo(paramAppAdResponseInfo);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong)
  {
    assistHandler.handleAppAdInfo(null);
  }
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    // The cast assumes the request was built for AppAdResponseInfo; any other result type throws
    // ClassCastException here.
    handleAppAd((GetAppAdProtos.AppAdResponseInfo)paramObject, paramLong);
  }
}
