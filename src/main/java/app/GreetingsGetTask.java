/*
 * Runs one greetings query with the keyword, offset and limit as given. It then sends the list and
 * its listener to the owner as message code 2, which onMessage unwraps into a listener call.
 */
package app;

import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.List;

class GreetingsGetTask
    implements Runnable
{

    GreetingsGetTask(GreetingsData greetingsData, String s, int i, int j, OnSimpleFinishListener listener)
    {
        owner = greetingsData;
        keyword = s;
        offset = i;
        limit = j;
        this.listener = listener;
    }

    public void run()
    {
        List<SmsItem> list = owner.dataCache.query(keyword, offset, limit);
        SimpleFinishResult simpleFinishResult = new SimpleFinishResult();
        simpleFinishResult.listener = listener;
        simpleFinishResult.data = list;
        owner.sendMessage(2, simpleFinishResult);
    }

    GreetingsData owner;
    String keyword;
    int offset;
    int limit;
    OnSimpleFinishListener listener;
}
