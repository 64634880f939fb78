/*
 * Manages one bound connection to a remote service process and fans its sub-services out to
 * listeners. subscribe binds if needed and records the listener. If already bound, it hands over a
 * cached or newly fetched ServiceWrapper through the main-thread ConnectionHandler. On connect or
 * disconnect, the binder callback posts a task through TaskDispatcher, which then posts a
 * broadcast message to the handler. The handler calls deliverConnected or deliverDisconnected,
 * notifying every subscribed listener. listenersByBundle, serviceCache, bound, retryCount and
 * serviceCall are the shared state, guarded mostly by this object's monitor.
 */
package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.servicebus.IServiceCall;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 远程服务的连接类，用来让插件建立连接，通知远程服务变更状态。
 */
public class RemoteServiceConnection implements ServiceConnection {

    /**
     * 服务对应于listener的监听
     * key:服务名称
     * value:监听器set
     */
    Map<String, Set<BundleServiceListener>> listenersByBundle;


    /**
     * 服务对应的远程Binder执行者 key:服务名称
     * value:远程Binder
     */
    Map<String, ServiceWrapper> serviceCache;


    /**
     * All listener callbacks and reconnect attempts are posted to this main-thread handler.
     */
    ConnectionHandler handler;

    private Context context;
    private String serviceClassName;
    /**
     * Counts failed binds; it stops retries after 5 and is reset only by unbindRemoteService.
     */
    private int retryCount;
    /**
     * Becomes true once any created wrapper needs realtime reconnect and is never cleared; while
     * true, unsubscribe keeps the binding and a disconnect rebinds at once.
     */
    private boolean realtimeReconnect;
    /**
     * Volatile, so it can be read outside the lock; it is written only in the synchronized bind
     * and unbind methods.
     */
    private volatile boolean bound;

    /**
     * The remote service's binder
     */
    volatile IServiceCall serviceCall;

    public RemoteServiceConnection(Context context, String serviceClassName) {
        this.context = context;
        this.serviceClassName = serviceClassName;
        this.realtimeReconnect = false;
        this.handler = new ConnectionHandler(this);
        this.listenersByBundle = new HashMap<>();
        this.serviceCache = new HashMap<>();
    }

    /**
     * 添加指定服务的远程监听
     * @param serviceName 需要监听的远程服务
     * @param listener 插件远程服务的监听
     * @return 是否已在监听serviceName
     */
    private synchronized boolean addListener(String serviceName, BundleServiceListener listener) {
        // The set for a service is created on first use; an emptied set stays in the map.
        Set<BundleServiceListener> listenerSet = listenersByBundle.get(serviceName);
        if (listenerSet == null) {
            listenerSet = new HashSet<>();
            listenersByBundle.put(serviceName, listenerSet);
        }
        if (listenerSet.contains(listener)) {
            return true;
        }else {
            listenerSet.add(listener);
            return false;
        }
    }

    /**
     * 取消远程服务监听
     * @param listener 需要取消的远程服务监听者
     * @return 所有服务的监听是否已经删除
     */
    private synchronized boolean removeListener(BundleServiceListener listener) {
        // Removes the listener from every service's set and returns true only when every set is
        // then empty, which also holds when no service was ever subscribed.
        boolean noneExist = true;
        for (Set<BundleServiceListener> listenerSet : listenersByBundle.values()) {
            listenerSet.remove(listener);
            if (noneExist && !listenerSet.isEmpty()) {
                noneExist = false;
            }
        }
        return noneExist;
    }

    /**
     * 订阅服务
     * @param serviceName 远程服务名
     * @param listener 流程回调
     */
    public synchronized void subscribe(String serviceName, BundleServiceListener listener) {
        // Binding first decides who delivers: if this call starts a bind, the later connected
        // broadcast notifies everyone. Otherwise a listener not seen before is sent the wrapper
        // directly, provided one can be obtained now.
        boolean bindingBefore = bindRemoteService();
        boolean listening = addListener(serviceName, listener);
        if (!bindingBefore && !listening) {
            ServiceWrapper wrapper = getServiceWrapper(serviceName);
            if (wrapper != null) {
                postCallback(InstallResult.OK, serviceName, wrapper, listener);
            }
        }
    }

    /**
     * 构造远程服务的包装对象
     * @param iBinder 远程Binder
     * @param serviceName 远程服务名称
     * @return 服务包装对象
     */
    private ServiceWrapper createServiceWrapper(IBinder iBinder, String serviceName) {
        ServiceWrapper wrapper;
        try {
            // Reflection looks for a nested Wrapper class, so service name "a.b.Foo" loads
            // "a.b.Foo$Wrapper". That class needs a public (IBinder, String) constructor, and any
            // failure comes back as a RuntimeException.
            Class<?> clz = Class.forName(serviceName + "$Wrapper");
            Constructor<?> constructor = clz.getConstructor(IBinder.class, String.class);
            wrapper = (ServiceWrapper) constructor.newInstance(iBinder, serviceName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return wrapper;
    }

    /**
     * 取消远程的服务订阅
     * @param listener 需要删除的服务listener
     */
    public synchronized void unsubscribe(BundleServiceListener listener) {
        // Unbind remote service
        boolean removed = removeListener(listener);
        // Unbinds only when the last listener is gone and no wrapper needs realtime reconnect;
        // clearing the cache makes the next connect fetch fresh wrappers.
        if (removed && !realtimeReconnect) {
            unbindRemoteService();
            serviceCache.clear();
        }
    }

    /**
     * @return 此前未绑定时返回true
     */
    final synchronized boolean bindRemoteService() {
        boolean bound;
        // Returns true whenever it was not yet bound, even when the attempt failed and a retry was
        // scheduled; it returns false only when already bound.
        if (!this.bound) {
            // Remove all pending reconnect messages
            handler.removeMessages(ConnectionHandler.MSG_TYPE_RECONNECT);
            Intent i = new Intent();
            i.setClassName(context, serviceClassName);
            try {
                // A false result is turned into an exception so it takes the same retry path as a
                // thrown error.
                if (!context.bindService(i, this, Context.BIND_AUTO_CREATE)) {
                    throw new IllegalStateException("bindService returned false");
                }
                this.bound = true;
            } catch (Throwable t) {
                this.bound = false;
                // Up to 5 retries, each 5 seconds later on the handler; earlier queued retries
                // were removed above, so only one is ever pending.
                if (retryCount < 5) {
                    retryCount++;
                    handler.sendEmptyMessageDelayed(ConnectionHandler.MSG_TYPE_RECONNECT, 5000);
                }
            }
            bound = true;
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * 解绑远程服务
     */
    private synchronized void unbindRemoteService() {
        if (this.bound) {
            // Resetting the retry budget here gives a later bind 5 fresh attempts.
            retryCount = 0;
            this.bound = false;
            try {
                context.unbindService(this);
            } catch (Exception e) {
                Logger2.notifyListener(new RuntimeException(" unbindService failed ", e));
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Processing is moved off the binder callback to the dispatcher, and that task posts the
        // connected broadcast to the main-thread handler.
        TaskDispatcher.post(new ServiceConnectedTask2(this, iBinder), DispatchType.frameBundleInstall);
    }

    /**
     * @param serviceName 远程服务名
     * @return 查找本地的是是否存在需要的远程服务信息
     */
    ServiceWrapper getServiceWrapper(String serviceName) {
        // Checks the cache first, then asks the remote side for the binder of serviceName. It
        // returns null while not connected, when the remote side returns no binder, or after a
        // RemoteException.
        ServiceWrapper wrapper = serviceCache.get(serviceName);
        if (wrapper == null) {
            // No shadow service created, create one.
            IServiceCall call = serviceCall;
            if (call != null) {
                try {
                    IBinder binder = call.call("getService", serviceName);
                    if (binder != null) {
                        wrapper = createServiceWrapper(binder, serviceName);
                        // Compound assignment, so one wrapper that needs realtime reconnect keeps
                        // the flag set for the whole connection.
                        realtimeReconnect |= wrapper.needRealtimeBinderReconnect();
                        serviceCache.put(serviceName, wrapper);
                        return wrapper;
                    }
                    if (Logger2.isLogEnabled()) {
                        Logger2.error("RemoteServiceImpl", "shadow binder null : " + serviceName);
                    }
                } catch (RemoteException e) {
                    if (Logger2.isLogEnabled()) {
                        Logger2.warn("RemoteServiceImpl", "shadow binder error : " + serviceName, e);
                    }
                }
            }
        }
        return wrapper;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Marking the connection unbound first lets a later bindRemoteService, whether from a
        // subscribe or a realtime reconnect, bind again.
        unbindRemoteService();
        TaskDispatcher.post(new ServiceDisconnectedTask(this), DispatchType.frameBundleInstall);
    }

    /**
     * 监听远程服务的状态
     * @param result 结果集
     * @param serviceName 服务名称
     * @param payload 内容
     * @param listener 远程服务监听器
     */
    private void postCallback(InstallResult result, String serviceName, Object payload, BundleServiceListener listener) {
        ServiceCallbackMessage callbackMessage = new ServiceCallbackMessage();
        callbackMessage.serviceName = serviceName;
        callbackMessage.listener = listener;
        callbackMessage.payload = payload;
        callbackMessage.result = result;
        // Delivered asynchronously on the main thread, where ConnectionHandler passes
        // result.code() to the listener.
        Message message = Message.obtain();
        message.what = ConnectionHandler.MSG_TYPE_DELIVER_CALLBACK;
        message.obj = callbackMessage;
        handler.sendMessage(message);
    }

    /**
     * 清楚等待的远程服务的回调
     */
    final void cancelPendingDeliveries() {
        // Per-listener callbacks still queued are dropped because the broadcast that follows
        // covers every listener.
        handler.removeMessages(ConnectionHandler.MSG_TYPE_DELIVER_CALLBACK);
    }

    /**
     * 远程连接
     */
    final synchronized void deliverConnected() {
        cancelPendingDeliveries();
        // Iterates over a copy of the map, so listener calls that change subscriptions do not
        // disturb the loop.
        Map<String, Set<BundleServiceListener>> listeners = new HashMap<>(listenersByBundle);
        for (Map.Entry<String, Set<BundleServiceListener>> entry : listeners.entrySet()) {
            String serviceName = entry.getKey();
            ServiceWrapper wrapper = getServiceWrapper(serviceName);
            if (wrapper != null) {
                for (BundleServiceListener listener : entry.getValue()) {
                    // Connected listeners always receive code 0; services for which no wrapper can
                    // be obtained are skipped.
                    listener.onServiceConnected(serviceName, wrapper, 0);
                }
            }
        }
    }

    /**
     * 远程的连接中断
     */
    final synchronized void deliverDisconnected() {
        // serviceCall is cleared first, so getServiceWrapper below returns only cached wrappers
        // and only those services are notified.
        serviceCall = null;
        cancelPendingDeliveries();
        Map<String, Set<BundleServiceListener>> listeners = new HashMap<>(listenersByBundle);
        for (Map.Entry<String, Set<BundleServiceListener>> entry : listeners.entrySet()) {
            String serviceName = entry.getKey();
            if (getServiceWrapper(serviceName) != null) {
                for (BundleServiceListener listener : entry.getValue()) {
                    listener.onServiceDisconnected(serviceName, 0);
                }
            }
        }
        // With realtime reconnect on, the connection binds again at once instead of waiting for
        // the next subscribe.
        if (realtimeReconnect) {
            bindRemoteService();
        }
    }
}
