/*
 * Stores task records in a TaskCache and answers queries about them. Each method falls back to
 * false, null, an empty string or 0 when no cache was given. getParams, getTaskStatus and
 * getAllTasks all read the list from findTodayTasks. updateTask first prunes older records for the
 * task's user and type, then either creates a record or bumps the count on the latest one.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralTaskData extends BaseDataGetter
    implements IIntegralTask
{

    private TaskCache dataCache;

    public IntegralTaskData(Context context, DataProvider dataProvider, TaskCache taskCache)
    {
        super(context, dataProvider, taskCache);
        dataCache = taskCache;
    }

    @Override
    public boolean addTask(IntegralTaskData2 taskItem)
    {
        if (dataCache != null)
        {
            // Saves the task as given, without the pruning and counting that updateTask does.
            return dataCache.saveTask(taskItem);
        } else
        {
            return false;
        }
    }

    @Override
    public boolean delTask(int i, long l)
    {
        return false;
    }

    @Override
    public List<IntegralTaskData2> getAllTasks()
    {
        if (dataCache != null)
        {
            return dataCache.findTodayTasks();
        } else
        {
            return null;
        }
    }

    @Override
    public Object get()
    {
        return getSelf();
    }

    @Override
    public String getParams()
    {
        String s;
        List<IntegralTaskData2> list;
        if (dataCache != null)
        {
            if ((list = dataCache.findTodayTasks()) != null)
            {
                // Each task becomes one object with nine fields. A task whose fields fail to
                // serialize is logged and left out, because the put into the array comes last in
                // the try.
                JSONArray jsonArray = new JSONArray();
                int i = 0;
                while (i < list.size()) 
                {
                    IntegralTaskData2 taskItem = list.get(i);
                    JSONObject jsonObject = new JSONObject();
                    try
                    {
                        jsonObject.put("user_id", taskItem.getUserId());
                        jsonObject.put("task_type", taskItem.getTaskType());
                        jsonObject.put("task_content_id", taskItem.getTaskContentId());
                        jsonObject.put("task_status", taskItem.getTaskStatus());
                        jsonObject.put("task_times", taskItem.getTaskTimes());
                        jsonObject.put("data1", taskItem.getData1());
                        jsonObject.put("data2", taskItem.getData2());
                        jsonObject.put("task_recent_time", taskItem.getTaskRecentTime());
                        jsonObject.put("task_begin_time", taskItem.getTaskBeginTime());
                        jsonArray.put(jsonObject);
                    }
                    catch (JSONException jsonException)
                    {
                        Logging.e("IntegralTaskDataImpl", jsonException.getMessage());
                    }
                    i++;
                }
                // An empty list gives [], while a null list or a missing cache gives the empty
                // string.
                s = jsonArray.toString();
            } else
            {
                s = "";
            }
        } else
        {
            s = "";
        }
        return s;
    }

    public IIntegralTask getSelf()
    {
        return this;
    }

    @Override
    public int getTaskStatus(int i)
    {
        int j = 0;
        if (dataCache != null)
        {
            List<IntegralTaskData2> list = dataCache.findTodayTasks();
            if (list != null)
            {
                // The first task of the given type decides the status; with no match it is 0.
                for (int k = 0; k < list.size(); k++)
                {
                    IntegralTaskData2 taskItem = list.get(k);
                    if (i == taskItem.getTaskType())
                    {
                        return taskItem.getTaskStatus();
                    }
                }
                return j;
            }
        }
        return j;
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity)
    {
    }

    @Override
    protected void onMessage(int i, Message message)
    {
    }

    @Override
    public boolean updateTask(IntegralTaskData2 taskItem)
    {
        if (dataCache == null || taskItem == null)
        {
            return false;
        }
        int i = taskItem.getTaskType();
        // Today's date as yyyyMMdd is the cutoff for pruning and the lookup key for the latest
        // record. The task type is passed as its decimal string, so 3 becomes "3".
        String s = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
        dataCache.deleteTasksBefore(taskItem.getUserId(), (new StringBuilder()).append("").append(i).toString(), s);
        IntegralTaskData2 lastTask = dataCache.findLastTask(taskItem.getUserId(), (new StringBuilder()).append("").append(i).toString(), s);
        if (lastTask == null)
        {
            // When no record exists yet, a type 0 task that has a user id but no begin time only
            // assigns that user id, and succeeds when assignUserId returns a positive count. Any
            // other task is saved as new.
            if (!TextUtils.isEmpty(taskItem.getUserId()) && TextUtils.equals("0", (new StringBuilder()).append("").append(taskItem.getTaskType()).toString()) && TextUtils.isEmpty(taskItem.getTaskBeginTime()))
            {
                if (dataCache.assignUserId(taskItem.getUserId()) > 0)
                {
                    return true;
                } else
                {
                    return false;
                }
            } else
            {
                return dataCache.saveTask(taskItem);
            }
        }
        // An existing record gets today's recent time and its count plus one; for example, 2 times
        // becomes 3.
        int j = lastTask.getTaskTimes();
        ContentValues contentValues = new ContentValues();
        contentValues.put("task_recent_time", TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis()));
        contentValues.put("task_times", Integer.valueOf(j + 1));
        // A user id is filled in only when the stored record has none and the incoming task has
        // one.
        if (TextUtils.isEmpty(lastTask.getUserId()) && !TextUtils.isEmpty(taskItem.getUserId()))
        {
            contentValues.put("user_id", taskItem.getUserId());
        }
        // The update matches on the incoming task's user id, type and begin time, not on the found
        // record, and succeeds only when updateTasks reports a positive count.
        if (dataCache.updateTasks(taskItem.getUserId(), (new StringBuilder()).append("").append(taskItem.getTaskType()).toString(), (new StringBuilder()).append("").append(taskItem.getTaskBeginTime()).toString(), contentValues) > 0)
        {
            return true;
        }
        return false;
    }
}
