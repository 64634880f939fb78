package app;

/**
 * Source of a bundle manifest that overrides the built-in asset (bundle-info.json). This build
 * bundles every plug-in in the package, so it gives none and the asset is read.
 */
public final class BundleInfoSource {

    private BundleInfoSource() {
    }

    public static String getBundleInfoJson() {
        // Null means no override, so bundle-info.json from the assets is used.
        return null;
    }
}
