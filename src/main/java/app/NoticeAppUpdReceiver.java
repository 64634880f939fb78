/*
 * Routes app-update notice broadcasts to AssistHandler2.handleAppUpdClick.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;

class NoticeAppUpdReceiver
extends BroadcastReceiver
{
  final AssistHandler2 assistHandler;
  
  NoticeAppUpdReceiver(AssistHandler2 assistHandler)
  {
    this.assistHandler = assistHandler;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (Logging.isDebugLogging()) {
      Logging.d("AssistHandler", "AssistHandlerReceiver intent = " + paramIntent);
    }
    // Comparing from the literal handles a null action without throwing. Any other action is only
    // logged in debug and is otherwise ignored.
    if ("notice_app_upd".equals(paramIntent.getAction())) {
      assistHandler.handleAppUpdClick(paramIntent);
    }
  }
}
