/*
 * Wraps ConnectivityManager to read network state and to request the mobile "internet" feature.
 * The constructor takes one snapshot of the active NetworkInfo. The availability, connected,
 * extra-info and subtype getters all read that snapshot, so they report the state at construction
 * time rather than live state. They return false or null when no network was active then.
 * getCurrentNetworkType instead scans every network on each call.
 */
package com.iflytek.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionMgr {

    public static final String FEATURE_ENABLE_MMS = "mms";
    public static final String FEATURE_ENABLE_WAP = "wap";
    public static final String FEATURE_ENABLE_INTERNET = "internet";

    static final String TAG = "ConnectionMgr";

    private ConnectivityManager mConMgr;
    private NetworkInfo mNetworkInfo;

    public ConnectionMgr(Context context) {
        mConMgr = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        mNetworkInfo = mConMgr.getActiveNetworkInfo();
    }

    /**
     * Asks the mobile connection to enable the "internet" feature and returns the platform's
     * result code unchanged. The method is synchronized, so concurrent callers issue their
     * requests one at a time.
     */
    public synchronized int Connect() {
        String feature = FEATURE_ENABLE_INTERNET;
        Log.d(TAG, "connect feature : " + feature);
        int result = mConMgr.startUsingNetworkFeature(
                ConnectivityManager.TYPE_MOBILE, feature);
        Log.d(TAG, "connect result : " + result);
        return result;
    }

    /**
     * Returns -1 when the array is null, empty or has no connected entry. Otherwise the last
     * connected entry wins, except that a connected Wi-Fi entry ends the scan. With mobile then
     * Wi-Fi both connected the result is TYPE_WIFI; with only mobile connected it is TYPE_MOBILE.
     */
    public int getCurrentNetworkType() {
        int netType = -1;
        NetworkInfo[] networkInfos = mConMgr.getAllNetworkInfo();
        if (null == networkInfos || 0 >= networkInfos.length) {
            return netType;
        }

        for (NetworkInfo info : networkInfos) {
            if (info.isConnected()) {
                netType = info.getType();
                if (ConnectivityManager.TYPE_WIFI == netType) {//无线网络优先级最高。
                    break;
                }
            }
        }

        return netType;
    }

    public boolean isNetworkAvailable() {
        if (null != mNetworkInfo) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }


    public boolean isNetworkConnected() {
        if (null != mNetworkInfo) {
            return mNetworkInfo.isConnected();
        }

        return false;
    }

    public String getNetworkExtraInfo() {
        if (null != mNetworkInfo) {
            return mNetworkInfo.getExtraInfo();
        }
        
        return null;
    }
    
    public String getNetworkSubtypeName() {
        if (null != mNetworkInfo) {
            return mNetworkInfo.getSubtypeName();
        }
        
        return null;
    }
}
