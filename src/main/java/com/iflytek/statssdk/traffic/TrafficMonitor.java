/*
 * Adds request and response byte counts to the data-traffic total in SettingsStore, but only when
 * the device is on a mobile data network at the moment of the call; other traffic is not counted.
 * A lazily created singleton provides the RequestStats instance.
 */
package com.iflytek.statssdk.traffic;

import android.content.Context;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.utils.LogX;

/**
 * 流量统计模块
 */

public final class TrafficMonitor implements RequestStats {

    /**
     * The network type is checked on every call, so bytes are counted according to the network in
     * use when the request starts.
     */
    @Override
    public final void onStartRequest(long dlen) {
        if (LogX.isDebug())
            LogX.d("TrafficMonitor", "onStartRequest()");
        Context context = DeviceInfo.getInstance().getContext();
        if (NetworkUtils.isDataNetWorkType(context)) {
            if (LogX.isDebug())
                LogX.d("TrafficMonitor", "onStartRequest(), network is data network!");
            SettingsStore.addDataTraffic(dlen);
        }
    }

    @Override
    public final void onStartResponse(long dlen) {
        if (LogX.isDebug()) LogX.d("TrafficMonitor", "onStartResponse()");
        Context context = DeviceInfo.getInstance().getContext();
        if (NetworkUtils.isDataNetWorkType(context)) {
            if (LogX.isDebug())
                LogX.d("TrafficMonitor", "onStartResponse(), network is data network!");
            SettingsStore.addDataTraffic(dlen);
        }
    }

    // 定义单例
    private TrafficMonitor() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    // 单例实例定义
    private static TrafficMonitor instance;
}
