package app;

/**
 * Embedded, encrypted default url table (the first 8 bytes are the key). No table is embedded in
 * this build, so UrlAddressInitDefault reads the encrypted "address" asset instead.
 */
public class EncryptedUrlData {

    /**
     * Always null, so callers take the asset route.
     */
    public static byte[] getEncryptedBytes() {
        return null;
    }
}
