package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.ArrayList;

/**
 * Brings contact query results (message 2 from ContactQueryTask: the list in obj, the word in the
 * data Bundle under "word", the position in arg1) back to the main thread of the dialog controller.
 */
class MessageHandler2 extends Handler {
    final CandidateDialogController outer;

    MessageHandler2(CandidateDialogController controller) {
        // Bound to the main looper, so handleContactResult runs on the main thread whichever
        // thread sends.
        super(Looper.getMainLooper());
        outer = controller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Other message codes are dropped.
        if (msg.what != 2) {
            return;
        }
        // Stays null when obj is not a List, and handleContactResult is still called with null.
        ArrayList<ContactEngineItem> contacts = null;
        if (msg.obj instanceof ArrayList) {
            contacts = (ArrayList<ContactEngineItem>) msg.obj;
        } else if (msg.obj instanceof java.util.List) {
            // Other List types are copied, since handleContactResult takes an ArrayList.
            contacts = new ArrayList<ContactEngineItem>((java.util.List<ContactEngineItem>) msg.obj);
        }
        String word = msg.getData() != null ? msg.getData().getString("word") : null;
        outer.handleContactResult(contacts, word, msg.arg1);
    }
}
