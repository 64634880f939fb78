package app;

/**
 * What the hack runtime injects: the bundles' class loader into the loaded-APK record, and their
 * resources into the app and the input method service.
 */
public class HackConfigs {
    /**
     * Both flags default to true, so create() with no setters injects the class loader and the
     * resources.
     */
    private boolean injectClassLoader = true;
    private boolean injectResources = true;

    public static HackConfigs create() {
        return new HackConfigs();
    }

    /**
     * Returns this so that the setters chain.
     */
    public HackConfigs setInjectClassLoader(boolean inject) {
        this.injectClassLoader = inject;
        return this;
    }

    public HackConfigs setInjectResources(boolean inject) {
        this.injectResources = inject;
        return this;
    }

    public boolean isInjectClassLoader() {
        return injectClassLoader;
    }

    public boolean isInjectResources() {
        return injectResources;
    }
}
