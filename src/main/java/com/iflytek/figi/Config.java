package com.iflytek.figi;

import app.LogListener;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings the host hands to the framework at start ({@code FIGI$App.attachBaseContext}): the
 * process maps, the current and persistent process names, versions, the log listener and the
 * dexopt provider. Setters chain.
 */
public class Config {
    private boolean debugLogging;
    private Map<String, Class<?>> activityNames = new HashMap<>();
    private Map<String, Class<?>> serviceNames = new HashMap<>();
    private List<String> activityBlackList = new ArrayList<>();
    private ProtocolVersion libVersion;
    private Map<String, ProtocolVersion> apiVersions = new HashMap<>();
    private LogListener logCollect;
    private String processName;
    private String persistentProcessName;
    private String loadingActivityName;
    private boolean needKillSelf;
    private String packagePrefix;
    private Class<?> dexOptProvider;
    private String dexOptAction;
    /**
     * False unless setEnable(true) is called.
     */
    private boolean enable;

    public Config setDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
        return this;
    }

    public boolean isDebugLogging() {
        return debugLogging;
    }

    /**
     * Copies the map, so later changes to the caller's map are not seen. A null map throws
     * NullPointerException.
     */
    public Config setActivityNames(Map<String, ? extends Class<?>> activityNames) {
        this.activityNames = new HashMap<String, Class<?>>(activityNames);
        return this;
    }

    /**
     * Returns the live map held here, not a copy.
     */
    public Map<String, Class<?>> getActivityNames() {
        return activityNames;
    }

    public Config setServiceNames(Map<String, ? extends Class<?>> serviceNames) {
        this.serviceNames = new HashMap<String, Class<?>>(serviceNames);
        return this;
    }

    public Map<String, Class<?>> getServiceNames() {
        return serviceNames;
    }

    /**
     * Keeps the caller's list itself, unlike the name maps, so later changes to that list show
     * here.
     */
    public Config setActivityBlackList(List<String> activityBlackList) {
        this.activityBlackList = activityBlackList;
        return this;
    }

    public List<String> getActivityBlackList() {
        return activityBlackList;
    }

    public Config setLibVersion(ProtocolVersion libVersion) {
        this.libVersion = libVersion;
        return this;
    }

    public ProtocolVersion getLibVersion() {
        return libVersion;
    }

    /**
     * Keeps the caller's map itself.
     */
    public Config setAPIVersions(Map<String, ProtocolVersion> apiVersions) {
        this.apiVersions = apiVersions;
        return this;
    }

    public Map<String, ProtocolVersion> getAPIVersions() {
        return apiVersions;
    }

    public Config setLogCollect(LogListener logCollect) {
        this.logCollect = logCollect;
        return this;
    }

    public LogListener getLogCollect() {
        return logCollect;
    }

    public Config setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public String getProcessName() {
        return processName;
    }

    public Config setPersistentProcessName(String persistentProcessName) {
        this.persistentProcessName = persistentProcessName;
        return this;
    }

    public String getPersistentProcessName() {
        return persistentProcessName;
    }

    public Config setLoadingActivityName(String loadingActivityName) {
        this.loadingActivityName = loadingActivityName;
        return this;
    }

    public String getLoadingActivityName() {
        return loadingActivityName;
    }

    public Config setNeedKillSelf(boolean needKillSelf) {
        this.needKillSelf = needKillSelf;
        return this;
    }

    public boolean getNeedKillSelf() {
        return needKillSelf;
    }

    public Config setPackagePrefix(String packagePrefix) {
        this.packagePrefix = packagePrefix;
        return this;
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }

    /**
     * @param provider  the ContentProvider class that runs dex optimisation
     * @param authority its authority, which is also the action the framework calls it by
     */
    public Config setDexOptProvider(Class<?> provider, String authority) {
        // The provider and its action are always set together by this one call. Each stays null
        // until it is called.
        this.dexOptProvider = provider;
        this.dexOptAction = authority;
        return this;
    }

    public Class<?> getDexOptProvider() {
        return dexOptProvider;
    }

    public String getDexOptAction() {
        return dexOptAction;
    }

    public Config setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
