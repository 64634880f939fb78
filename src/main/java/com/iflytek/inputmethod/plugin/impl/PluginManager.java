package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.plugin.interfaces.OnPluginResultListener;
import com.iflytek.inputmethod.plugin.constant.PluginMessageType;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.IPluginManager;
import com.iflytek.inputmethod.plugin.interfaces.PluginInstallListener;
import com.iflytek.inputmethod.plugin.listener.PluginInitListener;
import com.iflytek.inputmethod.plugin.parser.PluginDataParserManager;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The plug-in manager behind PluginWrapper: the work (init, install, uninstall, enable, disable)
 * runs in order on the "plugin" serial queue through PluginProcessor; its results come back on
 * the main thread through PluginUIHandler, to the install listener (install results, what 1) and
 * to every registered OnPluginResultListener as onPluginState(what, pluginId, errorCode), what
 * being 1 install, 2 enable, 3 uninstall, 4 disable.
 */
public class PluginManager implements IPluginManager {

    private static final String TAG = "PluginManager";
    private static final String QUEUE = "plugin";

    /** A result of the processor: the plug-in id, the error code (0 success), the caller's extras. */
    public static class PluginMsg {
        public String mId;
        public int mErrorCode;
        public DownloadExtraBundle mExtra;
    }

    public static class InstallMsg extends PluginMsg {
        /** The file to install, or the id given by the caller of install. */
        public String mPath;
        String mRequestName;
        PluginInstallListener mInstallListener;
    }

    public static class EnableMsg extends PluginMsg {
    }

    public static class InitMsg {
        public List<CompatPluginData> mCompatPlugins;
        public List<PluginAssetConfig> mAssetPlugins;
    }

    /** Hands the processor's results to the listeners on the main thread. */
    public static class PluginUIHandler extends Handler {
        private final WeakReference<PluginManager> managerRef;

        PluginUIHandler(PluginManager manager) {
            super(Looper.getMainLooper());
            managerRef = new WeakReference<PluginManager>(manager);
        }

        @Override
        public void handleMessage(Message message) {
            PluginManager manager = managerRef.get();
            if (manager != null && message.obj instanceof PluginMsg) {
                manager.dispatchResult(message.what, (PluginMsg) message.obj);
            }
        }
    }

    private final PluginProcessor processor;
    private final List<OnPluginResultListener> resultListeners = new ArrayList<OnPluginResultListener>();

    public PluginManager(Context context, PluginDataParserManager parserManager, PluginInitListener initListener) {
        processor = new PluginProcessor(context, new PluginUIHandler(this), parserManager, initListener);
    }

    void dispatchResult(int what, PluginMsg msg) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "result " + what + ": id = " + msg.mId + ", errorcode = " + msg.mErrorCode);
        }
        if (what == PluginMessageType.MSG_PLUGIN_INSTALL && msg instanceof InstallMsg) {
            InstallMsg installMsg = (InstallMsg) msg;
            if (installMsg.mInstallListener != null) {
                installMsg.mInstallListener.onPluginInstall(installMsg.mRequestName, installMsg.mId, installMsg.mErrorCode);
            }
        }
        List<OnPluginResultListener> listeners;
        synchronized (resultListeners) {
            listeners = new ArrayList<OnPluginResultListener>(resultListeners);
        }
        for (OnPluginResultListener listener : listeners) {
            listener.onPluginState(what, msg.mId, msg.mErrorCode);
        }
    }

    @Override
    public void init(List<CompatPluginData> compatPluginDatas, List<PluginAssetConfig> assertPluginConfigs) {
        final InitMsg msg = new InitMsg();
        msg.mCompatPlugins = compatPluginDatas;
        msg.mAssetPlugins = assertPluginConfigs;
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                processor.init(msg);
            }
        }, QUEUE);
    }

    @Override
    public void release() {
        processor.release();
        synchronized (resultListeners) {
            resultListeners.clear();
        }
    }

    @Override
    public void notifyPluginInitFinish() {
        processor.notifyPluginInitFinish();
    }

    /** Runs in the caller's thread (PluginWrapper calls it from the plugin queue). */
    @Override
    public void install(String pluginName, String path, DownloadExtraBundle bundel, PluginInstallListener installListener) {
        InstallMsg msg = new InstallMsg();
        msg.mRequestName = pluginName;
        msg.mId = pluginName;
        msg.mPath = path;
        msg.mExtra = bundel;
        msg.mInstallListener = installListener;
        processor.install(msg);
    }

    @Override
    public void uninstall(String identifier, DownloadExtraBundle bundle) {
        final InstallMsg msg = new InstallMsg();
        msg.mId = identifier;
        msg.mExtra = bundle;
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                processor.uninstall(msg);
            }
        }, QUEUE);
    }

    @Override
    public void deletePluginData(String pluginId) {
        processor.deletePluginData(pluginId);
    }

    @Override
    public void enable(String identifier) {
        final EnableMsg msg = new EnableMsg();
        msg.mId = identifier;
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                processor.enable(msg);
            }
        }, QUEUE);
    }

    @Override
    public void disable(String identifier) {
        final EnableMsg msg = new EnableMsg();
        msg.mId = identifier;
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                processor.disable(msg);
            }
        }, QUEUE);
    }

    @Override
    public void registerPluginResultListener(OnPluginResultListener listener) {
        synchronized (resultListeners) {
            if (listener != null && !resultListeners.contains(listener)) {
                resultListeners.add(listener);
            }
        }
    }

    @Override
    public void removePluginResultListener(OnPluginResultListener listener) {
        synchronized (resultListeners) {
            resultListeners.remove(listener);
        }
    }

    @Override
    public void registerPluginConnection(String name, PluginConnection connection) {
        processor.registerPluginConnection(name, connection);
    }

    @Override
    public void removePluginConnection(PluginConnection connection) {
        processor.removePluginConnection(connection);
    }

    @Override
    public void onClientConfigChanged(final List<PluginData> newDataList, final boolean enableCacheMgr) {
        AsyncExecutor.executeSerial(new Runnable() {
            @Override
            public void run() {
                processor.onClientConfigChanged(newDataList, enableCacheMgr);
            }
        }, QUEUE);
    }

    @Override
    public IPlugin getPlugin(String identifire) {
        return processor.getPlugin(identifire);
    }

    @Override
    public PluginData getPluginData(String identifier) {
        return processor.getPluginData(identifier);
    }

    @Override
    public void updateNormalApkPluginData(String identifier) {
        processor.updateNormalApkPluginData(identifier);
    }

    @Override
    public HashMap<String, PluginData> getPluginDatas() {
        return processor.getPluginDatas();
    }
}
