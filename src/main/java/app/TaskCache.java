/*
 * Stores IntegralTaskData2 task rows matched by user id, task type and begin time. Most queries
 * drop the user id condition when it is empty, so the same method serves rows stored both before
 * and after a user is known. assignUserId later stamps a user id onto rows saved without one.
 * findTodayTasks builds today's begin time as yyyyMMdd and pairs it with the user id from
 * AssistSettings.
 */
package app;

import android.content.ContentValues;
import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

import java.util.List;

public class TaskCache extends DataCache<IntegralTaskData2> {
    
    public boolean saveTask(IntegralTaskData2 task) {
        // A null task is not saved and reports false.
        return task != null ? syncSave(task) : false;
    }
    
    public int updateTasks(String userId, String taskType, String beginTime, ContentValues contentValues) {
        // A non-empty user id with task type "0" and an empty begin time is a special case:
        // contentValues is ignored, and the user id is assigned to every row that lacks one.
        if (!TextUtils.isEmpty(userId) && TextUtils.equals("0", taskType) && TextUtils.isEmpty(beginTime)) {
            return assignUserId(userId);
        }
        // Null contentValues returns -1 without writing. An empty user id updates by type and
        // begin time alone, across all users.
        return (contentValues != null ? !TextUtils.isEmpty(userId) ? syncUpdate(IntegralTaskData2.class, 
                contentValues, "user_id = ? and task_type = ? and task_begin_time = ?", userId, taskType, beginTime) : 
        		syncUpdate(IntegralTaskData2.class, contentValues, "task_type = ? and task_begin_time = ?", taskType, beginTime) : -1);
    }
    
    public int assignUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("user_id", userId);
            // Matches rows whose user_id is null or an empty string. An empty user id returns 0
            // without touching storage.
            return syncUpdate(IntegralTaskData2.class, contentValues, "user_id is null or user_id=''");
        }
        return 0;
    }
    
    public IntegralTaskData2 findLastTask(String userId, String taskType, String beginTime) {
        // Returns the last matching row; with an empty user id, only type and begin time are
        // compared.
        return 
                syncFindLast(IntegralTaskData2.class, 
                		!TextUtils.isEmpty(userId) ? 
        new Builder().where("user_id = ? and task_type = ? and task_begin_time = ?", userId, taskType, beginTime).build() : new Builder().where("task_type = ? and task_begin_time = ?", taskType, beginTime).build());
    }
    
    public int deleteTasksBefore(String userId, String taskType, String beginTime) {
        // Removes rows of the given type whose task_begin_time compares below beginTime; an empty
        // user id widens the delete to all users.
        return !TextUtils.isEmpty(userId) ? syncDelete(IntegralTaskData2.class, "user_id = ? and task_type = ? and task_begin_time < ?", userId, taskType, beginTime) : syncDelete(IntegralTaskData2.class, "task_type = ? and task_begin_time < ?", taskType, beginTime);
    }

    public List<IntegralTaskData2> findTodayTasks() {
        String simpleDateFormatTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
        // The user id is turned into a string, so it must match the stored user_id text exactly.
        return syncFind(IntegralTaskData2.class, new Builder().where("task_begin_time = ? and user_id = ?", simpleDateFormatTime, String.valueOf(AssistSettings.getUserId())).build());
    }
}
