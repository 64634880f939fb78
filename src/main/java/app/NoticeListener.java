package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos;

/**
 * Handles notice responses under operation 20; errors are only logged in debug builds and
 * otherwise dropped.
 */
class NoticeListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  NoticeListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleNotice(GetNoticeProtos.GetNoticeResponse paramGetNoticeResponse, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getNotify onSuccess");
    }
    assistHandler.handleNoticeResponse(0, paramGetNoticeResponse, paramLong, 20);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong)
  {
    if (Logging.isDebugLogging()) {
      // The request id is logged so a failure can be matched to its request.
      Logging.d("AssistHandler", "getNotify onError: e.msg = " + paramFlyNetException.msg + ", e.code = " + paramFlyNetException.code + ", requestId = " + paramLong);
    }
  }
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleNotice((GetNoticeProtos.GetNoticeResponse)paramObject, paramLong);
  }
}
