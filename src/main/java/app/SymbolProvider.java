/*
 * Supplies symbol groups to OnFinishListener callbacks. A non-empty list from an earlier result is
 * answered at once; otherwise one BackgroundLoadTask2 reads the groups from the data entity while
 * later requests wait in pendingListeners. Before delivery loadSymbols merges the cached history
 * into the group of type 20 through HistoryLoadListener. Results reach dispatchResult either
 * directly or through postResult's type-1 message that onMessage unpacks, and dispatchResult
 * stores the groups, answers the current and waiting listeners and clears loading.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.ISymbol;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class SymbolProvider extends BaseDataGetter implements ISymbol {


    private ArrayList<EmoticonGroup> symbolList;
    private int symbolType = 20;
    IBusinessEntity<SymbolDataStore> dataEntity;

    private DefaultEntityFactory cacheManager;
    /**
     * True from the start of a background load until dispatchResult runs; while set, new requests
     * are queued instead of starting another load.
     */
    private volatile boolean loading;
    /**
     * Created on the first queued request and dropped once answered.
     */
    private ArrayList<OnFinishListener<ArrayList<EmoticonGroup>>> pendingListeners;

    /**
     * 构造函数。
     *
     * @param context    应用上下文.
     * @param configProvider 数据提供者.
     * @param cacheManager  本地数据管理类。
     */
    public SymbolProvider(Context context, DataProvider configProvider,
                          DefaultEntityFactory cacheManager) {
        super(context, configProvider, cacheManager);
        this.cacheManager = cacheManager;
    }

    /**
     * 加载业务区数据实体。
     *
     * @param entity 业务区数据实体，用于请求数据。
     */
    @Override
    public void loadEntity(IBusinessEntity entity) {
        dataEntity = entity;
    }

    /**
     * 获取保存的符号列表。
     *
     * @return 符号列表。
     */
    protected ArrayList<EmoticonGroup> getCachedSymbols(boolean isOnline) {
        // The flag is ignored; this is the list from the last dispatchResult, null before the
        // first.
        return symbolList;
    }


    // ########################################################
    // ###########接口方法实现##################################
    // ########################################################

    public ISymbol asSymbol() {
        return this;
    }

    @Override
    public int getSymbolType() {
        return symbolType;
    }

    @Override
    public void setSymbolType(int type) {
        this.symbolType = type;
    }

    @Override
    public void adjust(String name, int adjust) {
        cacheManager.adjust(name, adjust);
    }

    @Override
    public void saveCommonSymbol() {

    }

    @Override
    public void getSymbolDatas(boolean isOnlie,
                               OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        if (null == listener) {
            throw new NullPointerException("mListener is null");
        }

        ArrayList<EmoticonGroup> symbolGroups = getCachedSymbols(isOnlie);
        // An empty list counts as nothing cached.
        if (null != symbolGroups && !symbolGroups.isEmpty()) {
            loadSymbols(symbolGroups, isOnlie, listener, true);
            return;
        }

        //本地没有符号信息，则从业务区数据实体里去下载
        if (null == dataEntity || null == dataEntity.get()) {
            loadSymbols(null, isOnlie, listener, true);
            return;
        }

        if (loading) {
            //正在从实体类里下载数据，则后来的请求直接加入回调列表，下载完成后统一响应。
            if (null == pendingListeners) {
                pendingListeners = new ArrayList<OnFinishListener<ArrayList<EmoticonGroup>>>();
            }
            pendingListeners.add(listener);
        } else {
            // Set before the task starts so calls arriving meanwhile are queued.
            loading = true;
            //新开线程从业务区层数据实体去下载数据，保证UI线程不阻塞。
            AsyncExecutor.execute(new BackgroundLoadTask2(SymbolProvider.this, isOnlie,
                    listener));
        }

    }

    /**
     * 获取表情符号，存在历史分组时先合并本地历史记录。
     *
     * @param isOnlie   true为在线,false为本地
     * @param listener 符号监听器。
     */
    void loadSymbols(ArrayList<EmoticonGroup> symbolGroups, final boolean isOnlie,
                     OnFinishListener<ArrayList<EmoticonGroup>> listener, boolean fromGetter) {
        EmoticonGroup historyGroup = null;
        if (null != symbolGroups) {
            // Only the first group of type 20 is merged.
            for (EmoticonGroup group : symbolGroups) {
                // 类型20为历史记录分组
                if (group.getType() == 20) {
                    historyGroup = group;
                    break;
                }
            }
        }
        // 没有历史记录则不处理
        if (null == historyGroup) {
            // fromGetter true answers on the current thread; the background task passes false so
            // its result is posted.
            if (fromGetter) {
                dispatchResult(symbolGroups, isOnlie, listener);
            } else {
                postResult(symbolGroups, isOnlie, listener);
            }
        } else {
            final List<SymbolItem> historySymbols = historyGroup.getSymbols();
            // With history present the answer is deferred to HistoryLoadListener, which makes the
            // same direct-or-posted choice once the history loads.
            cacheManager.post(new HistoryLoadListener(
                    SymbolProvider.this, fromGetter, symbolGroups, isOnlie, listener,
                    historySymbols));
        }
    }

    @Override
    protected void onMessage(int msgType, Message msg) {
        if (msgType == 1) {
            // The success field carries the isOnline flag set in postResult.
            FinishResult<ArrayList<EmoticonGroup>> result = (FinishResult) msg.obj;
            OnFinishListener<ArrayList<EmoticonGroup>> listener = result.listener;
            dispatchResult(result.data, result.success, listener);
        }
    }

    void dispatchResult(ArrayList<EmoticonGroup> groups, boolean isOnline,
                        OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        // Stored even when null or empty, so the next request loads again.
        this.symbolList = groups;

        //响应当前请求
        listener.onFinish(isOnline, groups, null);

        //如果在请求下载过程中，有其他的模块新增了调用量，则将结果分别响应给调用者。
        if (loading && null != pendingListeners) {
            for (OnFinishListener<ArrayList<EmoticonGroup>> pendingListener : pendingListeners) {
                pendingListener.onFinish(isOnline, groups, null);
            }
            pendingListeners = null;
        }
        loading = false;
    }

    final void postResult(ArrayList<EmoticonGroup> groups, boolean isOnline,
                          OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        FinishResult<ArrayList<EmoticonGroup>> result = new FinishResult<ArrayList<EmoticonGroup>>();
        result.data = groups;
        result.success = isOnline;
        result.listener = listener;
        sendMessage(1, result);
    }

    @Override
    public Object get() {
        return asSymbol();
    }
}
