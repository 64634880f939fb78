package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;

/**
 * Handles an HCI response with the handler first, then forwards the serialized response to the
 * result callback under operation 68.
 */
class HciListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  HciListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleHci(HciProtos.HCIResponse paramHCIResponse, long paramLong)
  {
    assistHandler.handleHciResponse(0, paramHCIResponse, paramLong, 68);
    // Assumes the response carries a base field; a null base is passed through as is.
    assistHandler.handleCommonResponse(paramHCIResponse.base);
    byte[] arrayOfByte = MessageNano.toByteArray(paramHCIResponse);
    assistHandler.resultCallback.onData(0, arrayOfByte, paramLong, 68);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleHci((HciProtos.HCIResponse)paramObject, paramLong);
  }
}
