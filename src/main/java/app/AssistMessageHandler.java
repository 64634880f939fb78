/*
 * Dispatches messages on the main thread to an AssistHandler2 that is held only weakly, so queued
 * messages do not keep the owner alive. Message codes 1 to 5 map to notice display, network
 * change, stat events, sdcard handling and image download.
 */
package app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.entity.NotifyItem;

import java.lang.ref.WeakReference;

class AssistMessageHandler
extends Handler
{
  private WeakReference<AssistHandler2> ownerRef;
  
  AssistMessageHandler(AssistHandler2 paramAssistHandler)
  {
    super(Looper.getMainLooper());
    ownerRef = new WeakReference<>(paramAssistHandler);
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    // If the owner has already been collected, every message is dropped.
    AssistHandler2 localAssistHandler = ownerRef.get();
    if (localAssistHandler != null)
    {
      switch (paramMessage.what)
      {
      case 1: 
        // Notices are acted on only when the input method state is not 2 and the screen is not in
        // landscape; otherwise the message is dropped, not requeued.
        if ((ImeUtils.getOurInputMethodState(localAssistHandler.context) != 2) && (!PhoneInfoUtils.isLandscape(localAssistHandler.context)))
        {
          NotifyItem localNotifyItem = (NotifyItem)paramMessage.obj;
          int i = localNotifyItem.mShowId;
          // Show id 2001 shows a notification and 2008 is cached; any other id is ignored.
          if (i == 2001)
          {
            localAssistHandler.showNotifyNotification(localNotifyItem);
            break;
          }
          if (i == 2008) {
            localAssistHandler.cacheNotice(localNotifyItem);
          }
        }
        break;
      case 2: 
        localAssistHandler.handleNetworkChanged();
        break;
      case 3: 
        // Expects obj to be a String, with arg1 as the accompanying int.
        localAssistHandler.onStatEvent((String)paramMessage.obj, paramMessage.arg1);
        break;
      case 4: 
        localAssistHandler.sdcardHandler.handleIntent(null);
        break;
      case 5: 
        localAssistHandler.downloadImage((String)paramMessage.obj);
        break;
      default: 
        break;
      }
    }
  }
}
