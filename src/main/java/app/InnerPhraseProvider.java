/*
 * Loads the built-in phrases from "symbol/phrase.ini". The "sentences" section is parsed into a
 * phrase whose pair texts are the names of other sections. Each named section is then parsed into
 * its own InnerPhrase, has its pairs sorted, and is collected in the order of the sentences pairs.
 * As an IBusinessEntity, get returns this object, and init and recycle do nothing.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内置短语供应者
 * 
 */
public class InnerPhraseProvider implements InnerPhraseSource, IBusinessEntity
{

    private Context context;
    
    public InnerPhraseProvider(Context context)
    {
    	this.context = context;
    }
    
    @Override
    public Object get() {
        return getSource();
    }

    @Override
    public void init() {
    }

    @Override
    public void recycle() {
    }

    public InnerPhraseSource getSource() {
        return this;
    }

    @Override
    public List<InnerPhrase> getPhrases()
    {
        List<InnerPhrase> list = null;
        // The file is read and parsed again on every call. Nothing is cached.
        IniFile file = new IniFile(context, "symbol/phrase.ini", true);
        if (file != null && !file.isExp() && file.mPropertiesMap != null && !file.mPropertiesMap.isEmpty())
        {
            HashMap<String, HashMap<String, String>> hashmap1 = file.mPropertiesMap;
            HashMap<String, String> tMap = (HashMap<String, String>) hashmap1.get("sentences");
            if (tMap != null && !tMap.isEmpty())
            {
                InnerPhraseParser parser = new InnerPhraseParser();
                // The same parser is used for the index section and for every named section.
                InnerPhrase phrase = (InnerPhrase) parser.getParserResult(tMap, null);
                List<Pair<Integer, String>> pairs;
                if (phrase != null)
                {
                    pairs = phrase.getPairs();
                } else
                {
                    pairs = null;
                }
                // The pairs from "sentences" are used in the order they were added, without
                // sortPairs, unlike each phrase collected below.
                if (pairs != null && pairs.size() > 0)
                {
                    list = new ArrayList<InnerPhrase>();
                    for (Pair<Integer, String> pair : pairs)
                    {
                        // Section names that are missing from the file, or that name an empty
                        // section, are skipped.
                        tMap = (HashMap<String, String>) hashmap1.get((String) pair.second);
                        if (tMap == null || tMap.isEmpty())
                        {
                            continue;
                        }
                        phrase = (InnerPhrase) parser.getParserResult(tMap, null);
                        if (phrase != null)
                        {
                            phrase.sortPairs();
                            list.add(phrase);
                        }
                    }

                }
            }
        }
        // Returns null when the file fails, has no "sentences" section, or that section yields no
        // pairs. It returns an empty list when every referenced section is missing.
        return list;
    }
}
