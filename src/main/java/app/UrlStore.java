package app;

/**
 * Target of UrlAddressImport: receives each imported server address under its short name
 * ("base", "uplog", "login", ...).
 */
public interface UrlStore {

    /**
     * name is the short key such as "base"; url is the full address.
     */
    void putUrl(String name, String url);
}
