package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;

/**
 * Forwards classified-dictionary responses as serialized bytes under operation 25; errors produce
 * no callback, so waiters never see a failure.
 */
class ThesaurusListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  ThesaurusListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleThesaurus(GetClassifyDict.ThesaurusResponse paramThesaurusResponse, long paramLong)
  {
    byte[] arrayOfByte = MessageNano.toByteArray(paramThesaurusResponse);
    assistHandler.resultCallback.onData(0, arrayOfByte, paramLong, 25);
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleThesaurus((GetClassifyDict.ThesaurusResponse)paramObject, paramLong);
  }
}
