/*
 * Passes a successful notice response to AssistHandler2.handleNoticeResponse with status 0 and
 * operation type 20, logging success when debug logging is on. Errors are only logged, with
 * message, code and request id, so the handler gets no call on failure.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos;

class NoticeListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  NoticeListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleNotice(GetNoticeProtos.GetNoticeResponse response, long requestId)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getNotify onSuccess");
    }
    assistHandler.handleNoticeResponse(0, response, requestId, 20);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException e, long requestId)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "getNotify onError: e.msg = " + e.msg + ", e.code = " + e.code + ", requestId = " + requestId);
    }
  }
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleNotice((GetNoticeProtos.GetNoticeResponse)result, requestId);
  }
}
