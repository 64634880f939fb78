package app;

/**
 * Checks consulted before custom candidate data or plugin entries are used.
 */
public interface CandSupportChecker {
    /**
     * 自定义功能是否支持。
     *
     * @return 是否支持。
     */
    boolean isCustomCandSupported();

    /**
     * 插件是否可用。
     *
     * @param id 插件id。
     * @return 是否可用。
     */
    boolean isPluginAvailable(String id);
}
