package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;

import java.io.File;

/**
 * The reflection-based runtime for bundles shipped as archives: puts a class loader over the
 * bundles into the app's loaded-APK record, adds bundle archives to the app's resources and
 * creates bundle applications (via ResourceHacker).
 */
public class HackRuntime {
    private final HackConfigs configs;
    private ResourceHacker hacker;
    private HackRegistry registry;
    private SpaceManager spaceManager;

    public HackRuntime(HackConfigs configs) {
        this.configs = configs;
    }

    public void install(Application application, ClassLoader hostLoader, ClassLoaderConfig config) {
        // A host loader set in the config takes the place of the one passed in. The one chosen
        // becomes the parent that is asked first.
        registry = new HackRegistry(config != null && config.getHostClassLoader() != null
                ? config.getHostClassLoader() : hostLoader);
        hacker = new ResourceHacker(ExceptionReporter.getInstance());
        hacker.init(application, hostLoader, registry);
        spaceManager = new SpaceManager(application);
    }

    /**
     * Works only after install; until then hacker is null and this throws NullPointerException.
     * The same holds for the other methods that use hacker or registry.
     */
    public void reinstall(Application application) {
        hacker.attachApplication(application);
    }

    public Resources getHostResources() {
        return hacker.getResources2();
    }

    public SpaceManager getSpaceManager() {
        return spaceManager;
    }

    /**
     * With class loader injection off, the bundle's loader is never added, so the registry cannot
     * find the bundle's classes through it.
     */
    public void attachClassLoader(BundleClassLoader classLoader) {
        if (configs.isInjectClassLoader()) {
            registry.addClassLoader(classLoader);
        }
    }

    public Resources createResources(String apkFilePath) {
        // Returns null when resource injection is off, and callers must handle that.
        return configs.isInjectResources() ? hacker.addAssetPathAndGetResources(apkFilePath) : null;
    }

    public Application createApplication(ClassLoader classLoader, String applicationClassName, Context context) {
        return hacker.newApplication(classLoader, applicationClassName, context);
    }

    public void attachInputMethod(InputMethodService service) {
        hacker.setInputMethodService(service);
    }

    /**
     * The folders bundle files can go to: the app's files, its external files, and a backup in
     * the cache.
     */
    public static class SpaceManager {
        private final HackSpace primary;
        private final HackSpace secondary;
        private final HackSpace backup;

        SpaceManager(Context context) {
            primary = new HackSpace(new File(BundleFiles.getFilesDirOrDefault(context), "bundles"));
            // getExternalFilesDir returns null when external storage is not available. The
            // secondary space then has no folder and never counts as available.
            File external = context.getExternalFilesDir(null);
            secondary = new HackSpace(external != null ? new File(external, "bundles") : null);
            // The system may delete cache files when storage runs low.
            backup = new HackSpace(new File(context.getCacheDir(), "bundles"));
        }

        public HackSpace getPrimarySpace() {
            return primary;
        }

        public HackSpace getSecondarySpace() {
            return secondary;
        }

        public HackSpace getBackupSpace() {
            return backup;
        }
    }
}
