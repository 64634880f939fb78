/*
 * Holds a download request's settings as copied from DownloadRequestBuilder and turns the
 * reporting-related ones into a DownloadExtraBundle. The fields are private and have no setters,
 * so the values fixed at build time never change. toBundle writes only non-empty values and caches
 * its result, except when no download area is set.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * 下载请求封装类
 */
public final class DownloadRequest2 {
    private String resId;
    private String packageName;
    private String appName;
    private boolean reportUrlEnabled;
    private String md5;
    private String size;
    private String backupUrl;
    private int flags;

    private int priority;
    private String fileName;
    private int maxRetries;
    private String storagePath;
    private String appTag;
    private String extra;
    private String extraParams;

    private String gid;
    private String cid;
    private String entrance;
    private String source;
    private String refer;

    private String startUrl;
    private String succUrl;
    private String installUrl;

    private String downloadArea;
    /**
     * Built on the first toBundle call that has a download area, and returned on later calls.
     */
    private DownloadExtraBundle cachedBundle;

    /**
     * Package-private; DownloadRequestBuilder.build() creates it from the builder's fields, so
     * priority is 8 unless setPriority was called.
     */
    DownloadRequest2(DownloadRequestBuilder builder) {
        downloadArea = builder.downloadArea;

        resId = builder.resId;
        packageName = builder.packageName;
        appName = builder.appName;
        reportUrlEnabled = builder.reportUrlEnabled;
        md5 = builder.md5;
        size = builder.size;
        backupUrl = builder.backupUrl;
        flags = builder.flags;

        priority = builder.priority;
        fileName = builder.fileName;
        maxRetries = builder.maxRetries;
        storagePath = builder.storagePath;
        appTag = builder.appTag;
        extra = builder.extra;
        extraParams = builder.extraParams;

        gid = builder.gid;
        cid = builder.cid;
        entrance = builder.entrance;
        source = builder.source;
        refer = builder.refer;

        startUrl = builder.startUrl;
        succUrl = builder.succUrl;
        installUrl = builder.installUrl;

    }

    public String getResId() {
        return resId;
    }

    public int getPriority() {
        return priority;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getExtra() {
        return extra;
    }

    public String getSize() {
        return size;
    }

    public int getFlags() {
        return flags;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getGid() {
        return gid;
    }

    public String getCid() {
        return cid;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadArea() {
        return downloadArea;
    }

    public boolean isReportUrlEnabled() {
        return reportUrlEnabled;
    }

    public DownloadExtraBundle toBundle() {
        // The fields never change after construction, so a cached bundle stays accurate.
        if (cachedBundle != null) {
            return cachedBundle;
        }

        DownloadExtraBundle bundle = new DownloadExtraBundle();
        // With no area the bundle carries only the log_not_collect flag. It is returned before
        // caching, so each such call builds a new bundle.
        if (TextUtils.isEmpty(downloadArea)) {
            bundle.putBoolean("log_not_collect", true);
            return bundle;
        }

        // Priority, file name, retries, storage path, tags and extras are not written here;
        // callers read them through the getters.
        bundle.putString("app_download_area", downloadArea);
        // Each optional value is written only when non-empty, so a missing key means the value was
        // unset or empty.
        if (!TextUtils.isEmpty(packageName)) {
            bundle.putString("package_name", packageName);
        }

        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("app_name", appName);
        }

        if (!TextUtils.isEmpty(resId)) {
            bundle.putString("res_id", resId);
        }

        if (!TextUtils.isEmpty(backupUrl)) {
            bundle.putString("backup_link_url", backupUrl);
        }

        if (!TextUtils.isEmpty(md5)) {
            bundle.putString("res_md5", md5);
        }

        if (!TextUtils.isEmpty(size)) {
            bundle.putString("res_size", size);
        }

        if (!TextUtils.isEmpty(gid)) {
            bundle.putString("gid", gid);
        }

        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }

        if (!TextUtils.isEmpty(source)) {
            bundle.putString("source", source);
        }

        // Report URLs are written only when enabled; with the flag off, startUrl, succUrl and
        // installUrl are left out even if set.
        if (reportUrlEnabled) {
            bundle.putInt("report_url_type", 1);

            if (!TextUtils.isEmpty(startUrl)) {
                bundle.putString("download_start_url", startUrl);
            }

            if (!TextUtils.isEmpty(succUrl)) {
                bundle.putString("download_succ_url", succUrl);
            }

            if (!TextUtils.isEmpty(installUrl)) {
                bundle.putString("install_succ_url", installUrl);
            }
        }

        cachedBundle = bundle;
        return bundle;
    }
}
