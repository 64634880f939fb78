/*
 * Encrypts contact data two ways. Strings such as engine names use one fixed key and come back as
 * Base64 with three characters swapped, while byte content uses a key derived from a per-record
 * time id. Each decrypt must get the same input form, and for the byte scheme the same time id,
 * that was used to encrypt.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.security.AesUtils;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.inputmethod.common.entity.Pair;

public class ContactCrypto {

    /**
     * Each pair maps a Base64 character to its replacement. toUrlSafe swaps first for second and
     * fromUrlSafe swaps back, so "ab+/=" becomes "ab~^*" and returns to "ab+/=".
     */
    private static final Pair[] CHAR_REPLACEMENTS = {
            new Pair<>('=', '*'),
            new Pair<>('+', '~'),
            new Pair<>('/', '^')
    };
    private static final String AES_PRIVATE_KEY = "<AES_KEY_PLACEHOLDER>";
    private static final String KEY_TIME = "<TIME_KEY_PLACEHOLDER>";

    public static String encrypt(String src) {
        // Null or empty input returns null rather than an encrypted empty string.
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        final String key = defaultKey();
        // getBytes here and new String in the decrypt methods both use the platform default
        // charset, so both directions must run on the same charset.
        byte[] bytesNew = AesUtils.encryptWithHighSecuritivity(src.getBytes(), key);
        if (bytesNew != null) {
            String base64Str = Base64Utils.encode(bytesNew);
            return toUrlSafe(base64Str);
        } else {
            return null;
        }
    }

    private static String toUrlSafe(String base64) {
        if (base64 == null) {
            return null;
        }

        for (Pair p : CHAR_REPLACEMENTS) {
            char src = (Character) p.getFirst();
            char des = (Character) p.getSecond();
            base64 = base64.replace(src, des);
        }

        return base64;
    }

    private static String fromUrlSafe(String base64) {
        if (base64 == null) {
            return null;
        }

        for (Pair p : CHAR_REPLACEMENTS) {
            char des = (Character) p.getFirst();
            char src = (Character) p.getSecond();
            base64 = base64.replace(src, des);
        }

        return base64;
    }

    private static String defaultKey() {
        return AesUtils.generateKeyOf256Bit(AES_PRIVATE_KEY);
    }

    public static String decrypt(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        String base64Str = fromUrlSafe(src);
        byte[] unBase64Str = Base64Utils.decode(base64Str);
        String key = defaultKey();
        byte[] unAesStr = AesUtils.decryptWithHighSecuritivity(unBase64Str, key);
        return new String(unAesStr);
    }

    private static String timeKey(long timeId) {
        // The key text is the decimal form of timeId followed by the constant, so decryptAt needs
        // the exact timeId that encryptAt was given.
        return AesUtils.generateKeyOf256Bit(timeId + KEY_TIME);
    }


    public static byte[] encryptAt(String src, long timeId) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        final String timeKey = timeKey(timeId);
        return AesUtils.encryptWithHighSecuritivity(src.getBytes(), timeKey);
    }

    public static String decryptAt(byte[] values, long timeId) {
        if (values == null) {
            return null;
        }

        byte[] unAesStr = AesUtils.decryptWithHighSecuritivity(values, timeKey(timeId));
        return new String(unAesStr);
    }

    public static final long currentTimeId() {
        // Keeps the wall-clock milliseconds except their low 8 bits, which come from nanoTime
        // instead. For example, millis 1000 (0x3E8) and a nanoTime ending in 0x2A give 0x300 |
        // 0x2A = 810.
        return (System.currentTimeMillis() & ~0xffL) | (System.nanoTime() & 0xffL);
    }

}
