/*
 * Loads the built-in default URL table and registers each entry with a ConfigDataInitDefault under
 * the "url_blc" group. initDefaultUrl runs initWithRetry, which calls initUrl up to MAX_INIT_CNT
 * times and stops at the first attempt that yields a non-empty map. Each attempt first decrypts
 * the embedded bytes from EncryptedUrlData. When that gives null, it falls back to decrypting the
 * "address" asset. The decrypted text is parsed by XmlUtils.parseResult into the key/value pairs
 * that get registered.
 */
package com.iflytek.inputmethod.depend.config.urladdress;

import android.content.Context;
import android.os.SystemClock;

import app.EncryptedUrlData;
import app.UrlDebugLog;

import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 初始化地址信息
 */
public class UrlAddressInitDefault {

    /**
     * Separators used only to build the debug dump of loaded entries, in the form "key:value; ".
     */
    private static final String CONFIG_SEMICONLON = "; ";
    private static final String CONFIG_SPLIT = ":";
    private static final String TAG = "UrlAddress";
    // 加密文件路径
    private static final String ADDRESS_FILE = "address";
    // 最大尝试加载次数
    private static final int MAX_INIT_CNT = 3;

    /**
     * Returns true on the first attempt that registers at least one entry, or false after three
     * failures. Each attempt repeats the whole read, decrypt and parse sequence from the start.
     */
    private static boolean initWithRetry(Context context, ConfigDataInitDefault initor) {
        boolean result = false;
        for (int i = 0; i < MAX_INIT_CNT; i++) {
            if (initUrl(context, initor)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Splits the embedded array: bytes 0 to 7 become the DES key and the rest the ciphertext. For
     * example, a 40-byte array gives an 8-byte key and 32 bytes of data. Returns the decrypted
     * bytes as UTF-8 text, or null when the array is null or decryption returns null.
     */
    private static String getDefaultUrlInClass() {
        byte[] bs = EncryptedUrlData.getEncryptedBytes();
        if (bs == null) {
            if (UrlDebugLog.isEnabled()) {
                UrlDebugLog.log("url init default inset constant  failed : "
                        + System.currentTimeMillis());
            }
            return null;
        }
        // 前8字节为密钥，其余为密文
        byte[] key = new byte[8];
        System.arraycopy(bs, 0, key, 0, key.length);
        byte[] data = new byte[bs.length - key.length];
        System.arraycopy(bs, key.length, data, 0, data.length);

        byte[] results = DesUtils.desDecrypt(data, key);
        if (null != results) {
            try {
                return new String(results, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // do nothing
            }
        }
        if (UrlDebugLog.isEnabled()) {
            UrlDebugLog.log(" DesUtils.desDecrypt failed ");
        }
        return null;
    }

    private static boolean initUrl(Context context, ConfigDataInitDefault initor) {
        boolean changed = false;
        String urlStr = getDefaultUrlInClass();
        if (urlStr == null) {
            if (UrlDebugLog.isEnabled()) {
                UrlDebugLog.log(" Now need to do dencryptFileToString");
            }
            // Fallback source: the asset named by ADDRESS_FILE is opened and its stream is handed
            // to DesUtils for decryption into a string.
            InputStream is = FileUtils.getAssetsInputStream(context, ADDRESS_FILE);
            urlStr = DesUtils.dencryptFileToString(is);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "use in class url addresses success:" + urlStr);
            }
        }
        // Returns true only when parsing yields a non-empty map. In that case every pair has been
        // added to initor before returning.
        HashMap<String, String> data = XmlUtils.parseResult(urlStr);
        if (data != null && !data.isEmpty()) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // Every entry goes into the "url_blc" group, the same group UrlAddresses reads and
                // writes through ConfigLoader.
                initor.addStringDefault("url_blc", entry.getKey(), entry.getValue());
            }
            changed = true;
            if (Logging.isDebugLogging()) {
                // Two entries, for example, produce "k1:v1; k2:v2; ", trailing separator included.
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append(CONFIG_SPLIT);
                    builder.append(entry.getValue());
                    builder.append(CONFIG_SEMICONLON);
                }
                Logging.d(TAG, builder.toString());
            }

        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * 从内置默认地址数据中读取数据
     */
    public static void initDefaultUrl(Context context, ConfigDataInitDefault initor) {
        // uptimeMillis measures the elapsed time; the retry result is used only in this debug log
        // line.
        long start = SystemClock.uptimeMillis();
        boolean result = initWithRetry(context,  initor);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "url address init default success:" + result + ",cost:"
                    + (SystemClock.uptimeMillis() - start));
        }
    }

}
