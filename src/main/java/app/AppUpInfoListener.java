/*
 * Turns an app-update protobuf response into an AppUpInfo through PbResultHelper and hands it to
 * AssistHandler2.handleAppUpInfo. Errors and completion are ignored, so a failed request leaves
 * the handler uncalled.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.appupd.nano.GetAppUpInfoProtos;

class AppUpInfoListener
implements RequestListener
{
  final AssistHandler2 assistHandler;
  
  AppUpInfoListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  public void handleAppUpInfo(GetAppUpInfoProtos.GetAppUpInfoResponse paramGetAppUpInfoResponse, long paramLong)
  {
    AppUpInfo localAppUpInfo = PbResultHelper.getAppUpInfo(paramGetAppUpInfoResponse);
    // A null conversion result is dropped, so the handler only ever receives a non-null AppUpInfo.
    if (localAppUpInfo != null) {
      assistHandler.handleAppUpInfo(localAppUpInfo);
    }
  }
  
  @Override
  public void onComplete(long paramLong) {}
  
  @Override
  public void onError(FlyNetException paramFlyNetException, long paramLong) {}
  
  @Override
  public void onSuccess(Object paramObject, long paramLong)
  {
    handleAppUpInfo((GetAppUpInfoProtos.GetAppUpInfoResponse)paramObject, paramLong);
  }
}
