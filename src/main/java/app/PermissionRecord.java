package app;

/**
 * 数据存储
 */
public class PermissionRecord {
    //应用id
    public String appId;
    //应用名称
    public String appName;
    //包名
    public String packageName;
    //版本
    public String version;
    //优先级
    public int priority;
    /**
     * Stored as text in the info column.
     */
    public String info;
    public String appKey;
}
