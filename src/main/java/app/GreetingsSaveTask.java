/*
 * Saves a list of greetings to the owner's cache, then sends the listener itself as message code
 * 1, which onMessage answers with true.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.List;

class GreetingsSaveTask
    implements Runnable
{

    GreetingsSaveTask(GreetingsData greetingsData, List list, OnSimpleFinishListener listener)
    {
        owner = greetingsData;
        items = list;
        this.listener = listener;
    }

    public void run()
    {
        owner.dataCache.save(items);
        owner.sendMessage(1, listener);
    }

    GreetingsData owner;
    List items;
    OnSimpleFinishListener listener;
}
