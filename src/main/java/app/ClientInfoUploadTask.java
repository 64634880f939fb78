/*
 * Starts a client-info upload and cancels any earlier one still held in uploadRequest.
 */
package app;

import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;

class ClientInfoUploadTask
implements Runnable
{
  final AssistHandler2 assistHandler;
  
  ClientInfoUploadTask(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  @Override
  public void run()
  {
    if (assistHandler.uploadRequest != null) {
      assistHandler.uploadRequest.cancel();
    }
    // If encoding returns null, the upload is still sent, with null content.
    byte[] arrayOfByte = DataEncoder.encode(assistHandler.context);
    ContentInfo[] localObject = arrayOfByte != null ? new ContentInfo[] { new ContentInfo(47, arrayOfByte) } : null;
    // The returned request is stored so the next run can cancel it; its result goes to
    // clientInfoListener.
    assistHandler.uploadRequest = assistHandler.requestMgr.uploadClientInfo(BlcUtils.getUrl(47), null, localObject, assistHandler.clientInfoListener);
  }
}
