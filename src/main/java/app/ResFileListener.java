/*
 * Hands a successful resource-file response to AssistHandler2.handleResFileResponse with status 0
 * and operation type 74. Failures and completion do nothing.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

class ResFileListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ResFileListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleResFile(GetResFileProtos.ResFileResponse response, long requestId)
  {
    assistHandler.handleResFileResponse(0, response, requestId, 74);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException e, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    // The result is assumed to be a ResFileResponse; any other type throws ClassCastException.
    handleResFile((GetResFileProtos.ResFileResponse)result, requestId);
  }
}
