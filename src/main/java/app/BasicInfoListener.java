package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

/**
 * Ignores the response body and dispatches the permission request's result data under operation
 * 87.
 */
class BasicInfoListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  BasicInfoListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleBasicInfo(BasicInfo paramBasicInfo, long paramLong)
  {
    assistHandler.resultCallback.onData(0, assistHandler.permissionRequest.getResultData(), paramLong, 87);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleBasicInfo((BasicInfo)paramObject, paramLong);
  }
}
