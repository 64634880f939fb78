package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;

/**
 * Handles the config response, runs storage analysis, then signals completion with an empty
 * payload under operation 36.
 */
class ConfigListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ConfigListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleConfig(GetConfigProtos.GetConfigResponse paramGetConfigResponse, long paramLong)
  {
    assistHandler.handleConfigResponse(0, paramGetConfigResponse, paramLong, 36);
    // Storage analysis runs after the config is applied, so it sees the newly received settings.
    assistHandler.analyzeStorage();
    assistHandler.resultCallback.onData(0, new byte[0], paramLong, 36);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleConfig((GetConfigProtos.GetConfigResponse)paramObject, paramLong);
  }
}
