package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.CallerInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

/**
 * Saves caller info only when the response exists and reports success; errors are only logged.
 */
class CallerInfoListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  CallerInfoListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleCallerInfo(CallerInfo callerInfo, long requestId)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getCaller onSuccess");
    }
    // A null result or one without mSuccessful leaves the previously saved caller untouched.
    if ((callerInfo != null) && (callerInfo.mSuccessful)) {
      assistHandler.saveCaller(callerInfo);
    }
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException exception, long requestId)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getCaller onError: e.msg = " + exception.msg + ", e.code = " + exception.code + ", requestId = " + requestId);
    }
  }
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleCallerInfo((CallerInfo)result, requestId);
  }
}
