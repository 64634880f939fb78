/*
 * Copies URL entries from a map keyed by numeric id strings into a UrlStore under fixed names,
 * decoding each value as UTF-8 percent-encoding first. The single public method handles each id in
 * its own block in turn. Each block looks the id up, decodes the value, and calls putUrl only when
 * the decoded value passes that block's check. An absent or undecodable id therefore makes no
 * putUrl call for its name. Ids not handled in the method are ignored, and nothing is kept between
 * calls.
 */
package com.iflytek.inputmethod.depend.config.urladdress;

import android.text.TextUtils;

import app.UrlStore;

import com.iflytek.common.util.log.Logging;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 处理Url信息导入
 */
public class UrlAddressImport {

    private static final String TAG = "UrlAddressImport";

    /**
     * Decodes escapes and '+' as UTF-8 and turns any failure into null so callers can skip the
     * entry. For example "a%20b+c" becomes "a b c", while a malformed escape such as "%zz" throws
     * IllegalArgumentException and yields null. NoSuchMethodError is an Error, not an Exception,
     * so it needs its own catch clause.
     */
    private static String decodeUrl(String encodeUrl) {
        try {
            String url = URLDecoder.decode(encodeUrl, "UTF-8");
            return url;
        } catch (Exception e) {
            return null;
        } catch (NoSuchMethodError e) {
            return null;
        }
    }

    /**
     * A null or empty map returns at once without touching the store. Otherwise store must be
     * non-null as soon as any handled id decodes, since putUrl is called on it directly. Calling
     * this again with the same map writes the same names with the same values.
     */
    public static void urlAddressImport(UrlStore store, HashMap<String, String> urlData) {
        if (urlData == null || urlData.size() == 0) {
            return;
        }
        // Wall-clock start time, used only for the cost line logged when debug logging is on.
        long start = System.currentTimeMillis();
        // 默认地址
        String value = urlData.get("300001");
        // Pattern shared by most blocks: a missing id gives null from get and is skipped; a
        // present value goes through decodeUrl, and only a non-null result is logged and stored.
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mBaseUrl:" + url);
                }
                // Only a successfully decoded value reaches the store, so a bad entry never
                // replaces a name with raw encoded text.
                store.putUrl("base", url);
            }
        }
        // 上传日志地址
        value = urlData.get("300002");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mUplogUrl:" + url);
                }
                store.putUrl("uplog", url);
            }
        }
        // 登录地址
        value = urlData.get("300003");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mLoginUrl:" + url);
                }
                store.putUrl("login", url);
            }
        }
        // 注册账号地址
        value = urlData.get("300004");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mRegisterUrl:" + url);
                }
                store.putUrl("register", url);
            }
        }
        // 拼音云输入地址
        value = urlData.get("300005");
        // Unlike the other keys, this one decodes inline: a malformed escape keeps the raw
        // value, and an empty value is still stored.
        if (value != null) {
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // do nothing
            } catch (IllegalArgumentException e) {
                // do nothing
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "mPycldUrl:" + value);
            }
            store.putUrl("pinyincloud", value);
        }
        // 通知网址
        value = urlData.get("300006");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mPycldUrl:" + url);
                }
                store.putUrl("notice", url);
            }
        }
        // 更新数据地址
        value = urlData.get("300007");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mNoticeUrl:" + url);
                }
                store.putUrl("upmd", url);
            }
        }
        // 重定向地址
        value = urlData.get("300008");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mUplog2_0Url:" + url);
                }
                store.putUrl("redirect", url);
            }
        }
        // OperationBlc地址
        value = urlData.get("300009");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mRediectUrl:" + url);
                }
                store.putUrl("operationblc", url);
            }
        }
        // SpeechDIG地址
        value = urlData.get("300010");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mOperationBlcUrl:" + url);
                }
                store.putUrl("speechdig", url);
            }
        }
        // 默认语音配置地址
        value = urlData.get("300011");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mDefMspAddrUrl:" + url);
                }
                store.putUrl("defmspaddr", url);
            }
        }

        // 取语音教程地址
        value = urlData.get("300012");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mSpeechTutorialAddrUrl:" + url);
                }
                store.putUrl("speechtutorialaddr", url);
            }
        }

        // 语音个性化地址
        value = urlData.get("410001");
        if (value != null) {
            String url = decodeUrl(value);
            if (url != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "mPersionalizeSpeechUrl:" + url);
                }
                store.putUrl("persionalizespeechaddr", url);
            }
        }

        // 语音独立地址
        value = urlData.get("300015");
        if (value != null) {
            String temp = decodeUrl(value);
            // From this id on, an empty decoded string is rejected as well as null. For example, a
            // value of "" decodes to "" and no putUrl call is made for that name.
            if (!TextUtils.isEmpty(temp)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "URL_SPEECH_INDEPENDENT:" + temp);
                }
                store.putUrl("speechindependentaddr", temp);
            }
        }
        // 语音VIP测试地址
        value = urlData.get("300016");
        if (value != null) {
            String temp = decodeUrl(value);
            if (!TextUtils.isEmpty(temp)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "URL_SPEECH_VIP_TEST:" + temp);
                }
                store.putUrl("speechviptestaddr", temp);
            }
        }
        // vip语音调查问卷地址，目前三个key都用同一个地址
        value = urlData.get("300017");
        // Here the raw map value is also checked for empty before decoding, so an empty entry
        // never reaches decodeUrl.
        if (!TextUtils.isEmpty(value)) {
            String temp = decodeUrl(value);
            if (!TextUtils.isEmpty(temp)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "S_VIP_SPEECH_SURVEY_URL:" + temp);
                }

                // The same decoded string goes to each of the three names, so they always hold
                // equal values after a successful import of this id.
                store.putUrl("vipspeechsurvey1", temp);
                store.putUrl("vipspeechsurvey2", temp);
                store.putUrl("vipspeechsurvey3", temp);
            }
        }
        // Cost spans every lookup, decode and putUrl call above, in milliseconds.
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "url import finish,cost:" + (System.currentTimeMillis() - start));
        }
    }
}
