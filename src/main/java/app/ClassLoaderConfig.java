package app;

/**
 * Which class loader the host's classes come from.
 */
public class ClassLoaderConfig {
    /**
     * Fixed at construction; a null loader is stored as given.
     */
    private final ClassLoader hostClassLoader;

    public ClassLoaderConfig(ClassLoader hostClassLoader) {
        this.hostClassLoader = hostClassLoader;
    }

    public ClassLoader getHostClassLoader() {
        return hostClassLoader;
    }
}
