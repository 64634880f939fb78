/*
 * Drives the native handwriting recognizer through NativeEngine and tracks a state value: 0 before
 * use, 2 ready, 3 while points are written, 4 while a final result is fetched, and 1 after
 * destroy. initialize copies the recognition dictionary from assets, loads it with up to two tries
 * and sets engine parameters. It then prepares the adaptive user dictionary, which may start an
 * HcrReLearner. For each character, processPoints feeds strokes, fetchResults or
 * fetchResultsWithContext parse the engine's character buffer into HcrResult entries, and
 * endWriting returns to ready. The adaptive methods check the "010074" config value, where 0 means
 * off, along with the created and engineReady flags. They are synchronized because the relearner
 * thread calls them too.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.smart.api.entity.EngineConstants;
import com.iflytek.inputmethod.smart.api.entity.HcrResult;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class LocalHcrInput {
    /**
     * 用户自学习字典的文件名
     */
    private static final String USER_DICT_FILE_NAME = "hcruserdictnew";

    // 日志标记
    private static final String TAG = "LocalHcrInput";

    // 手写识别状态
    private int state;

    // 获取当前手写识别状态
    public int getState() {
        return state;
    }

    // 设置当前手写识别状态
    private void setState(int state) {
        this.state = state;
    }

    // 引擎回调
    private SmartDecodeCallback callback;

    // 返回结果字符缓存
    private short[] resultChars = new short[256];
    // 返回联想结果字符缓存
    private short[] contextBuffer = new short[20];
    // 返回联想结果索引缓存
    private short[] locationBuffer = new short[20];
    // 返回结果
    private ArrayList<HcrResult> results;
    // 返回结果临时保存容器
    private StringBuilder resultBuilder = new StringBuilder();

    /**
     * 初始化标记，以位记录已成功的初始化步骤，-1表示初始化未开始
     */
    private int initStatus = -1;

    /**
     * 识别字典拷贝结果标记
     * 0：文件大小正确
     * 1：出错，文件大小不对
     * -1：文件不存在
     */
    private int copyStatus = -1;

    // 最近一次初始化失败时的引擎返回值
    private int lastRet = 0;

    // 初始化创建标记
    private boolean created;

    private String userDictPath;
    // 自适应字典可用标记
    private boolean engineReady;

    // 重学习器
    private HcrReLearner relearner;

    // 字库语言标记
    private boolean languageFlag;

    private Context context;

    /**
     * 初始化手写识别引擎
     */
    public boolean initialize(Context context, final SmartDecodeCallback callback) {
        boolean success = false;
        // Stored first because getUserDictPath reads this.context.
        this.context = context;
        String filesDir = FileUtils.getFilesDirStr(context) + File.separator;
        String dictPath = filesDir + LocalHcrDictDefaultName;
        this.created = true;
        userDictPath = getUserDictPath();
        ISmartRes sres = callback.getSmartRes();
        int ret = sres.copySmartDictFromAssets(LocalHcrDictDefaultName, dictPath);
        // A negative copy result stops before any native call and leaves results and callback
        // unset. A result of 2 switches to the dictionary on the SD card path.
        if (ret < 0) {
            success = false;
        } else {
            // 返回2时使用SD卡中的字典
            if (ret == 2) {
                dictPath = EngineConstants.getDictPathInSd() + LocalHcrDictDefaultName;
            }
            File f = new File(dictPath);
            // copyStatus is only diagnostic. A size that differs from the expected one gives 1 but
            // loading still goes ahead, and a missing file keeps -1.
            if (f.exists()) {
                long length = f.length();
                copyStatus = (length == sres.getSmartDictSize(LocalHcrDictDefaultName)) ? 0 : 1;
            }
            results = new ArrayList<HcrResult>();
            // Must be assigned before tryLoadDict, because initAdaptation reads the callback.
            this.callback = callback;

            // 执行手写识别引擎初始化，最多尝试两次
            for (int i = 0; i < 2; i++) {
                if (tryLoadDict(dictPath, sres)) {
                    success = true;
                    break;
                }
            }
        }

        return success;
    }

    /**
     * 尝试初始化引擎
     */
    private boolean tryLoadDict(String dictPath, ISmartRes sres) {
        if (dictPath == null) {
            return false;
        }
        // 初始化引擎
        initStatus = 0;

        // 加载识别字典
        int ret = NativeEngine.create(dictPath, (short) 0, sres.getSmartDictSize(LocalHcrInput.LocalHcrDictDefaultName));
        // Each failed step records the engine code in lastRet and calls throwIfInitFailed, which
        // throws only in state 1, as after destroy. Otherwise the try returns false.
        if (ret != 0) {
            Logging.d(TAG, "hcr onCreate hwr: " + ret);
            lastRet = ret;
            throwIfInitFailed();
            return false;
        } else {
            initStatus |= 0x1;
        }

        ret = NativeEngine.setParam(5, 20);
        if (ret != 0) {
            Logging.d(TAG, "hcr set max candidates: " + ret);
            lastRet = ret;
            throwIfInitFailed();
            return false;
        } else {
            initStatus |= 0x4;
        }

        // 设置手写识别模式
        ret = NativeEngine.setParam(1, 1);
        if (ret != 0) {
            Logging.d(TAG, "hcr set recogmode: " + ret);
            lastRet = ret;
            throwIfInitFailed();
            return false;
        } else {
            initStatus |= 0x8;
        }

        // 设置字库语言
        ret = NativeEngine.setParam(0, languageFlag ? -2147481317 : -2147481333);
        if (ret != 0) {
            Logging.d(TAG, "hcr set language gdb: " + ret);
            lastRet = ret;
            throwIfInitFailed();
            return false;
        }

        // The return value of this call is not checked, and 0x10 is set either way.
        NativeEngine.setParam(4, 2);
        initStatus |= 0x10;
        ret = initAdaptation();
        // A result of 0 or 1 makes the adaptive dictionary usable. initAdaptation returns -1 when
        // adaptation is off, and the engine then recognizes without it.
        if (ret == 0 || ret == 1) {
            engineReady = true;
        } else {
            engineReady = false;
        }
        // 引擎就绪
        setState(2);

        return true;
    }

    // 释放手写识别引擎
    public boolean destroy() {
        // Flushes and saves the adaptive dictionary before the native destroy, and a failure is
        // only logged. updateStmDict returns -1 when it skips, while saveDict returns 0.
        boolean ret = false;
        int stmUpdateRet = updateStmDict(false);
        int saveRet = saveDict();
        if (stmUpdateRet != 0 || saveRet != 0) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "hcr save&update hcr dict fail");
            }
        }

        int destroyResult = NativeEngine.destroy();
        if (destroyResult != 0) {
            Logging.d(TAG, "hcr onCreate hwr: " + destroyResult);
        } else {
            // 引擎未初始化
            setState(1);
            ret = true;
        }
        return ret;
    }

    /**
     * 设置手写识别模式
     *
     * @param mode 模式
     */
    public boolean setRecogMode(int mode) {
        int isSuccess = NativeEngine.setParam(2, mode);
        boolean ret = true;
        if (isSuccess != 0) {
            Logging.d(TAG, "hcr set recogmode: " + isSuccess);
            ret = false;
        }

        return ret;

    }

    /**
     * 设置手写区域属性
     */
    public void setWritingArea(int qsjPt, int jszPt, int writeAreaWidth, int writeAreaHeight) {
        int ret = NativeEngine.setWritingArea(qsjPt, jszPt, writeAreaWidth, writeAreaHeight);
        if (ret != 0) {
            Logging.e(TAG, "hcr set writing area not okay: " + ret);
        }
    }

    /**
     * 设置字库语言
     */
    public boolean setLanguage(boolean isLocalLanguage) {
        boolean ret = true;
        // Makes no native call when the flag is unchanged, and returns true. On a change, the flag
        // is stored even if the engine rejects the value, and the next tryLoadDict uses it.
        if (languageFlag != isLocalLanguage) {
            languageFlag = isLocalLanguage;
            int valueToSet = languageFlag ? -2147481317 : -2147481333;
            int returnValue = NativeEngine.setParam(0, valueToSet);
            ret = returnValue == 0;
        }
        return ret;
    }

    /**
     * 开始手写识别
     */

    public int startRecognition() {
        // 书写中
        setState(3);
        return NativeEngine.beginWriting();
    }

    /**
     * 向手写识别引擎传入坐标点
     *
     * @param xpoints x坐标点数组
     * @param ypoints y坐标点数组
     * @return 识别返回值
     */

    public int processPoints(int[] xpoints, int[] ypoints) {
        int ret;
        // Writing starts implicitly on the first points after ready. In states 3 and 4, points
        // join the current character.
        if (getState() == 2)
            startRecognition();
        // Returns the addPoints error code, or on success the value of recognize(4).
        ret = NativeEngine.addPoints(xpoints, ypoints);
        if (ret != 0) {
            Logging.e(TAG, "hcr realtime process points: " + ret);
        } else {
            ret = NativeEngine.recognize(4);
        }
        return ret;
    }

    /**
     * 获取手写识别结果
     *
     * @param needInit 是否需要初始化识别，如果为true将在获取结果之后结束本次书写
     * @param needFullHeader
     */
    public void fetchResults(boolean needFullHeader, boolean needInit) {
        int headerConfig;
        // needInit sets state 4, so endWriting, called after a successful fetch, resets the engine
        // to ready.
        if (needInit) {
            setState(4);
        }
        if (needFullHeader) {
            headerConfig = 2;
        } else
            headerConfig = 4;
        int recogResult = NativeEngine.recognize(headerConfig);
        // Bit 0x200 of the recognize value signals a result. Without it the list is emptied and
        // endWriting is not called.
        if ((recogResult & 0x200) == 0) {
            results.clear();
        } else {
            // Zero-filling first keeps characters from an earlier, longer result from being parsed
            // after the new ones.
            Arrays.fill(resultChars, (short) 0);
            NativeEngine.getResult(resultChars);
            buildResults(resultChars, null, null);
            if (needInit) {
                endWriting();
            }
        }
    }

    /**
     * 获取手写识别结果及联想信息
     *
     * @param needInit 是否需要初始化识别，如果为true将在获取结果之后结束本次书写
     * @param needFullHeader
     */
    public void fetchResultsWithContext(boolean needFullHeader, boolean needInit) {
        int needFull;
        if (needInit) {
            setState(4);
        }
        if (needFullHeader) {
            needFull = 2;
        } else
            needFull = 4;
        // 执行手写识别
        int recognizeResult = NativeEngine.recognize(needFull);
        // Follows the same flow as fetchResults, with the context and location buffers also
        // cleared before the engine writes them.
        if ((recognizeResult & 0x200) == 0) {
            results.clear();
        } else {
            // 清空字符buffer
            Arrays.fill(resultChars, (short) 0);
            // 清空字符buffer
            Arrays.fill(contextBuffer, (short) 0);
            // 清空字符buffer
            Arrays.fill(locationBuffer, (short) 0);
            // 获取识别结果字符到缓存
            NativeEngine.getResultWithContext(resultChars, contextBuffer, locationBuffer);
            buildResults(resultChars, contextBuffer, locationBuffer);
            if (needInit) {
                endWriting();
            }
        }
    }

    /**
     * 将获取到的手写识别结果保存到当前识别结果列表中
     *
     * @param resultChars
     * @param contextChars
     * @param contextIndices
     */
    private void buildResults(short[] resultChars, short[] contextChars, short[] contextIndices) {
        // index用于持有字符缓存长度，或保持遍历时游标
        int index;
        // The list is cleared first, so a buffer with no characters leaves it empty.
        results.clear();
        // start用于持有每个候选词的在总字符buffer中的起始下标
        int start = 0;
        // 对获取到的字符串进行解析，候选词以0分隔
        for (index = 0; index < resultChars.length; index++) {
            // A 0 or the last slot closes a candidate. Example: {A,B,0,C,0,0,...} gives AB with
            // start moving from 0 to 3, then C with start moving to 5. The later zeros produce
            // empty text, which is dropped.
            if (resultChars[index] == 0 || index == resultChars.length - 1) {
                // 初始化本地字符缓存
                resultBuilder.delete(0, resultBuilder.length());
                for (; start < index; start++) {
                    // Shorts are signed, so negative values gain 65536 to restore the 16-bit code;
                    // -1 becomes 65535. Values below 65536 always yield a single char.
                    int curChar = (resultChars[start] < 0 ? resultChars[start] + 65536 : resultChars[start]);
                    char[] ret = Character.toChars(curChar);
                    resultBuilder.append(ret);
                }
                start++;
                if (resultBuilder.length() != 0) {
                    String resultStr = resultBuilder.toString();
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "add result: " + resultStr);
                    }
                    HcrResult r = new HcrResult();
                    r.setResult(resultStr);
                    results.add(r);
                }
            }
        }

        // Result i receives contextChars[i] and contextIndices[i] when it carries a ResultNodeInfo
        // and i is inside the array.
        if (results != null && !results.isEmpty() && contextChars != null && contextIndices != null) {
            HcrResult res = null;
            ResultNodeInfo info;
            for (index = 0; index < results.size(); index++) {
                res = results.get(index);
                if (res != null) {
                    info = res.getInfo();
                    if (info != null) {
                        if (index < contextChars.length) {
                            info.setWordContext(contextChars[index]);
                        }
                        if (index < contextIndices.length) {
                            info.setWordLocation(contextIndices[index]);
                        }
                    }
                }
            }
        }

    }

    /**
     * 返回当前的手写识别候选结果列表
     */

    public ArrayList<HcrResult> getResults() {
        return results;
    }

    /**
     * 结束本次书写
     *
     * @return 引擎返回值，0为成功
     */

    public int endWriting() {
        // Only states 3 and 4 reset the engine. In any other state this returns 0 without a native
        // call.
        int result = 0;
        if (getState() == 3 || getState() == 4) {
            // 引擎就绪
            setState(2);
            result = NativeEngine.reset(1);
        }
        return result;
    }


    /* --------------------HCR自适应功能---------------------- */
    /**
     * 引擎初始化自适应
     */
    private int initAdaptation() {
        // 获取自适应开启状态，c_open,c_close
        int adaptationState = callback.getBlcConfigValue("010074");
        if (adaptationState == 0) {// 自适应关闭
            return -1;
        }
        int ret = 0;
        if (created) {
            int adaptationLevel = callback.getHcrAdapteLevel();
            // 只接受0或8，其余按0处理
            if (adaptationLevel != 8 && adaptationLevel != 0)
                adaptationLevel = 0;
            // Loads the user dictionary at userDictPath. A result of 0 or 1 makes the adaptive
            // methods usable.
            ret = NativeEngine.initAdaptation(userDictPath, adaptationLevel);
            if (ret == 0 || ret == 1)
                engineReady = true;
            else
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "hcr adapt onCreate fail,ret:" + ret);
                }
            // A result of 1, or a continue request from the callback, starts a relearn. The
            // relearner is built once and reused, and schedule does nothing while a run is active.
            if (ret == 1 || callback.isHcrReLearnNeedContinue()) {// 需要重学习
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "need relearn");
                }
                if (relearner == null) {
                    relearner = new HcrReLearner(context, this, callback);
                }
                // 重学习
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "hcr adapte relearn");
                }
                relearner.schedule();
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.e(TAG, "hcr adapte init success");
        }
        return ret;
    }

    /**
     * 写字典表（自适应字典）
     *
     * @param isForceSave:是否强制写表
     */
    public synchronized int updateStmDict(boolean isForceSave) {
        int state = callback.getBlcConfigValue("010074");
        // Returns -1 whenever no update runs. The force flag picks native argument 1 instead of 0.
        int ret = -1;
        if (state == 0) {// 关闭
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "hcrStmUpdate c_close");
            }
        } else if (created && engineReady) {
            long startTime = System.nanoTime();
            if (isForceSave)
                ret = NativeEngine.stmUpdate(1);
            else
                ret = NativeEngine.stmUpdate(0);

            if (Logging.isDebugLogging()) {
                long endTime = System.nanoTime();
                long useTime = endTime - startTime;
                Logging.d(TAG, "nativeHcrStmUpdate take time:" + useTime + "ns");
                if (ret != 0) {
                    Logging.d(TAG, "nativeHcrStmUpdate fail，ret:" + ret);
                } else {
                    Logging.d(TAG, "nativeHcrStmUpdate success");
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "hcrStmUpdate fail, because onCreate failed");
            }
        }
        return ret;
    }

    /**
     * 字典学习，label 必须为单字
     *
     * @param xpoints
     * @param ypoints
     * @param label
     */
    public synchronized int learnChar(int[] xpoints, int[] ypoints, String label) {
        int state = callback.getBlcConfigValue("010074");
        int stateRet = 0;
        if (state == 0) {// 关闭
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "hcrStmLearnChar c_close");
            }
        } else if (created && engineReady) {// 状态开启
            // The label must be exactly one UTF-16 unit: "ab", or a character outside the Basic
            // Multilingual Plane, gives -1. When adaptation is off or not ready, this returns 0
            // without learning.
            char[] labelc = label.toCharArray();
            if (labelc.length != 1) {
                stateRet = -1;
            } else {
                short labelcode = (short) labelc[0];
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "lable:" + label + " code:" + labelcode);
                }
                stateRet = NativeEngine.stmLearnChar(xpoints, ypoints, labelcode);
                if (Logging.isDebugLogging()) {
                    if (stateRet != 0) {
                        Logging.d(TAG, "nativeHcrStmLearnChar fail，ret:" + stateRet);
                    } else {
                        Logging.d(TAG, "nativeHcrStmLearnChar success");
                    }
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "hcrStmLearnChar fail, because onCreate failed");
            }
        }
        return stateRet;
    }

    /**
     * hcr保存自适应字典
     *
     * @return 引擎返回值
     */
    public synchronized int saveDict() {
        int state = callback.getBlcConfigValue("010074");
        // Unlike updateStmDict, a skipped save returns 0.
        int ret = 0;
        if (state == 0) {// 关闭
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "hcrStmSaveDict c_close");
            }
        } else if (created && engineReady) {// 状态开启
            ret = NativeEngine.saveUserDict(userDictPath);
            if (Logging.isDebugLogging()) {
                if (ret != 0) {
                    Logging.d(TAG, "nativeHcrSaveHCRUDict fail,ret:" + ret);
                } else {
                    Logging.d(TAG, "nativeHcrSaveHCRUDict success");
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "hcrStmLearnChar fail, because onCreate failed");
            }
        }
        return ret;
    }

    /**
     * 重学习，继续
     */
    public void resumeRelearn() {
        // When ready, config 0 stops any relearner and clears engineReady; otherwise a paused
        // relearner resumes. When not ready, config 1 reruns initAdaptation, which may load the
        // user dictionary and schedule a relearn.
        if (created && engineReady) {
            int state = callback.getBlcConfigValue("010074");
            if (state == 0) {// 关闭
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "resumeRelearn c_close release");
                }
                if (relearner != null) {
                    relearner.requestStop();
                }
                engineReady = false;
            } else {
                // 重学习
                if (relearner != null) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "resumeRelearn c_open success");
                    }
                    relearner.resumeLearning();
                }
            }
        } else {
            int state = callback.getBlcConfigValue("010074");
            if (state == 1) {// open
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "resumeRelearn c_open reinit");
                }
                initAdaptation();
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "resumeRelearn fail, because onCreate failed");
                }
            }
        }
    }

    /**
     * 重学习，暂停
     */
    public void pauseRelearn() {
        int state = callback.getBlcConfigValue("010074");
        // The pause reaches the relearner only when adaptation is on and ready. HcrReLearner
        // itself ignores it unless a run is active.
        if (state == 0) {// 关闭
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "pauseRelearn c_close");
            }
        } else if (created && engineReady) { // 状态开启
            if (relearner != null) {
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "pauseLearn c_open success");
                }
                relearner.pauseLearning();
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "pauseRelearn fail, because onCreate failed");
            }
        }
    }

    private String getUserDictPath() {
        // Built from the files directory, USER_DICT_FILE_NAME and .dat, so context must already be
        // set.
        return FileUtils.getFilesDir(context) + File.separator + USER_DICT_FILE_NAME + ".dat";
    }

    private static final String LocalHcrDictDefaultName = "hcrdict.dat";

    public boolean reinitialize() {
        // Needs an earlier initialize that got past the dictionary copy, because destroy reads the
        // stored callback and initialize reuses it. Since destroy sets state 1 on success, a
        // failed step during this reload throws.
        destroy();
        return initialize(this.context, this.callback);
    }

    // 引擎处于未初始化状态时，记录初始化信息并抛出异常
    private void throwIfInitFailed() {
        // Throws only in state 1, which destroy sets; on a first initialize the state is 0 and the
        // caller just gets false. Before throwing, it records initStatus, lastRet and copyStatus
        // in HcrDiagnostics.
        if (getState() != 1) {
            return;
        }
        HcrDiagnostics.put("initstatus", Integer.toString(initStatus));
        HcrDiagnostics.put("lastret", Integer.toString(lastRet));
        HcrDiagnostics.put("copystatus", Integer.toString(copyStatus));
        throw new HcrInitException(this);
    }
}
