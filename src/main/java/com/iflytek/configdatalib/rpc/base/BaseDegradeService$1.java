/*
 * Binder endpoint for an outer degrade service. Generic calls go straight to the outer object's
 * call method, and listener registration changes that object's shared callback list, which is
 * created on the first non-null registration.
 */
package com.iflytek.configdatalib.rpc.base;

import android.os.Bundle;
import android.os.RemoteCallbackList;

import app.BaseDegradeService;

import com.iflytek.configdatalib.IConfigDataChangeListener;
import com.iflytek.configdatalib.IRpcDegradeServiceInterface$Stub;

/**
 * 基础的服务接口对象
 */
public class BaseDegradeService$1 extends IRpcDegradeServiceInterface$Stub {
    /**
     * The call handling and the listener list both live on this object, so this endpoint and the
     * outer object share that state.
     */
    final BaseDegradeService outer;

    /**
     * the constructor
     */
    public BaseDegradeService$1(BaseDegradeService object) {
        outer = object;
    }

    /**
     * 调用函数
     */
    @Override
    public Bundle call(String method, Bundle bundle) {
        return outer.call(method, bundle);
    }

    /**
     * 添加配置变更监听
     */
    @Override
    public void registerListener(IConfigDataChangeListener listener) {
        if (listener != null) {
            if (outer.listenerList == null) {
                // RemoteCallbackList keys each entry by the listener's binder and drops it when
                // the remote process dies.
                outer.listenerList = new RemoteCallbackList<IConfigDataChangeListener>();
            }

            outer.listenerList.register(listener);
        }
    }

    /**
     * 移除配置变更监听
     */
    @Override
    public void unregisterListener(IConfigDataChangeListener listener) {
        // Before the first registration, or for a null listener, there is nothing to remove, so
        // the method returns without doing anything.
        if ((outer.listenerList == null) || (listener == null)) {
            return;
        }

        outer.listenerList.unregister(listener);
    }

}
