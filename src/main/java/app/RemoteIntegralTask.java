/*
 * Bridges integral task and user status calls to the data service's IIntegralTask and
 * IIntegralUser stores. Writes copy their flat parameters, field by field, into an
 * IntegralTaskData2 or IntegralUserStatusData record and hand that record to the store. Reads
 * either return the store's value directly or flatten the user status record into a Map keyed by
 * fixed snake_case names.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IRemoteIntegralTask;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralTask;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralUser;

import java.util.HashMap;
import java.util.Map;

public class RemoteIntegralTask implements IRemoteIntegralTask{
    final BundleActivatorImpl activator;
    
    public RemoteIntegralTask(BundleActivatorImpl service) {
        activator = service;
    }

    @Override
    public String getTaskParams() 
    {
        return BundleActivatorImpl.getDataService(activator).getIntegralTask().getParams();
    }


    @SuppressWarnings("rawtypes")
	@Override
    public boolean addTask(String userId, int taskType, int taskStatus, String taskContentId, int taskTimes,
                           String taskBeginTime, String taskRecentTime, int data1, String data2,String taskDes)
    {
        IIntegralTask integralTaskOperator = BundleActivatorImpl.getDataService(activator).getIntegralTask();
        boolean result = false;
        // Every argument is copied into a new record; the store decides whether the task is added,
        // and its boolean is returned unchanged.
        IntegralTaskData2 data = new IntegralTaskData2();
        data.setUserId(userId);
        data.setTaskType(taskType);
        data.setTaskStatus(taskStatus);
        data.setTaskContentId(taskContentId);
        data.setTaskTimes(taskTimes);
        data.setTaskBeginTime(taskBeginTime);
        data.setTaskRecentTime(taskRecentTime);
        data.setData1(data1);
        data.setData2(data2);
        data.setTaskDes(taskDes);
        result = integralTaskOperator.addTask(data);
        return result;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public boolean updateTask(String userId, int taskType, int newTaskStatus, String taskContentId, int taskTimes,
                              String newTaskBeginTime, String newTaskRecentTime, int data1, String data2,String taskDes)
    {
        IIntegralTask integralTaskOperator = BundleActivatorImpl.getDataService(activator).getIntegralTask();
        boolean result = false;
        // Same field-by-field copy as addTask, with the new status and times in place of the
        // initial ones; the store's boolean is returned.
        IntegralTaskData2 data = new IntegralTaskData2();
        data.setUserId(userId);
        data.setTaskType(taskType);
        data.setTaskStatus(newTaskStatus);
        data.setTaskContentId(taskContentId);
        data.setTaskTimes(taskTimes);
        data.setTaskBeginTime(newTaskBeginTime);
        data.setTaskRecentTime(newTaskRecentTime);
        data.setData1(data1);
        data.setData2(data2);
        data.setTaskDes(taskDes);
        result = integralTaskOperator.updateTask(data);
        return result;
    }
    
    @Override
    public Map getUserStatus(String userId)
    {

        // The user store is looked up again on every call rather than cached.
        IIntegralUser integralUserOperator = BundleActivatorImpl.getDataService(activator).getIntegralUser();
        IntegralUserStatusData userStatus = integralUserOperator.getUserStatus(userId);
        // Six fixed string keys are filled from the status record; renaming any of them breaks
        // callers that look values up by these strings.
        Map result = new HashMap();
        if (userStatus != null)
        {
            result.put("user_id", userStatus.getUserId());
            result.put("integral", userStatus.getIntegral());
            result.put("sign_status", userStatus.getSignStatus());
            result.put("sign_date", userStatus.getSignDate());
            result.put("request_integral_status", userStatus.getRequestIntegralStatus());
            result.put("request_integral_date", userStatus.getRequestIntegralDate());
        }else{
            // A missing status yields null rather than an empty map, so callers must null-check
            // the result.
            result = null;
        }
        return result;
    }

    @Override
    public boolean updateUserStatus(int flag, String userId, String integral, int signStatus, String signDate,
                                    int requestIntegralStatus, String requestIntegralDate)
    {
        IIntegralUser integralUserOperator = BundleActivatorImpl.getDataService(activator).getIntegralUser();
        boolean bRet = false;
        
        // flag is passed through to the store untouched; its meaning is decided there.
        IntegralUserStatusData ins = new IntegralUserStatusData();
        ins.setUserId(userId);
        ins.setIntegral(integral);
        ins.setSignStatus(signStatus);
        ins.setSignDate(signDate);
        ins.setRequestIntegralStatus(requestIntegralStatus);
        ins.setRequestIntegralDate(requestIntegralDate);
        
        integralUserOperator.updateUserStatus(ins, flag);

        return bRet;
    }

    @Override
    public int getTaskStatus(int taskType)
    {
        IIntegralTask integralTaskOperator = BundleActivatorImpl.getDataService(activator).getIntegralTask();
        // Returns 0 when no task store exists, which callers cannot tell apart from a status of 0
        // reported by the store.
        if(integralTaskOperator != null){
            return integralTaskOperator.getTaskStatus(taskType);
        }
        return 0;
    }
}
