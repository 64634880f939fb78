package com.iflytek.common.util.security;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DesUtils
 * DES(ECB, PKCS5 填充) 加解密
 */
public final class DesUtils {

    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";
    private static final int KEY_LEN = 8;

    private DesUtils() {
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key) {
        // Keys shorter than 8 bytes return null; DESKeySpec uses only the first 8 bytes, so
        // anything after that has no effect.
        if (data == null || key == null || key.length < KEY_LEN) {
            return null;
        }
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, secretKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] keyBytes(String key) {
        if (key == null) {
            return null;
        }
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // Zero-pads to at least 8 bytes so short strings pass the length check in doFinal. A null
        // key string gives a null key and a null result.
        byte[] out = new byte[Math.max(KEY_LEN, raw.length)];
        System.arraycopy(raw, 0, out, 0, raw.length);
        return out;
    }

    public static byte[] desEncrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] desDecrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    /**
     * 加密字符串，结果为 Base64
     */
    public static String encryptStr(String str, String key) {
        if (str == null) {
            return null;
        }
        // decryptStr needs the same key string to read this back.
        byte[] out = desEncrypt(str.getBytes(StandardCharsets.UTF_8), keyBytes(key));
        return out == null ? null : Base64Utils.encode(out);
    }

    /**
     * 解密 encryptStr 的结果
     */
    public static String decryptStr(String str, String key) {
        // Null or malformed Base64 returns null.
        byte[] raw = Base64Utils.decode(str);
        byte[] out = raw == null ? null : desDecrypt(raw, keyBytes(key));
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    /**
     * 解密 Base64 形式的密文字节
     */
    public static byte[] decryptByte(byte[] base64Data, String key) {
        // base64Data is Base64 text as bytes, not raw ciphertext.
        byte[] raw = Base64Utils.decode(base64Data);
        return raw == null ? null : desDecrypt(raw, keyBytes(key));
    }

    /**
     * 以当前时间生成密钥加密：结果为 8 字节密钥 + 密文（与 dencryptFileToString 的格式相同）
     */
    public static byte[] desEncryptForTimeKey(byte[] data) {
        if (data == null) {
            return null;
        }
        // The key is the first 8 UTF-8 bytes of the hash string of the current millisecond time,
        // so each call uses a different key.
        String md5 = Md5Utils.md5Encode(String.valueOf(System.currentTimeMillis()));
        byte[] key = new byte[KEY_LEN];
        System.arraycopy(md5.getBytes(StandardCharsets.UTF_8), 0, key, 0, KEY_LEN);
        byte[] encrypted = desEncrypt(data, key);
        if (encrypted == null) {
            return null;
        }
        // Layout is 8 key bytes then the ciphertext. Example: 10 bytes of data give 8 + 16 = 24
        // bytes.
        byte[] out = new byte[KEY_LEN + encrypted.length];
        System.arraycopy(key, 0, out, 0, KEY_LEN);
        System.arraycopy(encrypted, 0, out, KEY_LEN, encrypted.length);
        return out;
    }

    /**
     * 解密文件流：前 8 字节为密钥，其后为密文；失败时为 null。流在读完后关闭。
     */
    public static String dencryptFileToString(InputStream source) {
        if (source == null) {
            return null;
        }
        byte[] all;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The whole stream is held in memory before decrypting.
            while ((len = source.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            all = bos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on success and on failure.
            try {
                source.close();
            } catch (Exception e) {
                // ignore
            }
        }
        // 8 bytes or fewer hold no ciphertext after the key, so the result is null.
        if (all.length <= KEY_LEN) {
            return null;
        }
        byte[] key = new byte[KEY_LEN];
        System.arraycopy(all, 0, key, 0, KEY_LEN);
        byte[] data = new byte[all.length - KEY_LEN];
        System.arraycopy(all, KEY_LEN, data, 0, data.length);
        byte[] out = desDecrypt(data, key);
        // The plaintext is decoded as UTF-8.
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }
}
