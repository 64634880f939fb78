/*
 * Global mutable state for the framework: FigiManager.applyConfig fills most fields and
 * FigiInitializer.init sets application. The fields are static and unsynchronized, so they are
 * expected to be set once during startup before other code reads them.
 */
package app;

import android.app.Application;

import com.iflytek.figi.InstallReminder;
import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.List;
import java.util.Map;

/**
 * 框架常量
 */
public class FrameConstants {

    /**
     * Set by FigiInitializer.init even when the framework is disabled.
     */
    public static Application application;
    public static String packagePrefix;
    public static boolean enabled;
    public static ProtocolVersion libVersion;
    public static Map<String, ProtocolVersion> apiVersions;
    public static Map<String, String> serviceNames;
    public static Map<String, String> activityNames;
    public static List<String> activityBlackList;
    public static LogListener logCollect;
    public static String processName;
    public static String persistentProcessName;
    public static boolean isPersistentProcess;
    public static boolean needKillSelf;
    public static InstallReminder installReminder;
    public static String loadingActivityName;
    public static String dexOptAction;

    static {
        // Every process starts with the default progress reminder; the field is public and can be
        // replaced later.
        installReminder = new DefaultInstallReminder();
    }
}
