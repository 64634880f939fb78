/*
 * Sits between the input-method service and three back ends: a smart decoding engine, a dictionary
 * object that handles user words, phrases and class dictionaries, and a handwriting recognizer.
 * Smart-engine and dictionary calls are mostly gated by engineReady, and handwriting calls by a
 * non-null handwritingEngine together with hcrReady. Before the engines are ready, calls are
 * dropped or answered with null, false, 0 or -1; some arguments (input mode, writing area,
 * gesture, recognition manner, logger) are saved instead, and typed text goes to inputSink. init
 * builds the smart engine through the subclass, reInit replays the saved input mode and recomputes
 * the flags, release shuts the engines down and clears the flags, and destroy drops the remaining
 * references. Contact import drains a queue of name/add pairs on init, reInit and hideInputView,
 * and stopImport pauses it; the handwriting engine is created lazily on the first non-swipe touch
 * point.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.service.smart.engine.LocalEngineConstants;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICheckerListener;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeInner;
import com.iflytek.inputmethod.smart.api.util.ClassifiedDictUtils;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;

/**
 * Subclasses supply initSmartEngine and initHcrEngine. initSmartEngine must leave smartEngine set
 * whenever it returns true, because init calls setTraditional on it right away; inputPoint calls
 * initHcrEngine on demand.
 */
public abstract class DecoderManager implements SmartDecodeInner {

    protected static final String TAG = "DecoderManager";

    /** 上下文 */
    protected Context context;

    /** 词库操作对象 */
    protected DecoderEngine dictManager;

    protected EngineConfig candidateStore;

    /** 手写识别引擎 */
    protected BaseHcrDecoder handwritingEngine;

    /** 智能解码引擎 */
    protected SmartDecoderBase smartEngine;

    /** 联系人导入队列 */
    protected Queue<Pair<String, Boolean>> importQueue;

    /** 导入停止标志 */
    protected volatile boolean importStopped;

    /** 解码监听器 */
    protected EngineDataSource decodeListener;

    /** 回调接口 */
    protected SmartDecodeCallback callback;

    /** 引擎监听 */
    protected EngineListener engineListener;

    /** 记录解码结果状态 */
    protected DecodeResult2 decodeState;

    /** 上次保存用户词的时间 */
    protected long lastSaveTime = System.currentTimeMillis();

    /** 初始化标志 */
    protected volatile boolean initDone;

    /** 解码引擎初始化标志 */
    protected volatile boolean engineReady;

    /**
     * Holds the area passed to setWritingArea while a handwriting engine object exists but is not
     * yet ready; later calls update this same object in place instead of replacing it.
     */
    protected WritingArea writingArea;

    /** 手写引擎初始化标志 */
    protected volatile boolean hcrReady;

    /**
     * Last value given to setGestureEnable before the handwriting engine was ready; reInit takes
     * the gesture switch from the callback instead of from this field.
     */
    protected boolean gestureEnabled;

    /**
     * Last manner given to setRecogManner before the handwriting engine was ready.
     */
    protected int recogManner;

    /**
     * Input mode saved by setInputMode while the smart engine is not ready; reInit replays the
     * four saved values only when this is non-zero, so 0 means nothing is pending.
     */
    protected int inputMode;

    /**
     * The mark argument of setInputMode, passed back as the first argument when reInit replays it.
     */
    protected int inputType;

    protected String inputLanguage;

    protected LanguageModel languageModel;

    /** 手写引擎未就绪时暂存的日志包装类 */
    protected InputLogger inputLogger;

    /**
     * Gate for inputPoint: while false, touch points reach neither engine; nothing in this class
     * sets it to true.
     */
    protected boolean inputPointEnabled = false;

    /** 解码引擎未初始化完成时接收输入文本 */
    protected HcrOptions inputSink;

    /**
     * 设置回调, 并设置到智能引擎
     */
    protected void initCallback(SmartDecodeCallback callback) {
        this.callback = callback;
        // A missing smart engine is skipped, so init can call this when initDone is already set to
        // rebind the callback without rebuilding anything.
        if (smartEngine != null) {
            smartEngine.setCallback(callback);
        }
    }

    /**
     * 停止导入
     */
    public void stopImport() {
        // Declared volatile so the import loop, which re-reads the flag before each queued
        // contact, sees a stop written by any thread and halts before the next item.
        this.importStopped = true;
    }

    /**
     * 继续导入
     */
    protected void resumeImport() {
        // The flag must be cleared first, because importContacts returns at once while it is set;
        // hideInputView calls this each time, which undoes any earlier stopImport.
        this.importStopped = false;
        this.importContacts();
    }

    /**
     * 导入联系人信息
     */
    private void importContacts() {
        if (importStopped) {
            return;
        }
        // The callback is asked for a new batch only when the queue is missing or drained, so
        // contacts left over from a stopped run are handled before any new batch is fetched.
        if (null == importQueue || importQueue.isEmpty()) {
            importQueue = callback.getImportContacts();
        }
        if (null == importQueue || importQueue.isEmpty()) {
            return;
        }
        // Each pass takes one contact. A null poll means the queue is drained, which forces a
        // dictionary save past the three-hour limit and ends the loop; if the loop is stopped
        // mid-way, the remaining items stay queued for the next call.
        while (!importStopped) {
            Pair<String, Boolean> item = importQueue.poll();
            if (null == item) {
                saveUserWordsToDictionary(true);
                break;
            }

            String name = item.first;
            boolean add = item.second;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "importContacts, name : " + name + ", add : " + add);
            }

            // Additions use word type 1, and deletions use type 0 with the flag false; both go
            // through methods that do nothing while engineReady is false.
            if (add) {
                addUserWordToEngine(name.toCharArray(), 1);
            } else {
                deleteUserWord(name.toCharArray(), false, 0);
            }
        }
    }

    /**
     * With initDone set, only the callback is rebound. Otherwise the subclass builds the smart
     * engine and onEngineInitFinish reports the outcome whether it succeeded or failed; on
     * success, the traditional setting is applied and contact import starts. Only reInit sets
     * initDone to true in this class.
     */
    @Override
    public void init(SmartDecodeCallback callback) {
        if (initDone) {
            initCallback(callback);
        } else {
            this.callback = callback;

            // A smart engine still up from an earlier init keeps its state, which the handwriting
            // engine shares.
            if (!engineReady) decodeState = new DecodeResult2();

            // Assigned before importContacts because the import goes through addUserWordToEngine,
            // deleteUserWord and saveUserWordsToDictionary, which all check this flag.
            this.engineReady = initSmartEngine();
            if (engineReady) {
                // 设置繁简体
                smartEngine.setTraditional(this.callback.isTraditional());

                importContacts();
            }

            this.callback.onEngineInitFinish(engineReady);
        }
    }

    /**
     * Only a ready smart engine is released, but the smartEngine and dictManager references stay
     * until destroy, so methods that check only for a non-null smartEngine can still reach it. All
     * four flags drop to false, so a later init takes the full path again and recreates
     * decodeState.
     */
    @Override
    public void release() {
        if (engineReady) {
            smartEngine.release();
        }

        handwritingEngine = null;
        hcrReady = false;
        initDone = false;
        engineReady = false;
    }

    /**
     * Drops the engines of a session that is no longer used; called after release.
     */
    public void destroy() {
        // getState and reInit dereference smartEngine without a check, so they need it set and
        // belong before this runs.
        smartEngine = null;
        dictManager = null;
        decodeState = null;
    }

    /**
     * Does nothing without a handwriting engine object; finishInput reaches the recognizer only
     * once hcrReady is set, with debug timing logged around it.
     */
    public void handProcess() {
        if (null == handwritingEngine) {
            return;
        }

        if (Logging.isDebugLogging()) {
            RebuildLog.d("DecoderManager", "Decode_Hand_Process_Start",
                    System.nanoTime(), null);
        }

        if (Logging.isDebugLogging()) {
            RebuildLog.d("DecoderManager", "Decode_Hand_Process_End",
                    System.nanoTime(), null);
        }
        if (hcrReady) {
            if (Logging.isDebugLogging()) {
                RebuildLog.d("DecoderManager", "Decode_Hand_Process_Start",
                        System.nanoTime(), null);
            }

            handwritingEngine.finishInput();

            if (Logging.isDebugLogging()) {
                RebuildLog.d("DecoderManager", "Decode_Hand_Process_End",
                        System.nanoTime(), null);
            }
        }

    }

    @Override
    public boolean deleteUserAssociate(String context) {
        if (!engineReady) {
            return false;
        }

        return smartEngine.deleteUserAssociate(context);
    }

    @Override
    public int queryWordInfo(char[] words, boolean useFuzzy, boolean searchUser) {
        int scoreInfo = 0;
        if (!engineReady) {
            return 0;
        }

        scoreInfo = dictManager.searchSpell(words, useFuzzy, searchUser);
        return scoreInfo;
    }

    /**
     * 根据输入编码返回对应的转换结果拼音
     *
     * @param words 用户输入的原始编码
     */
    @Override
    public String convertPinyin(char[] words) {
        // Like the other dictionary methods here, this answers with a neutral value (null, false
        // or 0) and leaves dictManager untouched until engineReady is set.
        return engineReady ? dictManager.spellToText(words) : null;
    }

    /**
     * rnn引擎是否加载
     */
    @Override
    public boolean isRnnEngineLoaded() {
        return !engineReady ? false : smartEngine.isRnnEngineLoaded();
    }

    /**
     * 设置输入面板
     *
     * @param width  宽
     * @param height 高
     */
    @Override
    public void setInputPannel(int width, int height) {
        if (engineReady) {
            smartEngine.setInputPannel(width, height);
        }
    }

    /*
     * get engine version
     */
    @Override
    public String getEngineVersion() {
        return engineReady ? dictManager.getCurrentText() : null;
    }

    /**
     * 检测更新Rnn引擎资源
     *
     * @param listener Rnn检测更新监听器
     * @param key      日志key
     */
    @Override
    public void checkRnn(ICheckerListener listener, String key) {
    }

    /**
     * 获取rnn引擎版本
     */
    @Override
    public int getRnnEngineVer() {
        // Fixed value, returned whether or not the engine is ready; getAiEngineVer works the same
        // way.
        return 3;
    }

    /**
     * 获取rnn引擎版本md5值
     */
    @Override
    public String[] getRnnEngineVersMd5() {
        return LocalEngineConstants.RNN_ENGINE_MD5;
    }

    /**
     * 获取ai引擎版本
     */
    @Override
    public int getAiEngineVer() {
        return 1;
    }

    /**
     * 检测更新Ai引擎资源
     *
     * @param listener Ai检测更新监听器
     * @param key      日志key
     */
    @Override
    public void checkAi(ICheckerListener listener, String key) {
    }

    /**
     * 加载热词词库
     */
    @Override
    public boolean loadHotDictionary() {
        return engineReady ? dictManager.hasNext() : false;
    }

    /**
     * 加载用户词库
     */
    @Override
    public boolean loadUserDictionary() {
        return engineReady ? dictManager.isComposing() : false;
    }

    /**
     * 导入用户词
     *
     * @param spell   字符串
     * @param wType   词类型
     */
    @Override
    public int importUserWords(String spell, int wType) {
        int version = 0;
        if (!engineReady) {
            return version;
        }

        version = dictManager.findWordIndex(spell, wType);
        return version;
    }

    /**
     * 保存用户词条
     *
     * @param spell   字符串
     * @param wType   词类型
     */
    @Override
    public boolean saveUserWords(String spell, int wType) {
        boolean counter = false;
        if (!engineReady) {
            return counter;
        }

        counter = dictManager.deleteWord(spell, wType);
        return counter;
    }

    /**
     * 添加用户词条
     *
     * @param words   词条
     * @param wType   词类型
     */
    @Override
    public void addUserWordToEngine(char[] words, int wType) {
        if (engineReady) {
            dictManager.matchSpell(words, wType);
        }
    }

    /**
     * 同步添加用户词条
     *
     * @param words   词条
     * @param wType   词类型
     */
    @Override
    public boolean addUserWordToEngineSync(char[] words, int wType) {
        return !engineReady ? false : dictManager.matchSpell(words, wType);
    }

    /**
     * 删除用户词条
     *
     * @param spell   词条
     * @param wType   词类型
     */
    @Override
    public void deleteUserWord(char[] spell, boolean unused, int wType) {
        if (engineReady) {
            dictManager.searchWithFlag(spell, unused, wType);
        }
    }

    /**
     * 删除用户词条
     *
     * @param wType   类型
     */
    @Override
    public boolean deleteUserWords(int wType) {
        return !engineReady ? false : dictManager.isCandidateValid(wType);
    }

    /**
     * 动态加载分类词典
     *
     * @param dictId   词库id
     * @param inAssets 是否位于assets中
     */
    @Override
    public ClassDictInfo loadClassDict(String dictId, boolean inAssets) {
        return !engineReady ? null : dictManager.findClassDict(dictId, inAssets);
    }

    /**
     * 动态卸载分类词典
     *
     * @param wType  词库类型
     * @param dictId 词库id
     */
    @Override
    public boolean unloadClassDict(int wType, String dictId) {
        return !engineReady ? false : dictManager.addWord(wType, dictId);
    }

    /**
     * 保存用户词到词库, 非强制时最多每3小时一次
     *
     * @param force  是否强制保存
     */
    @Override
    public void saveUserWordsToDictionary(boolean force) {
        // A non-forced save runs only when more than 3 × 3600 × 1000 = 10,800,000 ms have passed
        // since lastSaveTime, which starts at construction. For example, with the last save at T,
        // a call at T+2.5h is skipped and one at T+3h+1ms saves. Math.abs also lets a backward
        // clock jump of more than three hours trigger a save.
        if (engineReady && (force ||
                (Math.abs(System.currentTimeMillis() - lastSaveTime) > 3 * 3600 * 1000))) {
            // The timer restarts whenever a save runs, including a forced one, so a forced save
            // also pushes back the next timed save.
            lastSaveTime = System.currentTimeMillis();
            dictManager.refresh();
            dictManager.clearCache();
        }
    }

    /**
     * 获取词库信息
     *
     * @param dictId  词库id
     */
    @Override
    public ClassDictInfo getClassDictInfo(String dictId, boolean valid) {
        return !engineReady ? null : dictManager.getClassDict(dictId, valid);
    }

    /**
     * 获取当前已加载分类词典列表
     */
    @Override
    public Collection<ClassDictInfo> getLoadedClassDictList() {
        return !engineReady ? null : dictManager.getClassDicts();
    }

    /**
     * 自定义短语
     *
     * @param code    键盘编码
     * @param input   替换内容
     * @param timing  触发时机
     */
    @Override
    public boolean addCustomPhrase(char[] code, char[] input, int timing) {
        return !engineReady ? false : dictManager.compareSpell(code, input, timing);
    }

    /**
     * 删除自定义短语
     *
     * @param code    键盘编码
     * @param input   替换内容
     */
    @Override
    public boolean deleteCustomPhrase(char[] code, char[] input) {
        return !engineReady ? false : dictManager.equalsSpell(code, input);
    }

    /**
     * 中文转换
     */
    @Override
    public String convertChinese(char[] input, int model) {
        return !engineReady ? null : dictManager.spellSubstring(input, model);
    }

    /**
     * 设置模糊音规则
     *
     * @param fuzzyRules 模糊音规则
     */
    @Override
    public void setFuzzyRules(int fuzzyRules) {
        if (engineReady) {
            smartEngine.setFuzzyRules(fuzzyRules);
        }
    }

    /**
     * 设置输入模式, 引擎未就绪时先保存参数
     *
     * @param inputMode input mode
     */
    @Override
    public void setInputMode(final int mark, int inputMode, String data, LanguageModel p) {
        // Saved values overwrite any earlier pending ones, so reInit replays only the latest call
        // made before readiness; init itself does not replay them.
        if (!engineReady) {
            // 保存参数, 在重新初始化时设置
            Logging.d(TAG, "setInputMode fail : " + inputMode);
            this.inputMode = inputMode;
            this.inputType = mark;
            this.inputLanguage = data;
            this.languageModel = p;
        } else {
            Logging.d(TAG, "setInputMode success : " + inputMode);
            smartEngine.setInputMode(mark, inputMode, data, p);
        }
    }

    /**
     * 是否繁体
     */
    @Override
    public void setTraditional(boolean traditional) {
        // A value set before readiness is not kept; init and reInit apply the traditional setting
        // from the callback instead.
        if (engineReady) {
            smartEngine.setTraditional(traditional);
        }
    }

    /**
     * 切换大小写
     */
    @Override
    public void setEnglishUpperCase(boolean isUpperCase) {
        if (engineReady) {
            // Dropped while the engine is not ready; unlike the input mode, nothing is saved for
            // replay.
            smartEngine.setEnglishUpperCase(isUpperCase);
        }
    }

    /**
     * 切换手写引擎模式
     */
    @Override
    public void hcrEngineModeChange() {
        // Handwriting calls like this one are dropped unless the engine object both exists and is
        // ready.
        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.hcrEngineModeChange();
        }
    }

    /**
     * 设置书写区域, 手写引擎未就绪时先保存
     */
    @Override
    public void setWritingArea(int left, int top, int right, int bottom) {
        // Without a handwriting engine object the area is discarded, not saved.
        if (null == handwritingEngine) {
            return;
        }

        // Before the engine is ready the area is kept in writingArea, with one object reused
        // across calls.
        if (!hcrReady) {
            if (null == writingArea) {
                writingArea = new WritingArea(left, top, right, bottom);
            } else {
                writingArea.setLeft(left);
                writingArea.setTop(top);
                writingArea.setRight(right);
                writingArea.setBottom(bottom);
            }
        } else {
            handwritingEngine.setWritingArea(left, top, right, bottom);
        }
    }

    /**
     * 开关手势
     */
    @Override
    public void setGestureEnable(boolean enable) {
        if (handwritingEngine != null) {
            // Saved only when a handwriting engine object exists; with none, the value is lost,
            // and setRecogManner behaves the same way.
            if (!hcrReady) {
                gestureEnabled = enable;
            } else {
                handwritingEngine.setGestureEnable(enable);
            }
        }
    }

    /**
     * 设置书写识别方式
     */
    @Override
    public void setRecogManner(int manner) {
        if (handwritingEngine != null) {
            if (!hcrReady) {
                recogManner = manner;
            } else {
                handwritingEngine.setRecogManner(manner);
            }
        }
    }

    /**
     * 更新并存储学习词典
     */
    @Override
    public void updateAndsaveLearDict() {
        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.updateAndsaveLearDict();
        }
    }

    /**
     * 恢复重学习状态
     */
    @Override
    public void resumeRelearn() {
        if (handwritingEngine != null && hcrReady) {
            handwritingEngine.resumeRelearn();
        }
    }

    /**
     * 暂停重学习状态
     */
    @Override
    public void pauseRelearn() {
        if (handwritingEngine != null && hcrReady) {
            handwritingEngine.pauseRelearn();
        }
    }

    /**
     * 设定双拼类型
     */
    @Override
    public void setShuangPinType(int shuangPinType) {
        if (engineReady) {
            smartEngine.setShuangPinType(shuangPinType);
        }
    }

    /**
     * 删除
     */
    @Override
    public void delete(int cursorPos) {
        if (engineReady) {
            smartEngine.delete(cursorPos);
        }
    }

    /**
     * 选词
     *
     * @param index         选词序列
     */
    @Override
    public void chooseCandidateWord(int index, int highlightFlag) {
        if (engineReady) {
            smartEngine.chooseCandidateWord(index, highlightFlag);
        }
    }

    /**
     * 选择组合词
     *
     * @param index 下标
     */
    @Override
    public void chooseCombinationWord(int index) {
        if (engineReady) {
            smartEngine.chooseCombinationWord(index);
        }
    }

    /**
     * 输入空格
     */
    @Override
    public void inputSpace(int keyboardType) {
        if (engineReady) {
            smartEngine.inputSpace(keyboardType);
        }
    }

    /**
     * 重置解码状态
     */
    @Override
    public void reset() {
        // Each engine is reset on its own, so a ready smart engine is reset even when handwriting
        // is not ready, and the other way round.
        if (engineReady) {
            smartEngine.reset();
        }

        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.reset();
        }
    }

    /**
     * 清空所有数据
     */
    @Override
    public void clear() {
        if (engineReady) {
            smartEngine.clear();
        }

        // Handwriting has no separate clear step here and gets the same reset as in reset().
        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.reset();
        }
    }

    /**
     * 解码触发
     */
    @Override
    public void toDecode() {
        if (engineReady) {
            smartEngine.toDecode();
        }
    }


    @Override
    public void setOnDecodeResultHandlerListener(OnDecodeResultListener listener) {

    }

    @Override
    public void inputSpell(final char key, int pressingX, int pressingY) {
        // Key input that arrives before the smart engine is ready is discarded; only inputText has
        // a fallback path.
        if (engineReady) {
            smartEngine.inputSpell(key, pressingX, pressingY);
        }
    }

    @Override
    public void inputSpellSlide(final char key, int pressingX, int pressingY) {
        if (engineReady) {
            smartEngine.inputSpellSlide(key, pressingX, pressingY);
        }
    }

    @Override
    public void inputKeyCode(int keyCode) {
        if (engineReady) {
            smartEngine.inputKeyCode(keyCode);
        }
    }

    @Override
    public void inputText(final String text, int type, int keyboardType) {
        // Before the smart engine is ready, text goes to inputSink with a fixed first argument of
        // 0 and the type argument is dropped; without an inputSink the text is lost.
        if (!engineReady) {
            if (null != inputSink) {
                inputSink.sendText(0, text, keyboardType);
            }
        } else {
            smartEngine.inputText(text, type, keyboardType);
        }
    }

    @Override
    public void commitFixedText() {
        if (engineReady) {
            smartEngine.commitFixedText();
        }
    }

    @Override
    public void filter(int position) {
        if (engineReady) {
            smartEngine.filter(position);
        }
    }

    @Override
    public void resetChoice() {
        if (engineReady) {
            smartEngine.resetChoice();
        }
    }

    @Override
    public void refreshResult() {
        if (engineReady) {
            smartEngine.refreshResult();
        }
    }

    @Override
    public void setEditCursorPos(int pos) {
        if (engineReady) {
            smartEngine.setEditCursorPos(pos);
        }
    }

    @Override
    public void inputPoint(int xPos, int yPos, int action) {
        if (!inputPointEnabled) {
            return;
        }

        // callback must be set here, since isSwypeEnable is called whenever the gate is open; in
        // swipe mode, points reach the smart engine only when it is ready and are dropped
        // otherwise.
        if (callback.isSwypeEnable()) {
            // 滑行输入
            if (engineReady) {
                smartEngine.inputPoint(xPos, yPos, action);
            }
        } else {
            // 手写输入
            if (!hcrReady) {
                // The subclass builds the handwriting engine on the first non-swipe point, and
                // each later point retries the build while it keeps failing.
                hcrReady = initHcrEngine();
            }
            if (hcrReady) {
                handwritingEngine.inputPoint(xPos, yPos, action);
            } else {
                // A failed handwriting init is fatal; the exception message records whether the
                // smart engine came up, which tells the two failure cases apart.
                if (engineReady) {
                    throw new RuntimeException("only hcr engine init failed!!");
                } else {
                    throw new RuntimeException("smart & hcr engine init failed!!");
                }
            }
        }
    }

    @Override
    public void focusCandidateWord(int id) {
        if (engineReady) {
            smartEngine.focusCandidateWord(id);
        }
    }

    @Override
    public void cancelCloudRequest() {
        if (engineReady) {
            smartEngine.cancelCloudRequest();
        }
    }

    @Override
    public void setCandidateWords(List<String> words, int type) {
        if (engineReady) {
            smartEngine.setCandidateWords(words, type);
        }
    }

    /**
     * 查询词库信息, 引擎未就绪时返回0
     */
    public int queryDictInfo(int version, long timestamp) {
        return !engineReady ? 0 : smartEngine.getScore(version, timestamp);
    }

    /**
     * 检查词库信息, 引擎未就绪时返回false
     */
    public boolean isDictInfoValid(int version, long timestamp) {
        return !engineReady ? false : smartEngine.isScoreValid(version, timestamp);
    }

    /**
     * 获取解码状态
     */
    public DecodeResult2 getState() {
        // Unlike the other getters, this has no readiness or null check.
        return smartEngine.getSession();
    }

    @Override
    public void chooseCloudResult(int reserved) {
        if (engineReady) {
            smartEngine.chooseCloudResult(reserved);
        }
    }

    @Override
    public void startInputView() {
        // Handwriting preparation and the smart engine start are independent; the dictionary
        // finish step runs only together with the smart engine start.
        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.prepareDecoder();
        }

        if (engineReady && null != smartEngine) {
            smartEngine.startEngine();
            dictManager.finish();
        }
    }

    @Override
    public void hideInputView() {
        if (engineReady) {
            // 继续导入
            this.resumeImport();
            if (engineReady && null != smartEngine) {
                smartEngine.stopEngine();
                dictManager.save();
            }
        }
    }

    /**
     * 是否支持混合英文输入
     */
    @Override
    public void setMixEnglishInputEnable(boolean enabled) {
        if (engineReady) {
            smartEngine.setMixEnglishInputEnable(enabled);
        }
    }

    /**
     * 按键纠错开关
     *
     * @param enabled  true：启用  false：不启用
     */
    @Override
    public void setKeyCorrectionEnable(boolean enabled) {
        if (engineReady) {
            smartEngine.setKeyCorrectionEnable(enabled);
        }
    }

    /**
     * 更新词典状态
     */
    @Override
    public void updateDictStatus(int status, boolean injected) {
        if (engineReady) {
            smartEngine.updateDictStatus(status, injected);
        }
    }

    @Override
    public void setSubInputMethodNum(boolean current) {
        if (engineReady) {
            smartEngine.setSubInputMethodNum(current);
        }
    }

    /**
     * 设置Log打印的包装类, 手写引擎未就绪时先保存
     */
    @Override
    public void setInputLogWarpper(InputLogger warpper) {
        // The smart engine gets the logger only when it is ready and nothing is kept for it
        // otherwise; for handwriting, the logger waits in inputLogger until that engine is ready.
        if (engineReady) {
            smartEngine.setInputLogger(warpper);
        }

        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.setInputLogger(warpper);
        } else {
            inputLogger = warpper;
        }
    }

    /**
     * 获取当前输入法, 引擎未就绪时返回-1
     */
    @Override
    public int getInputMethod() {
        // -1 marks the not-ready case, separate from any count the dictionary returns.
        return engineReady ? dictManager.getResultCount() : -1;
    }

    /**
     * 重试拼音云请求
     */
    @Override
    public void retryPinyinCloud() {
        if (engineReady) {
            smartEngine.retryPinyinCloud();
        }
    }

    @Override
    public DecodeResult getSmartDecodeResult(){
        return null;
    }

    /**
     * 注册引擎数据处理类
     */
    @Override
    public void registDataProcessor(IEngineDataProcessor processor) {
        // The processor is not kept while the engine is not ready, so it has to be registered
        // again after a successful init.
        if (engineReady) {
            smartEngine.setDataProcessor(processor);
        }
    }

    @Override
    public String getAssociatePrefix() {
        // This and the email, number-commit, cloud-context, sid and user-associate calls below
        // check only that smartEngine exists, not engineReady, so they still reach an engine that
        // release left in place.
        return null == smartEngine ? null : smartEngine.getAssociatePrefix();
    }

    /**
     * 显示邮箱上屏
     */
    @Override
    public void showEmailCommit(String text) {
        if (null != smartEngine) {
            smartEngine.showEmailCommit(text);
        }
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return null == smartEngine ? null : smartEngine.getEmailCommitCallBack();
    }

    /**
     * reset number characters count that has commited , during composing number.
     */
    @Override
    public void resetNumberCommit(int count) {
        if (null != smartEngine) {
            smartEngine.resetNumberCommit(count);
        }
    }

    @Override
    public String getCloudContextWord() {
        if (null != smartEngine) {
            return smartEngine.getCloudContextWord();
        }
        return null;
    }

    @Override
    public int getSid() {
        if (null != smartEngine) {
            return smartEngine.getSid();
        }
        return 0;
    }

    /**
     * 加载广告词
     */
    @Override
    public void loadCandidateAdWord(String adString) {
        if (engineReady && null != smartEngine) {
            smartEngine.loadCandidateAdWord(adString);
        }
    }

    /**
     * 设置候选页信息获取器
     */
    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
        if (engineReady) {
            smartEngine.setCandidatePageInfoGetter(getter);
        }
    }

    /**
     * 初始化键盘布局参数
     */
    @Override
    public void initKeyboardLayout(int skbTopMargin, int skbWidth, int skbHeight, int fullSkbHeight,
                                   int letterToLeftMarginMax, int letterToLeftMarginMin, int keyBottomMargin, int keyboardIndex) {
        // Layout values are forwarded only when the engine is ready and are not stored for later.
        if (engineReady) {
            smartEngine.initKeyboardLayout(skbTopMargin, skbWidth, skbHeight, fullSkbHeight, letterToLeftMarginMax,
                    letterToLeftMarginMin, keyBottomMargin, keyboardIndex);
        }
    }

    /**
     * 加载已启用的分类词库; 无启用列表时加载内置词库并保存其id
     */
    @Override
    public void initLoadClassDicts() {
        if (!engineReady) {
            return;
        }

        // 获取已启用的分类词库id列表
        List<String> ids = callback.getEnabledClassDictIdList();

        // A null list, unlike an empty one, means no enabled set has been recorded, so the inner
        // dictionaries are loaded and their ids saved as the enabled set. An empty list takes the
        // other branch and loads no enabled dictionary.
        if (null == ids) {
            List<ClassDictInfo> dicts = ClassifiedDictUtils.loadInnerDicts(context, this);
            if (dicts != null && !dicts.isEmpty()) {
                StringBuffer buf = new StringBuffer();
                for (ClassDictInfo info : dicts) {
                    buf.append(info.getDictId());
                    buf.append("|");
                }
                // Ids are joined with '|' and the trailing separator cut off; for example, ids a
                // and b give "a|b|", which is stored as "a|b". Nothing is saved when no inner
                // dictionary loaded.
                callback.setEnableClassDictIds(buf.substring(0, buf.length() - 1));
            }
        } else {
            // 遍历所有分类词库
            TreeMap<String, ClassDictInfo> classDictInfos = ClassifiedDictUtils
                    .getAllInstalledDictInfo(context, this);
            // Enabled ids with no installed dictionary are skipped; each one found is loaded by
            // its path and assets flag.
            for (String id : ids) {
                ClassDictInfo dictInfo = classDictInfos.get(id);
                if (null != dictInfo) {
                    dictManager.findClassDict(dictInfo.getDictPath(), dictInfo.isInAssets());
                }
            }
            // The poetry dictionary named in Settings is also loaded while its user processing is
            // not done, even when its id is not in the enabled list.
            if (classDictInfos != null && !Settings.isPoetryUserProcessed() && !TextUtils.isEmpty(Settings.getUserProcessPoetryId())) {
                ClassDictInfo poetryDictInfo = classDictInfos.get(Settings.getUserProcessPoetryId());
                if (null != poetryDictInfo) {
                    dictManager.findClassDict(poetryDictInfo.getDictPath(), poetryDictInfo.isInAssets());
                }
            }
        }
    }

    /**
     * 删除用户联想
     */
    @Override
    public boolean deleteUserAsscoiate() {
        return !engineReady ? false : dictManager.isSpellValid();
    }

    /**
     * 加载或保存用户联想
     */
    @Override
    public boolean loadOrSaveUserAssociate(String associate, int type) {
        return !engineReady ? false : dictManager.removeWord(associate, type);
    }

    /**
     * 按类型启用或停用引擎词库
     */
    @Override
    public void setEngineDictEnableByType(int engineType, boolean add) {
        if (engineReady && smartEngine != null) {
            smartEngine.setEngineDictEnableByType(engineType, add);
        }
    }

    /**
     * 获取用户词数量
     */
    @Override
    public int getUserWordCount() {
        return null != smartEngine ? smartEngine.getEngineType() : 0;
    }

    /**
     * 添加用户联想
     */
    @Override
    public void addUserAssociate(String associate) {
        if (null != smartEngine) {
            smartEngine.addUserAssociate(associate);
        }
    }

    /**
     * 是否支持neon
     */
    @Override
    public boolean isSupportNeon() {
        return engineReady && null != smartEngine ? smartEngine.isSupportNeon() : false;
    }

    /**
     * 是否支持AI功能
     */
    @Override
    public boolean isSupportAi() {
        return engineReady && null != smartEngine ? smartEngine.isSupportAi() : false;
    }

    /**
     * 加载字典
     */
    public void loadDictionaries() {
        // Both dictionary load and unload need dictManager set in addition to engineReady.
        if (engineReady && null != dictManager) {
            dictManager.isReady();
        }
    }

    /**
     * 卸载字典
     */
    public void unloadDictionaries() {
        if (engineReady && null != dictManager) {
            dictManager.resetState();
        }
    }

    /**
     * 初始化智能解码引擎
     */
    protected abstract boolean initSmartEngine();

    protected abstract void startHcrEngine();

    protected abstract boolean initHcrEngine();

    /**
     * 重新初始化
     */
    @Override
    public boolean reInit() {
        // Readiness here comes from the smart engine's own isEnabled, whatever init returned
        // earlier; smartEngine must be set because it is used without a null check.
        boolean keystokeInit = smartEngine.isEnabled();
        // Replays the mode saved by setInputMode while the engine was not ready; an inputMode of 0
        // counts as nothing saved.
        if (inputMode != 0) {
            smartEngine.setInputMode(inputType, inputMode, inputLanguage, languageModel);
        }

        boolean hcrInit = false;
        // Only a handwriting engine that is already ready is rechecked: it gets the current
        // callback and the callback's gesture setting, and hcrReady then follows its isEnabled
        // result, so it may drop to false.
        if (null != handwritingEngine && hcrReady) {
            handwritingEngine.setCallback(callback);

            hcrInit = handwritingEngine.isEnabled();
            handwritingEngine.setGestureEnable(callback.isGestureEnable());

            // 更新手写引擎状态
            hcrReady = hcrInit;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "handleInit : keystokeInit " + keystokeInit + ", hcrInit " + hcrInit);
        }
        smartEngine.setTraditional(callback.isTraditional());

        // With a handwriting object, both engines must be up. For example, smart true with the
        // handwriting object present but hcrReady false leaves hcrInit false, so initDone is false
        // while engineReady is true; without a handwriting object, initDone simply follows the
        // smart engine.
        initDone = null == handwritingEngine ? keystokeInit : keystokeInit && hcrInit;
        engineReady = keystokeInit;

        // Reported on failure as well, matching init.
        callback.onEngineInitFinish(engineReady);

        // Any pending contact import continues after a successful re-init. importContacts returns
        // at once if importStopped is set.
        if (engineReady) {
            importContacts();
        }

        return keystokeInit;
    }

}
