package com.iflytek.business.operation.impl;

import android.text.TextUtils;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.operation.factory.OperationEnvironment;
import com.iflytek.business.operation.interfaces.UserDataType;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营接口请求管理：每个接口发一个blc请求，结果按操作类型解析后回调给监听者，返回的请求id可用于取消.
 */
public class OperationManager
{
    private OnOperationResultListener listener;
    private AppConfig appConfig;
    private boolean isBackgroundWork;
    private OperationEnvironment environment;
    /**
     * Maps each request id to its request. It is only touched under its own lock, since cancel and
     * removeRequest may come from different threads.
     */
    private final Map<Long, BlcXmlRequest> requests = new HashMap<Long, BlcXmlRequest>();
    
    public OperationManager(OnOperationResultListener listener, AppConfig appcfg, boolean isBackgroundWork,
            OperationEnvironment env)
    {
        this.listener = listener;
        this.appConfig = appcfg;
        this.isBackgroundWork = isBackgroundWork;
        this.environment = env;
    }
    
    /**
     * 下载资源
     */
    public long getDownRes(int type, String childType)
    {
        // A hasChild of -1 and the null values leave those parameters out.
        return getDownRes(type, childType, null, null, null, -1);
    }
    
    public long getDownRes(int type, String childType, String id, String clientId, String resId, int hasChild)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        if (childType != null)
        {
            params.put("childtype", childType);
        }
        if (id != null)
        {
            params.put("id", id);
        }
        if (clientId != null)
        {
            params.put("clientid", clientId);
        }
        if (resId != null)
        {
            params.put("resid", resId);
        }
        // Only negative values are dropped; 0 is sent.
        if (hasChild >= 0)
        {
            params.put("haschild", hasChild);
        }
        // The resource type picks how the result is parsed. Type 2 gives 16, and any unlisted type
        // gives 26.
        return request(getDownResOperationType(type), "downres", false, params, null);
    }
    
    /**
     * 获取推荐分类
     */
    public long getRecommendClassInfo(String id)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        if (id != null)
        {
            params.put("id", id);
        }
        return request(40, "getrcmdctg", false, params, null);
    }
    
    /**
     * 获取推荐应用
     */
    public long getRecommendInfo(String id, String language, int classId, int pageNum, String clientId)
    {
        return request(13, "getrecommend", false, getRecommendParams(id, language, classId, pageNum, clientId), null);
    }
    
    /**
     * 获取推荐广告（banner）
     */
    public long getBannerRecommendInfo(String id, String language, int classId, int pageNum, String clientId)
    {
        // Same interface and parameters as getRecommendInfo. Only operation type 41 sets the
        // result apart.
        return request(41, "getrecommend", false, getRecommendParams(id, language, classId, pageNum, clientId), null);
    }
    
    /**
     * 下载云端用户词库
     */
    public long getUserDict(String userName, String password)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        params.put("password", password);
        params.put("type", UserDataType.USERDICT);
        return request(8, "downuserdata", false, params, null);
    }
    
    /**
     * 上传用户词库
     */
    public long uploadUserDict(String filePath, String userName, String password)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        params.put("password", password);
        params.put("upmode", 0);
        params.put("compress", 1);
        params.put("type", 9);
        params.put("count", 0);
        List<UploadFileDataInfo> files = new ArrayList<UploadFileDataInfo>(1);
        files.add(new UploadFileDataInfo(9, 2, filePath, 0));
        return request(9, "upuserdata", false, params, files);
    }
    
    /**
     * 下载云端设置文件
     */
    public long getSettingFile()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", UserDataType.SETTING_FILE);
        // Sent as null when there is no AppConfig; HashMap accepts null values.
        params.put("username", appConfig != null ? appConfig.getUserName() : null);
        // True sends "downuserdata" as the cmd itself, with no version 2.0.
        return request(27, "downuserdata", true, params, null);
    }
    
    /**
     * 上传设置文件
     */
    public long uploadSettingFile(String filePath)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", UserDataType.SETTING_FILE);
        params.put("username", appConfig != null ? appConfig.getUserName() : null);
        List<UploadFileDataInfo> files = new ArrayList<UploadFileDataInfo>(1);
        files.add(new UploadFileDataInfo(28, 0, filePath, 0));
        return request(28, "upuserdata", true, params, files);
    }
    
    /**
     * 注销登录
     */
    public long logout(String userName, String sid)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        if (sid != null)
        {
            params.put("sid", sid);
        }
        return request(23, "logoff", true, params, null);
    }
    
    /**
     * 发送统计：以GET方式访问统计地址，不关心结果
     */
    public void postStatistics(final String url)
    {
        // Skipped when the url is empty or the environment reports no network. A null environment
        // does not block it.
        if (TextUtils.isEmpty(url) || (environment != null && !environment.isNetworkAvailable()))
        {
            return;
        }
        // Runs off the caller's thread, and nothing is reported back.
        AsyncExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                HttpURLConnection connection = null;
                try
                {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // The 10 s limits keep the task from hanging on a slow server.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Asking for the response code sends the request; the body is not read.
                    connection.getResponseCode();
                }
                catch (IOException e)
                {
                }
                finally
                {
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                }
            }
        });
    }
    
    public void cancel(long id)
    {
        BlcXmlRequest request;
        synchronized (requests)
        {
            // Taken out under the lock, while cancel runs outside it. An unknown or finished id
            // does nothing.
            request = requests.remove(id);
        }
        if (request != null)
        {
            request.cancel();
        }
    }
    
    /**
     * Drops the entry without cancelling the request.
     */
    void removeRequest(long id)
    {
        synchronized (requests)
        {
            requests.remove(id);
        }
    }
    
    private Map<String, Object> getRecommendParams(String id, String language, int classId, int pageNum, String clientId)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        if (id != null)
        {
            params.put("id", id);
        }
        if (language != null)
        {
            params.put("d_lang", language);
        }
        params.put("classid", classId);
        params.put("pagenum", pageNum);
        if (clientId != null)
        {
            params.put("clientid", clientId);
        }
        return params;
    }
    
    /**
     * 发出请求；oldApi为true时cmd直接使用接口名
     */
    private long request(int operationType, String cmdName, boolean oldApi, Map<String, Object> params,
            List<UploadFileDataInfo> files)
    {
        // Gets this manager so the request can drop its own entry when done.
        OperationRequestListener requestListener = new OperationRequestListener(this, listener, operationType);
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        // Callbacks go to the UI thread unless the manager does background work.
        builder.listener(requestListener).url(BlcUtils.getUrl(operationType)).oldApi(oldApi)
                .operionType(operationType).cmd(oldApi ? cmdName : InterfaceNumber.getInterfaceNumber(cmdName))
                .body(params).callBackUi(!isBackgroundWork).method(NetRequest.RequestType.POST);
        if (!oldApi)
        {
            // Only the newer interface carries a version.
            builder.version("2.0");
        }
        if (files != null)
        {
            builder.uploadFiles(files);
        }
        BlcXmlRequest request = builder.build();
        // Set after build, because the request can only be built once the listener exists.
        requestListener.request = request;
        // The returned id is the key for cancel.
        long id = RequestManager.addRequest(request);
        synchronized (requests)
        {
            requests.put(id, request);
        }
        return id;
    }
    
    /**
     * 资源类型对应的结果解析类型
     */
    private static int getDownResOperationType(int type)
    {
        // Maps resource types to result parse types. Types not listed share 26.
        switch (type)
        {
        case 2:
            return 16;
        case 3:
            return 18;
        case 4:
            return 19;
        case 5:
            return 25;
        case 6:
            return 29;
        case 7:
            return 30;
        case 8:
            return 31;
        case 9:
            return 32;
        case 13:
            return 37;
        case 14:
            return 42;
        case 16:
            return 44;
        default:
            return 26;
        }
    }
}
