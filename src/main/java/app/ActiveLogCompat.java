package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.settings.AssistSettingsConstants;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The active-stat record the app kept before the stats SDK held its own: the JSON string saved in
 * AssistSettings under active_log_string. The SDK reads it once as its history.
 */
final class ActiveLogCompat {

    private ActiveLogCompat() {
    }

    /**
     * Null when nothing was saved or the saved text is not a JSON object.
     */
    static JSONObject getActiveLog(Context context) {
        String saved = AssistSettings.getString(AssistSettingsConstants.ACTIVE_LOG_STRING);
        // Null and empty both count as nothing saved.
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        try {
            // Valid JSON that is not an object, such as an array, also throws and gives null.
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }
}
