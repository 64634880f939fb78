package com.iflytek.statssdk.utils.cipher;

/**
 * Symmetric byte scrambling of stored settings: each byte is xored with the key, repeated over
 * the data. Applying it twice with the same key gives the data back.
 */
public final class BytesCipher {

    private BytesCipher() {
    }

    /** The transformed copy of data, or null when data is null; an empty key copies the data. */
    public static byte[] transform(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        // The result is always a new array, so the caller's data is never changed.
        byte[] out = new byte[data.length];
        if (key == null || key.length == 0) {
            System.arraycopy(data, 0, out, 0, data.length);
            return out;
        }
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data. With a 3-byte key, data index 4 uses key index 1 (4 %
            // 3).
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
