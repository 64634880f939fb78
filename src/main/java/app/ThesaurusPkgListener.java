/*
 * Handles a successful thesaurus package response, operation type 107, and records its timestamp.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.depend.config.settings.Settings;

class ThesaurusPkgListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ThesaurusPkgListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleThesaurusPkg(ThesaurusPkgProtos.ThesaurusPkgResponse response, long requestId)
  {
    // The timestamp is stored before the bytes are delivered. CheckUpdateTask reads it back
    // through Settings.getLastGetThesaurusPkgTime for the next interval check, so it follows the
    // response's time rather than the local clock, and failed requests leave it unchanged.
    Settings.setLastGetThesaurusPkgTime(response.timestamp);
    byte[] data = MessageNano.toByteArray(response);
    assistHandler.resultCallback.onData(0, data, requestId, 107);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException e, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleThesaurusPkg((ThesaurusPkgProtos.ThesaurusPkgResponse)result, requestId);
  }
}
