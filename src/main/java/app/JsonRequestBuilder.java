/*
 * Turns a pinyin query into an encrypted JSON request body and builds the request URL from a URI
 * and a timestamp. buildRequestBody hands off to buildEncryptedJson, which serializes the query
 * with buildJsonBody and then encrypts the bytes with the caller's key. The integer settings given
 * to the constructor are read on every build.
 */
package app;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBuilder extends RequestBuilder {

    /**
     * Settings under keys 1, 2 and 3, copied into "m", "f" and "l"; when null, no body is built.
     */
    private SparseIntArray intParams;

    public JsonRequestBuilder(SparseIntArray intParams) {
        this.intParams = intParams;
    }

    @Override
    public byte[] buildRequestBody(String input, int length, String context, String extra, byte[] key, String userappId, String uid, String cliver, String netType) {
        return buildEncryptedJson(input, length, context, key);
    }

    @Override
    public String buildUrl(String server, String uri, String timestamp) {
        // Both parts are required; a null or empty one yields no URL.
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(timestamp)) {
            return null;
        }

        final String TIME = "&time=";

        // Example: uri "q?a=1" and timestamp "123" give "q?a=1&time=123"; the separator is always
        // '&', never '?'.
        return uri + TIME + timestamp;
    }

    /**    
     * 描述：生成加密的json
     * @param input 拼音
     * @param length 音节长度
     * @param context 上下文
     * @param key 密钥
     * @return    
     */
    public byte[] buildEncryptedJson(String input, int length, String context, byte[] key) {
        byte[] data = buildJsonBody(input, length, context);
        // A null body, from missing settings or a JSON error, is returned as null without
        // encrypting.
        if (data == null) {
            return null;
        }
        data = DesUtils.desEncrypt(data, key);
        return data;
    }


    public byte[] buildJsonBody(String input, int length, String context) {
        try {
            if (intParams != null) {
                JSONObject object = new JSONObject();
                JSONObject pObject = new JSONObject();
                // SparseIntArray.get returns 0 for a key that was never set, so unset settings are
                // sent as 0.
                pObject.put("m", intParams.get(1));
                pObject.put("f", intParams.get(2));
                pObject.put("l", intParams.get(3));
                object.put("p", pObject);
                object.put("i", input);
                // Optional fields: a length of 0 or less leaves out "s", and a null or empty
                // context leaves out "t". For example, input "nihao", length 2 and no context give
                // "p", "i" = "nihao" and "s" = 2.
                if (length > 0) {
                    object.put("s", length);
                }
                if (context != null && context.length() > 0) {
                    object.put("t", context);
                }
                final String json = object.toString();
                if (Logging.isDebugLogging()) {
                    Logging.d(PinyinCloudDecoder.TAG, "request data : " + json);
                }
                byte[] buffer = null;
                final String UTF8 = "utf-8";
                try {
                    buffer = json.getBytes(UTF8);
                } catch (UnsupportedEncodingException e) {
                    buffer = json.getBytes();
                }
                return buffer;
            }
        } catch (JSONException e) {
           
        }
        // Reached when the settings are null or a JSONException was caught.
        return null;
    }
}
