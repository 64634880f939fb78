package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a UTF-16LE phrase file in the common ini form, one phrase a line: {@code code,pos=phrase}
 * (the position may be left out and then is 1). Empty lines, section headers ([...]) and comments
 * (; or #) are skipped. All phrases go into one group named after the file.
 */
public class CustomPhraseImportParser
{
    private static final String CHARSET = "UTF-16LE";

    public List<CustomPhraseGroupData> parse(Context context, String filePath) {
        List<CustomPhraseGroupData> groups = new ArrayList<CustomPhraseGroupData>();
        if (TextUtils.isEmpty(filePath)) {
            return groups;
        }
        CustomPhraseGroupData group = new CustomPhraseGroupData();
        String fileName = new File(filePath).getName();
        int dot = fileName.lastIndexOf('.');
        // A dot at index 0 counts as part of the name. Example: ".ini" stays ".ini", while
        // "work.ini" becomes "work".
        group.setName(dot > 0 ? fileName.substring(0, dot) : fileName);
        group.setItems(new ArrayList<CustomPhraseData>());
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), CHARSET));
            String line;
            while ((line = reader.readLine()) != null) {
                CustomPhraseData data = parseLine(line);
                if (data != null) {
                    group.addItem(data);
                }
            }
        } catch (IOException e) {
            // A read error drops the phrases parsed so far and returns no group.
            return groups;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // A file with no valid phrase gives an empty list, not an empty group.
        if (!group.getItems().isEmpty()) {
            groups.add(group);
        }
        return groups;
    }

    /**
     * Returns null for a line that holds no phrase.
     */
    protected CustomPhraseData parseLine(String line) {
        // The byte order mark is read as the first character of the file.
        if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
            line = line.substring(1);
        }
        String text = line.trim();
        if (text.length() == 0 || text.startsWith(";") || text.startsWith("#") || text.startsWith("[")) {
            return null;
        }
        // The search runs on the untrimmed line. A line starting with '=' or ending with it has no
        // key or no phrase and is dropped.
        int equal = line.indexOf('=');
        if (equal <= 0 || equal == line.length() - 1) {
            return null;
        }
        String key = line.substring(0, equal).trim();
        // Only the key is trimmed, so the phrase keeps its spaces.
        String phrase = line.substring(equal + 1);
        int pos = 1;
        int comma = key.indexOf(',');
        if (comma >= 0) {
            try {
                // Example: "abc,3=hello" gives key abc, position 3 and phrase hello. "abc,x=hi" is
                // dropped here, and "abc,0=hi" is dropped below.
                pos = Integer.parseInt(key.substring(comma + 1).trim());
            } catch (NumberFormatException e) {
                return null;
            }
            key = key.substring(0, comma).trim();
        }
        if (key.length() == 0 || pos <= 0) {
            return null;
        }
        return new CustomPhraseData(key, phrase, pos);
    }
}
