/*
 * Recognizes handwriting: pen points are buffered per stroke and fed to a local recognizer, and
 * its candidates are written into the shared state that the keyboard displays. inputPoint collects
 * points, and on pen-up decodePoints passes the stroke to engine2, optionally followed by a
 * throttled decodeProgressive preview. finishInput then fetches the final results, filters out
 * control-key results, merges association sentences and publishes the state. In engine mode 3 it
 * also reserves a cloud slot, which setCloudResults later fills through EngineHandler and
 * updateCloudCandidate; a reply applies only while its tag still equals state.cloudCount.
 * startDecode, called directly or lazily from isEnabled, must run first, because it creates
 * engine2.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.smart.api.entity.HcrConstants;
import com.iflytek.inputmethod.smart.api.entity.HcrResult;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalHcrDecoder extends BaseHcrDecoder
{
    private static final String TAG = "HcrDecoderImpl";

    /**
     * Time of the last dictionary save. It starts at 0, so the first saveLearnedDict call always
     * saves.
     */
    private long lastSaveTime;
    private LocalKeystrokeInput2 smartEngine;
    private LanguageModel languageModel;
    /**
     * Read from the callback in hcrEngineModeChange. Modes 2 and 3 forward input and settings to
     * the cloud and create the handler, and only mode 3 inserts a cloud placeholder into the
     * candidates.
     */
    private int engineMode;
    // 用于发送点的记录
    private PointBuffer points;
    private LocalHcrInput engine2;

    /** 发送点到云的接口 */
    private CloudDecoderControl cloud;
    private SmartDecodeCallback callback;
    /**
     * Set by prepareDecoder and consumed by inputPoint, so that a mode change happens only between
     * strokes, when the point buffer is empty.
     */
    private boolean modePending;
    private long lastProgressTime;
    /**
     * Minimum milliseconds between progressive decodes, clamped to the range 50 to 1000 in
     * setWritingArea.
     */
    private int progressiveInterval = 200;

    /**
     * Created only when the engine mode is 2 or 3; while it is null, setCloudResults drops cloud
     * replies.
     */
    private Handler handler;
    private InputLogger inputLogger;
    /**
     * Collects every decoded point as "x,y" lines so they can be attached to a crash report. It is
     * non-null only when crash collection and flag 010136 are both on.
     */
    private StringBuilder debugLog;
    /**
     * When true, results are fetched without context and no association sentences are merged. The
     * value is read from flag 110157 in prepareDecoder.
     */
    private boolean localOnly;
    private HcrPointManager history;

    public LocalHcrDecoder(Context context, DecodeResult2 state,
            DecoderEngine engine)
    {
        super(context, state);
        this.smartEngine = (LocalKeystrokeInput2) engine;
    }

    @Override
    public void inputPoint(final int x, final int y, final int action)
    {
        if (inputLogger != null)
        {
            inputLogger.input(x, y, System.currentTimeMillis(), action);
        }

        if (points == null)
        {
            points = new PointBuffer();
        }
        // 引擎模式切换待处理时，仅在缓冲区为空时执行
        if (modePending)
        {
            if (points.isEmpty())
            {
                modePending = false;
                hcrEngineModeChange();
                // Resetting the progressive timer here means that the first pen-up after a mode
                // change within progressiveInterval gets no preview.
                lastProgressTime = System.currentTimeMillis();
            }
        }

        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
        {
            points.add(x, y);
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        {
            // 抬笔后，关闭联想
            if (config != null)
            {
                config.onStrokeUp();
            }
            points.add(x, y);
            // 标记笔锋结束标志
            points.add(-1, -1);
            onInputEnd();

            // While busy, the points stay buffered and accumulate. A later pen-up or finishInput
            // then decodes them together.
            if (!BusyCounter.isBusy())
            {
                decodePoints(points);
                points.clear();
                if (BlcConfig.getConfigValue("010110") == 1)
                {
                    final long time = System.currentTimeMillis();
                    // Example with an interval of 200: a last preview at 1000 and now 1150 skips
                    // the preview; now 1250 runs it and moves lastProgressTime to 1250.
                    if ((time - lastProgressTime) >= progressiveInterval)
                    {
                        decodeProgressive();
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "progressive time: " + (System.currentTimeMillis() - time));
                        }
                        lastProgressTime = time;
                    }                    
                }
            }
            break;
        }
        default:
        {
            points.add(x, y);
            break;
        }
        }
    }

    private void decodePoints(final PointBuffer points)
    {
        // On engine state 2, association is reset and the debug log is emptied before the new
        // points are processed.
        int status = engine2.getState();
        if (status == 2)
        {
            NativeEngine.resetAssociation(0);
            if (debugLog != null)
            {
                debugLog.setLength(0);
            }
        }

        final int[] x = points.getXArray(), y = points.getYArray();
        int nRet = engine2.processPoints(x, y);
        if (debugLog != null)
        {
            // The whole buffer is logged, including the -1 end markers, so that the crash text
            // reproduces the exact input.
            for (int i = 0; i < x.length; i++)
            {
                debugLog.append(x[i]);
                debugLog.append(",");
                debugLog.append(y[i]);
                debugLog.append("\n");
            }
        }

        // Because -1 has every bit set, this test holds exactly when nRet is -1. Recognition is
        // then restarted, error 17 is reported, and the point log may be sent as a caught
        // exception.
        if (((nRet & 0x100) != 0) && (nRet == -1))
        {
            engine2.startRecognition();
            int resultType = SmartResultType.getResultType(getType(), 65536);
            // 记录异常码
            if (config != null)
            {
                config.onEngineError(resultType, 17);
            }
            if (BlcConfig.getConfigValue("010136") == 1
                    && CrashHelper.isCrashCollectOpen() && debugLog != null
                    && debugLog.length() > 0)
            {
                CrashHelper.throwCatchException(new RuntimeException(debugLog
                        .toString()));
            }
        }

        if (engineMode == 2 || engineMode == 3)
        {
            if (cloud != null)
            {
            	// In the cloud modes the same point buffer is also handed to the cloud side after
            	// local processing.
            	cloud.setCloudRequestListener(points);
            }
        }
    }
    
    private void onInputEnd()
    {
    }

    @Override
    public void cancelCloudRequest()
    {
        if (cloud != null)
        {
        	cloud.startCloudRequest();
        }
    }

    @Override
    public void setCallback(SmartDecodeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean startDecode(SmartDecodeCallback callback, LanguageModel model)
    {
        engine2 = new LocalHcrInput();
        inputLogger = callback.getInputLoggerWarpper();
        this.callback = callback;
        languageModel = model;
        hcrEngineModeChange();
        // engine2 is replaced on every call, and the mode is read before initialization so that
        // the handler exists for any cloud reply.
        return engine2.initialize(context, callback);
    }

    @Override
    protected int getType()
    {
        return 67108864;
    }

    @Override
    public void hcrEngineModeChange()
    {
        // Once created, the handler is kept even if the mode later leaves 2 or 3.
        engineMode = callback.getHcrEngineMode();
        if ((engineMode == 2 || engineMode == 3) && handler == null)
        {
            handler = new EngineHandler(this, "local_engine", 0);
        }
    }

    @Override
    public void setWritingArea(int left, int top, int right, int bottom)
    {
        engine2.setWritingArea(left, top, right, bottom);
        if (engineMode == 2 || engineMode == 3)
        {
            if (cloud != null)
            {
                cloud.setParm(48,
                            0,
                            new Rect(left, top, right, bottom));
            }
        }
        // The interval is clamped after reading: a configured 20 becomes 50, and 5000 becomes
        // 1000.
        progressiveInterval = BlcConfig.getConfigValue("110184");
        if (progressiveInterval < 50)
        {
            progressiveInterval = 50;
        }
        else if (progressiveInterval > 1000)
        {
            progressiveInterval = 1000;
        }
        if (CrashHelper.isCrashCollectOpen()
                && BlcConfig.getConfigValue("010136") == 1)
        {
            if (debugLog == null)
            {
                debugLog = new StringBuilder();
            }
        }
        else
        {
            debugLog = null;
        }
    }

    @Override
    public void setGestureEnable(boolean enable)
    {
    	engine2.setLanguage(enable);
        if (engineMode == 2 || engineMode == 3)
        {
            if (cloud != null)
            {
                cloud.setParm(32, enable ? 1 : 0, null);
            }
        }
    }

    @Override
    public void setRecogManner(int manner)
    {
    	engine2.setRecogMode(manner);
        if (engineMode == 2 || engineMode == 3)
        {
            if (cloud != null)
            {
                cloud.setParm(16, manner, null);
            }
        }
    }

    @Override
    public void updateAndsaveLearDict()
    {
        saveLearnedDict();
    }

    @Override
    public void resumeRelearn()
    {
    	engine2.resumeRelearn();
    }

    /*
     * 暂停动态调频
     */
    @Override
    public void pauseRelearn()
    {
    	engine2.pauseRelearn();
    }

    @Override
    public void reset()
    {
        if (points != null && !points.isEmpty())
        {
            points.clear();
        }
    }

    @Override
    public void finishInput()
    {
        // Points still buffered, for example a stroke that was skipped while busy, are decoded
        // before the results are fetched.
        if (!points.isEmpty())
        {
            decodePoints(points);
            points.clear();
        }
        // 停止联想和纠错
        if (config != null)
        {
            config.onDecodeFinish();
        }

        // The truncated time becomes state.cloudCount. updateCloudCandidate ignores replies whose tag
        // differs, which discards answers meant for an earlier input.
        int type = (int)System.currentTimeMillis();
        if (engineMode == 2 || engineMode == 3)
        {
            if (cloud != null)
            {
                cloud.setCloudTimeout(type);
            }
        }
        points.clear();
        Logging.e(TAG, "是否走引擎：" + localOnly);
        if (localOnly)
        {
        	// The first argument follows flag 010110, the same flag that enables progressive
        	// previews; the second is always true for the final fetch.
        	engine2.fetchResults(BlcConfig.getConfigValue("010110") == 1, true);
        }
        else
        {
        	engine2.fetchResultsWithContext(BlcConfig.getConfigValue("010110") == 1, true);
        }
        ArrayList<HcrResult> results = engine2.getResults();
        if (inputLogger != null)
        {
            inputLogger.hcrGetLocalResult(System.currentTimeMillis());
        }
        int nRet = 0;

        // With no results the candidate state is left as it was, and the listener is told there
        // is no local result, which ends the keyboard's wait for one.
        if (results.size() > 0)
        {
            // A non-zero value is a key code produced when the top result is a single control
            // character. The buffer is then cleared and the code is sent as a key press instead of
            // as candidates.
            nRet = this.filterCandidates(results);
            if (nRet != 0)
            {
                reset();
                if (config != null)
                {
                    config.onKeyCode(nRet);
                }
            }
            else
            {
                if (!localOnly)
                {
                    String key = results.get(0).getWord();
                    SmartResult[] sentences = null;
                    int sentenceCount = 0;
                    // Association sentences are looked up only for a single-character top result,
                    // and at most three are fetched from smartEngine.
                    if (!TextUtils.isEmpty(key) && key.length() == 1)
                    {
                        char[] keys = key.toCharArray();
                        sentenceCount = NativeEngine.getAssociateCount(keys, keys.length, false, 0);
                        if (sentenceCount > 3)
                        {
                            sentenceCount = 3;
                        }
                        if (sentenceCount > 0)
                        {
                            sentences = new SmartResult[sentenceCount];
                            smartEngine.fetchCandidates(0,
                            		sentenceCount,
                                    sentences);
                        }
                    }
                    state.reset();
                    state.type = getType();
                    if (sentenceCount != 0 && sentences != null)
                    {
                        // With fewer than three results, the sentences follow all the results.
                        // Otherwise they are inserted before the fourth result: for five results
                        // and two sentences the order is r0 r1 r2 s0 s1 r3 r4.
                        if (results.size() < 3)
                        {
                            state.words.addAll(results);
                            addPrefixedResults(sentences, key);
                        }
                        else
                        {
                            for (int i = 0; i < results.size(); i++)
                            {
                                if (i == 3)
                                {
                                    addPrefixedResults(sentences, key);
                                }
                                ((ArrayList)state.words).add(results.get(i));
                            }
                            
                        }
                    }
                    else
                    {
                        state.words.addAll(results);
                    }
                }
                else
                {
                    state.reset();
                    state.type = getType();
                    for (int i = 0, size = results.size(); i < size; i++)
                    {
                        state.words.add(results.get(i));
                    }
                }
                state.count = state.words.size();
                // The same tag goes to the cloud through setCloudTimeout, so only the reply for
                // this input passes the check in updateCloudCandidate.
                state.cloudCount = type;
                // 云端结果设置
                if (engineMode == 3)
                {
                    // 同时走本地引擎和云接口，插入云结果
                    if (cachedResult == null)
                    {
                        cachedResult = new HcrResult();
                        cachedResult.setWordFlagInfo(SmartResultType
                                .mergeCloud(67108864, 1342177280));
                    }
                    updateCloudCandidate(new CandidateResult(this, cachedResult,
                            state.cloudCount), type);
                }

                // The refresh comes after the placeholder insertion, so the displayed list already
                // contains the reserved cloud slot.
                if (config != null)
                {
                    // 刷新候选框
                    config.onResult(callback.isSearchSugOpen(),
                            SmartResultType.getResultType(getType(),
                                    65536), state);
                }
            }
        }
        else if (config != null)
        {
            config.onEngineError(SmartResultType.getResultType(getType(), 65536),
                    HcrConstants.ERROR_LOCAL_NO_RESULT);
        }
    }

    /**
     * For each non-null sentence whose text is not an ignorable tail symbol, the key is prepended
     * (key "a" plus sentence "b" gives "ab"), its flags are set, and it is appended to
     * state.words.
     */
    private void addPrefixedResults(SmartResult[] sentences, String key)
    {
        for (int i = 0; i < sentences.length; i++)
        {
            SmartResult sentence = sentences[i];
            if (sentence != null)
            {
                String sentenceStr = sentence.getWord();
                if (sentenceStr != null
                        && !EngineUtils.canIgnoreSentenceTailSym(sentenceStr))
                {
                    sentence.setWord(key + sentenceStr);
                    if (EngineUtils.isContactWord(sentence.getInfo()
                            .getWordContext()))
                    {
                        // Contact words keep their context and receive only the local type flag.
                        // Other sentences have bit 0 of the word context cleared and are flagged
                        // as merged with Integer.MIN_VALUE.
                        sentence.getInfo().setFlagInfo(67108864);
                    }
                    else
                    {
                        sentence.getInfo().setWordContext(
                                (short)(sentence.getInfo().getWordContext() & ~1));
                        sentence.getInfo().setFlagInfo(
                                SmartResultType
                                        .mergeCloud(67108864, Integer.MIN_VALUE));
                    }
                    state.words.add(sentence);
                }
            }
        }
    }

    /**
     * There are two outcomes. If the top candidate is exactly one control character, its key code
     * is returned and the list is left unchanged. Otherwise every candidate containing a control
     * character is removed from the given list in place, and 0 is returned. Empty or null input
     * returns 0.
     */
    protected int filterCandidates(List<? extends ICandidateWord> candidates)
    {
        if (candidates != null && !candidates.isEmpty())
        {
            String tag = candidates.get(0).getWord();
            String tmp;
            if (tag != null && tag.length() == 1)
            {
                switch (tag.charAt(0))
                {
                    case '\b':
                    {
                        return -1007;
                    }
                    case '\t':
                    {
                        return -1071;
                    }
                    // 回车
                    case '\r':
                    {
                        return -1001;
                    }
                    case '\u001e':
                    {
                        return -1028;
                    }
                }
            }
            // The index advances only when nothing was removed, so two adjacent control candidates
            // are both removed.
            for (int i = 0; i < candidates.size();)
            {
                tmp = candidates.get(i).getWord();
                if (containsControlChar(tmp))
                {
                    candidates.remove(i);
                }
                else
                {
                    i++;
                }
            }
        }
        return 0;
    }

    // 是否有控制符
    private boolean containsControlChar(String candidate)
    {
        if (TextUtils.isEmpty(candidate))
        {
            return false;
        }
        for (int i = 0; i < candidate.length(); i++)
        {
            if (isControlCode(candidate.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isControlCode(int data)
    {
        if (data == '\b' || data == '\t' || data == '\r' || data == '\36')
        {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for an empty list and 1 otherwise, so the cloud slot always sits right after the
     * top local candidate.
     */
    private int getPinnedCount()
    {
        int size = state.words.size();
        if (size > 1)
        {
            size = 1;
        }
        return size;
    }

    void updateCloudCandidate(CandidateResult cr, int type)
    {
        // A tag that differs from state.cloudCount belongs to an earlier input or preview, and the
        // update is ignored.
        if (state.cloudCount == type)
        {
            int i = getPinnedCount();

            if (cr == null)// 没有结果返回则将云端结果去掉
            {
                // 去掉云结果
                if (state.words.size() > i
                        && SmartResultType.isCloudPerch(state.words.get(i)))
                {
                    state.words.remove(i);
                    state.count--;
                }
                if (config != null)
                {
                    // 刷新候选
                    config.onResult(callback.isSearchSugOpen(),
                            SmartResultType.getResultType(getType()
                                    | 0x30000000, 65536), state);
                }
            }
            else if (SmartResultType.isCloudPerch(cr.result))
            {
                // 该结果为占位结果
                state.words.add(i, cr.result);
                state.count++;
            }
            else// 准确结果
            {
                String word = cr.result.getWord();
                if (word != null)
                {
                    // 判断云端候选和本地候选是否重复
                    Iterator<ICandidateWord> it = state.words.iterator();
                    boolean repeated = false;
                    while (it.hasNext())
                    {
                        if (word.equals(it.next().getWord()))
                        {
                            repeated = true;
                            // 云端结果与本地候选重复，则去掉云端结果
                            state.words.remove(i);
                            state.count--;
                            // The loop ends right after the removal, so the iterator is not
                            // advanced over the modified list.
                            break;
                        }
                    }
                    if (!repeated)// 无重复结果
                    {
                        // Replacing slot i assumes that the placeholder from finishInput is still
                        // there.
                        state.words.set(i, cr.result);
                    }
                    // 日志记录
                    if (inputLogger != null)
                    {
                        inputLogger.showHcrResultCloud(word, repeated ? 1 : 0,
                                i);
                    }
                    if (config != null)
                    {
                        // 刷新候选框
                        config.onResult(callback.isSearchSugOpen(),
                                    SmartResultType.getResultType(getType() | 0x30000000, 65536),
                                    state);
                    }
                }
            }
        }
    }

    @Override
    public void setCloudTimeout(int timeOut)
    {
    }

    @Override
    public void setCloudResults(ArrayList<HcrResult> results, int tag)
    {
        // Without a handler, which exists only in modes 2 and 3, replies are dropped.
        if (handler != null)// 注意创建handler的前提条件
        {
            if (results != null && results.size() > 0)
            {
                // Only the first cloud result is used. It is flagged, then wrapped together with
                // its tag for the handler.
                HcrResult cloudResult = results.get(0);
                cloudResult.setWordFlagInfo(805306368);
                handler.sendMessage(handler.obtainMessage(EngineHandler.UPDATE_CANDIDATES,
                        tag, 0, new CandidateResult(this, cloudResult, tag)));
            }
            else
            {
                // 消息要发出去
                handler.sendMessage(handler.obtainMessage(EngineHandler.UPDATE_CANDIDATES,
                        tag, 0, null));
            }
        }
    }

    @Override
    public void setInputLogger(InputLogger inputLogger)
    {
        this.inputLogger = inputLogger;
        if (cloud != null)
        {
            cloud.setInputLogger(inputLogger);
        }
    }

    @Override
    public void prepareDecoder()
    {
        // 这里执行一些准备工作
        localOnly = (BlcConfig.getConfigValue("110157") == 1);
        // The mode change is deferred to inputPoint, where it runs once the point buffer is empty.
        modePending = true;
    }

    private void saveLearnedDict()
    {
        ArrayList<HcrResult> results = engine2.getResults();
        // The current top result counts as the chosen word; when there are no results,
        // saveSelectedWord only clears the points.
        HcrResult result = results.isEmpty() ? null : results.get(0);
        saveSelectedWord(result, false);
        // The dictionary is written at most once per 24 hours (86400000 ms). Math.abs makes a
        // backward clock change count as elapsed time instead of a negative value.
        long period = Math.abs(System.currentTimeMillis() - lastSaveTime);
        if (period > 86400000L)
        {
        	engine2.updateStmDict(false);
        	engine2.saveDict();
            lastSaveTime = System.currentTimeMillis();
        }
    }

    /**
     * Teaches engine2 the buffered points for a single-character, non-cloud word. Multi-character
     * words only clear the buffer. The only caller passes refurbish as false, so no point history
     * is stored from here.
     */
    private void saveSelectedWord(ICandidateWord word, boolean refurbish)
    {
        if (points != null && !points.isEmpty())
        {
            if (word == null)
            {
                clearPoints();
                return;
            }
            // 不能学习云端结果
            else if (SmartResultType.isCloudResult(word.getInfo().getFlagInfo()))
            {
                clearPoints();
                return;
            }
            String key = word.getWord();
            if (key != null && key.length() == 1)
            {
                if (refurbish)
                {
                    if (history == null)
                    {
                        // 存点历史
                        history = new HcrPointManager(context);
                    }
                    HcrPointInfo pointInfo = new HcrPointInfo(key, points);
                    history.addPoint(pointInfo);
                    if (Logging.isDebugLogging())
                    {
                        Logging.e(TAG, "before saved points:"
                                + pointInfo.toString());
                        HcrPointInfo info = history.getFirstPoint();
                        if (info != null)
                        {
                            Logging.e(TAG, "saved points:" + info.toString());
                        }
                    }
                }
                // 用于动态调频
                engine2.learnChar(points.getXArray(),
                        points.getYArray(),
                        key);
                clearPoints();
            }
            else
            {
                points.clear();
            }
        }
    }

    private void clearPoints()
    {
        if (points != null)
        {
            points.clear();
        }
    }

    @Override
    public boolean isEnabled()
    {
        // The first call starts decoding with the stored callback and model. Later calls
        // reinitialize the existing engine.
        if (engine2 == null)
        {
            boolean isPerch = startDecode(callback, languageModel);
            return isPerch;
        }
        else
        {
            return engine2.reinitialize();
        }
    }

    /** 方式一（本地）同步方式二（云）发现结果异步改变候选框的结果 */
    private HcrResult cachedResult;

    /**
     * 实时校正
     */
    private void decodeProgressive()
    {
        // The truncated time serves both as the timing start and as the new tag. Any cloud reply
        // still pending for the earlier tag is therefore ignored.
        final int type = (int) System.currentTimeMillis();
        if (localOnly)
        {
        	// Unlike finishInput, this always passes true and then false, and it neither sends key
        	// codes nor inserts a cloud placeholder.
        	engine2.fetchResults(true, false);
        }
        else
        {
        	engine2.fetchResultsWithContext(true, false);
        }
        if (Logging.isDebugLogging())
        {
            final int cost = (int) System.currentTimeMillis() - type;
            Logging.d(TAG, "decode time: " + cost);
        }

        ArrayList<HcrResult> results = engine2.getResults();

        if (inputLogger != null)
        {
            inputLogger.hcrGetLocalResult(System.currentTimeMillis());
        }

        if (results.size() > 0)
        {
            int nRet = this.filterCandidates(results);
            if (nRet != 0)
            {
                // A control-key result only clears the buffered points here. The key itself is
                // sent only by finishInput.
                reset();
            }
            else
            {
                if (!localOnly)
                {
                    String key = results.get(0).getWord();
                    SmartResult[] sentences = null;
                    int sentenceCount = 0;
                    if (!TextUtils.isEmpty(key) && key.length() == 1)
                    {
                        char[] keys = key.toCharArray();
                        sentenceCount = NativeEngine.getAssociateCount(keys, keys.length, false, 0);
                        if (sentenceCount > 3)
                        {
                            sentenceCount = 3;
                        }
                        if (sentenceCount > 0)
                        {
                            sentences = new SmartResult[sentenceCount];
                            smartEngine.fetchCandidates(0,
                            		sentenceCount,
                                    sentences);
                        }
                    }
                    state.reset();
                    state.type = getType();
                    // The ordering rules match finishInput: fewer than three results are followed
                    // by the sentences; otherwise the sentences go before the fourth result.
                    if (sentenceCount != 0 && sentences != null)
                    {
                        if (results.size() < 3)
                        {
                            state.words.addAll(results);
                            addPrefixedResults(sentences, key);
                        }
                        else
                        {
                            for (int i = 0; i < results.size(); i++)
                            {
                                if (i == 3)
                                {
                                    addPrefixedResults(sentences, key);
                                }
                                ((ArrayList)state.words).add(results.get(i));
                            }
                            
                        }
                    }
                    else
                    {
                        state.words.addAll(results);
                    }
                }
                else
                {
                    state.reset();
                    state.type = getType();
                    for (int i = 0, size = results.size(); i < size; i++)
                    {
                        state.words.add(results.get(i));
                    }
                }
                state.count = state.words.size();
                state.cloudCount = type;
                final int s = (int) System.currentTimeMillis();
                if (config != null)
                {
                    config.onResult(callback.isSearchSugOpen(),
                            SmartResultType.getResultType(getType(),
                                    65536), state);
                }
                if (Logging.isDebugLogging())
                {
                    final int cost = (int) System.currentTimeMillis() - s;
                    Logging.d(TAG, "notify result cost: " + cost);
                }
            }
        }
    }

}
