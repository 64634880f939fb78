/*
 * Processes a successful HCI response, operation type 68, in three steps. The handler applies the
 * full response, then its common base section, and then the response is serialized with
 * MessageNano and delivered as bytes to the result callback. Errors are ignored.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;

class HciListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  HciListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleHci(HciProtos.HCIResponse response, long requestId)
  {
    assistHandler.handleHciResponse(0, response, requestId, 68);
    assistHandler.handleCommonResponse(response.base);
    byte[] data = MessageNano.toByteArray(response);
    assistHandler.resultCallback.onData(0, data, requestId, 68);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException exception, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleHci((HciProtos.HCIResponse)result, requestId);
  }
}
