/*
 * Serves saved greeting messages from a cache without blocking the caller. get and save each run a
 * task through AsyncExecutor, and the task reports back by message. Code 2 carries a
 * SimpleFinishResult for a query, and code 1 carries the save listener itself.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IGreetings;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public class GreetingsData extends BaseDataGetter
    implements IGreetings
{

    GreetingsCache dataCache;

    public GreetingsData(Context context, DataProvider dataProvider, GreetingsCache greetingsCache)
    {
        super(context, dataProvider, greetingsCache);
        dataCache = greetingsCache;
    }

    @Override
    public Object get()
    {
        return getSelf();
    }

    public IGreetings getSelf()
    {
        return this;
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity)
    {
    }

    @Override
    protected void onMessage(int i, Message message)
    {
        SimpleFinishResult simpleFinishResult;
        switch (i)
        {
        default:
            return;

        // Code 1 always reports true; the outcome of the save itself is not passed on.
        case 1:
            ((OnSimpleFinishListener)message.obj).onFinish(Boolean.valueOf(true));
            return;

        case 2:
            // Code 2 leaves the switch so the listener held in the result can be called with the
            // query list.
            simpleFinishResult = (SimpleFinishResult)message.obj;
            break;
        }
        simpleFinishResult.listener.onFinish(simpleFinishResult.data);
    }

    @Override
    public void get(String s, int i, int j, OnSimpleFinishListener<List<SmsItem>> listener)
    {
        AsyncExecutor.execute(new GreetingsGetTask(this, s, i, j, listener));
    }

    @Override
    public void save(List<SmsItem> list, OnSimpleFinishListener<Boolean> listener)
    {
        AsyncExecutor.execute(new GreetingsSaveTask(this, list, listener));
    }
}
