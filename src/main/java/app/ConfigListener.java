/*
 * Handles a successful config response, operation type 36.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;

class ConfigListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ConfigListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  /**
   * The steps run in order: the response is applied, storage analysis is started, and then the
   * result callback receives an empty byte array rather than the response data. Errors produce no
   * callback.
   */
  public void handleConfig(GetConfigProtos.GetConfigResponse response, long requestId)
  {
    assistHandler.handleConfigResponse(0, response, requestId, 36);
    assistHandler.analyzeStorage();
    assistHandler.resultCallback.onData(0, new byte[0], requestId, 36);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException exception, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleConfig((GetConfigProtos.GetConfigResponse)result, requestId);
  }
}
