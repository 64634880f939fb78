package com.iflytek.inputmethod.blc.net.httpdns.impl;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsLogCallback;
import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsService;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.PreResolveHostsRunnable;

/**
 * Http dns answered from the trusted ips the server configuration hands over (setTrustIpMap):
 * resolving a host takes its trusted ips into the cache, lookups answer from the cache. A host
 * without trusted ips is not resolved here, so the caller falls back to the system resolver.
 */
public class HttpDns implements HttpDnsService {

    private static final int ERROR_NO_TRUSTED_IP = 404;

    /**
     * The lists are the ones the caller handed in, not copies. The cache holds copies of them, so
     * removeHostIp never shrinks these.
     */
    private final Map<String, List<String>> mTrustIpMap = new HashMap<String, List<String>>();
    /**
     * Filled lazily from mTrustIpMap. Once a host has an entry here, it is not refilled from the
     * map until setTrustIpMap clears the cache.
     */
    private final Map<String, List<String>> mCache = new HashMap<String, List<String>>();
    private boolean mExpiredIPEnabled;
    private boolean mPreResolveAfterNetworkChanged;

    @Override
    public synchronized void setTrustIpMap(Map<String, List<String>> trustIpMap) {
        // The cache is cleared as well, so hosts left out of the new map stop resolving instead of
        // keeping their old answer.
        mTrustIpMap.clear();
        mCache.clear();
        if (trustIpMap != null) {
            mTrustIpMap.putAll(trustIpMap);
        }
    }

    @Override
    public boolean preResolveHost(String hostName, HttpDnsLogCallback callback) {
        // A null or empty host returns here before any callback, not even onError.
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }
        if (callback != null) {
            callback.onRequestStart(hostName, System.currentTimeMillis());
        }
        List<String> ips;
        // Only the map access holds the lock. The callbacks below run outside it, so a slow
        // callback does not hold up lookups on other threads.
        synchronized (this) {
            ips = mTrustIpMap.get(hostName);
            if (ips != null && !ips.isEmpty()) {
                // A copy, so that removing an ip from the cache leaves mTrustIpMap unchanged.
                mCache.put(hostName, new ArrayList<String>(ips));
            }
        }
        boolean resolved = ips != null && !ips.isEmpty();
        if (callback != null) {
            long now = System.currentTimeMillis();
            if (resolved) {
                // Only the first ip is reported. The three calls share one timestamp because the
                // answer comes from memory.
                callback.onRequestEnd(hostName, ips.get(0), null, null, now);
                callback.onResponseStart(now);
                callback.onResult(now);
            } else {
                // Reached both for a host missing from the map and for a host mapped to an empty
                // list.
                callback.onError(ERROR_NO_TRUSTED_IP, "no trusted ip for " + hostName);
            }
        }
        return resolved;
    }

    /**
     * Resolves the hosts one after another off the calling thread; returns whether they were
     * handed over.
     */
    @Override
    public boolean preResolveHosts(List<String> hostList, HttpDnsLogCallback callback) {
        if (hostList == null || hostList.isEmpty()) {
            return false;
        }
        // The list is copied, so changes the caller makes to hostList after this returns do not
        // reach the worker.
        AsyncExecutor.execute(new PreResolveHostsRunnable(this, new ArrayList<String>(hostList), callback));
        return true;
    }

    @Override
    public String getIpByHost(String domain) {
        String[] ips = getIpsByHost(domain);
        return ips != null && ips.length > 0 ? ips[0] : null;
    }

    @Override
    public String getIpByHostAsync(String domain) {
        // Answers come from memory, so the async form gives the same result as the sync one, and
        // gives it at once.
        return getIpByHost(domain);
    }

    @Override
    public String[] getIpsByHost(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        synchronized (this) {
            // A host is filled only when it has no entry yet. An entry emptied by removeHostIp
            // blocks refilling from the map.
            if (!mCache.containsKey(domain)) {
                List<String> ips = mTrustIpMap.get(domain);
                if (ips != null && !ips.isEmpty()) {
                    mCache.put(domain, new ArrayList<String>(ips));
                }
            }
            List<String> ips = mCache.get(domain);
            // A fresh array on every call, so changing it does not touch the cache.
            return ips == null || ips.isEmpty() ? null : ips.toArray(new String[ips.size()]);
        }
    }

    @Override
    public String[] getIpsByHostAsync(String domain) {
        return getIpsByHost(domain);
    }

    @Override
    public synchronized void setExpiredIPEnabled(boolean expiredIPEnabled) {
        mExpiredIPEnabled = expiredIPEnabled;
    }

    @Override
    public synchronized void setPreResolveAfterNetworkChanged(boolean enabled) {
        mPreResolveAfterNetworkChanged = enabled;
    }

    @Override
    public synchronized boolean removeHostIp(String host, String ip) {
        // Only the cached copy loses the ip. When its last ip is gone the host answers null until
        // setTrustIpMap clears the cache. A host not yet cached returns false here.
        List<String> ips = mCache.get(host);
        return ips != null && ips.remove(ip);
    }

    /** The hosts that have trusted ips. */
    public synchronized List<String> getTrustedHosts() {
        // A copy, so the caller can keep it while setTrustIpMap replaces the map.
        return new ArrayList<String>(mTrustIpMap.keySet());
    }
}
