/*
 * Lets code publish, look up and bind services by ability name, sending each request either to the
 * current process or to a connection with another process. A synchronous lookup rejects an ability
 * declared for another process, installs its bundle through the installer and reads the shared
 * ServiceRegistry. An asynchronous bind answers at once when the service is already registered and
 * the caller is on the main thread. Otherwise it queues a ServiceBindTask that runs
 * bindServiceInProcess. Results go out as messages to a ServiceHandler on the main looper, so
 * listeners are called on the main thread. setInstaller must run before any lookup or bind,
 * because those methods dereference installer.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.osgi.ServiceBatch;

import java.util.HashMap;
import java.util.Map;

public class BundleContextImpl2 implements BundleContext {

    private Application application;
    private String processName;

    /**
     * Used to find and install bundles; it stays null until setInstaller is called.
     */
    private BundleController installer;

    private Handler handler = new ServiceHandler(this, Looper.getMainLooper());
    /**
     * Holds one RemoteServiceConnection per target process name, created on first use in
     * bindServiceInProcess. It is package-visible because ServiceUnbindTask walks its values.
     */
    Map<String, RemoteServiceConnection> processConnections;
    /**
     * Maps each other process name to the service used to connect to it, as supplied by the
     * constructor's caller.
     */
    private Map<String, String> processServices;

    public BundleContextImpl2(Application application, String processName, Map<String, String> processServices) {
        this.application = application;
        this.processName = processName;
        this.processConnections = new HashMap<>();
        this.processServices = processServices;
    }

    public void setInstaller(BundleController installer) {
        this.installer = installer;
    }

    @Override
    public Context getApplicationContext() {
        Context context = this.application.getApplicationContext();
        // Falls back to the Application object itself when it reports no application context.
        if (context == null) {
            context = this.application;
        }
        return context;
    }

    @Override
    public Context getBundleAppContext(Object service) {
        Context context;
        try {
            ClassLoader loader = service.getClass().getClassLoader();
            // The cast fails for objects loaded by any other kind of class loader, and the catch
            // then returns the application context.
            BundleClassLoader classLoader = (BundleClassLoader) loader;
            context = classLoader.getAppContext();
        } catch (ClassCastException e) {
            context = getApplicationContext();
        }
        return context;
    }

    @Override
    public void publishService(String ability, Object service) {
        ServiceRegistry.getInstance().publish(ability, service);
    }

    @Override
    public void removeService(String ability) {
        ServiceRegistry.getInstance().remove(ability);
    }

    @Override
    public Object getServiceSync(String ability) {
        BundleInfo bundleInfo = installer.getBundleInfo(2, ability);
        // A bundle that belongs to another process cannot be returned here, so this throws. When
        // no bundle info is found, installation is still attempted.
        if (bundleInfo != null && !bundleInfo.getProcessName().equals(processName)) {
            throw new RuntimeException("current process is [" + processName +
                    "], but service [" + ability + "] define in process ["
                    + bundleInfo.getProcessName() + "]");
        }
        installer.installBundle(2, ability);
        return ServiceRegistry.getInstance().get(ability);
    }

    @Override
    public void bindService(String ability, BundleServiceListener callback) {
        if (BundleLogger.isEnabled()) {
            BundleLogger.i("BundleServiceManager", "getServiceAsync begin:" + ability
                    + ", current thread is " + Thread.currentThread());
        }
        if (callback == null) {
            if (BundleLogger.isEnabled()) {
                BundleLogger.e("BundleServiceManager", "getServiceAsync fail:" + ability
                        + ", listener is null");
            }
            return;
        }
        Object service = ServiceRegistry.getInstance().get(ability);
        // The fast path posts the result straight to the handler without queuing a task. The
        // listener is still called later from the handler, not inside this call.
        if (service != null && Thread.currentThread().getId() == Looper.getMainLooper().getThread()
                .getId()) {
            notifyServiceConnected(InstallResult.OK, ability, service, callback);
            return;
        }
        // Off the main thread, or when the service is not registered yet, the work is done on the
        // dispatcher by ServiceBindTask.
        TaskDispatcher.post(new ServiceBindTask(this, ability, callback), DispatchType.frameBundleInstall);
    }

    @Override
    public void bindService(ServiceBatch serviceBatch, Class... classes) {
        // Each class name is used as an ability, and all of them share the batch's one listener.
        // Binding three classes therefore leads to up to three onServiceConnected calls on that
        // listener.
        ServiceBatchImpl batchImpl = (ServiceBatchImpl) serviceBatch;
        batchImpl.setClasses(classes);
        for (Class cls : classes) {
            String ability = cls.getName();
            bindService(ability, batchImpl.getListener());
        }
    }

    @Override
    public void unBindService(ServiceBatch serviceBatch) {
        ServiceBatchImpl batchImpl = (ServiceBatchImpl) serviceBatch;
        unBindService(batchImpl.getListener());
    }

    @Override
    public void unBindService(BundleServiceListener listener) {
        // Queued on the same dispatch type as binding. ServiceUnbindTask only touches remote
        // connections.
        TaskDispatcher.post(new ServiceUnbindTask(this, listener), DispatchType.frameBundleInstall);
    }

    final void bindServiceInProcess(String ability, BundleServiceListener callback) {
        BundleInfo bundleInfo = installer.getBundleInfo(2, ability);
        if (bundleInfo == null) {
            throw new RuntimeException("can't find bundle info by ability : " + ability);
        }
        // In the same process, the listener is notified only when installation succeeds and the
        // registry then holds the service.
        if (processName.equals(bundleInfo.getProcessName())) {
            InstallResult result = installer.installBundle(2, ability);
            Object service = ServiceRegistry.getInstance().get(ability);
            if (result.isSuccess() && service != null) {
                notifyServiceConnected(InstallResult.OK, ability, service, callback);
            }
        } else {
            String targetProcess = bundleInfo.getProcessName();
            RemoteServiceConnection connector = processConnections.get(targetProcess);
            // A connection is created once per target process and reused. Two abilities in the
            // same other process therefore subscribe on one connection.
            if (connector == null) {
                String service = processServices.get(targetProcess);
                if (service == null) {
                    throw new RuntimeException("process " + targetProcess + " not define service.");
                }
                connector = new RemoteServiceConnection(application, service);
                processConnections.put(targetProcess, connector);
            }
            connector.subscribe(ability, callback);
        }
    }

    private void notifyServiceConnected(InstallResult result, String ability, Object service,
            BundleServiceListener callback) {
        ServiceCallbackMessage message = new ServiceCallbackMessage();
        message.serviceName = ability;
        message.listener = callback;
        message.payload = service;
        message.result = result;
        // What code 0 is the case that ServiceHandler handles, and its handler runs on the main
        // looper.
        Message.obtain(handler, 0, message).sendToTarget();
    }
}
