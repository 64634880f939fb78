/*
 * Implements DecoderEngine over a native library: loadEngine stores the context and callback,
 * loads the library through nested retry loops, then creates an empty class-dictionary map. Most
 * query and edit methods return fixed values, candidate text is read through NativeEngine into a
 * pooled buffer, and the two fill methods turn emails or strings into pooled SmartResult objects.
 * flush releases the pool and resource holder and nulls the fields, so it belongs at the end of
 * the instance's life.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.ReLinker;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.service.smart.engine.HangulEngine;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class EngineDataHolder implements DecoderEngine {
    /**
     * Shared by every instance; once true, loadNativeLibrary returns at once and ReLinker is not
     * called again.
     */
    private static boolean libraryLoaded;
    private EngineConfig resultPool;
    private Context context;
    private SmartDecodeCallback callback;
    private EngineDataSource resourceHolder;
    /**
     * Returned by getResultCount; isOnline passes its old value to hasCandidate and sets it back
     * to -1.
     */
    private int lastMode = -1;
    private HashMap<String, ClassDictInfo> classDictMap;
    /**
     * Supplies the char buffers getCandidateText reads candidates into; flush sets it to null.
     */
    private CharBufferPool charBufferPool = new CharBufferPool();
    
    /**
     * Outer retry: up to 3 calls to loadLibraryWithRetry, each making up to 3 attempts, so a
     * library that never loads is tried 9 times here; the first success ends both loops.
     */
    private static boolean loadWithRetry(Context context, SmartDecodeCallback callback) {
        boolean loaded = false;
        int tryCount = 0;
        while(tryCount++ < 3) {
            if(loadLibraryWithRetry(context, callback)) {
                loaded = true;
                break;
            }
        }
        return loaded;
    }
    private static boolean loadLibraryWithRetry(Context context, SmartDecodeCallback callback) {
        boolean loaded = false;
        int tryCount = 0;
        while(tryCount++ < 3) {
            if(loadNativeLibrary(context)) {
                loaded = true;
                break;
            }
        }
        return loaded;
    }
    /**
     * The engine listener is not stored; context and callback arrive only through loadEngine,
     * which has to run before anything is loaded.
     */
    public EngineDataHolder(EngineConfig pResultPool, EngineDataSource pResourceHolder,
                            EngineListener pEngineListener) {
        this.resultPool = pResultPool;
        this.resourceHolder = pResourceHolder;
    }
    /**
     * Calls ReLinker.loadLibrary with fixed arguments and caches the outcome in libraryLoaded; the
     * load step goes to the debug log when it is on and to the crash log when collection is open.
     */
    private static boolean loadNativeLibrary(Context context) {
        if(libraryLoaded) {
            return true;
        }
        libraryLoaded = ReLinker.loadLibrary(context,"hangul", 63248L, "a1e4bfbf84f14165cc0ec3a45ec7cee4", "com.iflytek.inputmethod.smartengine");
        if(Logging.isDebugLogging()) {
        Logging.d("LocalKeystokeInput",
                "load hangul so, step:" + Integer.toHexString(ReLinker.getLoadStep())
                        + ",result:" + libraryLoaded);
        }
        if(CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("LocalKeystokeInput",
                    "load smart so, step:" + Integer.toHexString(ReLinker.getLoadStep())
                            + ",result:" + libraryLoaded);

        }
        return libraryLoaded;
    }
    @Override
    public boolean loadEngine(Context context, SmartDecodeCallback callback, LanguageModel languageModel) {
        this.context = context;
        this.callback = callback;
        return initEngine();
    }
    @Override
    public void setDecodeCallback(SmartDecodeCallback callback) {
        this.callback = callback;
    }
    /**
     * Runs initStep up to 3 times, so with the two inner loops a library that never loads is tried
     * up to 27 times; the class-dict map is recreated only after a successful pass.
     */
    private boolean initEngine() {
        boolean ret = false;
        for(int i = 0; i<3;i++) {
            if(initStep() == 0) {
                createDictMap(callback);
                ret = true;
                break;
            }
        }
        return ret;
    }
    private int initStep() {
        if(!loadWithRetry(context, callback)) {
            return -1;
        }
        return 0;
    }
    @Override
    public void flush() {
        // The map, pool and resource holder are cleared or released before their references are
        // nulled, so nothing released stays reachable from this object.
        classDictMap.clear();
        classDictMap=null;
        callback=null;
        charBufferPool=null;
        resultPool.release();
        resultPool=null;
        resourceHolder.release();
        resourceHolder=null;
    }
    /**
     * From here to getTopResult, every method except getCandidateText and getResultCount returns a
     * fixed true, false, 0 or null or does nothing, whatever the arguments.
     */
    @Override
    public boolean hasCandidate(int mode) {return true;}
    @Override
    public boolean isReady() {return false;}
    @Override
    public void resetState() {}
    @Override
    public void finish() {
    }
    @Override
    public int searchSpell(char[] spell, boolean goOn, boolean exact) {return 0;}
    @Override
    public boolean searchWithFlag(char[] spell, boolean goOn, int count) {return false;
    }
    @Override
    public boolean matchSpell(char[] spell, int length) {return false;}

    @Override
    public boolean hasNext() {return false;}

    @Override
    public void refresh() {
    }
    @Override
    public int appendChar(int action, char charToAppend, boolean isSliding) {return 0;}

    @Override
    public boolean isCandidateValid(int index) {return false;}
    @Override
    public String getCandidateText(int index) {
        // Takes a 256-char buffer from the pool and passes its real length as the limit; the value
        // readCandidate returns is used as the text length, and a negative value gives null.
        char[] buffer = this.charBufferPool.obtain(256);
        int length = NativeEngine.readCandidate(index, buffer, buffer.length);
        return length  < 0 ? null : new String(buffer, 0, length);
    }
    @Override
    public int getCandidateCount() {return 0;}
    @Override
    public boolean isComposing() {return false;}
    @Override
    public ClassDictInfo getClassDict(String dictName, boolean isUsr) {
        return null;
    }
    @Override
    public ClassDictInfo findClassDict(String pDictName, boolean pIsLocalDict) {
        return null;
    }
    @Override
    public int findWordIndex(String word, int type) {return 0;}
    @Override
    public boolean addWord(int dictId, String word) {return false;}
    @Override
    public boolean removeWord(String word, int type) {return false;}
    @Override
    public boolean deleteWord(String word, int type) {return false;}
    @Override
    public Collection<ClassDictInfo> getClassDicts() {return null;}
    @Override
    public void setEnabled(boolean enabled) {
    }
    @Override
    public int getResultCount() {
        return lastMode;
    }
    @Override
    public boolean compareSpell(char[] first, char[] second, int length) {return false;}
    @Override
    public boolean equalsSpell(char[] first, char[] second) {return false;}
    @Override
    public void setSpellMode(boolean spellEnable) {}
    @Override
    public boolean isSpellValid() {return false;}
    @Override
    public String spellSubstring(char[] str, int parts) {return null;}

    @Override
    public String spellToText(char[] spell) {return null;}

    @Override
    public String getCurrentText() {return null;}
    @Override
    public void clearCache() {}
    @Override
    public SmartResult getTopResult() {return null;}
    private void createDictMap(SmartDecodeCallback pCallback) {
        classDictMap = new HashMap<>();
    }

    /**
     * Clears the old dictionary entries, reruns loadEngine with the stored context and callback,
     * then hands the previous lastMode to hasCandidate and resets it to -1; the load result is
     * returned.
     */
    @Override
    public boolean isOnline() {
        if(classDictMap != null) {
            classDictMap.clear();
        }
        boolean online = this.loadEngine(context, callback, null);
        int localLastMode = lastMode;
        lastMode = -1;
        hasCandidate(localLastMode);
        return online;
    }
    @Override
    public boolean isLoaded() {return false;}
    /**
     * Reads at most pStartIndex entries, skips nulls and packs results from slot 0: pStartIndex 4
     * with source [a, null, b] fills slots 0 and 1 and returns 2. Each result gets context -4096,
     * the getDbId value as flag info and the content as word.
     */
    @Override
    public int fillResultsFromEmail(SmartResult[] candidates, int pStartIndex,
                                    List<ParsedEmail> source) {
        int candidateIndex = 0;
        SmartResult candidate;
        for(int i =0; i < pStartIndex && i < source.size(); i++) {
            ParsedEmail original = source.get(i);
            if(original != null) {
                candidate = resultPool.obtain();
                candidate.setWordContext((short) -4096);
                candidate.setWordFlagInfo((int)original.getDbId());
                candidate.setWord(original.getEmailContent());
                candidates[candidateIndex] = candidate;
                candidateIndex++;
            }

        }
        return candidateIndex;
    }
    /**
     * Same packing for strings, skipping null or empty ones and using context 4096 without flag
     * info: source [x, "", y] with pStartIndex 2 reads x and the empty string and returns 1.
     */
    @Override
    public int fillResultsFromStrings(SmartResult[] mCandidates, int pStartIndex, String[] source) {
        int candidateIndex = 0;
        SmartResult candidate;
        String hotword;
        for(int i = 0; i < pStartIndex && i < source.length; i++) {
            hotword = source[i];
            if(!TextUtils.isEmpty(hotword)) {
                candidate = resultPool.obtain();
                candidate.setWordContext((short) 4096);
                candidate.setWord(hotword);
                mCandidates[candidateIndex] = candidate;
                candidateIndex++;
            }
        }
        return candidateIndex;
    }
    /**
     * Only HangulEngine's input context is reset; libraryLoaded and the dictionary map stay as
     * they are.
     */
    @Override
    public void unload() {
        HangulEngine.hangulInputContextReset();
    }
    @Override
    public void save() {}
}
