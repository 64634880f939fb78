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
  
  CallerInfoListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleCallerInfo(CallerInfo paramCallerInfo, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getCaller onSuccess");
    }
    // A null result or one without mSuccessful leaves the previously saved caller untouched.
    if ((paramCallerInfo != null) && (paramCallerInfo.mSuccessful)) {
      assistHandler.saveCaller(paramCallerInfo);
    }
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getCaller onError: e.msg = " + paramFlyNetException.msg + ", e.code = " + paramFlyNetException.code + ", requestId = " + paramLong);
    }
  }
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleCallerInfo((CallerInfo)paramObject, paramLong);
  }
}
