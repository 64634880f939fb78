/*
 * Delivers search results on the looper it is built with. Each message carries a ResultHolder in
 * msg.obj, and both finish codes unwrap it and hand its list to the holder's listener.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

class CallbackHandler extends Handler {

    final ContactDataManager manager;

    CallbackHandler(ContactDataManager manager, Looper looper) {
        // The looper given here decides which thread runs onFinish; ContactDataManager passes the
        // main looper.
        super(looper);
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ContactDataManager.MSG_FINISH_NORMAL: {
                ResultHolder<List<ContactEngineItem>> holder = (ResultHolder<List<ContactEngineItem>>) msg.obj;
                List<ContactEngineItem> list = (List<ContactEngineItem>) holder.data;
                // A holder without a listener drops its result silently, and a message whose obj
                // is not a ResultHolder fails the cast.
                if (holder.listener != null) {
                    holder.listener.onFinish(false, list, null);
                }
                break;
            }
            case ContactDataManager.MSG_FINISH_SEARCH: {
                ResultHolder<List<ContactEngineItem>> holder = (ResultHolder<List<ContactEngineItem>>) msg.obj;
                List<ContactEngineItem> list = (List<ContactEngineItem>) holder.data;
                if (holder.listener != null) {
                    holder.listener.onFinish(false, list, null);
                }
                break;
            }
            default:
                break;
        }
    }

}
