/*
 * Declares the engine that the decoders drive: loading with a context, callback and language
 * model, spell matching and searching over char arrays, candidate and result queries, word and
 * class dictionary management, and persistence calls. The two result handlers use only
 * fillResultsFromEmail and fillResultsFromStrings, reaching the engine through SmartDecoderBase's
 * decoder field.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.Collection;
import java.util.List;

public interface DecoderEngine {
    int appendChar(int i, char type, boolean combiningWay);

    boolean compareSpell(char[] composeType, char[] chars, int i);

    String spellSubstring(char[] composeType, int i);

    boolean deleteWord(String type, int combiningWay);

    boolean equalsSpell(char[] composeType, char[] chars);

    /**
     * EmailResultHandler passes an array of at least the list size and that size as the count; the
     * returned int goes to onSessionResult as the result count.
     */
    int fillResultsFromEmail(SmartResult[] smartResultArr, int i, List<ParsedEmail> list);

    /**
     * StringResultHandler calls this the same way, with the string array's length as the count.
     */
    int fillResultsFromStrings(SmartResult[] smartResultArr, int i, String[] strArr);

    int findWordIndex(String type, int combiningWay);

    void finish();

    void flush();

    ClassDictInfo findClassDict(String type, boolean combiningWay);

    ClassDictInfo getClassDict(String type, boolean combiningWay);

    Collection<ClassDictInfo> getClassDicts();

    int getCandidateCount();

    String getCandidateText(int i);

    String getCurrentText();

    int getResultCount();

    SmartResult getTopResult();

    boolean hasCandidate(int i);

    boolean hasNext();

    boolean isCandidateValid(int i);

    boolean isComposing();

    boolean isLoaded();

    boolean isOnline();

    boolean isReady();

    boolean isSpellValid();

    boolean loadEngine(Context context, SmartDecodeCallback smartDecodeCallback, LanguageModel languageModel);

    boolean matchSpell(char[] composeType, int i);

    void refresh();

    boolean removeWord(String type, int combiningWay);

    void resetState();

    void save();

    int searchSpell(char[] composeType, boolean combiningWay, boolean composeType2);

    boolean searchWithFlag(char[] composeType, boolean combiningWay, int composeType2);

    void setDecodeCallback(SmartDecodeCallback smartDecodeCallback);

    void setEnabled(boolean type);

    void setSpellMode(boolean type);

    void unload();

    boolean addWord(int type, String combiningWay) ;

    String spellToText(char[] value);

    void clearCache();
}
