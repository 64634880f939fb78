/*
 * Reports completion of a basic-info request to the handler's result callback, with status 0 and
 * operation type 87.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class BasicInfoListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  BasicInfoListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  /**
   * The BasicInfo argument is not read, because the bytes forwarded come from
   * permissionRequest.getResultData(). Errors produce no callback at all.
   */
  public void handleBasicInfo(BasicInfo basicInfo, long requestId)
  {
    assistHandler.resultCallback.onData(0, assistHandler.permissionRequest.getResultData(), requestId, 87);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException exception, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleBasicInfo((BasicInfo)result, requestId);
  }
}
