/*
 * Runs the contact name query for a word and posts the result to the controller's message handler
 * as message 2. The message carries the contact list in obj, the word in the 'word' bundle entry
 * and the position in arg1.
 */
package app;

import android.os.Bundle;
import android.os.Message;

import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

class ContactQueryTask
  implements Runnable
{

  final CandidateDialogController outer;

  final IRemoteContactManager manager;

  final String word;

  final int position;


  ContactQueryTask(CandidateDialogController paramCandidateDialogController, IRemoteContactManager paramIRemoteContactManager, String paramString, int paramInt)
  {
    outer = paramCandidateDialogController;
    manager = paramIRemoteContactManager;
    word = paramString;
    position = paramInt;
  }

  @Override
  public void run()
  {
    List localList = manager.queryContactSetByName(true, word, false);


    Message localMessage = Message.obtain();
    localMessage.what = 2;
    Bundle localBundle = new Bundle();
    localBundle.putString("word", word);
    localMessage.setData(localBundle);
    localMessage.obj = localList;
    localMessage.arg1 = position;

    // The handler is created on this task's thread the first time a result arrives and is reused
    // afterwards.
    if (outer.messageHandler == null) {
      outer.messageHandler = new MessageHandler2(outer);
    }
    outer.messageHandler.sendMessage(localMessage);
  }
}
