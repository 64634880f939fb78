package com.iflytek.libaccessibility.external;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Explanations the screen reader gives for single candidate words (read "word" TAB "explanation"
 * per line from the asset talkback/word_dict.txt when the build ships it). Without the asset every
 * lookup gives null and the word itself is read.
 */
public class WordDictionary {

    private static final String TAG = "WordDictionary";
    private static final String ASSET = "talkback/word_dict.txt";

    private final Context context;
    /**
     * Loaded on the first lookup and kept for the object's lifetime; nothing here is synchronized.
     */
    private HashMap<String, String> words;

    public WordDictionary(Context context) {
        this.context = context;
    }

    public String searchValue(String word) {
        if (word == null) {
            return null;
        }
        if (this.words == null) {
            // A missing or unreadable asset yields an empty map, which is kept, so the asset is
            // not opened again.
            this.words = load();
        }
        return this.words.get(word);
    }

    private HashMap<String, String> load() {
        HashMap<String, String> map = new HashMap<String, String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.context.getAssets().open(ASSET), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                // Lines with no tab, or a tab first (empty word), are skipped. The explanation is
                // everything after the first tab. For a repeated word the later line wins.
                if (tab > 0) {
                    map.put(line.substring(0, tab), line.substring(tab + 1));
                }
            }
        } catch (IOException e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "no word dictionary: " + e.getMessage());
            }
        } finally {
            if (reader != null) {
                try {
                    // A failure on close is ignored; the map is already built.
                    reader.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
        return map;
    }
}
