package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;

/**
 * Forwards bundle update responses to the protobuf result listener under operation 94; errors and
 * completion are ignored.
 */
class BundleUpdateListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  BundleUpdateListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleBundleUpdate(BundleUpdate.BundleUpdateResponse paramBundleUpdateResponse, long paramLong)
  {
    assistHandler.pbResultListener.onResult(0, paramBundleUpdateResponse, paramLong, 94);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleBundleUpdate((BundleUpdate.BundleUpdateResponse)paramObject, paramLong);
  }
}
