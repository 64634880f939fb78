/*
 * Wires up shared services when the process starts. Debug logging is turned off, then protocol
 * constants and the process manager are initialized. The subclass's initApp runs next, and the
 * process manager's app config then feeds both the download manager and log collection. A receiver
 * for network changes is registered before AppInitializer runs last.
 */
package com.iflytek.inputmethod.oppo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.iflytek.animation.PaintCreator;
import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.download.DownloadManager;
import com.iflytek.inputmethod.install.InstallHelper;
import com.iflytek.inputmethod.process.AppInitializer;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.ProtocolConstants;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.notification.NotificationController;
import com.iflytek.util.DebugLog;

public abstract class FlyAppBase extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        //关闭log
        DebugLog.setDebugLogging(false);
        
        ProtocolConstants.init(this);

        //初始化进程管理器
        ProcessManager pm = ProcessManager.getInstance();
        pm.init(this);

        initApp();
        PaintCreator.init(this);

        AppConfig config = pm.getAppConfig();
        DownloadManager.newInstance(this, pm, config, getPackageName());
        NotificationController.newInstance(this);
        InstallHelper.init(this);

        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        //初始化日志采集
        IFlyLogger.initLogSystem(this, pm, config, new LoggerCallback(this));
        
        AppInitializer.init(this);
    }

    /**
     * Called from onCreate after the process manager is initialized and before painting, download
     * and notification setup.
     */
    abstract protected void initApp();

    /**
     * Field initializers run during construction, so the receiver exists before onCreate registers
     * it.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
}
