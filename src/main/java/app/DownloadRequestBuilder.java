package app;

/**
 *功能简述 下载请求构造类
 */
 public final class  DownloadRequestBuilder {
    String resId;
    String packageName;
    String appName;
    boolean reportUrlEnabled;
     String md5;
     String size;
     String backupUrl;
     int flags;

    /**
     * Default priority is 8 when setPriority is not called; flags and maxRetries default to 0.
     */
    int priority = 8;
    String fileName;
     int maxRetries;
     String storagePath;
     String appTag;
     String extra;
     String extraParams;

     String gid;
     String cid;
     String entrance;
     String source;
     String refer;

     String startUrl;
     String succUrl;
     String installUrl;

     /**
      * If left empty, the request's extras only disable log collection.
      */
     String downloadArea;

    /**
     * 设置下载优先级
     * @param priority 优先级
     */
    public DownloadRequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 设置下载文件名
     * @param fileName 文件名
     */
    public DownloadRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 设置最大重连次数
     * @param maxRetries 最大重连次数
     */
    public DownloadRequestBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * 设置存储路径
     * @param storagePath 存储路径
     */
    public DownloadRequestBuilder setStoragePath(String storagePath) {
        this.storagePath = storagePath;
        return this;
    }

    /**
     * 设置应用 Tag
     * @param appTag 应用Tag
     */
    public DownloadRequestBuilder setAppTag(String appTag) {
        this.appTag = appTag;
        return this;
    }

    /**
     * 设置扩展Tag
     * @param extra 扩展Tag
     */
    public DownloadRequestBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * 设置下载所在区域
     * @param downloadArea 下载区域
     */
    public DownloadRequestBuilder setDownloadArea(String downloadArea) {
        this.downloadArea = downloadArea;
        return this;
    }

    /**
     * 设置资源 ID
     * @param resId 资源 ID
     */
    public DownloadRequestBuilder setResId(String resId) {
        this.resId = resId;
        return this;
    }

    /**
     * 设置包名
     * @param packageName 包名
     */
    public DownloadRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * 设置名字
     * @param appName 名字
     */
    public DownloadRequestBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * 设置上报URL 使能
     */
    public DownloadRequestBuilder setReportUrlEnabled(boolean reportUrlEnabled) {
        this.reportUrlEnabled = reportUrlEnabled;
        return this;
    }

    /**
     * 设置 MD5 值
     * @param md5 MD5
     */
    public DownloadRequestBuilder setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    /**
     * 设置大小
     * @param size 大小
     */
    public DownloadRequestBuilder setSize(String size) {
        this.size = size;
        return this;
    }

    /**
     * 设置备份 URL
     * @param backupUrl 备份 URL
     */
    public DownloadRequestBuilder setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
        return this;
    }

    /**
     * 设置标签
     * @param flags 标签
     */
    public DownloadRequestBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * 设置附加参数
     * @param extraParams 附加参数
     */
    public DownloadRequestBuilder setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    /**
     * 设置业务 GID
     * @param gid GID
     */
    public DownloadRequestBuilder setGid(String gid) {
        this.gid = gid;
        return this;
    }

    /**
     * 设置 CID
     * @param cid CID
     */
    public DownloadRequestBuilder setCid(String cid) {
        this.cid = cid;
        return this;
    }

    /**
     * 设置进入点
     * @param entrance 进入点
     */
    public DownloadRequestBuilder setEntrance(String entrance) {
        this.entrance = entrance;
        return this;
    }

    /**
     * 设置来源
     * @param source 来源
     */
    public DownloadRequestBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * 设置 refer
     * @param refer refer
     */
    public DownloadRequestBuilder setRefer(String refer) {
        this.refer = refer;
        return this;
    }

    /**
     * 设置开始下载回调地址
     * @param startUrl 回调地址
     */
    public DownloadRequestBuilder setStartUrl(String startUrl) {
        this.startUrl = startUrl;
        return this;
    }

    /**
     * 设置下载完成回调地址
     * @param succUrl 回调地址
     */
    public DownloadRequestBuilder setSuccUrl(String succUrl) {
        this.succUrl = succUrl;
        return this;
    }

    /**
     * 设置安装完成回调地址
     * @param installUrl 回调地址
     */
    public DownloadRequestBuilder setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
        return this;
    }

    /**
     * 构建下载请求对象
     * @return 下载请求对象
     */
    public DownloadRequest2 build() {
        return new DownloadRequest2(this);
    }
}
