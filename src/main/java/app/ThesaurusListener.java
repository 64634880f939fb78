/*
 * Serializes a successful thesaurus response with MessageNano and delivers the bytes to the
 * handler's result callback with status 0 and operation type 25. Errors and completion are
 * ignored, so nothing is delivered on failure.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;

class ThesaurusListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ThesaurusListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  public void handleThesaurus(GetClassifyDict.ThesaurusResponse response, long requestId)
  {
    byte[] data = MessageNano.toByteArray(response);
    assistHandler.resultCallback.onData(0, data, requestId, 25);
  }
  
  @Override
  public void onComplete(long requestId) {}
  
  @Override
  public void onError(FlyNetException e, long requestId) {}
  
  @Override
  public void onSuccess(Object result, long requestId)
  {
    handleThesaurus((GetClassifyDict.ThesaurusResponse)result, requestId);
  }
}
