package com.iflytek.common.util.security;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesUtils
 * AES-256(CBC, PKCS5 填充) 加解密；密文为 16 字节随机 IV + 加密数据
 */
public final class AesUtils {

    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final int IV_LEN = 16;

    private AesUtils() {
    }

    /**
     * 由种子生成 32 个字符（256 位）的密钥
     */
    public static String generateKeyOf256Bit(String seed) {
        // A null seed is treated as an empty seed.
        return Md5Utils.md5Encode(seed == null ? "" : seed);
    }

    private static SecretKeySpec keySpec(String key) {
        // The key's UTF-8 bytes are cut or zero-padded to 32, so any key string gives an AES-256
        // key; strings sharing their first 32 bytes give the same key.
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[32];
        System.arraycopy(raw, 0, bytes, 0, Math.min(raw.length, bytes.length));
        return new SecretKeySpec(bytes, "AES");
    }

    public static byte[] encryptWithHighSecuritivity(byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LEN];
            // A new random IV per call, so the same input encrypts differently each time. Example:
            // 20 bytes of data give 16 + 32 = 48 bytes of output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = new byte[IV_LEN + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LEN);
            System.arraycopy(encrypted, 0, out, IV_LEN, encrypted.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptWithHighSecuritivity(byte[] data, String key) {
        // 16 bytes or fewer cannot hold the IV plus a cipher block. A wrong key or damaged data
        // returns null through the catch rather than throwing.
        if (data == null || key == null || data.length <= IV_LEN) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(data, 0, IV_LEN));
            return cipher.doFinal(data, IV_LEN, data.length - IV_LEN);
        } catch (Exception e) {
            return null;
        }
    }
}
