package app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class loader the runtime puts into the app's loaded-APK record: classes come from the host
 * first, then from the class loaders of the registered bundles.
 */
public class HackRegistry extends ClassLoader {
    /**
     * Copy-on-write lists let findClass iterate over a snapshot while bundles register or
     * unregister.
     */
    private final List<BundleInstance> components = new CopyOnWriteArrayList<>();
    private final List<ClassLoader> loaders = new CopyOnWriteArrayList<>();

    public HackRegistry(ClassLoader parent) {
        super(parent);
    }

    public void register(BundleInstance component) {
        if (!components.contains(component)) {
            components.add(component);
        }
    }

    public void unregister(BundleInstance component) {
        components.remove(component);
    }

    /**
     * Adds a bundle's own class loader.
     */
    public void addClassLoader(ClassLoader loader) {
        // Null, this loader itself and duplicates are skipped. Asking itself from findClass would
        // recurse.
        if (loader != null && loader != this && !loaders.contains(loader)) {
            loaders.add(loader);
        }
    }

    /**
     * The default loadClass asks the parent, the host, first. This runs only when the host lacks
     * the class, so a bundle cannot replace a host class.
     */
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // Added loaders are tried first, in the order they were added, and then the registered
        // bundles' loaders.
        for (ClassLoader loader : loaders) {
            try {
                return loader.loadClass(name);
            } catch (ClassNotFoundException e) {
                // try the next one
            }
        }
        for (BundleInstance component : components) {
            ClassLoader loader = component.getClassLoader();
            if (loader != null && loader != this) {
                try {
                    return loader.loadClass(name);
                } catch (ClassNotFoundException e) {
                    // try the next one
                }
            }
        }
        throw new ClassNotFoundException(name);
    }
}
