/*
 * Keeps recently used emoji or gif expressions, in one of two modes fixed by the constructor
 * overload. addHistory queues a HistoryWriteTask that turns a frame into a cache item, and
 * loadContent runs a HistoryLoadTask that rebuilds an ExpressionPack from the cached items. Loaded
 * packs come back through notifyLoaded, which sends message code 1 to onMessage, where the
 * listener is called. The mode field type drives getId and both tasks, and source is set by the
 * load task before mapType reads it.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IExpressionHistory;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressionHistoryData extends BaseDataGetter implements IExpressionHistory
{

    /**
     * Grid values that HistoryLoadTask gives the emoji pack as offsets and coordinates; the gif
     * arrays below are used the same way for gif packs.
     */
    static final int emojiOffsets[] = {3, 12};
    static final int emojiDimensions[] = {4, 7};
    static final int gifOffsets[] = {3, 4};
    static final int gifDimensions[] = {3, 3};
    protected EmojiHistoryCache emojiDataCache;
    protected GifHistoryCache gifDataCache;
    /**
     * HistoryLoadTask writes this on each gif load, from the requesting package name; it stays
     * null in emoji mode.
     */
    ChatApp source;
    ExpressionType type;

    public ExpressionHistoryData(Context context, DataProvider dataProvider, EmojiHistoryCache emojiHistoryCache)
    {
        // Emoji mode registers its cache with the base class and initializes it with the context;
        // gif mode does neither.
        super(context, dataProvider, emojiHistoryCache);
        emojiDataCache = emojiHistoryCache;
        if (emojiDataCache != null)
        {
            emojiDataCache.init(this.context);
        }
        type = ExpressionType.eEmoji;
    }

    public ExpressionHistoryData(Context context, DataProvider dataProvider, GifHistoryCache gifHistoryCache)
    {
        super(context, dataProvider, null);
        gifDataCache = gifHistoryCache;
        type = ExpressionType.eGif;
    }

    // Adjusts a stored history type to the variant used by the current chat app
    int mapType(String s, int i)
    {
        // Folds each pair of stored types onto the chat app's own variant. Under eQQ, 1 or 5
        // becomes 5 and 6 or 7 becomes 7; under eWeiXin they become 1 and 6. Any other type, or
        // eUnknow, passes through, e.g. a stored 7 loaded for eWeiXin yields 6. source must be set
        // before the call.
        switch (source)
        {
        case eQQ:
            if (i == 1 || i == 5)
            {
                return 5;
            }
            if (i == 6 || i == 7)
            {
                return 7;
            }
            break;

        case eWeiXin:
            if (i == 1 || i == 5)
            {
                return 1;
            }
            if (i == 6 || i == 7)
            {
                return 6;
            }
            break;

        default:
            break;
        }
        return i;
    }

    void notifyLoaded(ExpressionPack expressionPack, boolean flag, OnIdFinishListener<ExpressionPack> listener)
    {
        // The pack's base directory doubles as the result id, which matches getId for packs built
        // by HistoryLoadTask; code 1 is the code onMessage handles.
        IdFinishResult idFinishResult = new IdFinishResult();
        idFinishResult.data = expressionPack;
        idFinishResult.id = expressionPack.getBaseDir();
        idFinishResult.success = flag;
        idFinishResult.listener = listener;
        sendMessage(1, idFinishResult);
    }

    // Each support item is stored as a JSON object string inside a JSON array
    String toJson(List<EmojiConfigItem.EmojiSupportItem> list)
    {
        String s;
        // A null or empty list stores null rather than an empty array.
        if (list != null && list.size() != 0)
        {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++)
            {
                JSONObject object = new JSONObject();
                s = null;
                try
                {
                    object.put("name", list.get(i).getName());
                    object.put("dir", list.get(i).getDir());
                    object.put("package", list.get(i).getSupportPackageName());
                    object.put("ver", list.get(i).getSupportVersion());
                }
                catch (Exception e)
                {
                    // Any failure while filling an object drops the whole list and returns null,
                    // not a partial array.
                    return s;
                }
                // Elements are object strings rather than nested objects, so fromJson reads each
                // one with getString and parses it again; one item gives a one-element array
                // holding a quoted object string.
                array.put(object.toString());
            }
            s = array.toString();
        } else
        {
            s = null;
        }
        return s;
    }

    ArrayList<EmojiConfigItem.EmojiSupportItem> fromJson(String s)
    {
        ArrayList<EmojiConfigItem.EmojiSupportItem> list = null;
        // Null or empty input returns null.
        if (!TextUtils.isEmpty(s))
        {
            // A missing key, a non-integer ver or malformed text anywhere discards the whole
            // result and returns null.
            try
            {
                JSONArray array = new JSONArray(s);
                ArrayList<EmojiConfigItem.EmojiSupportItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++)
                {
                    EmojiConfigItem.EmojiSupportItem item = new EmojiConfigItem.EmojiSupportItem();
                    JSONObject object = new JSONObject(array.getString(i));
                    item.setName(object.getString("name"));
                    item.setDir(object.getString("dir"));
                    // The package value goes through setSupport, the counterpart of the
                    // getSupportPackageName call in toJson.
                    item.setSupport(object.getString("package"));
                    item.setSupportVersion(object.getInt("ver"));
                    items.add(item);
                }
                list = items;
            }
            catch (Exception e)
            {
            }
        }
        return list;
    }

    @Override
    public Object get()
    {
        return getSelf();
    }

    @Override
    public String getId()
    {
        // Each mode's id equals the base directory HistoryLoadTask gives its pack, so listeners
        // can match results to getId.
        if (type == ExpressionType.eEmoji)
        {
            return "3E6B0886-5910-4F43-BF3B-8A704C1623E0";
        }
        if (type == ExpressionType.eGif)
        {
            return "E4BCD583-4520-45D7-94B0-89CB620A37BF";
        } else
        {
            return null;
        }
    }

    public IExpressionHistory getSelf()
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
        switch (i)
        {
        default:
            return;

        case 1:
        {
            IdFinishResult idFinishResult = (IdFinishResult)message.obj;
            // A null result or a result without a listener is dropped.
            if (idFinishResult != null && idFinishResult.listener != null)
            {
                idFinishResult.listener.onFinish(idFinishResult.id, idFinishResult.success, idFinishResult.data);
                return;
            }
            break;
        }
        }
    }

    @Override
    public void addHistory(String s, ExpressionFrame expressionFrame, List<EmojiConfigItem.EmojiSupportItem> list, int i)
    {
        // Writes are queued under the key expressionHistory; i becomes the stored item type and s
        // the content prefix.
        AsyncExecutor.executeSerial(new HistoryWriteTask(this, expressionFrame, i, s, list), "expressionHistory");
    }

    @Override
    public void loadContent(String s, boolean flag, OnIdFinishListener<ExpressionPack> listener)
    {
        // Without a listener nothing is loaded. The flag is forwarded as the result's success
        // value.
        if (listener != null)
        {
            AsyncExecutor.execute(new HistoryLoadTask(this, flag, listener, s));
        }
    }
}
