/*
 * Reads and writes a phrase file stored as JSON, with a version field "1.0" and a phrases array.
 * Reading joins the array back into newline-separated text. Writing splits the text into lines,
 * keeps only CJK ideographs from each line, drops lines left empty, and saves the rest. Text
 * written by writePhrasesFile comes back from readPhrasesFile as the filtered lines, each followed
 * by a newline.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseFileUtils {
    /**
     * Both methods share this version; reading rejects any file whose version string differs.
     */
    private static final String PHRASE_VERSION = "1.0";

    private final static String SPLIT = "\n";

    /**
     * 读取json格式的短语文件，每条短语一行
     *
     * @param phrasesPath 短语文件的路径
     * @return 短语文本；无法读取或解析时返回null
     */
    public static String readPhrasesFile(String phrasesPath) {
        String result = null;
        if (!TextUtils.isEmpty(phrasesPath)) {
            String src = FileUtils.readStringFromFile(new File(phrasesPath));
            if (!TextUtils.isEmpty(src)) {
                try {
                    JSONObject json = new JSONObject(src);
                    // getString throws when the version key is missing, and the JSONException
                    // catch turns that into a null result.
                    String temp = json.getString("version");
                    if (!TextUtils.isEmpty(temp) && temp.equals(PHRASE_VERSION)) {
                        JSONArray phrases = json.getJSONArray("phrases");
                        // An empty array leaves the result null rather than an empty string.
                        if (phrases != null && phrases.length() > 0) {
                            String phrase;
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < phrases.length(); i++) {
                                phrase = phrases.getString(i);
                                if (!TextUtils.isEmpty(phrase)) {
                                    sb.append(phrase);
                                    // Every kept phrase ends with a newline, including the last,
                                    // so ["你好","再见"] yields "你好\n再见\n". Empty entries are skipped.
                                    sb.append('\n');
                                }
                            }
                            result = sb.toString();
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    /**
     * 只接收中文字符
     *
     * @param contentString 待写入的文本内容
     * @param phrasesPath   存储短语文件的路径
     * @return 假如写入成功，返回过滤后的短语列表；如果写入失败，返回null
     */
    public static List<String> writePhrasesFile(String contentString, String phrasesPath) {
        List<String> result = null;
        if (!TextUtils.isEmpty(contentString)) {
            // Splits on '\n' only; a '\r' left at a line end is removed by the character filter
            // below, not by the split.
            String[] rawStrings = contentString.split(SPLIT);
            List<String> filteredString = new ArrayList<>();

            StringBuilder base = new StringBuilder();
            StringBuilder outputString = new StringBuilder();
            for (String line : rawStrings) {
                if (line != null && line.length() > 0) {
                    base.delete(0, base.length());
                    // 过滤一行
                    for (int i = 0; i < line.length(); i++) {
                        char ch = line.charAt(i);
                        // Keeps characters from U+4E00 to U+9FBB, the CJK unified ideographs.
                        // Digits, Latin letters, punctuation and spaces are removed, so "ab你1好!"
                        // becomes "你好".
                        if (ch >= 0x4E00 && ch <= 0x9FBB) {
                            // 过滤单行的内容
                            base.append(ch);
                        }
                    }
                    // Lines with no kept characters are dropped, so the returned list can be
                    // shorter than the number of input lines.
                    if (base.length() > 0) {
                        outputString.append(base);
                        outputString.append('\n');
                        filteredString.add(base.toString());
                    }
                }
            }
            // When no line survives the filter, nothing is written and null is returned.
            if (filteredString.size() > 0) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("version", PHRASE_VERSION);

                    JSONArray phraseArray = new JSONArray();
                    for (int i = 0; i < filteredString.size(); i++) {
                        String phrase = filteredString.get(i);
                        if (!TextUtils.isEmpty(phrase)) {
                            phraseArray.put(phrase);
                        }
                    }
                    json.put("phrases", phraseArray);
                    // The filtered list is returned only when writeStringToFile reports success;
                    // otherwise the result stays null.
                    if (FileUtils.writeStringToFile(json.toString(), phrasesPath, true, false)) {
                        result = filteredString;
                    }
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }
}
