package app;

import android.app.Application;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bundles of this process: reads the bundle manifest (BundleInfoUtils.loadBundleInfos), looks
 * bundles up by package or by a component they declare, and installs and starts them (a bundle
 * built into the host package is installed as it is; starting it runs its BundleActivatorImpl
 * with the bundle's context). Here all processes run as one, so every bundle of the manifest
 * can start in this process.
 */
public class ProcessRegistry {
    private static final String TAG = "ProcessRegistry";

    private final Application application;
    private final String processName;
    private final BundleEnvironment environment;
    private BundleContext hostContext;
    private BundleController controller;
    private Map<String, BundleInfo> infos;
    private final Map<String, BundleImpl> bundles = new ConcurrentHashMap<>();

    public ProcessRegistry(Application application, String processName, BundleEnvironment environment) {
        this.application = application;
        this.processName = processName;
        this.environment = environment;
    }

    public Application getApplication() {
        return application;
    }

    public String getProcessName() {
        return processName;
    }

    void attachContext(BundleContext hostContext) {
        this.hostContext = hostContext;
    }

    public BundleContext getContext() {
        return hostContext;
    }

    public void setBundleController(BundleController controller) {
        this.controller = controller;
    }

    public synchronized Map<String, BundleInfo> getBundleInfos() {
        if (infos == null) {
            Map<String, BundleInfo> loaded = BundleInfoUtils.loadBundleInfos(application);
            infos = new ConcurrentHashMap<>(loaded != null ? loaded : new HashMap<String, BundleInfo>());
        }
        return infos;
    }

    /**
     * @param type  0 package name, 7 nickname, otherwise a component kind (1 activity, 2 ability,
     *              3 service, 5 receiver, 6 depend)
     */
    public BundleInfo findInfo(int type, String value) {
        if (value == null) {
            return null;
        }
        Map<String, BundleInfo> all = getBundleInfos();
        if (type == 0) {
            return all.get(value);
        }
        for (BundleInfo info : all.values()) {
            if (type == 7) {
                if (value.equals(info.getNickName())) {
                    return info;
                }
            } else if (type != 4 && BundleInfoUtils.containsItem(info, type, value)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Installs and starts the bundle found by type and value, with the bundles it depends on.
     */
    public InstallResult install(int type, String value) {
        BundleInfo info = findInfo(type, value);
        if (info == null) {
            return InstallResult.create().identify(value).code(14).message("bundle not found");
        }
        List<String> packageNames = new ArrayList<>();
        packageNames.add(info.getPackageName());
        return install(packageNames);
    }

    public InstallResult install(List<String> packageNames) {
        for (String packageName : packageNames) {
            BundleInfo info = findInfo(0, packageName);
            if (info == null) {
                return InstallResult.create().identify(packageName).code(14).message("bundle not found");
            }
            for (String depend : info.getDepends()) {
                if (findInfo(0, depend) != null && !isStarted(depend)) {
                    List<String> dependNames = new ArrayList<>();
                    dependNames.add(depend);
                    InstallResult result = install(dependNames);
                    if (!result.isSuccess()) {
                        return result;
                    }
                }
            }
            info.setInstalled(true);
            try {
                startBundle(info);
            } catch (RuntimeException e) {
                BundleLogger.logError(TAG, "start bundle " + packageName + " failed", e);
                return InstallResult.create().identify(packageName).code(13).message(String.valueOf(e));
            }
        }
        return InstallResult.OK;
    }

    public boolean isStarted(String packageName) {
        BundleImpl bundle = bundles.get(packageName);
        return bundle != null && bundle.isActive();
    }

    public BundleImpl getBundle(String packageName) {
        return bundles.get(packageName);
    }

    public synchronized void startBundle(BundleInfo info) {
        BundleImpl bundle = bundles.get(info.getPackageName());
        if (bundle == null) {
            bundle = new BundleImpl(application, info, environment, hostContext);
            bundles.put(info.getPackageName(), bundle);
        }
        if (!bundle.isActive()) {
            if (BundleLogger.isEnabled()) {
                BundleLogger.i(TAG, "start bundle " + info.getPackageName());
            }
            bundle.start();
        }
    }

    /**
     * Starts the bundles whose launch mode asks to start with the process (-2 or lower).
     */
    public void startLaunchBundles() {
        List<String> launches = new ArrayList<>();
        for (BundleInfo info : getBundleInfos().values()) {
            if (info.getLaunchMode() <= -2) {
                launches.add(info.getPackageName());
            }
        }
        if (!launches.isEmpty()) {
            install(launches);
        }
    }

    /**
     * Records newly installed bundle versions.
     */
    public void register(Collection<BundleInfo> installed) {
        if (installed == null) {
            return;
        }
        for (BundleInfo info : installed) {
            info.setInstalled(true);
            getBundleInfos().put(info.getPackageName(), info);
        }
    }

    /**
     * The bundles of the given processes changed: stop the running ones so that they start
     * again with the new versions when next bound.
     */
    public void notifyProcesses(Set<String> processNames) {
        for (BundleImpl bundle : bundles.values()) {
            BundleInfo info = findInfo(0, bundle.getPackageName());
            if (info != null && processNames.contains(info.getProcessName())) {
                bundle.stop();
                bundles.remove(bundle.getPackageName());
            }
        }
    }

    public void stopAll() {
        for (BundleImpl bundle : bundles.values()) {
            bundle.stop();
        }
        bundles.clear();
    }
}
