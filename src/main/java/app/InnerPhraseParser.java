/*
 * Turns a section of phrase settings, or a JSON document, into InnerPhrase objects. In
 * parserProperty, CONTENT holds a comma list of texts, NAME sets the name, TYPE sets the index,
 * and any numeric key adds a text under that number. parsePhrasesJson appends one InnerPhrase per
 * usable entry of the "data" array to the caller's list. Key matching here is case-sensitive.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷短语配置解析器
 * 
 */
public class InnerPhraseParser extends AbsSimpleDataParser
{

    private InnerPhrase phrase;

    @Override
    public Object obtainResult()
    {
        return getPhrase();
    }

    @Override
    public void newParserData()
    {
        phrase = new InnerPhrase();
    }

    protected InnerPhrase getPhrase()
    {
        return phrase;
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if ("CONTENT".equals(key))
        {
            String[] keyArr = StringUtils.splitString(value, ',');
            // Every CONTENT item gets order key 0. For example, "a,b" gives (0,"a") and (0,"b").
            int length = keyArr.length;
            for (int index = 0; index < length; ++index)
            {
                phrase.addPair(0, keyArr[index]);
            }
        } else if ("NAME".equals(key))
        {
            phrase.setName(value);
        } else if ("TYPE".equals(key))
        {
            phrase.setIndex(StringUtils.getNumberByString(value));
        } else
        {
            if (StringUtils.isNumeric(key))
            {
                // For example, key "3" with value "hi\nyou" (a literal backslash-n) gives the pair
                // (3, "hi", newline, "you").
                phrase.addPair(Integer.parseInt(key), unescapeNewlines(value));
            }
        }
        // Returns false for every key, including the handled ones.
        return false;
    }

    public void parsePhrasesJson(List<InnerPhrase> phrases, String jsonStr)
    {
        // A null list makes the call do nothing.
        if (phrases == null)
        {
            return;
        }
        try
        {
            JSONObject contentJson = new JSONObject(jsonStr);
            // getJSONArray and getString throw JSONException when a key is missing. That ends the
            // whole parse, but phrases added before the failure stay in the caller's list.
            JSONArray dataJsonArray = contentJson.getJSONArray("data");
            if (dataJsonArray != null)
            {
                for (int i = 0; i < dataJsonArray.length(); i++)
                {
                    JSONObject singleContentJson = (JSONObject) dataJsonArray.get(i);
                    if (singleContentJson != null)
                    {
                        JSONArray pairs = singleContentJson.getJSONArray("content");
                        if (pairs == null)
                        {
                            continue;
                        }
                        String name = singleContentJson.getString("name");
                        if (TextUtils.isEmpty(name))
                        {
                            continue;
                        }
                        InnerPhrase phrase = new InnerPhrase();
                        phrase.setName(name);
                        // The index is the entry's position in "data", so skipped entries leave
                        // gaps. For example, if entries 0 and 2 are kept, their indexes are 0 and
                        // 2.
                        phrase.setIndex(i);
                        for (int j = 0; j < pairs.length(); j++)
                        {
                            String content = pairs.getString(j);
                            if (!TextUtils.isEmpty(content))
                            {
                                // The order key is the text's position in the "content" array.
                                // Empty texts are skipped, so keys can jump, as in 0 then 2.
                                phrase.addPair(j, unescapeNewlines(content));
                            }
                        }
                        phrases.add(phrase);
                    }
                }
            }
        } catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each two-character backslash-n sequence into a real newline. Null or empty input is
     * returned as it is. The contains check skips the regex work when no such sequence exists.
     */
    private String unescapeNewlines(String inputValue)
    {
        if (TextUtils.isEmpty(inputValue))
            return inputValue;
        if (inputValue.contains("\\n"))
        {
            // The Java string "\\\\n" is the regex \\n, which matches a literal backslash followed
            // by n.
            inputValue = inputValue.replaceAll("\\\\n", String.valueOf('\n'));
        }
        return inputValue;
    }
}
