// Stand-in for the mode-1 input engine's dictionary manager (that engine is not in the tree).
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import java.util.Collection;
import java.util.List;

/**
 * The mode-1 language engine of SmartEngineSession (languages whose engine type is 1). Its native
 * dictionary engine is not in this tree, so it stands in plainly: it loads nothing, keeps no user
 * words or class dictionaries, and its searches (createSearchSession) give back the typed
 * reading; email and string candidates are filled from the result pool.
 */
public final class EngineDictManager implements DecoderEngine {
    private EngineConfig resultPool;
    private EngineDataSource resourceHolder;
    private SmartDecodeCallback callback;
    private int inputMode = -1;

    /**
     * engineListener is not kept.
     */
    public EngineDictManager(EngineConfig resultPool, EngineDataSource resourceHolder, EngineListener engineListener) {
        this.resultPool = resultPool;
        this.resourceHolder = resourceHolder;
    }

    SearchSession createSearchSession() {
        return new SearchSession();
    }

    @Override
    public boolean loadEngine(Context context, SmartDecodeCallback callback, LanguageModel languageModel) {
        // Always succeeds and only stores the callback. Context and languageModel may be null, as
        // isOnline passes them.
        this.callback = callback;
        return true;
    }

    @Override
    public void setDecodeCallback(SmartDecodeCallback callback) {
        this.callback = callback;
    }

    /** Sets the input mode; always accepted. */
    @Override
    public boolean hasCandidate(int mode) {
        inputMode = mode;
        return true;
    }

    /** The input mode last set. */
    @Override
    public int getResultCount() {
        return inputMode;
    }

    @Override
    public boolean isOnline() {
        // Always true; as a side effect it stores the current callback again.
        return loadEngine(null, callback, null);
    }

    /**
     * Ends the manager. Both pools are released and set to null, so a later fill or a second flush
     * throws NullPointerException.
     */
    @Override
    public void flush() {
        callback = null;
        resultPool.release();
        resultPool = null;
        resourceHolder.release();
        resourceHolder = null;
    }

    @Override
    public int fillResultsFromEmail(SmartResult[] candidates, int count, List<ParsedEmail> source) {
        // Null entries are skipped and candidates is packed from index 0. Example: source [a,
        // null, b] with count 3 fills 2 slots and returns 2. candidates needs room for min(count,
        // source size) results.
        int candidateIndex = 0;
        for (int i = 0; i < count && i < source.size(); i++) {
            ParsedEmail original = source.get(i);
            if (original != null) {
                SmartResult candidate = resultPool.obtain();
                // Email candidates take context -4096 and string candidates 4096. The cast keeps
                // only the low 32 bits of the database id.
                candidate.setWordContext((short) -4096);
                candidate.setWordFlagInfo((int) original.getDbId());
                candidate.setWord(original.getEmailContent());
                candidates[candidateIndex++] = candidate;
            }
        }
        return candidateIndex;
    }

    @Override
    public int fillResultsFromStrings(SmartResult[] candidates, int count, String[] source) {
        int candidateIndex = 0;
        for (int i = 0; i < count && i < source.length; i++) {
            // Null or empty strings are skipped, packed the same way as the email fill.
            if (!TextUtils.isEmpty(source[i])) {
                SmartResult candidate = resultPool.obtain();
                candidate.setWordContext((short) 4096);
                candidate.setWord(source[i]);
                candidates[candidateIndex++] = candidate;
            }
        }
        return candidateIndex;
    }

    /**
     * The remaining members do nothing and report nothing found or zero. isLoaded and isReady stay
     * false even after loadEngine.
     */
    @Override
    public int appendChar(int position, char key, boolean sliding) {return 0;}
    @Override
    public boolean compareSpell(char[] key, char[] phrase, int category) {return false;}
    @Override
    public String spellSubstring(char[] spell, int parts) {return null;}
    @Override
    public boolean deleteWord(String word, int type) {return false;}
    @Override
    public boolean equalsSpell(char[] key, char[] phrase) {return false;}
    @Override
    public int findWordIndex(String word, int type) {return 0;}
    @Override
    public void finish() {}
    @Override
    public ClassDictInfo findClassDict(String dictPath, boolean inAssets) {return null;}
    @Override
    public ClassDictInfo getClassDict(String dictPath, boolean inAssets) {return null;}
    @Override
    public Collection<ClassDictInfo> getClassDicts() {return null;}
    @Override
    public int getCandidateCount() {return 0;}
    @Override
    public String getCandidateText(int index) {return null;}
    @Override
    public String getCurrentText() {return null;}
    @Override
    public SmartResult getTopResult() {return null;}
    @Override
    public boolean hasNext() {return false;}
    @Override
    public boolean isCandidateValid(int index) {return false;}
    @Override
    public boolean isComposing() {return false;}
    @Override
    public boolean isLoaded() {return false;}
    @Override
    public boolean isReady() {return false;}
    @Override
    public boolean isSpellValid() {return false;}
    @Override
    public boolean matchSpell(char[] word, int length) {return false;}
    @Override
    public void refresh() {}
    @Override
    public boolean removeWord(String word, int type) {return false;}
    @Override
    public void resetState() {}
    @Override
    public void save() {}
    @Override
    public int searchSpell(char[] spell, boolean goOn, boolean exact) {return 0;}
    @Override
    public boolean searchWithFlag(char[] spell, boolean goOn, int count) {return false;}
    @Override
    public void setEnabled(boolean enabled) {}
    @Override
    public void setSpellMode(boolean upperCase) {}
    @Override
    public void unload() {}
    @Override
    public boolean addWord(int dictId, String word) {return false;}
    @Override
    public String spellToText(char[] spell) {return null;}
    @Override
    public void clearCache() {}
}
