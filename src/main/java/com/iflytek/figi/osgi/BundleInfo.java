package com.iflytek.figi.osgi;

import java.util.ArrayList;
import java.util.List;

/**
 * What the framework knows of one bundle: its manifest entries (package, process, launch mode,
 * the activities, services, abilities and receivers it declares, its versions) and its install
 * state.
 */
public class BundleInfo {
    private String packageName;
    private String nickName;
    private int launchMode;
    private int version;
    private long size;
    private String md5;
    private boolean hasSO;
    private String processName;
    private boolean installed;
    private boolean extractApk;
    private boolean needDegrade;
    private long effectiveTime;
    private int lastVersion;
    /**
     * Info of a newer version waiting to take effect, or null. A non-null value is what
     * isNeedUpdate reports.
     */
    private BundleInfo pendingUpdate;
    private boolean whole;
    /**
     * Every list starts empty, never null. The add methods append without checking for duplicates.
     */
    private List<String> activities = new ArrayList<>();
    private List<String> services = new ArrayList<>();
    private List<String> abilities = new ArrayList<>();
    private List<String> depends = new ArrayList<>();
    private List<String> receives = new ArrayList<>();
    private ProtocolVersion libVersion;
    private ProtocolVersion apiVersion;
    private List<ProtocolVersion> dependAPIs = new ArrayList<>();

    public BundleInfo() {
    }

    /**
     * A copy of other; the lists are copied, the pending update is shared.
     */
    public BundleInfo(BundleInfo other) {
        copy(other);
    }

    /**
     * Takes every field of other into this info, as the copy constructor does.
     */
    public void copy(BundleInfo other) {
        // Every field is overwritten, including the lists, so nothing from the old state of this
        // info survives.
        packageName = other.packageName;
        nickName = other.nickName;
        launchMode = other.launchMode;
        version = other.version;
        size = other.size;
        md5 = other.md5;
        hasSO = other.hasSO;
        processName = other.processName;
        installed = other.installed;
        extractApk = other.extractApk;
        needDegrade = other.needDegrade;
        effectiveTime = other.effectiveTime;
        lastVersion = other.lastVersion;
        // This reference is shared, not copied, so changes to the pending update show in both
        // infos.
        pendingUpdate = other.pendingUpdate;
        whole = other.whole;
        // Fresh lists, so adding to the copy leaves other's lists unchanged.
        activities = new ArrayList<>(other.activities);
        services = new ArrayList<>(other.services);
        abilities = new ArrayList<>(other.abilities);
        depends = new ArrayList<>(other.depends);
        receives = new ArrayList<>(other.receives);
        // Shared, which is fine because ProtocolVersion's fields are final and cannot change.
        libVersion = other.libVersion;
        apiVersion = other.apiVersion;
        dependAPIs = new ArrayList<>(other.dependAPIs);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMD5() {
        return md5;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public boolean isHasSO() {
        return hasSO;
    }

    /**
     * Sets the flag that isHasSO reads.
     */
    public void setSo(boolean hasSO) {
        this.hasSO = hasSO;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isExtractApk() {
        return extractApk;
    }

    public void setIsExtractApk(boolean extractApk) {
        this.extractApk = extractApk;
    }

    public boolean isNeedDegrade() {
        return needDegrade;
    }

    public void setNeedDegrade(boolean needDegrade) {
        this.needDegrade = needDegrade;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public BundleInfo getPendingUpdate() {
        return pendingUpdate;
    }

    public void setPendingUpdate(BundleInfo pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    /**
     * True exactly when a pending update is set.
     */
    public boolean isNeedUpdate() {
        return pendingUpdate != null;
    }

    /**
     * The version waiting to take effect, or the current one when no update is pending.
     */
    public int getPendingVersion() {
        return pendingUpdate != null ? pendingUpdate.getVersion() : version;
    }

    /**
     * A whole bundle is built into the host package and loaded by the host class loader.
     */
    public boolean isWhole() {
        return whole;
    }

    public void setWhole(boolean whole) {
        this.whole = whole;
    }

    /**
     * Returns the live list, so changes made through it change this info.
     */
    public List<String> getActivities() {
        return activities;
    }

    public void addActivity(String activity) {
        activities.add(activity);
    }

    public List<String> getServices() {
        return services;
    }

    public void addService(String service) {
        services.add(service);
    }

    public List<String> getAbilities() {
        return abilities;
    }

    /**
     * Copies the given list, so later changes by the caller are not seen. A null list throws
     * NullPointerException.
     */
    public void setAbilities(List<String> abilities) {
        this.abilities = new ArrayList<>(abilities);
    }

    public void addAbility(String ability) {
        abilities.add(ability);
    }

    public List<String> getDepends() {
        return depends;
    }

    /**
     * Copies the given list, as setAbilities does.
     */
    public void setDepends(List<String> depends) {
        this.depends = new ArrayList<>(depends);
    }

    public void addDepend(String depend) {
        depends.add(depend);
    }

    public List<String> getReceives() {
        return receives;
    }

    public void addReceive(String receive) {
        receives.add(receive);
    }

    public ProtocolVersion getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(ProtocolVersion libVersion) {
        this.libVersion = libVersion;
    }

    public ProtocolVersion getAPIVersion() {
        return apiVersion;
    }

    public void setAPIVersion(ProtocolVersion apiVersion) {
        this.apiVersion = apiVersion;
    }

    public List<ProtocolVersion> getDependAPIs() {
        return dependAPIs;
    }

    /**
     * Copies the given list. A null list throws NullPointerException.
     */
    public void setDependAPIs(List<ProtocolVersion> dependAPIs) {
        this.dependAPIs = new ArrayList<>(dependAPIs);
    }

    public void addDependAPI(ProtocolVersion api) {
        dependAPIs.add(api);
    }

    @Override
    public String toString() {
        // Shows only the package, version, process and installed flag. The lists are left out.
        return "BundleInfo{" + packageName + ", v" + version + ", process=" + processName
                + ", installed=" + installed + "}";
    }
}
