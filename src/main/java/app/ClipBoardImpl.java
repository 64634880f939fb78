/*
 * Runs the clipboard feature: the on/off status lives in RunConfig, and once listening starts a
 * ClipBoardSystemListener reports copied text to onDataChanged. Each text is stored in the
 * ClipBoardCacheManager, then either the guide message is sent or the text is routed through
 * ClipBoardHandler to the content filter or the translate presenter. startClipBoardListener
 * decides by status: 0 is resolved from the plugin state, 1 starts listening, anything else does
 * nothing.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.depend.main.services.IClipBoardCallBack;

/**
 * 剪贴板实现
 */
public class ClipBoardImpl implements IClipBoard, IClipBoardDataListener {
    private Context context;
    private IClipBoardDataManager dataManager;
    private ClipBoardSystemListener systemListener;
    private GuessTranslatePresenter dataReceiver;
    private IClipBoardCallBack callBack;
    private ClipBoardHandler handler;
    private InputServiceHub contentFilter;

    public ClipBoardImpl(Context context, IClipBoardCallBack callBack,
                         GuessTranslatePresenter dataReceiver, InputServiceHub contentFilter) {
        this.context = context;
        this.callBack = callBack;
        dataManager = new ClipBoardCacheManager(this.context);
        this.dataReceiver = dataReceiver;
        this.contentFilter = contentFilter;
    }

    @Override
    public int getClipBoardStatus() {
        return RunConfig.getClipboardStatus();
    }

    @Override
    public void setClipBoardStatus(int status) {
        RunConfig.setClipboardStatus(status);
    }

    @Override
    public void startClipBoardListener() {
        int status = getClipBoardStatus();
        // E.g. status 0 with plugin state 1 stores status 2 and starts nothing; with plugin state
        // 0 it stores 1 and starts listening.
        if(status == 0) {
            if (callBack != null) {
                applyStatus(callBack.getPluginState());
            }
        }else if(1 == status) {
            startListening();
        }
    }

    @Override
    public void stopClipBoardListener() {
        if(systemListener != null)
            systemListener.stopListening();
    }

    /**
     * The system listener is created once and reused; every call registers it again and replaces
     * the handler with a new one.
     */
    private void startListening(){
        if(systemListener == null && context != null){
            systemListener = new ClipBoardSystemListener(context, this);
        }
        if(systemListener != null) {
            systemListener.startListening();
            handler = new ClipBoardHandler(this, dataReceiver, contentFilter);
        }
    }

    /**
     * Plugin state 0 stores status 1 and listens; 1 stores status 2 and marks first-show and guide
     * as shown without listening; any other value stores 1, sets both flags and listens. With the
     * guide flag set, shouldShowGuide stays false.
     */
    private void applyStatus(int pluginState) {
        boolean shouldStart = false;
        if (pluginState == 0) {
            setClipBoardStatus(1);
            shouldStart = true;

        } else if (pluginState == 1) {
            setClipBoardStatus(2);
            RunConfig.setIsClipboardFirstShow(true);
            RunConfig.setIsClipboardGuideShow(true);
        } else {
            setClipBoardStatus(1);
            shouldStart = true;
            RunConfig.setIsClipboardFirstShow(true);
            RunConfig.setIsClipboardGuideShow(true);
        }

        if (shouldStart) {
            startListening();
        }
    }

    @Override
    public void deleteAllData() {
        if (dataManager != null) {
            dataManager.deleteAllData(null);
        }
    }

    @Override
    public View getClipBoardView(IClipBoardViewCallBack callBack) {
        return new ClipboardView(context, callBack, dataManager);
    }

    @Override
    public IClipBoardDataManager getClipBoardDataManager() {
        return dataManager;
    }

    @Override
    public void deleteLatestData() {
        if (systemListener != null) {
            systemListener.clearClipboard();
        }
    }

    @Override
    public void onDataChanged(String text) {
        if(BlcConfig.getConfigValue("010157") == 1){
            if(text.equals(String.valueOf(" "))){
                return;
            }
        }
        saveText(text);
        if (handler != null && text != null) {
            if (shouldShowGuide()) {
                handler.sendEmptyMessage(1);
            } else {
                // Text the content filter says to skip goes out as message 2 to the filter; all
                // other text goes as message 3 to the translate presenter.
                if (contentFilter != null && contentFilter.shouldSkip(text)) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = text;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = text;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    private void saveText(String text) {
        // Before the first-show flag is set the cache uses keepOneData; afterwards each text is
        // added with addData.
        if (!RunConfig.isClipboardFirstShow() && dataManager != null) {
            dataManager.keepOneData(text);
        } else {
            dataManager.addData(text);
        }
    }

    private boolean shouldShowGuide(){
        // True only while the guide has not been shown and the callback reports the main or menu
        // panel as visible.
        return !RunConfig.isClipboardGuideShow() &&
                callBack != null && (callBack.isPannelMainShow() || callBack.isPannelMenuShow());
    }
}
