package app;

/**
 * What the bundle installer and degrader need from the framework host: the bundle info stores,
 * the bundle infos in effect and the ones built into the package.
 */
public interface HostContainer {

    BundleInfoStoreManager getInfoStoreManager();

    BundleInfoMap getCurrentInfoMap();

    BundleInfoMap getBaseInfoMap();
}
