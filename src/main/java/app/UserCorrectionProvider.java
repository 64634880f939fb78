/*
 * Exposes the user correction cache through IUserCorrection by delegating reads, clearing and adds
 * to the ItemCache; it uses no business entity and handles no messages. The three cache methods
 * return null or false when no cache was given.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IUserCorrection;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户纠错本地缓存数据管理类。
 */
public class UserCorrectionProvider extends BaseDataGetter implements IUserCorrection {


    private ItemCache correctionManager;

    /**
     * 构造函数，使用缓存管理器。
     *
     * @param context    上下文。
     * @param configProvider 外部数据管理类。
     * @param manager    缓存管理器。
     */
    public UserCorrectionProvider(Context context, DataProvider configProvider, ItemCache manager) {
        super(context, configProvider, manager);
        correctionManager = manager;
    }

    /**
     * 加载业务区数据实体，此处不需要。
     *
     * @param entity 业务区数据实体。
     */
    @Override
    public void loadEntity(IBusinessEntity entity) {
    }

    @Override
    public List<String> getAllCacheDatas() {
        if (null != correctionManager ){
            List<UserCorrectionRecord> data = correctionManager.findAllItems();
            // A null or empty cache yields null rather than an empty list, so callers must check
            // for null.
            if(data != null && data.size() > 0){
                // Contents are copied in the order findAllItems returns them.
                List<String> result = new ArrayList<String>(data.size());
                for (UserCorrectionRecord correctionWord : data) {
                    result.add(correctionWord.getContent());
                }
                return result;
            }
        }
        return null;
    }

    @Override
    public boolean deleteAllCacheDatas() {
        if (null != correctionManager) {
            correctionManager.clearItems();
            // true only means a cache was present; the outcome of clearItems is not checked.
            return true;
        }
        return false;
    }

    @Override
    public boolean add(String cacheStr) {
        // Passes through saveItem's result, or false without a cache.
        return null != correctionManager ? correctionManager.saveItem(cacheStr) : false;
    }

    @Override
    protected void onMessage(int msgType, Message msg) {

    }



    // ########################################################
    // ###########接口方法实现##################################
    // ########################################################

    public IUserCorrection asUserCorrection() {
        return this;
    }

    @Override
    public Object get() {
        // get and asUserCorrection return this same instance.
        return asUserCorrection();
    }
}
