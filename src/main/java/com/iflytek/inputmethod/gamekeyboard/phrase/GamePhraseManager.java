package com.iflytek.inputmethod.gamekeyboard.phrase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.gamekeyboard.IPhraseLoadListener;
import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game keyboard's phrase lists, one list per key, as JSON in shared preferences. Each
 * phrase is stored with its text and preset id.
 */
public class GamePhraseManager {
    private static final String PREF_NAME = "game_phrases";
    private static final String CONTENT = "content";
    private static final String PRESET_ID = "presetId";

    private final SharedPreferences prefs;

    public GamePhraseManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the list stored under key and hands it to the listener, an empty list when nothing is
     * stored.
     */
    public void loadPhrases(String key, IPhraseLoadListener listener) {
        List<GamePhraseData> phrases = new ArrayList<GamePhraseData>();
        String json = prefs.getString(key, null);
        // Nothing stored, or an empty string, gives an empty list.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // A missing content reads as "" and a missing presetId as -1.
                    GamePhraseData data = new GamePhraseData(item.optString(CONTENT));
                    data.setPresetId(item.optLong(PRESET_ID, -1));
                    phrases.add(data);
                }
            } catch (JSONException e) {
                // A broken entry drops the whole list, not just the rest. The listener still gets
                // the empty list.
                phrases.clear();
            }
        }
        if (listener != null) {
            // The listener may live in another process. A failed delivery is dropped.
            try {
                listener.onLoad(phrases);
            } catch (RemoteException e) {
            }
        }
    }

    public void savePhrases(String key, List<GamePhraseData> phrases) {
        JSONArray array = new JSONArray();
        try {
            // phrases must not be null; an empty list stores "[]".
            for (GamePhraseData data : phrases) {
                JSONObject item = new JSONObject();
                item.put(CONTENT, data.getContent());
                item.put(PRESET_ID, data.getPresetId());
                array.put(item);
            }
        } catch (JSONException e) {
            // If building fails, the stored list is left as it was.
            return;
        }
        // apply writes in the background, but a load right after already sees the new string.
        prefs.edit().putString(key, array.toString()).apply();
    }

    public void clearPhrases(String key) {
        // After this, loadPhrases for the key hands over an empty list.
        prefs.edit().remove(key).apply();
    }
}
