/*
 * Forwards a successful bundle-update response unchanged to the handler's pbResultListener, tagged
 * with status 0 and operation type 94. This is the same type BundleUpdateTask sets on its request.
 * Errors produce no result call, so nothing is reported on failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;

class BundleUpdateListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  BundleUpdateListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleBundleUpdate(BundleUpdate.BundleUpdateResponse response, long requestId)
  {
    assistHandler.pbResultListener.onResult(0, response, requestId, 94);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException exception, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleBundleUpdate((BundleUpdate.BundleUpdateResponse)result, requestId);
  }
}
