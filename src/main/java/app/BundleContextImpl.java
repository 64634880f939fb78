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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The in-process service bus. The process context (built on the ProcessRegistry) keeps the
 * published services by ability and the listeners bound to each ability; binding an ability
 * that nobody published yet starts the bundle that declares it, and the listener is called
 * when the service is published. A bundle's own context (built on a bundle info and the host
 * context) hands every call to the process context.
 * Listener callbacks always run on the main thread.
 */
public class BundleContextImpl implements BundleContext {

    private static final String TAG = "BundleContextImpl";

    private final ProcessRegistry registry;
    private final BundleContext host;
    private final Context context;
    private final BundleInfo info;

    private final Map<String, Object> services = new ConcurrentHashMap<>();
    private final Map<String, List<BundleServiceListener>> bindings = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BundleContextImpl(ProcessRegistry registry) {
        this.registry = registry;
        this.host = null;
        this.context = registry.getApplication();
        this.info = null;
        registry.attachContext(this);
    }

    public BundleContextImpl(Context context, BundleInfo info, BundleContext hostContext) {
        this.registry = null;
        this.host = hostContext;
        this.context = context;
        this.info = info;
    }

    public BundleInfo getBundleInfo() {
        return info;
    }

    @Override
    public Context getApplicationContext() {
        if (host != null) {
            return host.getApplicationContext();
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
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
        if (host != null) {
            host.publishService(ability, service);
            return;
        }
        if (ability == null || service == null) {
            return;
        }
        services.put(ability, service);
        if (BundleLogger.isEnabled()) {
            BundleLogger.i(TAG, "publish service " + ability);
        }
        for (BundleServiceListener listener : listenersOf(ability)) {
            notifyConnected(ability, listener);
        }
    }

    @Override
    public void removeService(String ability) {
        if (host != null) {
            host.removeService(ability);
            return;
        }
        if (ability == null || services.remove(ability) == null) {
            return;
        }
        for (BundleServiceListener listener : listenersOf(ability)) {
            mainHandler.post(new ServiceDisconnectTask(ability, listener));
        }
    }

    @Override
    public Object getServiceSync(String ability) {
        if (host != null) {
            return host.getServiceSync(ability);
        }
        Object service = services.get(ability);
        if (service == null && registry.findInfo(2, ability) != null) {
            registry.install(2, ability);
            service = services.get(ability);
        }
        return service;
    }

    @Override
    public void bindService(String ability, BundleServiceListener listener) {
        if (host != null) {
            host.bindService(ability, listener);
            return;
        }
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
            notifyConnected(ability, listener);
        } else {
            // The declaring bundle is started on the main thread; its activator publishes the
            // service, which calls the listener back.
            mainHandler.post(new BundleStartTask(ability));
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
        if (host != null) {
            host.unBindService(listener);
            return;
        }
        synchronized (bindings) {
            for (List<BundleServiceListener> list : bindings.values()) {
                list.remove(listener);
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

    private void notifyConnected(String ability, BundleServiceListener listener) {
        mainHandler.post(new ServiceConnectTask(ability, listener));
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
            if (registry.findInfo(2, ability) == null) {
                // No bundle declares it: the listener waits until a part publishes it.
                if (BundleLogger.isEnabled()) {
                    BundleLogger.i(TAG, "service " + ability + " waits for its publisher");
                }
                return;
            }
            InstallResult result = registry.install(2, ability);
            if (!result.isSuccess() && BundleLogger.isEnabled()) {
                BundleLogger.e(TAG, "start bundle for " + ability + " failed: " + result);
            }
        }
    }
}
