package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

/**
 * Passes resource-file responses to the handler under operation 74; failures are ignored.
 */
class ResFileListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ResFileListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleResFile(GetResFileProtos.ResFileResponse paramResFileResponse, long paramLong)
  {
    assistHandler.handleResFileResponse(0, paramResFileResponse, paramLong, 74);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleResFile((GetResFileProtos.ResFileResponse)paramObject, paramLong);
  }
}
