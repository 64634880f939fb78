/*
 * Decrypts a server reply with the caller's key and reads it as JSON into a list of ImeEntry
 * candidates. parseResponse decrypts, then parseJsonResponse checks the status and walks the
 * result array, passing each element to parseJsonResult. A failure at the top level yields null
 * for the whole reply, while an element missing a required key is only skipped.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser extends ResponseParser {

    @Override
    public List<ImeEntry> parseResponse(byte[] buffer, byte[] key) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "result data before decrypt："+new String(buffer));
        }
        buffer = DesUtils.desDecrypt(buffer, key);
        if (buffer == null) {
            return null;
        }

        List<ImeEntry> data = parseJsonResponse(buffer);
        return data;
    }


    public List<ImeEntry> parseJsonResponse(byte[] buffer) {
        try {
            final String UTF8 = "utf-8";
            String json = null;
            try {
                json = new String(buffer, UTF8);
            } catch (UnsupportedEncodingException e) {
                json = new String(buffer);
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "result data : " + json);
            }
            JSONObject jsonObj = new JSONObject(json);
            // A missing "c" throws and ends in null; any nonzero status also returns null.
            int status = jsonObj.getInt("c");

            if (status != 0) {
                return null;
            }

            JSONArray array = jsonObj.getJSONArray("r");

            int len = array.length();
            // An empty "r" array gives an empty list, not null. An element that is not a JSON
            // object throws and discards the whole list.
            List<ImeEntry> data = new ArrayList<ImeEntry>(len);
            for (int i = 0; i < len; ++i) {
                JSONObject object = array.getJSONObject(i);
                ImeEntry entry = parseJsonResult(object);
                if (entry != null) {
                    data.add(entry);
                }
            }

            return data;
        } catch (JSONException e) {
           
        }
        return null;
    }

    private ImeEntry parseJsonResult(JSONObject object) {
        try {
            ImeEntry entry = new ImeEntry();
            // "w" and "type" are required: if either is missing, the JSONException makes this
            // return null and the caller drops the entry.
            String hanzi = object.getString("w");
            int type = object.getInt("type");
            // Optional keys default to "" for "i" and "l", and to 0 for "a".
            String inputPY = object.optString("i");
            
            int length = object.optInt("a"); // 可能不存在，所以用opt系列
            String summary = object.optString("l");

            entry.setName(hanzi);
            entry.setTag(inputPY);
            entry.setCount(length);
            entry.setSummary(summary);
            entry.setPriority(type);
            return entry;
        } catch (JSONException e) {
    
        }
        return null;
    }
}
