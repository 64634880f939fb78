package app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.osgi.ServiceBatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service bus of this process. It keeps the services published by ability (usually an
 * interface's class name) and the listeners bound to each ability. Binding an ability nobody
 * published yet has the BundleController install and start the bundle that declares it; its
 * activator publishes the service, which calls the listeners. Abilities no bundle declares wait
 * until a part of the program publishes them. Listener callbacks always run on the main thread.
 * Here all processes run as one, so the bus serves the bundles of every process.
 */
public class ProcessRegistry implements BundleContext {
    private static final String TAG = "ProcessRegistry";

    private final Application application;
    private final String processName;
    private BundleController controller;

    private final Map<String, Object> services = new ConcurrentHashMap<>();
    private final Map<String, List<BundleServiceListener>> bindings = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProcessRegistry(Application application, String processName) {
        this.application = application;
        this.processName = processName;
    }

    public Application getApplication() {
        return application;
    }

    public String getProcessName() {
        return processName;
    }

    public void setBundleController(BundleController controller) {
        this.controller = controller;
    }

    @Override
    public Context getApplicationContext() {
        Context context = application.getApplicationContext();
        return context != null ? context : application;
    }

    @Override
    public Context getBundleAppContext(Object service) {
        if (service != null && service.getClass().getClassLoader() instanceof BundleClassLoader) {
            Context appContext = ((BundleClassLoader) service.getClass().getClassLoader()).getAppContext();
            if (appContext != null) {
                return appContext;
            }
        }
        return getApplicationContext();
    }

    @Override
    public void publishService(String ability, Object service) {
        if (ability == null || service == null) {
            return;
        }
        services.put(ability, service);
        if (BundleLogger.isEnabled()) {
            BundleLogger.i(TAG, "publish service " + ability);
        }
        for (BundleServiceListener listener : listenersOf(ability)) {
            mainHandler.post(new ServiceConnectTask(ability, listener));
        }
    }

    @Override
    public void removeService(String ability) {
        if (ability == null || services.remove(ability) == null) {
            return;
        }
        for (BundleServiceListener listener : listenersOf(ability)) {
            mainHandler.post(new ServiceDisconnectTask(ability, listener));
        }
    }

    @Override
    public Object getServiceSync(String ability) {
        Object service = services.get(ability);
        if (service == null && controller.getBundleInfo(2, ability) != null) {
            controller.installBundle(2, ability);
            service = services.get(ability);
        }
        return service;
    }

    @Override
    public void bindService(String ability, BundleServiceListener listener) {
        if (ability == null || listener == null) {
            return;
        }
        synchronized (bindings) {
            List<BundleServiceListener> list = bindings.get(ability);
            if (list == null) {
                list = new ArrayList<>();
                bindings.put(ability, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        if (services.containsKey(ability)) {
            mainHandler.post(new ServiceConnectTask(ability, listener));
        } else {
            // The declaring bundle is installed and started on the bundle install thread; its
            // activator publishes the service, which calls the listener back.
            TaskDispatcher.post(new BundleStartTask(ability), DispatchType.frameBundleInstall);
        }
    }

    @Override
    public void bindService(ServiceBatch serviceBatch, Class... classes) {
        if (!(serviceBatch instanceof BundleServiceListener)) {
            return;
        }
        for (Class cls : classes) {
            bindService(cls.getName(), (BundleServiceListener) serviceBatch);
        }
    }

    @Override
    public void unBindService(ServiceBatch serviceBatch) {
        if (serviceBatch instanceof BundleServiceListener) {
            unBindService((BundleServiceListener) serviceBatch);
        }
    }

    @Override
    public void unBindService(BundleServiceListener listener) {
        synchronized (bindings) {
            for (List<BundleServiceListener> list : bindings.values()) {
                list.remove(listener);
            }
        }
    }

    /**
     * Newly installed bundle versions: the ones already running are restarted when next bound.
     */
    public void register(Collection<BundleInfo> installed) {
        if (installed == null) {
            return;
        }
        for (BundleInfo info : installed) {
            controller.stopBundle(info.getPackageName());
        }
    }

    /**
     * The bundles of the given processes changed: those running here stop, and start again with
     * their new versions when next bound.
     */
    public void notifyProcesses(Set<String> processNames) {
        for (BundleInfo info : controller.getBundleInfos().values()) {
            if (processNames.contains(info.getProcessName())) {
                controller.stopBundle(info.getPackageName());
            }
        }
    }

    private List<BundleServiceListener> listenersOf(String ability) {
        synchronized (bindings) {
            List<BundleServiceListener> list = bindings.get(ability);
            return list == null ? new ArrayList<BundleServiceListener>() : new ArrayList<>(list);
        }
    }

    private boolean isBound(String ability, BundleServiceListener listener) {
        synchronized (bindings) {
            List<BundleServiceListener> list = bindings.get(ability);
            return list != null && list.contains(listener);
        }
    }

    private final class ServiceConnectTask implements Runnable {
        private final String ability;
        private final BundleServiceListener listener;

        ServiceConnectTask(String ability, BundleServiceListener listener) {
            this.ability = ability;
            this.listener = listener;
        }

        @Override
        public void run() {
            Object service = services.get(ability);
            // Skipped when the listener unbound or the service went away meanwhile.
            if (service != null && isBound(ability, listener)) {
                listener.onServiceConnected(ability, service, InstallResult.OK.code());
            }
        }
    }

    private static final class ServiceDisconnectTask implements Runnable {
        private final String ability;
        private final BundleServiceListener listener;

        ServiceDisconnectTask(String ability, BundleServiceListener listener) {
            this.ability = ability;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onServiceDisconnected(ability, InstallResult.OK.code());
        }
    }

    private final class BundleStartTask implements Runnable {
        private final String ability;

        BundleStartTask(String ability) {
            this.ability = ability;
        }

        @Override
        public void run() {
            if (services.containsKey(ability)) {
                return;
            }
            if (controller.getBundleInfo(2, ability) == null) {
                if (BundleLogger.isEnabled()) {
                    BundleLogger.i(TAG, "service " + ability + " waits for its publisher");
                }
                return;
            }
            try {
                InstallResult result = controller.installBundle(2, ability);
                if (!result.isSuccess()) {
                    BundleLogger.e(TAG, "install bundle for " + ability + " failed: " + result);
                }
            } catch (RuntimeException e) {
                BundleLogger.logError(TAG, "start bundle for " + ability + " failed", e);
            }
        }
    }
}
