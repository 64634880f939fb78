package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.services.ChatMsgLoggerWrapper;
import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder;

import java.util.List;

/**
 * Sends one chat log through ChatMsgLoggerWrapper's binder, off the caller's thread; dropped when
 * the wrapper holds no binder by then.
 */
public class ChatMsgLogTask implements Runnable {
    private final ChatMsgLoggerWrapper wrapper;
    private final String name;
    private final int type;
    private final String msgInfo;
    private final List<String> textMsg;

    public ChatMsgLogTask(ChatMsgLoggerWrapper wrapper, String name, int type, String msgInfo, List<String> textMsg) {
        this.wrapper = wrapper;
        this.name = name;
        this.type = type;
        this.msgInfo = msgInfo;
        this.textMsg = textMsg;
    }

    @Override
    public void run() {
        // The binder is read once into a local, so it cannot turn null between the check and the
        // call.
        IChatMsgLogBinder binder = wrapper.mBinder;
        if (binder != null) {
            try {
                // If the other process fails, this log is dropped and is not retried.
                binder.ccml(name, type, msgInfo, textMsg);
            } catch (RemoteException e) {
            }
        }
    }
}
