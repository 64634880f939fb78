package com.iflytek.lwl;

/**
 * Entry to the native "lwl" crypto library, which encrypts uploaded binary logs. The library is
 * loaded once; while it is missing, isSoLoaded() is false, init does nothing and the crypt calls
 * return null, so callers fall back to their own encryption.
 */
public final class LwlCore {

    private static boolean soLoaded;

    static {
        // Throwable is caught because a missing library raises UnsatisfiedLinkError, which is an
        // Error, not an Exception.
        try {
            System.loadLibrary("lwl");
            soLoaded = true;
        } catch (Throwable t) {
            soLoaded = false;
        }
    }

    private LwlCore() {
    }

    public static boolean isSoLoaded() {
        return soLoaded;
    }

    /**
     * @param algorithm algorithm version
     * @param key       core key, null for the built-in one
     */
    public static void init(byte algorithm, String key, String reserved1, String reserved2) {
        // Without the library, init does nothing and reports nothing.
        if (soLoaded) {
            nativeInit(algorithm, key, reserved1, reserved2);
        }
    }

    public static byte[] weakEncrypt(byte[] in) {
        // A null input and a missing library both return null, so callers cannot tell the two
        // apart.
        return soLoaded && in != null ? nativeWeakEncrypt(in) : null;
    }

    public static byte[] strongEncrypt(byte[] in) {
        return soLoaded && in != null ? nativeStrongEncrypt(in) : null;
    }

    public static byte[] decrypt(byte[] in) {
        return soLoaded && in != null ? nativeDecrypt(in) : null;
    }

    public static byte[] getEncryptInfo(byte[] in) {
        return soLoaded && in != null ? nativeGetEncryptInfo(in) : null;
    }

    /**
     * The natives are private and reached only behind the soLoaded checks above.
     */
    private static native void nativeInit(byte algorithm, String key, String reserved1, String reserved2);

    private static native byte[] nativeWeakEncrypt(byte[] in);

    private static native byte[] nativeStrongEncrypt(byte[] in);

    private static native byte[] nativeDecrypt(byte[] in);

    private static native byte[] nativeGetEncryptInfo(byte[] in);
}
