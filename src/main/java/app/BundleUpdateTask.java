/*
 * Sends one bundle-update protobuf request and replaces any request still in flight. The built
 * request is kept in assistHandler.pbRequest so the next run can cancel it, and its responses go
 * to the handler's bundleListener.
 */
package app;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class BundleUpdateTask
implements Runnable
{
  final AssistHandler2 assistHandler;
  final boolean userTriggered;
  
  BundleUpdateTask(AssistHandler2 paramAssistHandler, boolean paramBoolean)
  {
    assistHandler = paramAssistHandler;
    userTriggered = paramBoolean;
  }
  
  @Override
  public void run()
  {
    // Flushes persistent FIGI state before the request is built.
    FIGI.syncForPersistent();
    if (assistHandler.pbRequest != null)
    {
      // Cancelling and clearing first means at most one bundle request started here is pending at
      // a time.
      assistHandler.pbRequest.cancel();
      assistHandler.pbRequest = null;
    }
    BundleUpdate.BundleUpdateRequest localBundleUpdateRequest = new BundleUpdate.BundleUpdateRequest();
    localBundleUpdateRequest.base = ClientInfoManager.getCommonProtos(userTriggered ? "undefine" : "user_trigger");
    // The request carries the stored last bundle service time, which is a different value from the
    // last request time written below.
    localBundleUpdateRequest.timestamp = AssistSettings.getLastGetBundleServiceTime();
    BlcPbRequest$Builder localBuilder = new BlcPbRequest$Builder();
    localBuilder.url(UrlAddresses.getUrlNonblocking("operationblc")).listener(assistHandler.bundleListener).body(localBundleUpdateRequest).version("3.0").operionType(94).cmd("6016");
    assistHandler.pbRequest = localBuilder.build();
    RequestManager.addRequest(assistHandler.pbRequest);
    // The time is recorded when the request is queued, not when it succeeds. A failed request
    // therefore still counts toward the getBundle interval check in CheckUpdateTask.
    AssistSettings.setLastGetBundleTime(System.currentTimeMillis());
  }
}
