package app;

/**
 * The bundle info stores of all processes.
 */
public interface BundleInfoStoreManager {

    void initialize();

    /**
     * One holder per process name, shared with other processes through its file.
     */
    BundleInfoHolder<BundleInfoMap> getInfoStore(String processName);
}
