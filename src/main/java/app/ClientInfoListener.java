/*
 * Handles the response to the client-info upload started by ClientInfoUploadTask. On success it
 * resyncs AssistSettings from the handler's context and appConfig; on error it only logs, and only
 * in debug.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class ClientInfoListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ClientInfoListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleClientInfo(ClientInfoResult paramClientInfoResult, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "uploadClientInfo onSuccess");
    }
    // The ClientInfoResult content is not read; success alone triggers the sync.
    AssistSettingsHelper.syncAssistSettings(assistHandler.context, assistHandler.appConfig);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      // Logs only message and code, not the request id.
      Logging.d("AssistHandler", "uploadClientInfo onError: e.msg = " + paramFlyNetException.msg + ", e.code = " + paramFlyNetException.code);
    }
  }
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleClientInfo((ClientInfoResult)paramObject, paramLong);
  }
}
