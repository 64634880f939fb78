package com.iflytek.common.util.security;

/**
 * XorUtils
 * 按字节循环异或密钥；异或对称，同一调用即可解密
 */
public final class XorUtils {

    private XorUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        // Null data, a null key or an empty key returns the input array itself, not a copy.
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data. With a 3-byte key, data[4] is combined with key[1].
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
