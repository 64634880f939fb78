/*
 * Implements ExpPictureService as a facade that passes each call to one of four helpers built in
 * the constructor. Shop loading and tag observers go to the ExpPictureCache. History loading, the
 * plain add/delete observers and saving go to the history cache taken from the emoji service.
 * Network loading goes to the ExpressionDataLoader, and sending goes to the EmojiSendManager. The
 * manager keeps no picture data itself, only these helpers and a lazily created dialog callback
 * that reports dialog events back through collectShowLog.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.TagInfo;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoutuPictureManager implements ExpPictureService {

    //历史使用记录缓存
    private HistoryExpDataLoader usedCache;
    //图片下载引导帮助类
    private EmojiSendManager guidanceHelper;
    //总服务类
    private IEmoji emojiService;
    //商店数据管理类
    private ExpPictureCache shopHelper;
    //数据加载类
    private ExpressionDataLoader dispatcher;
    //引导弹框回调
    private IDialogCallback guidanceCallback;


    public DoutuPictureManager(Context context,
                               ConfigProvider configProvider,
                               AssistProcessService assistProcessService,
                               IImeShow imeShow,
                               InputStateSource inputConnector) {
        // The emoji service must be read first, because the shop cache, the history cache and the
        // loader below are all built from it.
        this.emojiService = configProvider.getEmojiData();

        shopHelper = new ExpPictureCache(context, this.emojiService);
        // The history cache is fetched from the emoji service rather than created here, and
        // neither reload nor release in this class releases it.
        usedCache = this.emojiService.getDoutuUsedDbCache();
        dispatcher = new ExpressionDataLoader(context, this.emojiService);
        guidanceHelper = new EmojiSendManager(context, imeShow, configProvider, inputConnector);
    }

    @Override
    public void loadPictures(LoadCallback<List<ExpPictureData>> loadCallback) {
        shopHelper.load(loadCallback);
    }

    /**
     * This loads the used-picture history, not shop data: the callback is queued in the history
     * cache and answered once that cache's data is ready.
     */
    @Override
    public void addLoadCallback(LoadCallback<List<ExpPictureData>> loadCallback) {
        usedCache.load(loadCallback);
    }

    @Override
    public void registerAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        usedCache.registerAddObserver(dataAddObserver);
    }

    @Override
    public void unregisterAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        usedCache.unregisterAddObserver(dataAddObserver);
    }

    @Override
    public void registerDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        usedCache.registerDeleteObserver(dataDeleteObserver);
    }

    @Override
    public void unregisterDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        usedCache.unregisterDeleteObserver(dataDeleteObserver);
    }

    /**
     * The tag observer methods attach to the shop cache, while the unprefixed observer methods
     * above attach to the history cache.
     */
    @Override
    public void registerTagAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        shopHelper.registerAddObserver(dataAddObserver);
    }

    @Override
    public void unregisterTagAddObserver(DataAddObserver<ExpPictureData> dataAddObserver) {
        shopHelper.unregisterAddObserver(dataAddObserver);
    }

    @Override
    public void registerTagDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        shopHelper.registerDeleteObserver(dataDeleteObserver);
    }

    @Override
    public void unregisterTagDeleteObserver(DataDeleteObserver<List<ExpPictureData>> dataDeleteObserver) {
        shopHelper.unregisterDeleteObserver(dataDeleteObserver);
    }

    /**
     * Builds a minimal record with only id, resource id and preview URL and hands it to the
     * history cache as newly used; that cache drops it unless its history has finished loading.
     */
    @Override
    public void savePicture(String preUrl, String id, String resId) {
        ExpPictureData pictureData = new ExpPictureData();
        pictureData.mId = id;
        pictureData.mResId = resId;
        pictureData.mPreUrl = preUrl;
        usedCache.onHistoryPictureAdd(pictureData);
    }

    @Override
    public void loadPicturesByTag(String moreId, final LoadCallback<List<ExpPictureData>> loadCallback) {
        List<ExpPictureData> cache;
        // With an empty moreId and a non-empty cached shop list, the cache is delivered at once,
        // flagged true. A refresh is then still requested with the last request time, so the same
        // callback can be called a second time with network data.
        if (TextUtils.isEmpty(moreId)
                && (cache = emojiService.getOldDoutuShopData()) != null
                && !cache.isEmpty()) {
            if (loadCallback != null) {
                loadCallback.onLoadSuccess(cache, true);
            }
            long time = RunConfig.getLastRequestDoutuShopTime();
            dispatcher.loadExpressions(null, time, loadCallback);
            return;
        }
        // In every other case, including a non-empty moreId for a later page, the loader is asked
        // directly with -1 as the time argument.
        dispatcher.loadExpressions(moreId, -1, loadCallback);
    }

    @Override
    public void loadTagInfo(TagItem requestTagItem, final LoadCallback<TagInfo> loadCallback, String businessConfig) {
        dispatcher.loadTagInfo(requestTagItem, loadCallback, businessConfig);
    }

    @Override
    public void loadTagResInfo(TagItem requestTagItem, boolean isLoadMore, LoadCallback<TagResInfo> loadCallback) {
        dispatcher.loadTagRes(requestTagItem, isLoadMore, loadCallback);
    }


    /**
     * The result is whatever sendWithGuide returns. When the dialog shows, GuidanceDialogCallback
     * sets the RunConfig guidance flag to false, so later calls here read false.
     */
    @Override
    public boolean startDownload(String url, boolean showSendTips, SendCallback sendCallback) {
        // Created once on the first download and reused afterwards, so every dialog reports to
        // this same manager.
        if (guidanceCallback == null) {
            guidanceCallback = new GuidanceDialogCallback(this);
        }
        //是否弹提示
        boolean needNotice = RunConfig.isShowAutoSendPictureGuidance();
        //需要动态弹提示才设置需要弹提示给引导类
        return guidanceHelper.sendWithGuide(url, showSendTips, sendCallback, guidanceCallback, needNotice);
    }

    @Override
    public void loadPicturesByPackage(String packageName, LoadCallback<List<ExpPictureData>> loadCallback) {
        dispatcher.loadExpressionList(packageName, loadCallback);
    }

    @Override
    public void loadPicturesByType(String typeCode, final LoadCallback<List<ExpPictureData>> loadCallback) {
        dispatcher.loadMoreExpressions(typeCode, loadCallback);
    }

    @Override
    public void release() {
        emojiService.processDoutuShopDataWhenEnd();
    }

    /**
     * Releases only the shop cache and the loader; the history cache keeps its loaded data.
     */
    @Override
    public void reload() {
        shopHelper.release();
        dispatcher.release();
    }

    /**
     * 引导弹框的收集日志
     */
    void collectShowLog(boolean isShow, boolean hasBtnClicked) {
        // Writes one op log per event. Opcode FT77001 is logged when the dialog is shown, and
        // hasBtnClicked is ignored in that case. Opcode FT77002 is logged when a button is
        // pressed, with d_action 1 for the positive button and 0 for the negative one.
        Map<String, String> args = new HashMap<>();
        if (isShow) {
            args.put("opcode", "FT77001");
        } else {
            args.put("opcode", "FT77002");
            if (hasBtnClicked) {
                args.put("d_action", "1");
            } else {
                args.put("d_action", "0");
            }
        }
        LogAgent.collectOpLog(args);
    }

}
