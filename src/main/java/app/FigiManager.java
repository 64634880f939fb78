/*
 * Static facade over the framework. applyConfig copies a Config into FrameConstants, and the
 * simple getters read those values back. Nearly every other method forwards to the shared
 * BundleRuntime in runtime (controller, storage, locator or context), which FigiInitializer.init
 * creates only when enabled. Calling those methods before that init throws a NullPointerException.
 * Activity and Service context wrapping looks up a BundleRunner by component class name and
 * returns null when no bundle owns the class.
 */
package app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.Config;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.figi.services.ActivityOrServiceHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FigiManager {

    private static final String tag = FigiManager.class.getSimpleName();

    /**
     * 初始化插件框架配置
     * @param config 配置信息
     */
    public static void applyConfig(Config config) {
        // Call this before FigiInitializer.init, because init reads FrameConstants.enabled to
        // decide whether to build the runtime.
        FrameConstants.enabled = config.isEnable();
        FrameConstants.needKillSelf = config.getNeedKillSelf();
        FrameConstants.logCollect = config.getLogCollect();
        FrameConstants.loadingActivityName = config.getLoadingActivityName();
        FrameConstants.processName = config.getProcessName();
        FrameConstants.persistentProcessName = config.getPersistentProcessName();
        // config.getProcessName() must not be null, since equals is called on it; the flag is true
        // only when this process is the configured persistent one.
        FrameConstants.isPersistentProcess = FrameConstants.processName.equals(config.getPersistentProcessName());
        FrameConstants.packagePrefix = config.getPackagePrefix();
        FrameConstants.dexOptAction = config.getDexOptAction();
        FrameConstants.libVersion = config.getLibVersion();

        // Each map is filled from the Config and then wrapped as unmodifiable, so callers of
        // getApiVersions, getServiceNames and getActivityNames cannot change them; a later
        // applyConfig replaces them with new maps.
        FrameConstants.apiVersions = new ParamMap<>();
        for (Map.Entry<String, ProtocolVersion> entry : config.getAPIVersions().entrySet()) {
            FrameConstants.apiVersions.put(entry.getKey(), entry.getValue());
        }
        FrameConstants.apiVersions = Collections.unmodifiableMap(FrameConstants.apiVersions);

        FrameConstants.serviceNames = new ParamMap<>();
        for (Map.Entry<String, Class<?>> entry : config.getServiceNames().entrySet()) {
            // Only the class name is kept, so the maps hold strings, for example key "player" with
            // value "com.x.PlayerService".
            FrameConstants.serviceNames.put(entry.getKey(), entry.getValue().getName());
        }
        FrameConstants.serviceNames = Collections.unmodifiableMap(FrameConstants.serviceNames);
        FrameConstants.activityNames = new ParamMap<>();
        for (Map.Entry<String, Class<?>> entry : config.getActivityNames().entrySet()) {
            FrameConstants.activityNames.put(entry.getKey(), entry.getValue().getName());
        }
        FrameConstants.activityNames = Collections.unmodifiableMap(FrameConstants.activityNames);

        // A new list on every call; a null blacklist in the Config leaves it empty rather than
        // null.
        FrameConstants.activityBlackList = new ArrayList<>();
        if (config.getActivityBlackList() != null) {
            for (String activityName : config.getActivityBlackList()) {
                FrameConstants.activityBlackList.add(activityName);
            }
        }
        // The same LogListener is used both as the log listener and as the exception reporter's
        // logger.
        Logger2.setLogEnabled(config.isDebugLogging());
        Logger2.setListener(FrameConstants.logCollect);
        ExceptionReporter.getInstance().setLogger(FrameConstants.logCollect);
    }

    /**
     * 获取插件框架是否启用
     * @return true 已启用 false 未启用
     */
    public static boolean isEnabled() {
        // Reflects the last applyConfig; it is false until then, the default for a static boolean.
        return FrameConstants.enabled;
    }

    /**
     * 获取插件服务列表
     * @return  map[key:service name, value:service class name]
     */
    public static Map<String, String> getServiceNames() {
        // Null until applyConfig runs.
        return FrameConstants.serviceNames;
    }

    /**
     * 获取插件Activity列表
     * @return map[key:activity name, value:activity class name]
     */
    public static Map<String, String> getActivityNames() {
        return FrameConstants.activityNames;
    }

    /**
     * 获取插件持久进程名称
     * @return 持久进程名称
     */
    public static String getPersistentProcessName() {
        return FrameConstants.persistentProcessName;
    }

    /**
     * 获取插件包名前缀
     * @return 包名前缀
     */
    public static String getPackagePrefix() {
        return FrameConstants.packagePrefix;
    }

    /**
     * 获取当前进程名称
     * @return 当前进程名称
     */
    public static String getProcessName() {
        return FrameConstants.processName;
    }

    /**
     * 获取框架Lib版本号
     * @return 框架Lib版本号
     */
    public static ProtocolVersion getLibVersion() {
        return FrameConstants.libVersion;
    }

    public static Map<String, ProtocolVersion> getApiVersions() {
        return FrameConstants.apiVersions;
    }

    /**
     * 框架运行时容器
     */
    static BundleRuntime runtime;

    /**
     * 获取Bundle System上下文
     * @return 系统上下文信息
     */
    public static BundleContext getBundleContext() {
        return runtime.getContext();
    }

    /**
     * 通过插件package名称或Activity/Service/Receive等类的全路径名称
     * 或Activity/Service/Receive类名称来查找对应的插件信息
     * @param type 类型，表明nameOrClassName是按照各类型的类名称确定的
     *             还是按照插件的包名来确定
     * @return 插件对应的Bundle System信息
     */
    public static BundleInfo getBundleInfo(int type, String nameOrClassName) {
        // type selects whether nameOrClassName is matched as a bundle package name or as a
        // component class name; the controller interprets the values.
        return runtime.getController().getBundleInfo(type, nameOrClassName);
    }

    /**
     * 获取所有已安装的插件信息
     * @return 插件信息map[key:bundle name, value:BundleInfo]
     */
    public static Map<String, BundleInfo> getInstalledBundles() {
        return runtime.getController().getBundleInfos();
    }

    /**
     * 获取已缓存的BundleInfo信息
     * @return key:agionName, value：BundleInfo
     */
    public static Map<String, BundleInfo> getBundleCache() {
        // Returns the controller's snapshot map, which is kept apart from getInstalledBundles.
        return runtime.getController().getSnapshotInfos();
    }

    /**
     * 重置所有插件
     */
    public static void resetBundles() {
        // Despite the name, this only asks the controller to stop all bundles.
        runtime.getController().stopAllBundles();
    }

    /**
     * 获取已启用的Bundle列表
     * @return 获取已启用的插件列表
     */
    public static List<BundleEnabledItem> getEnabledBundles() {
        return runtime.getController().getEnabledList();
    }

    /**
     * 获取已降级Bundle列表
     * @return 获取已降级的插件列表
     */
    public static List<BundleEnabledItem> getEnabledBundleItems() {
        // Returns the controller's degraded list, not the enabled list from getEnabledBundles.
        return runtime.getController().getDegradedList();
    }

    /**
     * 得到Activity，Service实体信息，查找不到，返回null
     * @param type 类型
     * @param classFullName Activity，Service组件名称
     * @return 查找处理的插件实体信息
     */
    public static BundleRunner findBundleEntry(int type, String classFullName) {
        // Returns null when no installed bundle declares classFullName for that component type.
        return runtime.getController().getBundleRunner(type, classFullName);
    }

    /**
     * 给Activity所对应的插件包装Context
     * @param activity 现有的宿主Activity对象
     * @param base 原始上下文
     * @return 插件封装后的Context，即ActivityContext
     */
    public static Context wrapActivityContext(Activity activity, Context base) {
        Context context = null;
        // 1 表示 Activity 类型
        BundleRunner bundleEntry = findBundleEntry(1, activity.getClass().getName());
        if (bundleEntry == null) {
            if (Logger2.isLogEnabled()) {
                Logger2.debug(tag, "FIGI hook activity bundle context failed");
            }
        }else {//返回插件的context
            // Builds the bundle's context over base; callers receive null, not base, when no
            // bundle matches and must handle that.
            context = bundleEntry.createContext(base);
        }
        return context;
    }

    /**
     * 给Service所对应的插件包装Context
     * @param service 现有的宿主Service对象
     * @param base 原始上下文
     * @return 插件封装后的Context，即ServiceContext
     */
    public static Context wrapServiceContext(Service service, Context base) {
        Context context = null;
        // 3 表示 Service 类型
        BundleRunner bundleEntry = findBundleEntry(3, service.getClass().getName());
        if (bundleEntry == null) {
            if (Logger2.isLogEnabled()) {
                Logger2.debug(tag, "FIGI hook service bundle context failed");
            }
        }else {
            context = bundleEntry.createContext(base);
        }
        return context;
    }

    /**
     * 查询插件安装的状态。
     * 框架外部如果要安装插件bundle，
     * 请使用{FigiManager.installBundle}或{FigiManager.installBundles}方法。
     * @param type 被查询的插件对上的组件类型[activity, service, receive]
     * @param classFullName activity/service/receive的类全称
     * @return 插件安装的结果
     */
    public static InstallResult queryInstallResult(int type, String classFullName) {
        // Runs the controller's synchronous installBundle, so a query can trigger an install and
        // block until it finishes.
        return runtime.getController().installBundle(type, classFullName);
    }

    /**
     * 安装指定名称的插件
     * @param type 插件的组件类型
     * @param classFullName activity/service/receive的类全称
     * @param cb 插件安装的回调
     */
    public static void installBundle(int type, String classFullName, BundleInstallCallback cb) {
        // Asynchronous form; the result arrives through cb and this returns at once.
        runtime.getController().installBundleAsync(type, classFullName, cb);
    }

    /**
     * 同步批量安装请求的插件
     * @param requests 需要安装的插件列表
     * @return 插件安装的结果
     */
    public static InstallResult installBundles(List<BundleItem> requests) {
        // Blocks until the whole batch finishes and returns a single result for all requests.
        return runtime.getController().installBundles(requests);
    }

    /**
     * 异步批量安装请求的插件
     * @param requests 需要安装的插件列表
     * @param callback 插件安装的回调
     */
    public static void installBundlesAsync(List<BundleItem> requests, BundleInstallCallback callback) {
        runtime.getController().installBundlesAsync(requests, callback);
    }

    /**
     * 宿主调用配置改变的接口
     * @param newConfig 配置改变新的configuration信息
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        Context context = FrameConstants.application;
        // Does nothing before FigiInitializer.init has stored the application, or when no
        // configuration is given.
        if (newConfig == null || context == null) {
            return;
        }
        DisplayMetrics metrics = PhoneInfoUtils.getDisplayMetrics(context);
        if (metrics == null) {
            return;
        }
        // Bundle resources are refreshed with the new configuration and the current display
        // metrics.
        ResourceInjector.updateConfiguration(newConfig, metrics);
    }

    /**
     * 插件降级,同步接口
     * @param degradeItems 降级对象列表
     * @return 插件安装的结果
     */
    public static InstallResult degradeBundles(List<BundleDegradeItem> degradeItems) {
        // Synchronous; it returns the controller's result for the whole degrade list.
        return runtime.getController().degradeBundles(degradeItems);
    }
    /**
     * 插件降级,异步接口
     * @param degradeItems 降级对象列表
     * @param callback 降级回调
     */
    public static void degradeBundlesAsync(List<BundleDegradeItem> degradeItems, BundleInstallCallback callback) {
         runtime.getController().degradeBundlesAsync(degradeItems, callback);
    }



    /**
     * 添加插件事件的监听
     * @param listener 插件事件的监听
     */
    public static void addBundleListener(BundleEventListener listener) {
        // Listeners are kept by the controller until removeBundleListener is called with the same
        // object.
        runtime.getController().addListener(listener);
    }

    /**
     * 通过{FigiManager.addBundleListener}注册的监听者，可以通过此方法来取消监听
     * @param listener 需要被删除的监听
     */
    public static void removeBundleListener(BundleEventListener listener) {
        runtime.getController().removeListener(listener);
    }

    /**
     * 获取Bundle包的本地管理器
     * @return 包的本地管理器
     */
    public static BundleLocator getBundleStorage() {
        // The getter names do not match what they return: this one gives the runtime's locator,
        // getBundleResolver gives its storage and getBundleRepository gives its controller.
        return runtime.getLocator();
    }

    /**
     * @return 包解析器
     */
    public static BundleStorage getBundleResolver() {
        return runtime.getStorage();
    }

    /**
     * @return 包仓库
     */
    public static BundleController getBundleRepository() {
        return runtime.getController();
    }
    /**
     * 请求更换进程
     */
    public static void refreshBundles() {
        // Asks the controller to kill processes so bundles are loaded fresh.
        runtime.getController().killProcesses();
    }

    /**
     * 查找{packagename}已启动的包下Bundle组件
     * @param packagename 包下Bundle组件
     * @return Bundle包下的要启动的Bundle组件
     */
    public static List<BundleEnabledItem> getBundlesByPackage(String packagename){
        // The packagename is passed unchanged to the controller's getEnabledItems.
        return runtime.getController().getEnabledItems(packagename);
    }

    /**
     *
     * @param tag activity标签
     * @param header 宿主头对象
     * @param intent Activity感兴趣对象信息
     */
    public static void startActivityInternal(String tag, Context header, Intent intent,
                                             int requestCode, Bundle options, ActivityOrServiceHook.StartActivityCallBack callback, Context superProxy) {
        // Plain pass-through to the hook, with requestCode, options, callback and superProxy
        // unchanged.
        ActivityOrServiceHook.startActivityInternal(tag, header, intent, requestCode, options, callback, superProxy);
    }
}
