/*
 * Delivers renderer outcomes on the handler's thread. The code is stored as chatBgId and the
 * object (the saved path on success) as chatBgName; the callback runs under the renderer's lock,
 * then the renderer is reset.
 */
package app;

import android.os.Handler;
import android.os.Message;

class ChatBgMessageCallback implements Handler.Callback
{
    final ChatBgRenderer owner;

    ChatBgMessageCallback(ChatBgRenderer chatBgRenderer)
    {
        owner = chatBgRenderer;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        owner.result.chatBgId = msg.what;
        owner.result.chatBgName = (String) msg.obj;
        if (owner.callback != null)
        {
            owner.lock.lock();
            if (owner.callback != null)
            {
                owner.callback.onResult(owner.result);
            }
            owner.lock.unlock();
        }
        owner.reset();
        return false;
    }
}
