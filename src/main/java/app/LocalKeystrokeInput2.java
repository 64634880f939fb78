/*
 * Wraps a native keystroke decoding engine and the dictionary files it reads. initEngine runs the
 * staged start-up in runEngineInit up to three times. That start-up loads the native library,
 * symbols, mappings and bundled dictionaries, then queues every dictionary path in three parallel
 * lists and hands them to the native side in one batch. After start-up, the decode methods pass
 * keys and modes to NativeEngine and parse its packed char buffers into SmartResult, ComposingText
 * and ClassDictInfo objects. Words the user adds are written to append-only journal files, and
 * refresh and clearCache later fold those journals into full dictionary saves. isOnline tears the
 * engine down and rebuilds it, then reapplies the stored mode, fuzzy, traditional and mapping
 * settings.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.AssetHelper;
import com.iflytek.common.util.system.CpuUtils;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.services.ReLinker;
import com.iflytek.inputmethod.common.image.SimpleImageLoader;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.entity.EngineConstants;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.IEmojiInfo;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$AssetFileType;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LocalKeystrokeInput2 implements DecoderEngine {
    /**
     * Static, so the native library is loaded at most once per process; after the first successful
     * load, every later load attempt returns true without calling ReLinker.
     */
    private static boolean libraryLoaded;
    Context context;
    private boolean engineReady;
    private SmartDecodeCallback callback;
    /**
     * Bit set of start-up stages reached in runEngineInit: 0x1 library, 0x4 native create, 0x2
     * after the log-dir call, 0x8 symbols, 0x10 after the simplified/traditional dictionary. It is
     * reset to 0 on each attempt and recorded by reportInitStatus.
     */
    int initState = -1;
    /**
     * Set by addMainDicts and by the batch load. For dictionary k (main 0, English 1, spz 2), 3k+1
     * means the copy returned -2, 3k+2 means it returned -1, and 3k+3 means the native side
     * rejected the file; spz gives 7, 8 and 9.
     */
    int initErrorCode = -1;
    /**
     * Raw return of the native create call in runEngineInit; it stays -3 until that call runs.
     */
    int loadResult = -3;
    /**
     * Final paths of the three main dictionaries, kept so runEngineInit can delete the one the
     * native batch load rejects.
     */
    private String mainDictPath;
    private String englishDictPath;
    private String spzDictPath;

    private String userDictPath;
    /**
     * Journal of user words added since the last successful refresh, written by
     * appendUserDictEntry and replayed by loadTempUserDict.
     */
    private String tempUserDictPath = null;
    private DataOutputStream userDictOut;
    /**
     * Entries written to the user-word journal since it was last cleared; more than 1024 forces a
     * refresh.
     */
    private int pendingUserDictCount;
    /**
     * Journal of user associate entries, written by appendAssocEntry and replayed by
     * loadUserAssociate.
     */
    private String tempUserAssPath = null;
    private DataOutputStream assocOut;
    /**
     * Entries written to the associate journal since it was last cleared; more than 512 forces
     * clearCache.
     */
    private int pendingAssocCount;

    private String hotDictPath;
    private String userAssociatePath;
    private String userAssociateOldPath;
    /**
     * Class dictionaries known to be loaded, keyed by dict id. It is null until resetDictMap runs
     * after a successful init, and flush sets it back to null.
     */
    private HashMap<String, ClassDictInfo> dictMap;
    private String customPhrasePath;
    private String adPhraseIniPath;
    private String personalDictPath;
    private String blackListPath;
    private String oemBlackListPath;

    private boolean autoRnn = true;
    private boolean rnnLoaded;

    /**
     * Counts successful RNN loads through loadRnn; releaseRnn does nothing while it is still 0.
     */
    private int rnnCounter;

    /**
     * Current input mode bit set, or -1 when none has been applied. hasCandidate skips the native
     * calls when asked for the mode already stored here.
     */
    private int currentInputMode = -1;
    boolean sequenceCorrectLoaded;
    boolean symbolsLoaded;
    private SimpleImageLoader imageLoader;
    private boolean predictEnabled;
    private boolean punctuationEnabled;
    private int fuzzyLevel;
    private boolean enabledFlag;
    private int keyboardFlag;
    /**
     * Per asset type, blocks of mapping data with their lengths. loadMappingFile replays a cached
     * list into the native side instead of reading the asset stream again.
     */
    HashMap<SmartDecodeCallback$AssetFileType, ArrayList<Pair<byte[], Long>>> mappingCache;
    /**
     * mappingCode selects the native target of mapping blocks (10002 for every type but stroke,
     * 10003 for stroke). mappingLoading starts true and drops to false on the first rejected
     * block.
     */
    int mappingCode;
    boolean mappingLoading;
    /**
     * Last values given to setMappingData, stored so isOnline can send them again after re-init.
     */
    private int mappingType;
    private char[] mappingChars;
    /**
     * Learn requests queued by searchWithFlag while a choice is pending; finish replays them.
     */
    private List<PendingRecord> pendingRecords;
    /**
     * Text of the choice parsed in the last queryCandidates call, or null when there was none; it
     * decides whether searchWithFlag queues.
     */
    private String pendingChoice;
    /**
     * dictTypes, dictPaths and dictSizes are parallel lists, one slot per dictionary, filled by
     * the add* methods in runEngineInit and passed to the native batch load as arrays. Types: 1
     * main, 2 English, 4 spz, 8 error syllable, 16 simplified/traditional, 32 error hot, 64
     * contact, 128 user, 256 user associate, 512 hot, 1024 emoji associate.
     */
    private ArrayList<Integer> dictTypes;
    private ArrayList<String> dictPaths;
    private ArrayList<Integer> dictSizes;
    CharBufferPool charBuffers = new CharBufferPool();
    private EngineConfig resultFactory;
    private EngineDataSource objectPool;
    /**
     * Last nine values given to setParams and the flag passed with them; setEnabled sends them to
     * the native side again after a mode change.
     */
    private int[] paramsArray;
    private boolean paramsFlag;
    /**
     * Filled on the first getCurrentText call and returned unchanged afterwards.
     */
    private String versionString;
    /**
     * Read by loadInnerClassDict after the stream read; ClassDictStreamCallback receives this
     * instance.
     */
    ClassDictInfo innerDictInfo;
    boolean rnnLoadStarted;
    private EngineListener engineListener;
    
    boolean customPhraseLoaded;
    private CustomPhraseLoader customPhraseLoader;
    
    /**
     * External storage directory plus "smartlog/", set in the static block and passed to the
     * native create and log calls.
     */
    public static final String logDir;
    
    /**
     * Only the lists and the mapping cache are created here; context, callback and dictMap stay
     * unset until initEngine runs.
     */
    public LocalKeystrokeInput2(final EngineConfig resultFactory, final EngineDataSource objectPool, final EngineListener engineListener) {
        this.mappingCache = new HashMap<SmartDecodeCallback$AssetFileType, ArrayList<Pair<byte[], Long>>>();
        this.resultFactory = resultFactory;
        this.objectPool = objectPool;
        this.dictTypes = new ArrayList<Integer>();
        this.dictPaths = new ArrayList<String>();
        this.dictSizes = new ArrayList<Integer>();
        this.engineListener = engineListener;
    }
    
    public void setCustomPhraseLoader(final CustomPhraseLoader customPhraseLoader) {
        this.customPhraseLoader = customPhraseLoader;
    }
    
    @Override
    public boolean loadEngine(Context context, final SmartDecodeCallback smartDecodeCallback, final LanguageModel languageModel) {
        return false;
    }
    
    /**
     * Makes up to three load attempts and stops at the first success. Once the library is loaded,
     * the static flag makes each later call succeed at once.
     */
    private static boolean loadNativeLibraryWithRetry(final Context context, final SmartDecodeCallback smartDecodeCallback) {
        boolean loaded = false;
        int n = 0;
        while (n < 3) {
            if (loadNativeLibrary(context, smartDecodeCallback)) {
                loaded = true;
                break;
            }
            n++;
        }
        return loaded;
    }
    
    private static boolean loadNativeLibrary(final Context context, final SmartDecodeCallback smartDecodeCallback) {
        boolean engineLoaded;
        if (libraryLoaded) {
            engineLoaded = true;
        }
        else {
            // The name and the fixed arguments go to ReLinker unchanged; a failed load leaves
            // libraryLoaded false, so the next call tries again.
            libraryLoaded = ReLinker.loadLibrary(context, "smartaiwrite-jni-v1223", 3718320L, "1ef19c255055a32060e1f6acc81032e8", "com.iflytek.inputmethod.smartengine");
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "load smart so, step:" + Integer.toHexString(ReLinker.getLoadStep()) + ",result:" + libraryLoaded);
            }
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.log("LocalKeystokeInput", "load smart so, step:" + Integer.toHexString(ReLinker.getLoadStep()) + ",result:" + libraryLoaded);
            }
            engineLoaded = libraryLoaded;
        }
        return engineLoaded;
    }
    
    /**
     * Context and callback must be stored before checkInitResult, because every start-up stage
     * reads them. engineReady later tells isOnline whether there is a live engine to save and
     * destroy.
     */
    public boolean initEngine(final Context context, final SmartDecodeCallback callback) {
        this.context = context;
        this.callback = callback;
        this.imageLoader = new SimpleImageLoader(this.context, false);
        this.initResourcePaths();
        return this.engineReady = this.checkInitResult();
    }
    
    @Override
    public void setDecodeCallback(final SmartDecodeCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Turns runEngineInit's code into a status for the callback. Code 0 on any of three tries
     * creates a new dictMap and returns true. After three failures, -1 (library not loaded) gives
     * status 1, or throws InitException when there is no callback. Any other code gives status 2
     * when both storage checks report less space than the dictionaries need, otherwise status 3.
     */
    private boolean checkInitResult() {
        boolean initialized = true;
        int result = 0;
        for (int i = 0; i < 3; ++i) {
            if ((result = this.runEngineInit()) == 0) {
                this.resetDictMap(this.callback);
                return initialized;
            }
        }
        // Example: dictionaries totalling 5,242,880 bytes give 5 + 1 = 6 MB. Status 2 is chosen
        // only if both internal and external space are under 6.
        if (result != -1) {
            final int availableSpace = PhoneInfoUtils.getAvailableSpace(false);
            final int availableSpace2 = PhoneInfoUtils.getAvailableSpace(true);
            final ISmartRes smartRes = this.callback.getSmartRes();
            final int dictSize = smartRes.getSmartDictSize("maindict.lit") + smartRes.getSmartDictSize("englishdict.lit");
            // Required space in MB for the main, English and spz dictionaries.
            final int requiredMb = (dictSize + smartRes.getSmartDictSize("spzdict.lit")) / 1024 / 1024 + 1;
            if (availableSpace < requiredMb && availableSpace2 < requiredMb) {
                if (this.callback != null) {
                    this.callback.setEngineInitStatus(2);
                    this.reportInitStatus(true);
                    initialized = false;
                }
                else {
                    this.reportInitStatus(false);
                    initialized = false;
                }
            }
            else {
                if (this.callback != null) {
                    this.callback.setEngineInitStatus(3);
                    this.reportInitStatus(true);
                    initialized = false;
                }
                else {
                    this.reportInitStatus(false);
                    initialized = false;
                }
            }
        }
        else {
            // With no callback the failure cannot be reported, so the exception propagates out of
            // initEngine.
            if (this.callback == null) {
                throw new InitException(this);
            }
            this.callback.setEngineInitStatus(1);
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(new InitException(this));
            }
            initialized = false;
        }
        return initialized;
    }
    
    /**
     * All paths are computed before any start-up stage, because the add* methods and the journal
     * replays read these fields. The two temp paths name the user-word and user-associate
     * journals.
     */
    private void initResourcePaths() {
        this.userDictPath = ResourceFile.getUserDictFullName(this.context);
        this.hotDictPath = ResourceFile.getHotDictFullName(this.context);
        this.userAssociatePath = ResourceFile.getUserAssociateFullName(this.context);
        this.userAssociateOldPath = ResourceFile.getUserAssociateFullOldName(this.context);
        this.customPhrasePath = ResourceFile.getCustomPhraseFullName(this.context);
        this.personalDictPath = ResourceFile.getPersonalDictPath();
        this.blackListPath = ResourceFile.getBlackListPath(this.context);
        this.oemBlackListPath = ResourceFile.getOemBlackListPath(this.context);
        this.tempUserDictPath = ResourceFile.getPathInAppFiles(this.context, "/temp_user_dict.dic");
        this.tempUserAssPath = ResourceFile.getPathInAppFiles(this.context, "/new_user_ass_dict.dic");
        this.adPhraseIniPath = FilePathUtils.getFilesDir(this.context) + File.separator + "cphrase/ad_phrase.ini";
    }
    
    /**
     * Runs the stages in a fixed order and stops at the first failure. Each failure after the
     * native create calls NativeEngine.d and returns its own code: -2 create, -3 symbols, -7
     * pinyin map, -9 sequence correct, -4 main dictionaries, -5 error syllable, -6
     * simplified/traditional, -10 error hot. A library-load failure returns -1. Later steps only
     * queue dictionaries into the parallel lists until the single batch load.
     */
    private int runEngineInit() {
        this.initState = 0;
        int result = 0;
        if (!loadNativeLibraryWithRetry(this.context, this.callback)) {
            result = -1;
        }
        else {
            this.initState |= 0x1;
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "onCreate smart engine---onCreate");
                Logging.e("LocalKeystokeInput", "local apk path:" + this.context.getApplicationInfo().sourceDir);
            }
            // The APK path and logDir go to the native create call; a non-zero result also becomes
            // loadResult.
            final int n2 = this.loadResult = NativeEngine.a(this.context.getApplicationInfo().sourceDir, LocalKeystrokeInput2.logDir, this.engineListener);
            result = n2;
            if (n2 != 0) {
                NativeEngine.d();
                result = -2;
            }
            else {
                // Bit 0x4 is set before 0x2, so a value of 4 with 2 clear cannot occur once create
                // succeeds; both are set before symbols load.
                this.initState |= 0x4;
                NativeEngine.b(LocalKeystrokeInput2.logDir);
                this.initState |= 0x2;
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "onCreate smart engine---1---loadSymbols");
                }
                if (!this.loadSymbols()) {
                    NativeEngine.d();
                    result = -3;
                }
                else {
                    this.initState |= 0x8;
                    if (Logging.isDebugLogging()) {
                        Logging.d("LocalKeystokeInput", "onCreate smart engine---2---loadPinyinMap");
                    }
                    // Only the pinyin map is loaded at start-up; the stroke map is loaded later,
                    // when hasCandidate switches to stroke input.
                    if (!this.loadMappingFile(SmartDecodeCallback$AssetFileType.E_PINYIN_MAP)) {
                        NativeEngine.d();
                        result = -7;
                    }
                    else {
                        if (Logging.isDebugLogging()) {
                            Logging.d("LocalKeystokeInput", "onCreate smart engine---3---loadSequenceCorrect");
                        }
                        // isReady loads sequence-correct data only when config 010054 is 1, so
                        // this stage passes at once when the feature is off.
                        if (!this.isReady()) {
                            NativeEngine.d();
                            result = -9;
                        }
                        else {
                            if (Logging.isDebugLogging()) {
                                Logging.d("LocalKeystokeInput", "onCreate smart engine---4---initMainDicts");
                            }
                            // Main, English and spz must all copy and exist, otherwise start-up
                            // stops with -4; see addMainDicts for the initErrorCode values.
                            if (!this.addMainDicts(this.context)) {
                                NativeEngine.d();
                                result = -4;
                            }
                            else {
                                if (Logging.isDebugLogging()) {
                                    Logging.d("LocalKeystokeInput", "onCreate smart engine---5---loadErrorSyllableResource");
                                }
                                if (!this.addErrorSyllableDict(this.context)) {
                                    NativeEngine.d();
                                    result = -5;
                                }
                                else {
                                    if (Logging.isDebugLogging()) {
                                        Logging.d("LocalKeystokeInput", "onCreate smart engine---6---loadSimpleTradResource");
                                    }
                                    if (!this.addSimpleTradDict(this.context)) {
                                        NativeEngine.d();
                                        result = -6;
                                    }
                                    else {
                                        // From here the contact, user, user associate, hot and
                                        // emoji associate dictionaries are queued without a
                                        // failure check; a problem with any of them shows up only
                                        // in the bits of the batch result.
                                        this.initState |= 0x10;
                                        if (Logging.isDebugLogging()) {
                                            Logging.d("LocalKeystokeInput", "onCreate smart engine---7---loadErrorHotResource");
                                        }
                                        if (!this.addErrorHotDict(this.context)) {
                                            NativeEngine.d();
                                            result = -10;
                                        }
                                        else {
                                            this.addContactDict(this.context);
                                            if (Logging.isDebugLogging()) {
                                                Logging.d("LocalKeystokeInput", "onCreate smart engine---8---loadUserDict");
                                            }
                                            this.addUserDictEntry();
                                            this.addUserDict();
                                            this.addHotDict();
                                            this.addEmojiAssociateDict(this.context);
                                            // Loads both black lists directly, outside the batch.
                                            this.loadOemBlacklist(true);
                                            // Negative results name the main dictionary that failed; otherwise the bits flag failed optional dictionaries.
                                            final int a = NativeEngine.a(this.toIntArray(this.dictTypes), this.dictPaths.toArray(new String[this.dictPaths.size()]), this.toIntArray(this.dictSizes));
                                            // -1, -2 and -3 name the main, English and spz
                                            // dictionary. The named file is logged and deleted,
                                            // and the attempt returns -4, the same code as a copy
                                            // failure in addMainDicts. Example: -2 sets
                                            // initErrorCode 6 and deletes englishDictPath.
                                            if (-1 == a || -2 == a || -3 == a) {
                                                if (-1 == a) {
                                                    this.initErrorCode = 3;
                                                    if (!TextUtils.isEmpty(this.mainDictPath)) {
                                                        final File file = new File(this.mainDictPath);
                                                        if (CrashHelper.isCrashCollectOpen()) {
                                                            CrashHelper.log("LocalKeystokeInput", "size: " + file.length() + " main dict md5: " + Md5Utils.md5Encode(this.mainDictPath));
                                                        }
                                                        // The size and the MD5 value computed from
                                                        // mainDictPath are logged before the file is
                                                        // removed.
                                                        file.delete();
                                                    }
                                                }
                                                else if (-2 == a) {
                                                    this.initErrorCode = 6;
                                                    if (!TextUtils.isEmpty(this.englishDictPath)) {
                                                        final File file2 = new File(this.englishDictPath);
                                                        if (CrashHelper.isCrashCollectOpen()) {
                                                            CrashHelper.log("LocalKeystokeInput", "size: " + file2.length() + " english dict md5: " + Md5Utils.md5Encode(this.englishDictPath));
                                                        }
                                                        file2.delete();
                                                    }
                                                }
                                                else if (-3 == a) {
                                                    this.initErrorCode = 9;
                                                    if (!TextUtils.isEmpty(this.spzDictPath)) {
                                                        final File file3 = new File(this.spzDictPath);
                                                        if (CrashHelper.isCrashCollectOpen()) {
                                                            CrashHelper.log("LocalKeystokeInput", "size: " + file3.length() + " spz dict md5: " + Md5Utils.md5Encode(this.spzDictPath));
                                                        }
                                                        file3.delete();
                                                    }
                                                }
                                                NativeEngine.d();
                                                result = -4;
                                            }
                                            else if (-4 == a) {
                                                NativeEngine.d();
                                                result = -5;
                                            }
                                            else if (-5 == a) {
                                                NativeEngine.d();
                                                result = -6;
                                            }
                                            else if (-6 == a) {
                                                NativeEngine.d();
                                                result = -10;
                                            }
                                            else {
                                                // Bit 0x2 means the user dictionary failed to load,
                                                // so the journal of words added since the last save
                                                // is replayed into the engine to rebuild it.
                                                if ((a & 0x2) == 0x2) {
                                                    if (Logging.isDebugLogging()) {
                                                        Logging.d("LocalKeystokeInput", "KeystokeInput__Init__3 LoadUserDict " + a);
                                                    }
                                                    if (result < 0 && CrashHelper.isCrashCollectOpen()) {
                                                        this.logCrash("KeystokeInput init error loadUserDict ret: " + a);
                                                    }
                                                    this.loadTempUserDict();
                                                }
                                                // Bit 0x4 set means the user associate dictionary
                                                // failed; the op log gets 0 or 4, and only a
                                                // negative value is reported as a failure.
                                                final boolean userAssociateLoaded = (a & 0x4) != 0x4;
                                                this.collectOpLog("FT85002", a & 0x4);
                                                if (Logging.isDebugLogging()) {
                                                    Logging.i("LocalKeystokeInput", "load user associate:" + userAssociateLoaded);
                                                }
                                                this.loadTempUserAssDict();
                                                this.loadUserAssociate();
                                                this.collectOpLog("FT85004", a & 0x8);
                                                // A rejected hot dictionary is deleted and the
                                                // callback is asked to download it again.
                                                if ((a & 0x8) == 0x8) {
                                                    FileUtils.deleteFile(this.hotDictPath);
                                                    if (this.callback != null) {
                                                        this.callback.retryDownloadHotDict();
                                                    }
                                                }
                                                this.collectOpLog("FT85002", a & 0x10);
                                                if (Logging.isDebugLogging()) {
                                                    Logging.d("LocalKeystokeInput", "loadEmojiAssociate ret = " + ((a & 0x10) != 0x10));
                                                }
                                                this.collectOpLog("FT85006", a & 0x20);
                                                // A rejected user black list is deleted here;
                                                // loadOemBlacklist may already have deleted it.
                                                if ((a & 0x20) == 0x20) {
                                                    if (Logging.isDebugLogging()) {
                                                        Logging.d("LocalKeystokeInput", "load black list fail ");
                                                    }
                                                    FileUtils.deleteFile(this.blackListPath);
                                                }
                                                // Post-load settings follow: custom phrases, ad
                                                // phrases, a NEON check through isLoaded, then
                                                // native options 16 and 17. Emoji associate and
                                                // emoji input follow the callback's dictionary
                                                // switches 2 and 1, and checkEmoji runs when emoji
                                                // input is off.
                                                this.setPinyinAssociate(true);
                                                this.loadCustomPhraseFile(1, SmartDecodeCallback$AssetFileType.E_INTERNAL_CUSTOM_PHRASE);
                                                this.loadAdPhrases();
                                                this.isLoaded();
                                                NativeEngine.c();
                                                NativeEngine.c(16, 1);
                                                NativeEngine.c(17, 200);
                                                if (this.callback != null && this.callback.isDictEnable(2)) {
                                                    this.setEmojiAssociate(true);
                                                }
                                                else {
                                                    this.setEmojiAssociate(false);
                                                }
                                                if (this.callback != null && this.callback.isDictEnable(1)) {
                                                    this.setEmojiInput(true);
                                                }
                                                else {
                                                    this.setEmojiInput(false);
                                                    if (this.callback != null) {
                                                        this.callback.checkEmoji();
                                                    }
                                                }
                                                if (this.loadRnnModel()) {
                                                    Logging.d("LocalKeystokeInput", "load rnn engine success & version: " + NativeEngine.n());
                                                }
                                                // The lists are cleared only on full success, after
                                                // the batch has consumed them.
                                                this.dictTypes.clear();
                                                this.dictPaths.clear();
                                                this.dictSizes.clear();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * An empty or null list gives null, not an empty array.
     */
    private int[] toIntArray(ArrayList<Integer> list) {
        int[] ret = null;
    	if (list != null && !list.isEmpty()) {
            final int length = list.size();
            ret = new int[length];
            for (int i = 0; i < length; ++i) {
                ret[i] = (int)list.get(i);
            }
        }
        return ret;
    }
    
    /**
     * Custom phrases are loaded from the cphrase folder only when ad_phrase.ini exists, is not
     * empty and a loader has been set.
     */
    private void loadAdPhrases() {
        final File file = new File(this.adPhraseIniPath);
        if (file.exists() && file.length() != 0L && this.customPhraseLoader != null) {
            this.customPhraseLoader.loadFromDir(FilePathUtils.getFilesDir(this.context) + File.separator + "cphrase" + File.separator, false);
        }
    }
    
    /**
     * Records initState for diagnostics. With a callback it only reports a caught exception when
     * crash collection is on; without one it throws InitStatusException out of checkInitResult.
     */
    private void reportInitStatus(final boolean hasCallback) {
        HcrDiagnostics.record("keystokeinitstatus", Integer.toString(this.initState));
        if (!hasCallback) {
            throw new InitStatusException(this);
        }
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(new InitStatusException(this));
        }
    }
    
    /**
     * Saves the user and associate dictionaries before destroying the native engine, then releases
     * both pools. Later calls that reach dictMap, charBuffers, resultFactory or objectPool find
     * them null.
     */
    @Override
    public void flush() {
        this.refresh();
        this.clearCache();
        NativeEngine.d();
        this.dictMap.clear();
        this.dictMap = null;
        this.callback = null;
        this.charBuffers = null;
        this.resultFactory.release();
        this.resultFactory = null;
        this.objectPool.release();
        this.objectPool = null;
    }
    
    /**
     * Applies a new input mode and returns whether it is supported; the stored mode is returned as
     * supported without native calls. The mode is checked only when its low byte changes: bits 1
     * or 16 need nothing, 2 needs the stroke map loaded, and otherwise bit 8 must be present. An
     * unsupported mode leaves currentInputMode unchanged.
     */
    @Override
    public boolean hasCandidate(int currentInputMode) {
        boolean supported = true;
        if (currentInputMode != this.currentInputMode) {
            // Flag 131072 is dropped from modes with 8 but without 1; for example 0x20008 becomes
            // 0x8 before the checks.
            if (EngineUtils.containsValue(currentInputMode, 8) && !EngineUtils.containsValue(currentInputMode, 1) && EngineUtils.containsValue(currentInputMode, 131072)) {
                currentInputMode ^= 131072;
            }
            if ((currentInputMode & 0xFF) != (this.currentInputMode & 0xFF)) {
                if (EngineUtils.containsValue(currentInputMode, 1) || EngineUtils.containsValue(currentInputMode, 16)) {}
                else if (EngineUtils.containsValue(currentInputMode, 2)) {
                    if (!this.loadMappingFile(SmartDecodeCallback$AssetFileType.E_STROKE_MAP)) {
                        supported = false;
                    }
                }
                else if (!EngineUtils.containsValue(currentInputMode, 8)) {
                    supported = false;
                }
            }
            if (supported) {
                // A low byte of 2 collapses the whole mode to 2, so 0x102 is applied and stored as
                // 2.
                final int lowByte = currentInputMode & 0xFF;
                switch (lowByte) {
                    case 2: {
                        currentInputMode = 2;
                        break;
                    }
                }
                // Native order is f, set mode with predictEnabled, e; fuzzy rules are then
                // reapplied because they depend on the mode.
                NativeEngine.f();
                NativeEngine.a(currentInputMode, this.predictEnabled);
                NativeEngine.e();
                this.applyFuzzyRules(currentInputMode);
                this.currentInputMode = currentInputMode;
            }
        }
        return supported;
    }
    
    /**
     * symbolsLoaded is set true first, and SymbolsStreamCallback receives this instance, so the
     * result requires both a full stream read and the flag still being true afterwards.
     */
    private boolean loadSymbols() {
        final InputStream assetFileInputStreamByType = this.callback.getAssetFileInputStreamByType(SmartDecodeCallback$AssetFileType.E_SYMBOLS);
        this.symbolsLoaded = true;
        return FileUtils.readBlockBytesFromStream(assetFileInputStreamByType, true, 102400, new SymbolsStreamCallback(this)) && this.symbolsLoaded;
    }
    
    /**
     * English uses the pinyin map. A cached list is pushed block by block and stops at the first
     * non-zero native result. Without a cache the asset stream is read through
     * MappingStreamCallback; a null stream returns false.
     */
    private boolean loadMappingFile(SmartDecodeCallback$AssetFileType assetFileType) {
        boolean loaded = false;
        if (assetFileType == SmartDecodeCallback$AssetFileType.E_ENGLISH_MAP) {
            assetFileType = SmartDecodeCallback$AssetFileType.E_PINYIN_MAP;
        }
        final ArrayList<Pair<byte[], Long>> list = this.mappingCache.get(assetFileType);
        switch (assetFileType) {
            default: {
                this.mappingCode = 10002;
                break;
            }
            case E_STROKE_MAP: {
                this.mappingCode = 10003;
                break;
            }
        }
        if (list != null) {
            this.mappingLoading = true;
            int n = 0;
            for (final Pair<byte[], Long> pair : list) {
                if (this.mappingLoading) {
                    // Index and last-block flag come from one counter. With three blocks, the
                    // calls get (0, false), (1, false) and (2, true), since n is already
                    // incremented when compared to the size.
                    this.mappingLoading = (NativeEngine.a(this.mappingCode, (byte[])pair.first, (int)(long)pair.second, n++, n == list.size()) == 0);
                }
            }
            loaded = this.mappingLoading;
        }
        else {
            final InputStream assetFileInputStreamByType = this.callback.getAssetFileInputStreamByType(assetFileType);
            if (assetFileInputStreamByType == null) {
                Logging.e("LocalKeystokeInput", "setInputMode 2.1 mMappingInputstream null");
            }
            else {
                this.mappingLoading = true;
                loaded = FileUtils.readBlockBytesFromStream(assetFileInputStreamByType, true, 102400, new MappingStreamCallback(this, assetFileType == SmartDecodeCallback$AssetFileType.E_PINYIN_MAP, assetFileType)) && this.mappingLoading;
            }
        }
        return loaded;
    }
    
    /**
     * Already loaded, or not wanted (config 010054 is not 1), means true. Otherwise the stream
     * must load fully; a false result during init fails it with -9.
     */
    @Override
    public boolean isReady() {
        boolean ready = true;
        if (!this.sequenceCorrectLoaded) {
            if (this.callback != null && this.callback.getBlcConfigValue("010054") == 1) {
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "loadSequenceCorrect");
                }
                final InputStream assetFileInputStreamByType = this.callback.getAssetFileInputStreamByType(SmartDecodeCallback$AssetFileType.E_SEQUENCE_CORRECT);
                this.sequenceCorrectLoaded = true;
                if (!FileUtils.readBlockBytesFromStream(assetFileInputStreamByType, true, 102400, new SequenceCorrectCallback(this)) || !this.sequenceCorrectLoaded) {
                    ready = false;
                }
            }
        }
        return ready;
    }
    
    /**
     * Passes null and true to the native call to drop the sequence-correct data, and clears the
     * flag so the next isReady loads it again.
     */
    @Override
    public void resetState() {
        if (this.sequenceCorrectLoaded) {
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "unloadSequenceCorrect");
            }
            NativeEngine.b(null, 0, 0, true);
            this.sequenceCorrectLoaded = false;
        }
    }
    
    /**
     * The level is stored so isOnline can reapply it after re-init.
     */
    public void setFuzzyLevel(final int fuzzyLevel) {
        this.fuzzyLevel = fuzzyLevel;
        NativeEngine.d(fuzzyLevel);
    }
    
    /**
     * Only modes with bit 1 or 0x10 take the callback's fuzzy rules; other modes keep the last
     * level.
     */
    private void applyFuzzyRules(final int n) {
        if ((n & 0x1) == 0x1 || (n & 0x10) == 0x10) {
            this.setFuzzyLevel(this.callback.getFuzzyRules());
        }
    }
    
    /**
     * Stored as keyboardFlag so isOnline can reapply it.
     */
    public void setTraditional(final int keyboardFlag) {
        this.keyboardFlag = keyboardFlag;
        NativeEngine.g(keyboardFlag);
    }
    
    /**
     * Requests queued while a choice was pending are applied before the choice is cleared, so none
     * are lost when input ends.
     */
    @Override
    public void finish() {
        this.flushPendingRecords();
        this.pendingChoice = null;
        NativeEngine.e();
    }
    
    @Override
    public void save() {
        NativeEngine.f();
    }
    
    public void feedChars(final char[] array, final int n) {
        NativeEngine.a(array, n);
    }
    
    /**
     * Positions of -1 and -1 are used by the shorter overloads. Every result goes through
     * checkSignatureResult before it is returned.
     */
    public int inputChar(final char c, final int n, final int n2, final boolean b) {
        final int a = NativeEngine.a(c, n, n2, b ? 1 : 0);
        this.checkSignatureResult(a);
        return a;
    }
    
    public int inputChar(final char c) {
        return this.inputChar(c, false);
    }
    
    public int inputChar(final char c, final boolean b) {
        return this.inputChar(c, -1, -1, b);
    }
    
    /**
     * Only -5 is acted on: it tells the callback the signature check failed. Other negative codes
     * are returned to the caller unchanged.
     */
    private void checkSignatureResult(final int n) {
        if (n < 0) {
            switch (n) {
                case -5: {
                    if (this.callback != null) {
                        this.callback.setSingatureCheckResult(false);
                        break;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Same native path as inputChar with positions -1, including the signature check.
     */
    @Override
    public int appendChar(final int n, final char c, final boolean b) {
        final int a = NativeEngine.a(n, c, -1, -1, b);
        this.checkSignatureResult(a);
        return a;
    }
    
    @Override
    public int getCandidateCount() {
        return NativeEngine.g();
    }
    
    public int processChars(final char[] array, final boolean b, final int n) {
        return NativeEngine.a(array, array.length, b, n);
    }
    
    public int getExpandedCount() {
        return NativeEngine.h();
    }
    
    /**
     * The count returned by the native call is used both as the return value and as the number of
     * records parsed from the shared buffer.
     */
    public int fetchCandidates(final int n, final int n2, final SmartResult[] array) {
        final char[] buffer = this.charBuffers.getBuffer();
        final int count = NativeEngine.a(n, n2, buffer, buffer.length);
        this.parseCandidates(buffer, buffer.length, count, array);
        return count;
    }
    
    // Each record: code length, code, word length, word, flag info (two chars), context, location, value, pad.
    private void parseCandidates(final char[] array, final int length, final int count, final SmartResult[] results) {
        int i = 0;
        int offset = 0;
        // Reading stops after count records or when the start offset reaches length.
        while (i < count) {
            if (offset >= length) {
                break;
            }
            final SmartResult result = this.resultFactory.obtain();
            // Example: code length 2 and word length 1 put the code at 1..2, the word length at 3,
            // the word at 4, flag chars at 5 and 6, and context, location, value and pad at 7 to
            // 10. The next record starts at 11.
            int n4 = offset + 1;
            final int codeLength = array[offset];
            final String code = new String(array, n4, codeLength);
            result.setCode(code);
            final int n6 = n4 + codeLength;
            final int wordLength = array[n6];
            n4 = n6 + 1;
            final String word = new String(array, n4, wordLength);
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "parseCandidates: innerCodeLen = " + codeLength + ", code = " + code + ", wordLen = " + wordLength + ", uniCode = " + word);
            }
            result.setWord(word);
            final int n8 = n4 + wordLength;
            final int n9 = array[n8];
            final int n10 = n8 + 1;
            final int n11 = array[n10];
            final int n12 = n10 + 1;
            result.setWordFlagInfo(n9 << 16 | n11);
            final int n13 = n12 + 1;
            result.setWordContext((short)array[n12]);
            final int n14 = n13 + 1;
            final short location = (short)array[n13];
            result.setWordLocation(location);
            final int n15 = n14 + 1;
            result.setWordValue((short)array[n14]);
            offset = n15 + 1;
            result.setWordPad((short)array[n15]);
            results[i] = result;
            // Location 16384 marks an emoji. Its first code point is matched against
            // IEmojiInfo.ALL_EMOJIS; a match attaches the bitmap and, when softbank is set,
            // replaces the code with that value as one char. The search stops at the first match.
            if (EngineUtils.containsValue(location, 16384)) {
                final String word2 = result.getWord();
                if (!TextUtils.isEmpty(word2)) {
                    final int codePoint = Character.codePointAt(word2.toCharArray(), 0, word2.length());
                    for (int j = 0; j < IEmojiInfo.ALL_EMOJIS.length; ++j) {
                        if (codePoint == IEmojiInfo.ALL_EMOJIS[j].unicode) {
                            if (this.imageLoader != null) {
                                result.setBitmapData(this.imageLoader.getBitmap("emoji/res/" + IEmojiInfo.ALL_EMOJIS[j].imagePath, true));
                            }
                            if (!TextUtils.isEmpty(IEmojiInfo.ALL_EMOJIS[j].softbank)) {
                                result.setCode(String.valueOf((char)ConvertUtils.getInt(IEmojiInfo.ALL_EMOJIS[j].softbank)));
                                break;
                            }
                            break;
                        }
                    }
                }
            }
            else if (EngineUtils.containsValue(location, 4)) {
                final String word3 = result.getWord();
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "word = " + word3);
                }
                // For location 4, a word longer than one char that starts with a fullwidth comma,
                // ideographic full stop, fullwidth exclamation or fullwidth question mark also
                // gets EngineUtils.getFilterWord's result as its filtered word.
                if (!TextUtils.isEmpty(word3) && word3.length() > 1) {
                    final char char1 = word3.charAt(0);
                    if ('\uff0c' == char1 || '\u3002' == char1 || '\uff01' == char1 || '\uff1f' == char1) {
                        final String filterWord = EngineUtils.getFilterWord(word3);
                        result.setFilteredWord(filterWord);
                        if (Logging.isDebugLogging()) {
                            Logging.d("LocalKeystokeInput", "filteredWord = " + filterWord);
                        }
                    }
                }
            }
            ++i;
        }
    }
    
    public int refreshDecode() {
        return NativeEngine.i();
    }
    
    /**
     * Reads count length-prefixed strings one after another. Example: [2,a,b,1,c] with count 2
     * gives "ab" and "c". n goes to CodeParser.charsToString unchanged, and a count of 0 only
     * clears the list.
     */
    private void parseCodeStrings(final ArrayList<String> list, final char[] array, final int n, final int n2) {
        list.clear();
        if (n2 != 0) {
            int offset = 0;
            for (int i = 0; i < n2; ++i) {
                final int length = array[offset];
                list.add(CodeParser.charsToString(array, offset + 1, length, n));
                offset = offset + 1 + length;
            }
        }
    }
    
    /**
     * On a native result of 0 the word is also journaled, marked as coming from this method; if
     * the journal write fails, refresh saves the whole user dictionary instead. A rejected word is
     * reported as lost, type 1.
     */
    @Override
    public boolean matchSpell(final char[] array, final int n) {
        boolean saved = NativeEngine.a(false, array, array.length, n) == 0;
        if (saved) {
            try {
                this.appendUserDictEntry(true, array, array.length, n);
            }
            catch (IOException ex2) {
                this.refresh();
            }
        }
        else {
            this.collectLostUserWord(1, String.valueOf(array), null, n);
        }
        return saved;
    }
    
    /**
     * Same journaling as matchSpell, with the native flag true and the journal flag false; a
     * rejected word is reported as type 2 with its code.
     */
    public boolean saveUserWordWithCode(final String word, final char[] array, final int n) {
        boolean saved = true;
        if (NativeEngine.a(true, array, array.length, n) != 0) {
            saved = false;
        }
        if (saved) {
            try {
                this.appendUserDictEntry(false, array, array.length, n);
            }
            catch (IOException ex) {
                this.refresh();
            }
        }
        else {
            this.collectLostUserWord(2, word, array, n);
        }
        return saved;
    }
    
    public int setStrokeFilter(final int stroke) {
        final int ret = NativeEngine.i(stroke);
        if (Logging.isDebugLogging()) {
            Logging.i("LocalKeystokeInput", "setSmartStrokeFilter:stroke:" + stroke + ",ret:" + ret);
        }
        return ret;
    }
    
    public void setChoosePosition(final int position) {
        final int ret = NativeEngine.h(position);
        if (Logging.isDebugLogging()) {
            Logging.i("LocalKeystokeInput", "setChoosePosition:pos:" + position + ",ret:" + ret);
        }
    }
    
    /**
     * Saves the user dictionary to path + ".tmp" with up to three native attempts, then moves it
     * over userDictPath by rename, or by copy when rename fails. The word journal is cleared only
     * after the move succeeds, since until then it is the only record of recent words. If all
     * three saves fail, a type 3 lost-word report is sent and the journal is kept.
     */
    @Override
    public void refresh() {
        boolean renamed = false;
        final String tmpPath = this.userDictPath.concat(".tmp");
        int attempts = 0;
        int n2;
        // Save the user dictionary to a temporary file, up to three attempts.
        do {
            n2 = NativeEngine.c(tmpPath, 0) == 0 ? 1 : 0;
        } while (n2 == 0 && ++attempts < 3);
        Label_0122: {
            if (n2 == 0) {
                break Label_0122;
            }
            final File file = new File(this.userDictPath);
            final File file2 = new File(tmpPath);
            if (file2.renameTo(file)) {
                renamed = true;
            }
            if (renamed) {
                this.clearTempUserDict();
            }
            else {
                // If the copy also fails, the temp file and the journal both stay, and the method
                // returns.
                if (FileUtils.copyFile(tmpPath, this.userDictPath, true)) {
                    if (file2.exists()) {
                        file2.delete();
                    }
                    this.clearTempUserDict();
                }
                return;
            }
            return;
        }
        this.collectLostUserWord(3, null, null, 0);
    }
    
    /**
     * While a choice is pending and bit 256 is clear, the request is queued for finish and true is
     * returned at once. Otherwise it is applied with bit 256 cleared (0x101 becomes 0x001), and a
     * native result of 0 triggers a refresh.
     */
    @Override
    public boolean searchWithFlag(final char[] array, final boolean b, final int n) {
        boolean success = true;
        if (!TextUtils.isEmpty(this.pendingChoice) && !EngineUtils.containsValue(n, 256)) {
            if (this.pendingRecords == null) {
                this.pendingRecords = new ArrayList<PendingRecord>();
            }
            this.pendingRecords.add(new PendingRecord(array, b, n));
        }
        else {
            if (NativeEngine.b(array, array.length, b, n & 0xFFFFFEFF) != 0) {
                success = false;
            }
            if (success) {
                this.refresh();
            }
        }
        return success;
    }
    
    @Override
    public int searchSpell(final char[] array, final boolean b, final boolean b2) {
        return NativeEngine.a(array, array.length, b, b2);
    }
    
    /**
     * A native result of 0 also triggers a refresh so the change is saved.
     */
    @Override
    public boolean isCandidateValid(final int n) {
        boolean valid = NativeEngine.e(n) == 0;
        if (valid) {
            this.refresh();
        }
        return valid;
    }
    
    public int getStatus(final int n) {
        return NativeEngine.f(n);
    }
    
    /**
     * Replaces the map with an empty one; every class dictionary is registered again through
     * findClassDict.
     */
    private void resetDictMap(final SmartDecodeCallback smartDecodeCallback) {
        this.dictMap = new HashMap<String, ClassDictInfo>();
    }
    
    /**
     * customPhraseLoaded is set true first and CustomPhraseStreamCallback receives this instance,
     * so success requires a full read with the flag still true. A null stream returns false.
     */
    private boolean loadCustomPhraseFile(final int n, final SmartDecodeCallback$AssetFileType assetFileType) {
        boolean loaded = false;
        final InputStream assetFileInputStreamByType = this.callback.getAssetFileInputStreamByType(assetFileType);
        if (assetFileInputStreamByType == null) {
            Logging.e("LocalKeystokeInput", "customphraseInputstream null");
        }
        else {
            this.customPhraseLoaded = true;
            final boolean streamLoaded = FileUtils.readBlockBytesFromStream(assetFileInputStreamByType, true, 102400, new CustomPhraseStreamCallback(this, n)) && this.customPhraseLoaded;
            if (Logging.isDebugLogging()) {
                Logging.i("LocalKeystokeInput", "load file custom phrases : " + this.customPhraseLoaded);
            }
            loaded = streamLoaded;
        }
        return loaded;
    }
    
    /**
     * The OEM list falls back to oemBlacklist.bin in the files dir, copied from assets, and is
     * then passed with a fixed size of 116 instead of a file length. The user black list loads
     * only if present; a negative result is logged to the op log and deletes the file.
     */
    public void loadOemBlacklist(final boolean b) {
        final ISmartRes smartRes = this.callback.getSmartRes();
        int smartDictSize = 0;
        final File file = new File(this.oemBlackListPath);
        if (!file.exists()) {
            this.oemBlackListPath = this.context.getFilesDir() + File.separator + "oemBlacklist.bin";
            if (smartRes.copySmartBlackDictFromAssets("oemBlacklist.bin", this.oemBlackListPath) < 0 && Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "can not find oem black list : " + this.oemBlackListPath);
            }
            smartDictSize = 116;
        }
        else {
            smartDictSize = (int)file.length();
        }
        final int oemResult = NativeEngine.e(this.oemBlackListPath, smartDictSize);
        if (Logging.isDebugLogging() && oemResult < 0) {
            Logging.d("LocalKeystokeInput", "load oem black list fail ");
        }
        final File file2 = new File(this.blackListPath);
        if (!file2.exists()) {
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "can not find black list : " + this.blackListPath);
            }
        }
        else {
            final int result = NativeEngine.e(this.blackListPath, (int)file2.length());
            this.collectOpLog("FT85006", result);
            if (result < 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "load black list fail ");
                }
                file2.delete();
            }
        }
    }
    
    /**
     * Falls back to the old associate path when the current one does not exist; size 0 is passed
     * for this type.
     */
    private void addUserDict() {
        String s = this.userAssociatePath;
        if (!FileUtils.isExist(this.userAssociatePath)) {
            s = this.userAssociateOldPath;
        }
        this.dictTypes.add(256);
        this.dictPaths.add(s);
        this.dictSizes.add(0);
    }
    
    /**
     * Copies the emoji associate asset to uass_emoji.jet and queues it as type 1024 only when the
     * copy succeeds. The stream is closed in every case.
     */
    private void addEmojiAssociateDict(final Context context) {
        if (context != null) {
            final InputStream assetFileInputStreamByType = this.callback.getAssetFileInputStreamByType(SmartDecodeCallback$AssetFileType.E_EMOJI_ASS);
            if (assetFileInputStreamByType != null) {
                try {
                    final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
                    final String path = filesDir + "uass_emoji.jet";
                    final boolean copied = FileUtils.copyFile(assetFileInputStreamByType, path, true);
                
                    if (!copied) {
                        return;
                    }
                    this.dictTypes.add(1024);
                    this.dictPaths.add(path);
                    this.dictSizes.add(0);
                }
                finally {
                    if (assetFileInputStreamByType != null) {
                        try {
                            assetFileInputStreamByType.close();
                        }
                        catch (IOException ex) {}
                    }
                }
            }
        }
    }
    
    /**
     * Contact names are queued as type 64 only when the asset copy returns 0 or more and the file
     * exists; a failure does not stop start-up.
     */
    private void addContactDict(final Context context) {
        final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        final String path = filesDir + "contact_name.bin";
        final ISmartRes smartRes = this.callback.getSmartRes();
        if (smartRes.copySmartDictFromAssets("contact_name.bin", path) >= 0 && FileUtils.isExist(path)) {
            this.dictTypes.add(64);
            this.dictPaths.add(path);
            this.dictSizes.add(smartRes.getSmartDictSize("contact_name.bin"));
        }
    }
    
    /**
     * Queued with size 0; the native side reads the file from userDictPath.
     */
    private void addUserDictEntry() {
        this.dictTypes.add(128);
        this.dictPaths.add(this.userDictPath);
        this.dictSizes.add(0);
    }
    
    /**
     * Records are replayed until a length outside 1..254 or a read error. The end of the file also
     * throws, which leaves replayed false. In that case the entries have already been replayed, but the
     * journal is kept and refresh does not run. The journal is cleared only when the loop ends on
     * an out-of-range length.
     */
    private void loadTempUserDict() {
        boolean replayed = false;
        if (this.tempUserDictPath != null) {
            DataInputStream dataInputStream = null;
            try {
                dataInputStream = new DataInputStream(new FileInputStream(this.tempUserDictPath));
                while (true) {
                    final boolean fromMatchSpell = dataInputStream.readBoolean();
                    final int length = dataInputStream.readInt();
                    if (length <= 0 || length >= 255) {
                        break;
                    }
                    final char[] chars = this.charBuffers.obtainBuffer(length);
                    for (int i = 0; i < length; ++i) {
                        chars[i] = dataInputStream.readChar();
                    }
                    final int int2 = dataInputStream.readInt();
                    // A journal flag of true came from matchSpell, which used a native flag of
                    // false, so each entry is replayed with the same flag it was first added with.
                    if (fromMatchSpell) {
                        NativeEngine.a(false, chars, length, int2);
                    }
                    else {
                        NativeEngine.a(true, chars, length, int2);
                    }
                }
                replayed = true;
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    }
                    catch (IOException ex) {}
                }
            }
            catch (FileNotFoundException ex4) {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    }
                    catch (IOException ex2) {}
                }
            }
            catch (IOException ex5) {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    }
                    catch (IOException ex3) {}
                }
            }
            finally {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    }
                    catch (IOException ex6) {}
                }
            }
            // After a replay the journal is deleted and the now-complete engine dictionary is
            // saved through refresh.
            if (replayed) {
                this.clearTempUserDict();
                this.refresh();
            }
        }
    }
    
    /**
     * Resets the counter, closes and drops the append stream so the next append opens a new one,
     * then deletes the journal file.
     */
    private void clearTempUserDict() {
        this.pendingUserDictCount = 0;
        if (this.userDictOut != null) {
            try {
                this.userDictOut.close();
            }
            catch (IOException ex) {}
            finally {
                this.userDictOut = null;
            }
        }
        if (this.tempUserDictPath != null) {
            final File file = new File(this.tempUserDictPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
    
    /**
     * Queued with the file's real length, and only if the file exists.
     */
    private void addHotDict() {
        final File file = new File(this.hotDictPath);
        if (file.exists()) {
            this.dictTypes.add(512);
            this.dictPaths.add(this.hotDictPath);
            this.dictSizes.add((int)file.length());
        }
    }
    
    public boolean setPinyinAssociate(final boolean b) {
        return false;
    }
    
    /**
     * Copies and queues main, English and spz in that order; each one requires the previous. A
     * copy result of 2 means the file is read from the SD dictionary path instead of the files
     * dir, and each path must exist before it is queued. Copy results -2 and -1 set initErrorCode
     * (1/2, 4/5, 7/8), and any failure returns false.
     */
    private boolean addMainDicts(final Context context) {
        final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        this.initErrorCode = 0;
        final String mainCopyPath = filesDir + "maindict.lit";
        final ISmartRes smartRes = this.callback.getSmartRes();
        final int mainResult = smartRes.copySmartDictFromAssets("maindict.lit", mainCopyPath);
        boolean added;
        if (mainResult < 0) {
            if (mainResult == -2) {
                this.initErrorCode = 1;
            }
            else if (mainResult == -1) {
                this.initErrorCode = 2;
            }
            added = false;
        }
        else {
            String mainPath = mainCopyPath;
            if (mainResult == 2) {
                mainPath = EngineConstants.getDictPathInSd() + "maindict.lit";
            }
            if (FileUtils.isExist(mainPath)) {
                this.mainDictPath = mainPath;
                this.dictTypes.add(1);
                this.dictPaths.add(mainPath);
                this.dictSizes.add(smartRes.getSmartDictSize("maindict.lit"));
                final String englishCopyPath = filesDir + "englishdict.lit";
                final int englishResult = smartRes.copySmartDictFromAssets("englishdict.lit", englishCopyPath);
                if (englishResult < 0) {
                    if (englishResult == -2) {
                        this.initErrorCode = 4;
                    }
                    else if (englishResult == -1) {
                        this.initErrorCode = 5;
                    }
                    added = false;
                }
                else {
                    String englishPath = englishCopyPath;
                    if (englishResult == 2) {
                        englishPath = EngineConstants.getDictPathInSd() + "englishdict.lit";
                    }
                    if (FileUtils.isExist(englishPath)) {
                        this.englishDictPath = englishPath;
                        this.dictTypes.add(2);
                        this.dictPaths.add(englishPath);
                        this.dictSizes.add(smartRes.getSmartDictSize("englishdict.lit"));
                        final String spzCopyPath = filesDir + "spzdict.lit";
                        final int spzResult = smartRes.copySmartDictFromAssets("spzdict.lit", spzCopyPath);
                        if (spzResult < 0) {
                            if (spzResult == -2) {
                                this.initErrorCode = 7;
                            }
                            else if (spzResult == -1) {
                                this.initErrorCode = 8;
                            }
                            added = false;
                        }
                        else {
                            String spzPath = spzCopyPath;
                            if (spzResult == 2) {
                                spzPath = EngineConstants.getDictPathInSd() + "spzdict.lit";
                            }
                            if (FileUtils.isExist(spzPath)) {
                                this.spzDictPath = spzPath;
                                this.dictTypes.add(4);
                                this.dictPaths.add(spzPath);
                                this.dictSizes.add(smartRes.getSmartDictSize("spzdict.lit"));
                                added = true;
                            }
                            else {
                                added = false;
                            }
                        }
                    }
                    else {
                        added = false;
                    }
                }
            }
            else {
                added = false;
            }
        }
        return added;
    }
    
    /**
     * Loads the user dictionary file directly with 0 as the second argument, logs the result, and
     * on success reapplies mode, prediction and fuzzy rules to the native side.
     */
    @Override
    public boolean isComposing() {
        boolean loaded = false;
        if (new File(this.userDictPath).exists()) {
            final int result = NativeEngine.b(this.userDictPath, 0);
            this.collectOpLog("FT85001", result);
            loaded = (result >= 0);
            if (loaded) {
                NativeEngine.a(this.currentInputMode, this.predictEnabled);
                this.applyFuzzyRules(this.currentInputMode);
            }
        }
        return loaded;
    }
    
    /**
     * Loads the hot dictionary directly. On success mode and fuzzy rules are reapplied; on a
     * negative result the file is deleted.
     */
    @Override
    public boolean hasNext() {
        boolean loaded = false;
        if (TextUtils.isEmpty(this.hotDictPath)) {
            if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "engine load hotword fail: hotpath empty");
            }
        }
        else {
            final File file = new File(this.hotDictPath);
            if (!file.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "engine load hotword fail: hotword file not exist");
                }
            }
            else {
                final int result = NativeEngine.d(this.hotDictPath, (int)file.length());
                this.collectOpLog("FT85004", result);
                if (result >= 0) {
                    NativeEngine.a(this.currentInputMode, this.predictEnabled);
                    this.applyFuzzyRules(this.currentInputMode);
                    loaded = true;
                    if (Logging.isDebugLogging()) {
                        Logging.d("LocalKeystokeInput", "engine load hotword success");
                    }
                }
                else {
                    file.delete();
                    if (Logging.isDebugLogging()) {
                        Logging.d("LocalKeystokeInput", "engine load hotword fail");
                    }
                }
            }
        }
        return loaded;
    }
    
    /**
     * The file at path is loaded with n; if it does not exist, nothing is loaded but 0 is
     * returned.
     */
    @Override
    public int findWordIndex(final String path, final int n) {
        int result = 0;
        if (new File(path).exists()) {
            result = NativeEngine.b(path, n);
        }
        // A missing file leaves result at 0, so refresh still runs.
        if (result >= 0) {
            this.refresh();
        }
        return result;
    }
    
    /**
     * Returns true when NativeEngine.c(s, n) returns 0.
     */
    @Override
    public boolean deleteWord(final String s, final int n) {
        return NativeEngine.c(s, n) == 0;
    }
    
    /**
     * Loads without the read-only flag and registers the result in dictMap when it reports loaded;
     * the dictionary is returned either way.
     */
    @Override
    public ClassDictInfo findClassDict(final String dictPath, final boolean inAssets) {
        final ClassDictInfo dict = this.loadClassDict(dictPath, inAssets, false);
        if (dict != null && dict.isLoaded()) {
            this.dictMap.put(dict.getDictId(), dict);
        }
        return dict;
    }
    
    /**
     * An empty id returns false. A native result of 0 also removes the id from dictMap.
     */
    @Override
    public boolean addWord(final int n, final String dictId) {
        boolean added = false;
        if (!TextUtils.isEmpty(dictId)) {
            added = (NativeEngine.a(n, dictId) == 0);
            if (added) {
                this.dictMap.remove(dictId);
            }
        }
        return added;
    }
    
    /**
     * Read-only lookup; a dictionary absent from dictMap comes back with state 2.
     */
    @Override
    public ClassDictInfo getClassDict(final String s, final boolean b) {
        return this.loadClassDict(s, b, true);
    }
    
    /**
     * Returns a new list, so callers cannot change dictMap through it; null before init.
     */
    @Override
    public Collection<ClassDictInfo> getClassDicts() {
        return (this.dictMap != null) ? new ArrayList<ClassDictInfo>(this.dictMap.values()) : null;
    }
    
    // Fields are length-prefixed strings; version and size are split into high and low chars.
    private ClassDictInfo parseClassDict(final char[] array, final int n) {
        // Example: an id length of 3 puts the id at 1..3, the version chars at 4 and 5, the size
        // chars at 6 and 7, and the author length at 8. Each later string starts right after the
        // previous one.
        final ClassDictInfo classDictInfo = new ClassDictInfo();
        int n3;
        final int n2 = n3 = 0 + 1;
        final int n4 = array[0];
        classDictInfo.setDictId(new String(array, n3, n4));
        final int n5 = n2 + n4;
        final int n6 = array[n5];
        final int n7 = n5 + 1;
        final int n8 = array[n7];
        n3 = n7 + 1;
        classDictInfo.setDictVersion(n6 << 16 | n8);
        final int n9 = array[n3];
        final int n10 = n3 + 1;
        final int n11 = array[n10];
        n3 = n10 + 1;
        classDictInfo.setDictSize(n9 << 16 | n11);
        final int n12 = n3 + 1;
        final int n13 = array[n3];
        n3 = n12;
        classDictInfo.setDictAuthor(new String(array, n3, n13));
        final int n14 = n12 + n13;
        final int n15 = array[n14];
        n3 = n14 + 1;
        classDictInfo.setDictName(new String(array, n3, n15));
        final int n16 = n3 + n15;
        final int n17 = array[n16];
        n3 = n16 + 1;
        classDictInfo.setDictCategory(new String(array, n3, n17));
        final int n18 = n3 + n17;
        final int n19 = array[n18];
        n3 = n18 + 1;
        classDictInfo.setDictDescription(new String(array, n3, n19));
        final int n20 = n3 + n19;
        classDictInfo.setDictExamples(new String(array, n20 + 1, array[n20]));
        return classDictInfo;
    }
    
    /**
     * Only poem_associate.jet is copied to the files dir first; a failed copy returns null,
     * otherwise the code 10108 and that path go to ClassDictStreamCallback. Other paths use 0 and
     * an empty path. A null asset stream returns null.
     */
    private ClassDictInfo loadInnerClassDict(final String dictPath, final boolean readOnly) {
        int n = 0;
        if (Logging.isDebugLogging()) {
            Logging.d("LocalKeystokeInput", "loadInnerClassDict dictPath = " + dictPath + ", readOnly = " + readOnly);
        }
        final InputStream assetFileInputStreamByPath = this.callback.getAssetFileInputStreamByPath(dictPath);
        ClassDictInfo innerDictInfo;
        if (assetFileInputStreamByPath == null) {
            innerDictInfo = null;
        }
        else {
            String destPath;
            if (dictPath.contains("poem_associate.jet")) {
                destPath = FileUtils.getFilesDirStr(this.context) + File.separator + "poem_associate.jet";
                final boolean copied = FileUtils.copySingleFileFromAssets(this.context, "dict" + File.separator + "poem_associate.jet", destPath, false, true);
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "loadInnerClassDict destPath = " + destPath + ", ret = " + copied);
                }
                if (!copied) {
                    return null;
                }
                n = 10108;
            }
            else {
                n = 0;
                destPath = "";
            }
            FileUtils.readBlockBytesFromStream(assetFileInputStreamByPath, true, 102400, new ClassDictStreamCallback(this, readOnly, n, destPath));
            innerDictInfo = this.innerDictInfo;
        }
        return innerDictInfo;
    }
    
    /**
     * Asset dictionaries go through loadInnerClassDict; file dictionaries through a native call
     * into the pooled buffer. The result then gets a state: size 0 gives 17, -1 gives 21, -2 gives
     * 19, other negatives 20; a positive size gives 2 when read-only and not in dictMap, otherwise
     * 1.
     */
    ClassDictInfo loadClassDict(final String dictPath, final boolean inAssets, final boolean readOnly) {
        Logging.i("LocalKeystokeInput", "loadClassDict begin, readOnly : " + readOnly + ", assets = " + inAssets + ", dictPath = " + dictPath);
        char[] array = this.charBuffers.getBuffer();
        ClassDictInfo classDictInfo = null;
        if (inAssets) {
            classDictInfo = this.loadInnerClassDict(dictPath, readOnly);
        }
        else {
            int result = NativeEngine.a(dictPath, readOnly, array, this.charBuffers.getBufferSize());
            if (result >= 0) {
                this.collectOpLog("FT85003", result);
            }
            // A negative result larger than the buffer is the size that is needed.
            else if (result < 0 && -result > array.length) {
                array = new char[-result];
                result = NativeEngine.a(dictPath, readOnly, array, -result);
                this.collectOpLog("FT85003", result);
            }
            else if (result < 0) {
                this.collectOpLog("FT85003", result);
            }
            classDictInfo = this.parseClassDict(array, result);
        }
        if (classDictInfo != null) {
            classDictInfo.trimFields();
            classDictInfo.setDictPath(dictPath);
            classDictInfo.setInAssets(inAssets);
            int state = 0;
            if (classDictInfo.getDictSize() <= 0) {
                final int dictSize = classDictInfo.getDictSize();
                if (dictSize == 0) {
                    state = 17;
                }
                else if (dictSize == -1) {
                    state = 21;
                }
                else if (dictSize == -2) {
                    state = 19;
                }
                else {
                    state = 20;
                }
            }
            else if (readOnly && !this.dictMap.containsKey(classDictInfo.getDictId())) {
                Logging.i("LocalKeystokeInput", "loadClassDict not load");
                state = 2;
            }
            else {
                Logging.i("LocalKeystokeInput", "loadClassDict load");
                state = 1;
            }
            classDictInfo.setState(state);
        }
        Logging.i("LocalKeystokeInput", "loadClassDict end, readOnly : " + readOnly + classDictInfo);
        return classDictInfo;
    }
    
    @Override
    public boolean compareSpell(final char[] array, final char[] array2, final int n) {
        return NativeEngine.a(array, array2, n) == 0;
    }
    
    @Override
    public boolean equalsSpell(final char[] array, final char[] array2) {
        return NativeEngine.a(array, array2) == 0;
    }
    
    /**
     * The buffer is one char longer than the input. A negative native result returns the input
     * unchanged.
     */
    @Override
    public String spellSubstring(final char[] array, final int n) {
        final int n2 = array.length + 1;
        final char[] buffer = this.charBuffers.obtainBuffer(n2);
        final int length = NativeEngine.a(array, array.length, buffer, buffer.length, n);
        if (length < 0) {
            return new String(array, 0, array.length);
        }
        return new String(buffer, 0, length);
    }
    
    /**
     * Uses the pool's second buffer; a negative native result gives an empty string.
     */
    @Override
    public String spellToText(final char[] array) {
        final char[] buffer = this.charBuffers.getSecondBuffer();
        final int length = NativeEngine.a(array, array.length, buffer, buffer.length);
        if (length < 0) {
            return "";
        }
        return String.valueOf(buffer, 0, length);
    }
    
    /**
     * Replays the three-int-header format from temp_user_ass_dict.dic. Lengths outside 0..255 end
     * the loop normally. The file is deleted in finally whatever happened, and clearCache runs
     * only when the loop ended on that range check, not on end of file.
     */
    private void loadTempUserAssDict() {
        boolean replayed = false;
        final String path = ResourceFile.getPathInAppFiles(this.context, "/temp_user_ass_dict.dic");
        if (path != null) {
            final File file = new File(path);
            if (file.exists()) {
                FileInputStream fileInputStream = null;
                DataInputStream dataInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    dataInputStream = new DataInputStream(fileInputStream);
                    while (true) {
                        final int value = dataInputStream.readInt();
                        final int wordLength = dataInputStream.readInt();
                        final int codeLength = dataInputStream.readInt();
                        if (wordLength < 0 || codeLength < 0 || wordLength > 255 || codeLength > 255) {
                            break;
                        }
                        final char[] word = this.charBuffers.obtainBuffer(wordLength);
                        final char[] code = this.charBuffers.obtainSecondBuffer(codeLength);
                        for (int i = 0; i < wordLength; ++i) {
                            word[i] = dataInputStream.readChar();
                        }
                        for (int j = 0; j < codeLength; ++j) {
                            code[j] = dataInputStream.readChar();
                        }
                        NativeEngine.a(word, null, wordLength, code, null, codeLength, value);
                    }
                    replayed = true;
                }
                catch (IOException ex) {
                    replayed = false;
                }
                finally {
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        }
                        catch (IOException ex2) {}
                    }
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        }
                        catch (IOException ex3) {}
                    }
                    file.delete();
                }
                if (replayed) {
                    this.clearCache();
                }
            }
        }
    }
    
    /**
     * Replays the journal written by appendAssocEntry: five ints, then word, code and both extras.
     * The loop ends normally on a length outside 0..255 or on an extra length above 0 that differs
     * from its word or code length. End of file throws, so the journal and clearCache are left
     * alone in that case.
     */
    private void loadUserAssociate() {
        boolean replayed = false;
        if (this.tempUserAssPath != null) {
            FileInputStream fileInputStream = null;
            DataInputStream dataInputStream = null;
            try {
                fileInputStream = new FileInputStream(this.tempUserAssPath);
                dataInputStream = new DataInputStream(fileInputStream);
                while (true) {
                    final int value = dataInputStream.readInt();
                    final int wordLength = dataInputStream.readInt();
                    final int codeLength = dataInputStream.readInt();
                    final int firstExtraLength = dataInputStream.readInt();
                    final int secondExtraLength = dataInputStream.readInt();
                    if (wordLength < 0 || codeLength < 0 || wordLength > 255 || codeLength > 255) {
                        break;
                    }
                    if (wordLength != firstExtraLength && firstExtraLength > 0) {
                        break;
                    }
                    if (codeLength != secondExtraLength && secondExtraLength > 0) {
                        break;
                    }
                    final char[] word = this.charBuffers.obtainBuffer(wordLength);
                    final char[] code = this.charBuffers.obtainSecondBuffer(codeLength);
                    for (int i = 0; i < wordLength; ++i) {
                        word[i] = dataInputStream.readChar();
                    }
                    for (int j = 0; j < codeLength; ++j) {
                        code[j] = dataInputStream.readChar();
                    }
                    char[] firstExtra = null;
                    if (firstExtraLength > 0) {
                        firstExtra = new char[firstExtraLength];
                    }
                    char[] secondExtra = null;
                    if (secondExtraLength > 0) {
                        secondExtra = new char[secondExtraLength];
                    }
                    for (int k = 0; k < firstExtraLength; ++k) {
                        firstExtra[k] = dataInputStream.readChar();
                    }
                    for (int l = 0; l < secondExtraLength; ++l) {
                        secondExtra[l] = dataInputStream.readChar();
                    }
                    NativeEngine.a(word, firstExtra, wordLength, code, secondExtra, codeLength, value);
                }
                replayed = true;
            }
            catch (IOException ex) {
                replayed = false;
            }
            finally {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    }
                    catch (IOException ex2) {}
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    }
                    catch (IOException ex3) {}
                }
            }
            if (replayed) {
                this.clearAssocTemp();
                this.clearCache();
            }
        }
    }
    
    /**
     * Appends one record to the user-word journal: flag, length, chars, value. It is flushed each
     * time so the record survives a crash. The 1025th entry since the last clear triggers refresh,
     * which saves the dictionary and resets the count.
     */
    private void appendUserDictEntry(final boolean fromMatchSpell, final char[] array, final int length, final int n2) throws IOException {
        if (this.userDictOut == null) {
            this.userDictOut = new DataOutputStream(new FileOutputStream(this.tempUserDictPath, true));
        }
        this.userDictOut.writeBoolean(fromMatchSpell);
        this.userDictOut.writeInt(length);
        for (int i = 0; i < length; ++i) {
            this.userDictOut.writeChar(array[i]);
        }
        this.userDictOut.writeInt(n2);
        this.userDictOut.flush();
        ++this.pendingUserDictCount;
        if (this.pendingUserDictCount > 1024) {
            this.refresh();
        }
    }
    
    /**
     * The stream is opened without append, so the first write after the reference is dropped
     * starts the file over.
     */
    private void appendAssocEntry(final char[] word, final int wordLength, final char[] firstExtra, final char[] code, final int codeLength, final char[] secondExtra, final int value) throws IOException {
        if (this.assocOut == null) {
            this.assocOut = new DataOutputStream(new FileOutputStream(this.tempUserAssPath));
        }
        this.assocOut.writeInt(value);
        this.assocOut.writeInt(wordLength);
        this.assocOut.writeInt(codeLength);
        int secondExtraLength = 0;
        int firstExtraLength;
        if (firstExtra != null) {
            firstExtraLength = firstExtra.length;
        }
        else {
            firstExtraLength = 0;
        }
        this.assocOut.writeInt(firstExtraLength);
        if (secondExtra != null) {
            secondExtraLength = secondExtra.length;
        }
        this.assocOut.writeInt(secondExtraLength);
        for (int i = 0; i < wordLength; ++i) {
            this.assocOut.writeChar(word[i]);
        }
        for (int j = 0; j < codeLength; ++j) {
            this.assocOut.writeChar(code[j]);
        }
        for (int k = 0; k < firstExtraLength; ++k) {
            this.assocOut.writeChar(firstExtra[k]);
        }
        for (int l = 0; l < secondExtraLength; ++l) {
            this.assocOut.writeChar(secondExtra[l]);
        }
        this.assocOut.flush();
        ++this.pendingAssocCount;
        // The 513th associate entry since the last clear triggers clearCache, which saves the
        // dictionary and resets the count.
        if (this.pendingAssocCount > 512) {
            this.clearCache();
        }
    }
    
    /**
     * Resets the counter, closes and drops the stream, and deletes the associate journal file.
     */
    private void clearAssocTemp() {
        this.pendingAssocCount = 0;
        if (this.assocOut != null) {
            try {
                this.assocOut.close();
            }
            catch (IOException ex) {}
            finally {
                this.assocOut = null;
            }
        }
        if (this.tempUserAssPath != null) {
            final File file = new File(this.tempUserAssPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
    
    /**
     * Saves the user associate dictionary to path + ".tmp" with two native attempts, then moves it
     * over userAssociatePath by rename, or by copy if rename fails. After a successful move the
     * associate journal and the file at the old associate path are deleted. If both saves fail,
     * nothing else changes.
     */
    @Override
    public void clearCache() {
        if (this.userAssociatePath != null) {
            final String tmpPath = this.userAssociatePath.concat(".tmp");
            int saved = 0;
            // Save the user associate dictionary to a temporary file, retrying once.
            if (NativeEngine.f(tmpPath, 1) == 0) {
                saved = 1;
            }
            if (saved == 0) {
                if (NativeEngine.f(tmpPath, 1) == 0) {
                    saved = 1;
                }
            }
            if (saved != 0) {
                final File file = new File(this.userAssociatePath);
                final File file2 = new File(tmpPath);
                boolean renamed = false;
                if (file2.renameTo(file)) {
                    renamed = true;
                }
                if (renamed) {
                    this.clearAssocTemp();
                    FileUtils.deleteFile(this.userAssociateOldPath);
                }
                else if (FileUtils.copyFile(tmpPath, this.userAssociatePath, true)) {
                    if (file2.exists()) {
                        file2.delete();
                    }
                    this.clearAssocTemp();
                    FileUtils.deleteFile(this.userAssociateOldPath);
                }
            }
        }
    }
    
    /**
     * A native result of 0 also journals the entry; if the journal write fails, clearCache saves
     * the whole associate dictionary instead.
     */
    public boolean addUserWord(final char[] word, final char[] firstExtra, final char[] code, final char[] secondExtra, final int value) {
        final boolean added = NativeEngine.a(word, firstExtra, word.length, code, secondExtra, code.length, value) == 0;
        if (added) {
            try {
                this.appendAssocEntry(word, word.length, firstExtra, code, code.length, secondExtra, value);
            }
            catch (IOException ex) {
                this.clearCache();
            }
        }
        return added;
    }
    
    /**
     * The native string is fetched on the first call only.
     */
    @Override
    public String getCurrentText() {
        if (this.versionString == null) {
            this.versionString = NativeEngine.j();
        }
        return this.versionString;
    }
    
    public int updateCombination() {
        return NativeEngine.k();
    }
    
    public int chooseCandidate(final int n) {
        return NativeEngine.j(n);
    }
    
    public int chooseCombination(final int n) {
        return NativeEngine.k(n);
    }
    
    /**
     * Copies the string into a pooled buffer at least its length long before the native call.
     */
    public int getDictValue(final String s, final int n) {
        final int length = s.length();
        final char[] chars = this.charBuffers.obtainBuffer(length);
        s.getChars(0, length, chars, 0);
        return NativeEngine.a(chars, length, n);
    }
    
    /**
     * Sends the backspace char with positions -1.
     */
    public int getDefaultInput() {
        return NativeEngine.a('\b', -1, -1);
    }
    
    /**
     * Fills a 400-char pooled buffer; a native result other than 0 gives null.
     */
    public ComposingText getLastPredictResult() {
        boolean fetched = false;
        final char[] buffer = this.charBuffers.obtainBuffer(400);
        if (NativeEngine.b(buffer, buffer.length) == 0) {
            fetched = true;
        }
        ComposingText result;
        if (fetched) {
            result = this.parseResult(buffer);
        }
        else {
            result = null;
        }
        return result;
    }
    
    /**
     * Layout: length n, text (n chars), n more chars, length m, m chars, then two single chars.
     * Example with n 2: text at 1..2, second array from 3..4, m at 5, m chars from 6, and the two
     * chars at 6+m and 7+m. setData receives the later of the two before the earlier.
     */
    private ComposingText parseResult(final char[] array) {
        final char n = array[0];
        final String text = String.valueOf(array, 1, n);
        int n2 = 0 + 1 + n;
        final char[] array2 = new char[n];
        System.arraycopy(array, n2, array2, 0, n);
        n2 += n;
        final char n3 = array[n2];
        final char[] array3 = new char[n3];
        final int n4 = n2 + 1;
        System.arraycopy(array, n4, array3, 0, n3);
        n2 = n4 + n3;
        final char n6 = array[n2];
        final char n7 = array[n2 + 1];
        // The result object comes from objectPool, not from new.
        final ComposingText predictResult = (ComposingText)this.objectPool.getObject();
        predictResult.setData(text, array3, array2, n3, n7, n6);
        return predictResult;
    }
    
    public ComposingText getCurrentObject() {
        return (ComposingText)((this.objectPool != null) ? this.objectPool.getObject() : null);
    }
    
    /**
     * Slots 7 and 8 hold n9 and n8, the reverse of the argument order. The array is kept for
     * setEnabled to send again; returns false when the native call does not return 0.
     */
    public boolean setParams(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9, final boolean paramsFlag) {
        boolean applied = true;
        if (this.paramsArray == null) {
            this.paramsArray = new int[9];
        }
        this.paramsFlag = paramsFlag;
        this.paramsArray[0] = n;
        this.paramsArray[1] = n2;
        this.paramsArray[2] = n3;
        this.paramsArray[3] = n4;
        this.paramsArray[4] = n5;
        this.paramsArray[5] = n6;
        this.paramsArray[6] = n7;
        this.paramsArray[7] = n9;
        this.paramsArray[8] = n8;
        if (Logging.isDebugLogging()) {
            this.logParams(this.paramsArray);
        }
        if (NativeEngine.a(this.paramsArray, paramsFlag ? 1 : 0) != 0) {
            applied = false;
        }
        return applied;
    }
    
    /**
     * Char 0 is the type, char 1 the text length, and the text starts at index 2.
     */
    private ChoiceResult parseChoice(final char[] array) {
        final char type = array[0];
        final String text = String.valueOf(array, 2, array[1]);
        final ChoiceResult choiceResult = new ChoiceResult();
        choiceResult.setType(type);
        choiceResult.setText(text);
        return choiceResult;
    }
    
    /**
     * Same record layout as parseCandidates, read from a 255-char buffer into a new SmartResult. A
     * native result of 0 or less gives null.
     */
    @Override
    public SmartResult getTopResult() {
        SmartResult result;
        final char[] buffer = this.charBuffers.obtainBuffer(255);
        if (NativeEngine.d(buffer, 255) <= 0) {
            result = null;
        }
        else {
            result = new SmartResult();
            int offset = 0 + 1;
            final int codeLength = buffer[0];
            result.setCode(new String(buffer, offset, codeLength));
            offset += codeLength;
            final int wordLength = buffer[offset];
            ++offset;
            result.setWord(new String(buffer, offset, wordLength));
            offset += wordLength;
            final int n4 = buffer[offset];
            ++offset;
            final int n5 = buffer[offset];
            ++offset;
            result.setWordFlagInfo(n4 << 16 | n5);
            result.setWordContext((short)buffer[offset++]);
            result.setWordLocation((short)buffer[offset++]);
            result.setWordValue((short)buffer[offset++]);
            result.setWordPad((short)buffer[offset]);
        }
        return result;
    }
    
    /**
     * Returns true when the native call returns a non-zero value; a null array sends length 0.
     */
    public boolean setMappingData(final int mappingType, final char[] mappingChars) {
        this.mappingType = mappingType;
        this.mappingChars = mappingChars;
        return NativeEngine.a(mappingType, mappingChars, (mappingChars == null) ? 0 : mappingChars.length) != 0;
    }
    
    private void logParams(final int[] array) {
        if (Logging.isDebugLogging()) {
            final StringBuilder sb = new StringBuilder();
            if (array != null) {
                for (final int i : array) {
                    sb.append(i).append(',');
                }
            }
            Logging.e("LocalKeystokeInput", "parms:" + sb.toString());
        }
    }
    
    /**
     * Adds or removes bit 8 on modes that have bit 1 or 16, via hasCandidate; 0x101 becomes 0x109
     * when enabled. It does nothing before a mode is set.
     */
    public void setMixEnglishInputEnable(final boolean enable) {
        if (this.currentInputMode != -1 && (EngineUtils.containsValue(this.currentInputMode, 1) || EngineUtils.containsValue(this.currentInputMode, 16))) {
            if (enable) {
                if (!EngineUtils.containsValue(this.currentInputMode, 8)) {
                    this.hasCandidate(this.currentInputMode | 0x8);
                }
            }
            else if (EngineUtils.containsValue(this.currentInputMode, 8)) {
                this.hasCandidate(this.currentInputMode ^ 0x8);
            }
        }
    }
    
    /**
     * Enabling adds 0x20000 only to modes with 256 or 512 when the callback's setting is 0, then
     * sends the stored params again. Disabling removes 0x20000 if present.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        if (this.currentInputMode != -1) {
            if (enabled) {
                if (EngineUtils.containsValue(this.currentInputMode, 256) || EngineUtils.containsValue(this.currentInputMode, 512)) {
                    if (this.callback.getShuangePinSetting() == 0) {
                        this.hasCandidate(this.currentInputMode | 0x20000);
                        if (this.paramsArray != null) {
                            NativeEngine.a(this.paramsArray, this.paramsFlag ? 1 : 0);
                        }
                    }
                }
            }
            else if (EngineUtils.containsValue(this.currentInputMode, 131072)) {
                this.hasCandidate(this.currentInputMode ^ 0x20000);
            }
        }
    }
    
    /**
     * Enabling swaps bit 1 for 0x10 and clears 0x20000: 0x20101 becomes 0x110. Disabling swaps
     * 0x10 back to 1 and adds 0x20000 when the mode has 256 or 512 and the callback reports
     * correction enabled.
     */
    public void setCorrectionEnabled(final boolean b) {
        if (this.currentInputMode != -1) {
            if (b) {
                if (EngineUtils.containsValue(this.currentInputMode, 1)) {
                    int n = this.currentInputMode ^ 0x1 | 0x10;
                    if (EngineUtils.containsValue(this.currentInputMode, 131072)) {
                        n = (n ^ 0x20000);
                    }
                    this.hasCandidate(n);
                }
            }
            else if (EngineUtils.containsValue(this.currentInputMode, 16)) {
                int setting = this.currentInputMode ^ 0x10 | 0x1;
                if (EngineUtils.containsValue(this.currentInputMode, 256)) {
                    if (this.callback.isCorrectedEnable()) {
                        setting |= 0x20000;
                    }
                }
                else if (EngineUtils.containsValue(this.currentInputMode, 512) && this.callback.isCorrectedEnable()) {
                    setting |= 0x20000;
                }
                this.hasCandidate(setting);
            }
        }
    }
    
    /**
     * Returns the stored input mode, -1 before any mode has been applied.
     */
    @Override
    public int getResultCount() {
        return this.currentInputMode;
    }
    
    /**
     * Stored so isOnline can reapply it; sent as native option 5.
     */
    @Override
    public void setSpellMode(final boolean b) {
        this.punctuationEnabled = b;
        NativeEngine.c(5, b ? 1 : 0);
    }
    
    /**
     * Sends a one-space word and code with value 4. A result of 0 refreshes the user dictionary,
     * deletes the associate journal file and drops assocOut, so the next append starts a new file.
     */
    @Override
    public boolean isSpellValid() {
        boolean ok = true;
        boolean deleted = NativeEngine.a(" ".toCharArray(), null, 1, " ".toCharArray(), null, 1, 4) == 0;
    	if (deleted) {
            this.refresh();
            if (this.tempUserAssPath != null) {
                final File file = new File(this.tempUserAssPath);
                if (file.exists()) {
                    file.delete();
                }
                this.assocOut = null;
            }
        }
        else {
            ok = false;
        }
        return ok;
    }
    
    /**
     * Only n of 0 is logged to the op log. The emoji options are re-sent from the callback's
     * dictionary switches afterwards.
     */
    @Override
    public boolean removeWord(final String s, final int n) {
        final int result = NativeEngine.f(s, n);
        if (n == 0) {
            this.collectOpLog("FT85002", result);
        }
        final boolean removed = result == 0;
        if (this.callback != null) {
            this.setEmojiAssociate(this.callback.isDictEnable(2));
            this.setEmojiInput(this.callback.isDictEnable(1));
        }
        return removed;
    }
    
    /**
     * Reads up to 256 chars; a negative length gives null.
     */
    @Override
    public String getCandidateText(final int n) {
        final char[] buffer = this.charBuffers.obtainBuffer(256);
        final int length = NativeEngine.b(n, buffer, buffer.length);
        return (length < 0) ? null : new String(buffer, 0, length);
    }
    
    /**
     * Rebuilds the engine. A live engine is saved and destroyed first, then initEngine runs again.
     * Stored traditional, spell, fuzzy, mode and mapping settings are then reapplied.
     * currentInputMode is set to -1 before hasCandidate so the stored mode is not skipped as
     * unchanged.
     */
    @Override
    public boolean isOnline() {
        if (this.engineReady) {
            this.refresh();
            this.clearCache();
            NativeEngine.d();
        }
        if (this.dictMap != null) {
            this.dictMap.clear();
        }
        final boolean initEngine = this.initEngine(this.context, this.callback);
        this.setTraditional(this.keyboardFlag);
        this.setSpellMode(this.punctuationEnabled);
        this.setFuzzyLevel(this.fuzzyLevel);
        final int currentInputMode = this.currentInputMode;
        this.currentInputMode = -1;
        this.hasCandidate(currentInputMode);
        this.setMappingData(this.mappingType, this.mappingChars);
        return initEngine;
    }
    
    /**
     * Reports a caught RuntimeException only when crash collection is on.
     */
    private void logCrash(final String s) {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(new RuntimeException(s));
        }
    }
    
    public void setRnnEnabled(final boolean b) {
        if (b) {
            this.loadRnn(this.context, true);
        }
        else {
            this.releaseRnn();
        }
    }
    
    /**
     * Does nothing once loaded, when isLoaded reports no NEON support, or without a files dir.
     * Loading proceeds when the files dir has no rnn.so. The outcome goes to the op log as FT60002
     * with d_turnon 1 or 2, and a success marks the model loaded and increments rnnCounter.
     */
    public void loadRnn(final Context context, final boolean b) {
        if (!this.rnnLoaded) {
            if (this.isLoaded() && context != null && context.getFilesDir() != null) {
                final String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
                if (!FileUtils.isExist(filesDir + "rnn.so")) {
                    this.releaseRnn();
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("opcode", "FT60002");
                    if (this.loadRnnModel()) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("LocalKeystokeInput", "load rnn engine success & version: " + NativeEngine.n());
                        }
                        this.rnnLoaded = true;
                        ++this.rnnCounter;
                        hashMap.put("d_turnon", "1");
                    }
                    else {
                        if (Logging.isDebugLogging()) {
                            Logging.d("LocalKeystokeInput", "load rnn engine fail!");
                        }
                        hashMap.put("d_turnon", "2");
                    }
                    if (this.callback != null) {
                        this.callback.collectOpLog(hashMap);
                    }
                }
                else if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "do not have rnn resource ");
                }
            }
            else if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "cpu not support neon!!");
            }
        }
    }
    
    /**
     * rnnLoadStarted is set true first and RnnStreamCallback receives this instance, so success
     * requires a full read of so/rnn.bin with the flag still true. An open or read failure gives
     * false.
     */
    private boolean loadRnnModel() {
        this.rnnLoadStarted = true;
        InputStream open = null;
        boolean readBlockBytesFromStream;
        try {
            open = AssetHelper.open(this.context.getAssets(), "so/rnn.bin");
            readBlockBytesFromStream = FileUtils.readBlockBytesFromStream(open, true, 102400, new RnnStreamCallback(this));
        }
        catch (IOException ex) {
            readBlockBytesFromStream = false;
        }
        finally {
            if (open != null) {
                try {
                    open.close();
                }
                catch (IOException ex2) {}
            }
        }
        return this.rnnLoadStarted && readBlockBytesFromStream;
    }
    
    /**
     * Only releases when loaded at least once; a non-zero native result keeps rnnLoaded true.
     */
    public void releaseRnn() {
        if (this.rnnLoaded && this.rnnCounter != 0) {
            if (NativeEngine.m() == 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d("LocalKeystokeInput", "release rnn success");
                }
                this.rnnLoaded = false;
            }
            else if (Logging.isDebugLogging()) {
                Logging.d("LocalKeystokeInput", "release rnn fail");
            }
        }
    }
    
    /**
     * Reports NEON support, always false off armeabi ABIs or without a callback. Status -1 returns
     * false. Status 0 runs the native check and stores 1 or 2. Status 1 returns true. Any other
     * status counts as supported only when it contains 1 and not 256.
     */
    @Override
    public boolean isLoaded() {
        boolean neonSupported = false;
        if (Build.CPU_ABI.contains("armeabi")) {
            neonSupported = false;
            if (this.callback != null) {
                final int neonCheckStatus = this.callback.getNeonCheckStatus();
                if (neonCheckStatus == -1) {
                    neonSupported = false;
                    return neonSupported;
                }
                if (neonCheckStatus == 0) {
                    // Mark the check as running so a crash in it is not repeated.
                    this.callback.setNeonCheckStatus(-1);
                    int passed;
                    if (NativeEngine.l() == 0) {
                        passed = 1;
                    }
                    else {
                        passed = 0;
                    }
                    if (passed != 0) {
                        this.callback.setNeonCheckStatus(1);
                    }
                    else {
                        this.callback.setNeonCheckStatus(2);
                    }
                    neonSupported = (passed != 0);
                }
                else if (neonCheckStatus == 1) {
                    neonSupported = true;
                }
                else {
                    // Example: status 2 stored by a failed check is treated as unsupported here
                    // unless it contains flag 1.
                    neonSupported = false;
                    if (!EngineUtils.containsValue(neonCheckStatus, 1)) {
                        return neonSupported;
                    }
                    neonSupported = false;
                    if (EngineUtils.containsValue(neonCheckStatus, 256)) {
                        return neonSupported;
                    }
                    neonSupported = true;
                }
            }
        }
        return neonSupported;
    }
    
    /**
     * True only on armeabi ABIs with config 110153 set to 1, a max CPU frequency times core count
     * of at least 14,400,000, more than two cores, and a NEON status other than -1 that contains 1
     * but not 512. Example: 8 cores at 1,800,000 pass the product test exactly. isLoaded runs
     * first so the status is checked before it is read.
     */
    public boolean shouldUseRnn() {
        final boolean b = false;
        int n = b ? 1 : 0;
        if (Build.CPU_ABI.contains("armeabi")) {
            this.isLoaded();
            n = (b ? 1 : 0);
            if (BlcConfig.getConfigValue("110153") == 1) {
                final int maxCpuFreq = CpuUtils.getMaxCpuFreq();
                final int coresNum = CpuUtils.getCoresNum();
                n = (b ? 1 : 0);
                if (maxCpuFreq * coresNum >= 14400000) {
                    n = (b ? 1 : 0);
                    if (coresNum > 2) {
                        n = (b ? 1 : 0);
                        if (this.callback != null) {
                            final int neonCheckStatus = this.callback.getNeonCheckStatus();
                            n = (b ? 1 : 0);
                            if (neonCheckStatus != -1) {
                                int b2 = (b ? 1 : 0);
                                if (EngineUtils.containsValue(neonCheckStatus, 1)) {
                                    b2 = (b ? 1 : 0);
                                    if (!EngineUtils.containsValue(neonCheckStatus, 512)) {
                                        b2 = 1;
                                    }
                                }
                                n = b2;
                            }
                        }
                    }
                }
            }
        }
        return n != 0;
    }
    
    public boolean isRnnLoaded() {
        return this.rnnLoaded;
    }
    
    public boolean isFlagSet() {
        return this.enabledFlag;
    }
    
    /**
     * Native option 9, on with 1 and off with 0.
     */
    public void setEmojiInput(final boolean b) {
        if (Logging.isDebugLogging()) {
            Logging.d("LocalKeystokeInput", "enableEmojiInput: " + b);
        }
        if (b) {
            NativeEngine.c(9, 1);
        }
        else {
            NativeEngine.c(9, 0);
        }
    }
    
    /**
     * Native option 8, on with 1 and off with 0.
     */
    public void setEmojiAssociate(final boolean b) {
        if (Logging.isDebugLogging()) {
            Logging.d("LocalKeystokeInput", "enableEmojiAssociate: " + b);
        }
        if (b) {
            NativeEngine.c(8, 1);
        }
        else {
            NativeEngine.c(8, 0);
        }
    }
    
    /**
     * Stored and sent with the current mode; fuzzy rules are reapplied because the native mode
     * call is repeated.
     */
    public void setSubInputMethodNum(final boolean predictEnabled) {
        this.predictEnabled = predictEnabled;
        NativeEngine.a(this.currentInputMode, this.predictEnabled);
        this.applyFuzzyRules(this.currentInputMode);
    }
    
    /**
     * Reads up to n inputs and skips null entries, so the return value counts filled slots. For
     * [a, null, b] with n 3, slots 0 and 1 are filled and 2 is returned. Each result has context
     * -4096 and the email's id cast to int as flag info.
     */
    @Override
    public int fillResultsFromEmail(final SmartResult[] array, final int n, final List<ParsedEmail> list) {
        int i = 0;
        int n2 = 0;
        while (i < n && i < list.size()) {
            final ParsedEmail parsedEmail = list.get(i);
            int n3 = n2;
            if (parsedEmail != null) {
                final SmartResult b = this.resultFactory.obtain();
                b.setWordContext((short)(-4096));
                b.setWordFlagInfo((int)parsedEmail.getDbId());
                b.setWord(parsedEmail.getEmailContent());
                array[n2] = b;
                n3 = n2 + 1;
            }
            ++i;
            n2 = n3;
        }
        return n2;
    }
    
    /**
     * Same pattern as the email variant: empty strings are skipped, and results get context 4096.
     */
    @Override
    public int fillResultsFromStrings(final SmartResult[] array, final int n, final String[] array2) {
        int i = 0;
        int n2 = 0;
        while (i < n && i < array2.length) {
            final String text = array2[i];
            int n3 = n2;
            if (!TextUtils.isEmpty(text)) {
                final SmartResult result = this.resultFactory.obtain();
                result.setWordContext((short)4096);
                result.setWord(text);
                array[n2] = result;
                n3 = n2 + 1;
            }
            ++i;
            n2 = n3;
        }
        return n2;
    }
    
    /**
     * Saves the user and associate dictionaries without touching the native engine.
     */
    @Override
    public void unload() {
        this.refresh();
        this.clearCache();
    }
    
    /**
     * Sends only when config 010075 is non-zero; 0 or more is reported as d_success 1, a negative
     * value as d_fail with the value.
     */
    final void collectOpLog(final String s, final int n) {
        if (this.callback != null && this.callback.getBlcConfigValue("010075") != 0) {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("opcode", s);
            if (n >= 0) {
                hashMap.put("d_success", "1");
            }
            else {
                hashMap.put("d_fail", "" + n);
            }
            this.callback.collectOpLog(hashMap);
        }
    }
    
    /**
     * A failed copy returns false and stops start-up with -5. A successful copy whose file is
     * missing still returns true but queues nothing.
     */
    private boolean addErrorSyllableDict(final Context context) {
        final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        final String path = filesDir + "error_syllable.lit";
        final ISmartRes smartRes = this.callback.getSmartRes();
        boolean copied;
        if (smartRes.copySmartDictFromAssets("error_syllable.lit", path) < 0) {
            copied = false;
        }
        else {
            if (FileUtils.isExist(path)) {
                this.dictTypes.add(8);
                this.dictPaths.add(path);
                this.dictSizes.add(smartRes.getSmartDictSize("error_syllable.lit"));
            }
            copied = true;
        }
        return copied;
    }
    
    /**
     * Same rule as addErrorSyllableDict, with type 32; a false result stops start-up with -10.
     */
    private boolean addErrorHotDict(final Context context) {
        final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        final String path = filesDir + "error_hot.lit";
        final ISmartRes smartRes = this.callback.getSmartRes();
        boolean copied;
        if (smartRes.copySmartDictFromAssets("error_hot.lit", path) < 0) {
            copied = false;
        }
        else {
            if (FileUtils.isExist(path)) {
                this.dictTypes.add(32);
                this.dictPaths.add(path);
                this.dictSizes.add(smartRes.getSmartDictSize("error_hot.lit"));
            }
            copied = true;
        }
        return copied;
    }
    
    /**
     * Same rule with type 16; a false result stops start-up with -6.
     */
    private boolean addSimpleTradDict(final Context context) {
        final String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        final String path = filesDir + "simple_trad.lit";
        final ISmartRes smartRes = this.callback.getSmartRes();
        boolean copied;
        if (smartRes.copySmartDictFromAssets("simple_trad.lit", path) < 0) {
            copied = false;
        }
        else {
            if (FileUtils.isExist(path)) {
                this.dictTypes.add(16);
                this.dictPaths.add(path);
                this.dictSizes.add(smartRes.getSmartDictSize("simple_trad.lit"));
            }
            copied = true;
        }
        return copied;
    }
    
    /**
     * Each queued request is applied with its stored value, which never has bit 256 set because
     * searchWithFlag queues only then. One refresh follows, and the queue is emptied.
     */
    private void flushPendingRecords() {
        if (this.pendingRecords != null && this.pendingRecords.size() > 0) {
            final Iterator<PendingRecord> iterator = this.pendingRecords.iterator();
            while (iterator.hasNext()) {
                final PendingRecord pendingRecord = iterator.next();
                NativeEngine.b(pendingRecord.getChars(), pendingRecord.getChars().length, pendingRecord.isEnabled(), pendingRecord.getCount());
            }
            this.refresh();
            this.pendingRecords.clear();
        }
    }
    
    /**
     * Reports only when crash collection is on and config 010135 is 1. For type 1 every char of
     * the word must be Chinese. Type 3 sends a fixed message. Types 1 and 2 send the word and
     * value, and type 2 adds the code as Base64 of its default-charset bytes.
     */
    private void collectLostUserWord(final int type, final String word, final char[] code, final int n2) {
        if (CrashHelper.isCrashCollectOpen() && BlcConfig.getConfigValue("010135") == 1) {
            boolean allChinese = true;
            if (type == 1 && word != null) {
                final char[] charArray = word.toCharArray();
                for (int length = charArray.length, i = 0; i < length; ++i) {
                    if (!EngineUtils.isChineseChar(charArray[i])) {
                        allChinese = false;
                        break;
                    }
                }
            }
            if (!allChinese) {
                Logging.i("LocalKeystokeInput", "collectLostUserWord: is not chinese char");
            }
            else if (type == 3) {
                CrashHelper.throwCatchException(new RuntimeException("save user word fail"));
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append("LostUser_");
                if (type == 1) {
                    sb.append("word w: ");
                    sb.append(word);
                    sb.append(" t: ");
                    sb.append(n2);
                }
                else if (type == 2) {
                    sb.append("code w: ");
                    sb.append(word);
                    sb.append(" c: ");
                    sb.append(Base64Utils.encode(String.valueOf(code).getBytes()));
                    sb.append(" t: ");
                    sb.append(n2);
                }
                if (sb.length() > 0) {
                    CrashHelper.throwCatchException(new RuntimeException(sb.toString()));
                }
            }
        }
    }
    
    /**
     * The native result array is read as follows. [0]==0 means a predict result is in
     * predictBuffer. [1] is the candidate count. [2] is the code-string count, and a negative value
     * larger than the buffer means fetching again into the main buffer. [3]>=0 means a choice is in
     * choiceBuffer.
     * pendingChoice is set here and controls queuing in searchWithFlag.
     */
    public QueryResult queryCandidates(final SmartResult[] array, final int n, final int n2, final ArrayList<String> list, final int n3) {
        ChoiceResult extra = null;
        final char[] predictBuffer = this.charBuffers.obtainBuffer(400);
        final char[] candidateBuffer = this.charBuffers.getBuffer();
        final char[] codeBuffer = this.charBuffers.obtainSecondBuffer(512);
        final char[] choiceBuffer = this.charBuffers.obtainBuffer(132);
        // One native call fills all four buffers and returns the four-int status described above.
        final int[] nativeResult = NativeEngine.a(predictBuffer, n, n2, candidateBuffer, codeBuffer, choiceBuffer);
        if (Logging.isDebugLogging()) {
            Logging.d("LocalKeystokeInput", Arrays.toString(nativeResult));
        }
        ComposingText predictResult;
        if (nativeResult[0] == 0) {
            predictResult = this.parseResult(predictBuffer);
        }
        else {
            predictResult = null;
        }
        this.parseCandidates(candidateBuffer, candidateBuffer.length, nativeResult[1], array);
        int codeCount = nativeResult[2];
        char[] codeChars = codeBuffer;
        // Only a negative count larger than the code buffer triggers the second fetch; a negative
        // count that fits is passed on as is.
        if (codeCount < 0) {
            codeChars = codeBuffer;
            if (-codeCount > codeBuffer.length) {
                codeChars = this.charBuffers.getBuffer();
                codeCount = NativeEngine.c(codeChars, codeChars.length);
            }
        }
        this.parseCodeStrings(list, codeChars, n3, codeCount);
        if (nativeResult[3] >= 0) {
            extra = this.parseChoice(choiceBuffer);
            this.pendingChoice = extra.getText();
        }
        else {
            this.pendingChoice = null;
        }
        // startPos takes the candidate count, endPos the number of code strings, and text the
        // pending choice or null.
        final QueryResult queryResult = new QueryResult();
        queryResult.spelling = predictResult;
        queryResult.startPos = nativeResult[1];
        queryResult.endPos = list.size();
        queryResult.text = this.pendingChoice;
        queryResult.extra = extra;
        return queryResult;
    }
    
    static {
        // Computed once when the class loads.
        logDir = SdCardUtils.getExternalStorageDirectory() + File.separator + "smartlog" + File.separator;
    }
}
