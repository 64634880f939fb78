/*
 * Starts the bundle framework in two steps: init stores the Application and, only when
 * FrameConstants.enabled is set, builds the shared FigiManager.runtime. startBundles then starts
 * the controller, so it must come after an enabled init. getHostResources prefers the runtime
 * storage's Resources and otherwise falls back to the application's base context.
 */
package app;

import android.app.Application;
import android.content.res.Resources;

/**
 * 执行FIGI框架的初始化。
 */
public class FigiInitializer {

    /**
     * 执行FIGI框架的初始化。
     * @param application App应用
     */
    public static void init(Application application) {
        // Stored before the enabled check, so getHostResources can still use the application when
        // the framework is disabled.
        FrameConstants.application = application;
        if (FrameConstants.enabled) {
            SpaceChecker.registerStorageReceiver(application);
            // The service registry is emptied before a new runtime is created, so entries from an
            // earlier init do not carry over.
            ServiceRegistry.getInstance().clear();
            FigiManager.runtime = new BundleRuntime(application);
            FigiManager.runtime.getStorage().init();
        }
    }

    /**
     * 启动所有插件。
     */
    public static void startBundles() {
        if (FrameConstants.enabled) {
            FigiManager.runtime.getController().startup();
        }
    }

    /**
     * 获取宿主的资源文件
     * @return 宿主的资源文件
     */
    public static Resources getHostResources() {
        Resources resources;
        // Each link is checked, so this works before init, when disabled, or while storage has no
        // Resources yet; FrameConstants.application must already be set for the fallback.
        if (FrameConstants.enabled && FigiManager.runtime != null && FigiManager.runtime.getStorage() != null) {
            resources = FigiManager.runtime.getStorage().getResources();
            if (resources != null) {
                return resources;
            }
        }
        resources = FrameConstants.application.getBaseContext().getResources();
        return resources;
    }
}
