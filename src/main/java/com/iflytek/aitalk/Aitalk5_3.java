/*
 * Bridges a native speech recognizer through static methods and static fields shared by every
 * caller. creatAitalk must run first: it sets resource and resourcePath, which the native file
 * callbacks onJniOpenFile and onJniReadFile read from, and it sets default engine parameters. A
 * session then goes start, appendData (repeated), then endData or stop. Native code reports
 * progress through onCallMessage and sends recognition output through onCallResult and
 * onCallQuickResult. Those build the shared results list from the Jni getters and pass it to the
 * listener stored by start. Because the state is static, a new start replaces the previous
 * listener and clears the same results list.
 */
package com.iflytek.aitalk;

import android.content.Context;

import app.EngineCallback;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Aitalk5_3 {

    private static final String TAG = "SPEECH_Aitalk5_3";

    /**
     * Parameter ids passed to JniSetParam, either by the named setters below or at creation time.
     */
    private interface IAitalkParam {
        final static int ENV_REFUSE_CONF_THR   = 1;    //拒识置信度参数
        final static int ENV_RESPONSE_TIMEOUT  = 2;   //finish-response超时时间
        final static int ENV_SPEECH_TIMEOUT   = 3;     //speech超时时间
        final static int SPEECH_VAD_EN  = 6;   //VAD使能
        final static int INPUT_VAV = 15;     //数据源头：0音频，1特征
        final static int ENV_PITCHCHECKED = 16;
        final static int ENV_VAD_END_SIL = 111; //识别结果静音时长
        final static int ASR_WRTP = 109;
        final static int ENV_USE_NET = 108;
        final static int ENV_ASR_NCMN = 202;
        final static int ENV_ASR_NCMN_RULE = 203; //规则

        final static int ENV_SENTENCE_END_TYPE = 112;
    }

    /**
     * app，ai各种message，请加在这个接口中
     */
    private interface IAitalkMsg {
        final static int MSG_START_RECORD     = 784;
        final static int MSG_STOP_RECORD      = 785;
        final static int MSG_RESULT_END       = 1282;
        final static int MSG_SPEECH_START     = 1025; //have speech start
        final static int MSG_SPEECH_END       = 1026; //have speech end
        final static int MSG_SPEECH_TIMEOUT   = 1041;//have no speech starts
        final static int MSG_RESPONSE_TIMEOUT = 1040;//have speech start,but no result end
        final static int MSG_HAVE_RESULT      = 1280; //have result
        final static int MSG_HAVE_QUICK_RESULT = 1283; //have quick result
        final static int MSG_SPEECH_NO_DETECT = 1039;
        final static int MSG_END_BY_USER      = 1042;
        final static int MSG_SPEECH_FLUSH_END = 1027;
        final static int MSG_ENGINE_STATE     = 1541;
    }

    /**
     * Receives begin, result and error notifications. start sets it, and it is set back to null
     * after an error or after a result delivered with isLast 2, so later events are only logged
     * until the next start.
     */
    private static EngineCallback listener = null;
    /**
     * Last code from JniStart, JniRunService or a failing engine state in handleMessage.
     */
    private static int errorCode = 0;

    private static AitalkResource resource;
    private static String resourcePath;
    /**
     * Reused rather than replaced: start and buildResults clear this same list, so a reference the
     * listener keeps from an earlier callback changes with later results.
     */
    private static List<AitalkResult> results;
    /**
     * When true, appendData returns before reaching native code; stop, stopAsrService and endData
     * set it and start clears it.
     */
    private static boolean dataStopped = false;

    /**
     * sceneName holds the scene actually passed to JniStart; tempSceneFile, when set by
     * setTempSceneItem, overrides the scene argument of every later start until destory clears it.
     */
    private static String sceneName;
    private static String tempSceneName;
    private static String tempSceneFile;
    private static String[] tempSceneWords;

    /**
     * 创建引擎
     */
    public static int creatAitalk(Context context, AitalkConstants.AitalkLangType type, String version, int subVersion) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "creatAitalk ");
        }

        int code = 0;
        int langType;

        String folder;

        resourcePath = context.getApplicationContext().getFilesDir().getAbsolutePath() +
                File.separatorChar;

        resource = new AitalkResource();
        code = resource.checkResourceFile(version, subVersion);

        // Only 800016 from the resource check aborts creation; any other code is overwritten by
        // the JniCreate result below.
        if (800016 == code) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "creatAitalk resource ERROR ");
            }
            return code;
        }

        // Cantonese maps to engine type 3 and ChineseSms to 0; every other type, including null,
        // falls through to Mandarin with 2.
        if (AitalkConstants.AitalkLangType.Cantonese == type) {
            langType = 3;
            folder = "ai5_cant/";
        } else if (AitalkConstants.AitalkLangType.ChineseSms == type) {
            folder = "ai5_cnsms/";
            langType = 0;
        } else { //mandarin as defult
            langType = 2;
            folder = "ai5_cn/";
        }

        resourcePath += folder;
        File tempFolder = new File(resourcePath);
        // Creates the language folder before JniCreate receives its path; the mkdirs result is
        // ignored, so an existing folder is fine.
        tempFolder.mkdirs();

        new AppConfig(context);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG,
                    "singature:" + AppConfig.getSignature());
        }

        // The JniCreate code becomes the return value, but the default parameters below are set
        // whatever it is.
        code = JniCreate(resourcePath, langType);

        if (Logging.isDebugLogging()) {
            Logging.d(TAG,
                    "ASR Create path=" + resourcePath + " code=" + langType + " ret=" + code);
        }

        // Creation defaults: network use on, NCMN on, NCMN rule off; setRecoMode can later change
        // ENV_USE_NET.
        JniSetParam(IAitalkParam.ENV_USE_NET, 1);
        JniSetParam(IAitalkParam.ENV_ASR_NCMN, 1);
        JniSetParam(IAitalkParam.ENV_ASR_NCMN_RULE, 0);
        JniSetParam(14, 1);

        return code;
    }

    public static int getAitalkSubVer() {
        // Returns -1 before creatAitalk or after destory, when no resource is held.
        if (resource != null){
            return resource.getSubVersion();
        }
        return -1;
    }

    /**
     * 释放引擎
     */
    public static void destory() {
        // The native engine is destroyed before the resource is closed and dropped; after this
        // onJniOpenFile and onJniReadFile have no resource to read, so creatAitalk must run again
        // first.
        int ret = JniDestroy();

        if (resource != null) {
            resource.close();
            resource = null;
        }

        results = null;
        tempSceneWords = null;
        tempSceneName = null;
        tempSceneFile = null;

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "ASR engine destoryed! ret=" + ret);
        }
    }

    /**
     * 停止识别
     */
    public static void stop() {
        int ret = JniStop();
        // Marks the input closed so later appendData calls return 0 without passing audio.
        dataStopped = true;

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "ASR stop end! ret=" + ret);
        }
    }

    /**
     * 停止asrservice
     */
    public static void stopAsrService() {
        int ret = JniExitService();
        dataStopped = true;

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "ASR stopAsrService end! ret=" + ret);
        }
    }

    /**
     * 开始识别
     *
     * @param scene 识别场景名称
     */
    public static int start(String scene, EngineCallback recognitionDengine) {
        // tempSceneFile wins over the argument; otherwise null or empty falls back to "sms.irf".
        // For example, after setTempSceneItem(s, ws, "x.irf"), start("sms.irf") loads "x.irf".
        if (tempSceneFile != null){
            scene = Aitalk5_3.tempSceneFile;
        }else if (scene == null || scene.length() == 0){
            scene = "sms.irf";
        }

        // The combined scene is reduced to "sms.irf" when the resource sub-version is below 2;
        // with no resource it is kept as given.
        if ("sms.irf,hotword.irf".equals(scene) && resource != null && resource.getSubVersion() < 2){
            scene = "sms.irf";
        }

        Aitalk5_3.sceneName = scene;

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "start_1_ sceneName=" + Aitalk5_3.sceneName);
        }

        // Session state is reset before JniStart, so any engine callback for this session finds
        // the new listener and an empty results list.
        dataStopped = false;
        listener = recognitionDengine;
        if (results == null) {
            results = new ArrayList<AitalkResult>();
        } else {
            results.clear();
        }

        errorCode = JniStart(Aitalk5_3.sceneName);

        // Positive codes are also reported as 800014, which drops the listener; zero and negative
        // codes are only returned.
        if (errorCode > 0){
            Logging.i(TAG, "JniStart mErrorCode = " + errorCode);
            errorCallback(800014);
        }

        return errorCode;
    }

    /**
     * 设置自定义词条词柄
     * @param hotWords 词条集合，自定义
     * @param handleID 词条词柄
     * @return
     */
    public static int setHotWords(String hotWords, String[] formula, int handleID){
        return JniSetHotWords(hotWords, formula, handleID);
    }

    /**
     * 开启ASR服务接口
     */
    public static void startAsrService(){
        // Uses the same convention as start: a positive native code triggers errorCallback(800014)
        // and clears the listener.
        errorCode = JniRunService();
        if (errorCode > 0){
            Logging.i(TAG, "runAsrService ERROR=" + errorCode);
            errorCallback(800014);
        }
    }

    /*
     *   Jni call back functions
     */
    public static int onCallMessage(int m) {
        // Every message is handled synchronously, and the engine always gets 0 back.
        handleMessage(m);
        return 0;
    }

    public static int onCallQuickResult() {
        // Flag 0 marks a quick (partial) result; onCallResult uses 1 for a full result.
        return buildResults(0);
    }

    private static native int JniAppendData(byte[] data, int len);
    private static native int JniEndData();
    private static native int JniBeginLexicon(String lexcion);
    private static native int JniEndLexicon(String lexcion);
    private static native int JniAddLexiconItem(String item, int id);
    private static native int JniAddLexiconItemPhoneme(String item, String phoneme, int id);
    private static native int JniLoadNetwork(String network);
    private static native int JniUnLoadNetwork(String network);

    public static int onCallResult() {
        return buildResults(1);
    }

    /**
     * Walks the native result tree result by result, slot by slot, item by item. It rebuilds the
     * shared list with one AitalkResult per result, each with sentenceId 0, then hands the list to
     * the listener with quickResultFlag as isLast.
     */
    private static int buildResults(int quickResultFlag) {
        if (results == null) {
            results = new ArrayList<AitalkResult>();
        } else {
            results.clear();
        }

        int res, slot, item, sentenceId, confidence, iResCount, iItemCount, slotCount, itemId;
        String slotName, itemText;
        iResCount = JniGetResCount();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onCallResult: result count: " + iResCount);
        }

        for (res = 0; res < iResCount; ++res) {
            sentenceId = 0;
            slotCount = JniGetSlotNumber(res);
            confidence = JniGetConfidence(res);

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "onCallResult res:" + (res + 1)
                    + " sentenceId:" + sentenceId + "  confidence:" + confidence
                    + " SlotCount:" + slotCount);
            }

            AitalkResult mAiresult = new AitalkResult(sentenceId, confidence, slotCount);

            for (slot = 0; slot < slotCount; ++slot) {
                iItemCount = JniGetItemNumber(res, slot);

                // Caps each slot at 10 items: a slot reporting 12 items has only its first 10 ids
                // and texts read.
                if (iItemCount > 10) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "Error iItemCount " + iItemCount + "> MAX =>" + 10);
                    }
                    iItemCount = 10;
                }
                // Slots with no items are skipped without addSlot, although slotCount passed to
                // the AitalkResult constructor still counts them.
                if (iItemCount <= 0) {
                    Logging.e(TAG, "Error iItemCount < 0");
                    continue;
                }

                int[] ids = new int[iItemCount];
                String[] texts = new String[iItemCount];
                slotName = JniGetSlotName(res, slot);

                int slot_cm = JniGetSlotConfidence(res, slot);
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onCallResult slot:" + (slot + 1)
                        + " iItemCount:" + iItemCount
                        + " slotName:" + slotName
                        + " slot_cm=" + slot_cm);
                }

                for (item = 0; item < iItemCount; ++item) {
                    itemId = JniGetItemId(res, slot, item);
                    itemText = JniGetItemText(res, slot, item);
                    // Null texts become "", so the texts array passed to addSlot never holds null.
                    if (itemText == null) {
                        itemText = "";
                    }
                    ids[item] = itemId;
                    texts[item] = itemText;

                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "onCallResult slot item:" + (item + 1)
                                + " itemTexts:" + texts[item] + " itemIds " + ids[item]);
                    }
                }

                mAiresult.addSlot(slotName, iItemCount, ids, texts, slot_cm);
            }

            results.add(mAiresult);
        }

        // Runs even when the engine reported zero results, so the listener then receives an empty
        // list.
        resultCallback(quickResultFlag);
        Logging.d(TAG, "MSG_HAVE_RESULT");

        return 0;
    }

    public static void errorCallback(int mErrorCode){

        // Exceptions from the listener are swallowed, and the listener is dropped after the first
        // error. Any later error or result is only logged until start installs a new listener.
        if (listener == null) {
            Logging.v(TAG, "errorCallback cb is null");
        } else {
            try {
                listener.notifyError(mErrorCode);
            } catch (Exception e) {
            }
            listener = null;
            Logging.v(TAG, "IRecognitionListener : hava error");
        }
    }

    public static void resultCallback(int isLast){
        // isLast is 0 for quick results, 1 for results and 2 for the end of results; only 2
        // releases the listener, and listener exceptions are logged in debug builds only.
        if (listener == null) {
            Logging.v(TAG, "resultCallback cb or mResult is null");
        } else {
            try {
                listener.notifyResults(results, isLast);
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "resultCallback Exception", e);
                }
            }
            if (isLast == 2){
                listener = null;
            }
            Logging.v(TAG, "IRecognitionListener : have result");
        }
    }

    /**
     * Turns engine message codes into listener calls. Most messages are only logged; both timeouts
     * become error 800017, and the engine-state message may stop the session.
     */
    private static void handleMessage(int event) {
        switch (event) {
        case IAitalkMsg.MSG_START_RECORD:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_START_RECORD");
            }

            if (listener != null) {
                listener.notifyBeginOfSpeech();
            }

            break;

        case IAitalkMsg.MSG_STOP_RECORD:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_STOP_RECORD");
            }
            break;

        case IAitalkMsg.MSG_RESULT_END:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_RESULT_END");
            }

            // Resends the list built by the last onCallResult or onCallQuickResult as final,
            // without reading native results again.
            resultCallback(2);
            break;

        case IAitalkMsg.MSG_SPEECH_START:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_SPEECH_START");
            }
            break;

        case IAitalkMsg.MSG_SPEECH_FLUSH_END:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_SPEECH_FLUSH_END");
            }
            break;

        case IAitalkMsg.MSG_SPEECH_END:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_SPEECH_END");
            }
            break;

        case IAitalkMsg.MSG_SPEECH_TIMEOUT:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_SPEECH_TIMEOUT");
            }
            errorCallback(800017);

            break;

        case IAitalkMsg.MSG_RESPONSE_TIMEOUT:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_RESPONSE_TIMEOUT");
            }
            errorCallback(800017);

            break;

        case IAitalkMsg.MSG_SPEECH_NO_DETECT:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_SPEECH_NO_DETECT");
            }
            break;

        case IAitalkMsg.MSG_HAVE_RESULT:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_HAVE_RESULT FROM MSGHANDER");
            }

            //****************************  have result  ******************//
            resultCallback(1);

            break;

        case IAitalkMsg.MSG_HAVE_QUICK_RESULT:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_HAVE_QUICK_RESULT FROM MSGHANDER");
            }

            //****************************  have result  ******************//
            resultCallback(0);

            break;

        case IAitalkMsg.MSG_ENGINE_STATE:
            int iState = JniGetEngineState();
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_ENGINE_STATE state=" + iState);
            }

            // States 0, 29 and 31 count as success. State 9 is reported as 800016, the same code
            // creatAitalk returns for a failed resource check. Any other state stops the engine
            // through stop() without notifying the listener.
            if (0 != iState && 29 != iState && 31 != iState) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG,
                            "MSG_ENGINE_STATE error,will stop." + iState);
                }

                errorCode = iState;
                if (iState == 9) {
                    errorCallback(800016);
                } else {
                    stop();
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "MSG_ENGINE_STATE Start OK");
                }
            }

            break;

        case IAitalkMsg.MSG_END_BY_USER:
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "MSG_END_BY_USER");
            }

            break;

        default:
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "unkown  message: " + event);
            }
            break;
        }
    }

    public static int appendData(byte[] data, int len)
    {
        // Data after stop, stopAsrService or endData is dropped with return 0 until the next start
        // clears the flag.
        if (dataStopped){
            Logging.e(TAG, "appendData is StopAppendData");
            return 0;
        }

        int ret = JniAppendData(data, len);

        return ret;
    }

    public static int endData()
    {
        // The flag is set before JniEndData, so appendData refuses data from this point even if
        // the native call fails.
        dataStopped = true;

        int ret = JniEndData();
        Logging.i(TAG, "endData ret=" + ret);

        return ret;
    }

    public static int addLexiconItem(final String lexiconName,
            final String[] words, final String[] phonemes, int startIndex)
    {
        // Phonemes are used only when their count matches words; otherwise they are silently
        // ignored. Ids run consecutively from startIndex, failures included, and the return counts
        // successes. For 3 words from 100, the ids are 100, 101 and 102, and a failure on the
        // second word returns 2.
        boolean hasPhoneme = false;

        if (lexiconName == null)
        {
            Logging.e(TAG, "addLexiconItem lexiconName null.");
            return 0;
        }

        if(null == words || words.length == 0)
        {
            Logging.e(TAG, "addLexiconItem words size 0.");
            return 0;
        }

        if (null != phonemes && phonemes.length == words.length)
        {
            Logging.d(TAG, "addLexiconItem use Phoneme");
            hasPhoneme = true;
        }

        // JniBeginLexicon and JniEndLexicon return values are ignored in this overload.
        JniBeginLexicon(lexiconName);
        int ret = 0;
        int success = 0;
        for (int i = 0; i < words.length; ++i)
        {
            if (hasPhoneme == false)
            {
                ret = JniAddLexiconItem(words[i], startIndex);
            }
            else
            {
                ret = JniAddLexiconItemPhoneme(words[i], phonemes[i],
                    startIndex);
            }

            if (ret == 0){
                ++success;
            }else if (Logging.isDebugLogging()){
                Logging.d(TAG,
                    "addLexiconItem ERROR ret=" + ret + " I=" + i);
            }

            ++startIndex;
        }

        JniEndLexicon(lexiconName);

        return success;
    }

    public static int addLexiconItem(final String lexiconName, final String[] words)
    {
        // Returns -1 for null or empty words or a null name. Ids start at 0, and the first nonzero
        // native code is returned at once, without JniEndLexicon. On success it loads the
        // "hotword.irf" network, ignores that result and returns 0.
        int ret = -1;
        if (words == null || words.length <= 0)
        {
            return ret;
        }
        if (null == lexiconName)
        {
            return ret;
        }
        ret = JniBeginLexicon(lexiconName);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "start_1.1_ BeginLexicon=" + lexiconName + " ret=" + ret);
        }
        if (ret != 0)
        {
            return ret;
        }
        int i = 0;
        for (String word : words)
        {
            ret = JniAddLexiconItem(word, i++);
            if (ret != 0)
            {
                return ret;
            }
        }
        ret = JniEndLexicon(lexiconName);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "start_1.3_ JniEndLexicon ret=" + ret);
        }
        if (ret != 0)
        {
            return ret;
        }
        loadNetwork("hotword.irf");

        return ret;
    }

    public static int updateGrammar(String name)
    {
        int ret = JniUpdateGrammar(name);
        return ret;
    }

    public static int buildGrammar(byte[] gramBuff, int len)
    {
        int ret = JniBuildGrammar(gramBuff, len);
        return ret;
    }

    public static int loadNetwork(String name)
    {
        // Logs timestamps before and after so debug logs show how long the native load took.
        if (Logging.isDebugLogging()) {
            Logging.d(TAG,
                "loadNetwork begin name = " + name + ", time = " + System.currentTimeMillis());
        }
        int ret = JniLoadNetwork(name);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "loadNetwork end ret = " + ret + ", time = "
                + System.currentTimeMillis());

        }

        return ret;
    }

    public static int unloadNetwork(String name)
    {
        int ret = JniUnLoadNetwork(name);
        return ret;
    }

    public static List<AitalkResult> getRecognitionResults(long maxDuration) {
        // Returns the shared list itself, creating an empty one if none exists; the argument is
        // not read.
        if(results == null){
            results = new ArrayList<AitalkResult>();
        }
        return results;
    }

    public static int setRefuseConfidence(int refCf)
    {
        int ret = JniSetParam(IAitalkParam.ENV_REFUSE_CONF_THR, refCf);
        return ret;
    }

    public static int setResponseTimeout(int timeout)
    {
        int ret = JniSetParam(IAitalkParam.ENV_RESPONSE_TIMEOUT, timeout);
        return ret;
    }

    public static int setSpeechTimeout(int timeout)
    {
        int ret = JniSetParam(IAitalkParam.ENV_SPEECH_TIMEOUT, timeout);
        return ret;
    }

    public static int setVAD(int nVAD)
    {
        int ret = JniSetParam(IAitalkParam.SPEECH_VAD_EN, nVAD);
        return ret;
    }

    public static int setInputVav()
    {
        int ret = JniSetParam(IAitalkParam.INPUT_VAV, 0);

        return ret;
    }

    public static void setSentenceEndParam(int param)
    {
        JniSetParam(IAitalkParam.ENV_SENTENCE_END_TYPE, param);
    }

    public static void setAitalkParam(int type,int value)
    {
        JniSetParam(type, value);
    }

    public static int setInputFeature()
    {
        int ret = JniSetParam(IAitalkParam.INPUT_VAV, 1);

        return ret;
    }

    public static int setPitchEnable(boolean bPitch)
    {
        int ret = -1;

        // Maps the flag to 1 or 0 for ENV_PITCHCHECKED.
        if (bPitch)
        {
            ret = JniSetParam(IAitalkParam.ENV_PITCHCHECKED, 1);
        }
        else
        {
            ret = JniSetParam(IAitalkParam.ENV_PITCHCHECKED, 0);
        }

        return ret;
    }

    public static int setVadEndPos(int nVadPos)
    {
        int ret = JniSetParam(IAitalkParam.ENV_VAD_END_SIL, nVadPos);

        return ret;
    }

    public static int setRecoMode(int mode)
    {
        int ret = -1;

        // Mode 1 sets ASR_WRTP 1 and ENV_USE_NET 0. Mode 2 sets them to 0 and 1, mode 3 to 0 and
        // 0, and any other value to 1 and 1. Only the ENV_USE_NET call's result is returned.
        switch (mode)
        {
            case 1:
                JniSetParam(IAitalkParam.ASR_WRTP, 1);
                ret = JniSetParam(IAitalkParam.ENV_USE_NET, 0);
                break;
            case 2:
                JniSetParam(IAitalkParam.ASR_WRTP, 0);
                ret = JniSetParam(IAitalkParam.ENV_USE_NET, 1);
                break;
            case 3:
                JniSetParam(IAitalkParam.ASR_WRTP, 0);
                ret = JniSetParam(IAitalkParam.ENV_USE_NET, 0);
                break;
            default:
                JniSetParam(IAitalkParam.ASR_WRTP, 1);
                ret = JniSetParam(IAitalkParam.ENV_USE_NET, 1);
                break;
        }

        return ret;
    }

    public static void setTempSceneItem(String s, String[] ws, String f)
    {
        // Only f is read later, by start; the values stay for every following session until
        // replaced here or cleared by destory.
        Aitalk5_3.tempSceneFile = f;
        Aitalk5_3.tempSceneName = s;
        Aitalk5_3.tempSceneWords = ws;
    }

    /*
     *  Jni functions
     */
    private static native int JniCreate(String path, int type);
    private static native int JniDestroy();
    private static native int JniStart(String type);
    private static native int JniStop();
    private static native int JniExitService();
    private static native int JniRunService();
    private static native int JniSetParam(int id, int value);
    private static native String JniGetItemText(int res, int slot, int item);
    private static native int JniGetConfidence(int res);
    private static native int JniGetSlotConfidence(int res, int slot);
    private static native String JniGetSlotName(int res, int slot);
    private static native int JniGetSlotNumber(int res);
    private static native int JniGetEngineState();
    private static native int JniGetResCount();
    private static native int JniGetItemId(int res, int slot, int item);
    private static native int JniGetItemNumber(int res, int slot);
    private static native int JniSetHotWords(String words, String[] formula, int handleID);
    private static native int JniBuildGrammar(byte[] gramBuff, int len);
    private static native int JniUpdateGrammar(String name);
    private static native int JniOnReadResource(byte[] data, int alreadyRead, int needRead);

    /*
     *  Jni callback functions
     */
    public static int onJniOpenFile(String fileName) {
        // Needs the resource created by creatAitalk; the returned int is the fd later passed to
        // onJniReadFile.
        return resource.openFile(fileName);
    }

    /**
     * For length 2500 the loop reads 1024, 1024 and 452 bytes at pos, pos+1024 and pos+2048,
     * passing alreadyRead as the destination offset. An IOException ends the loop and returns the
     * total of JniOnReadResource results gathered so far.
     */
    public static int onJniReadFile(int fd, int pos, int length) {
        int total = 0;
        try {
            if(CrashHelper.isCrashCollectOpen()) {
                CrashHelper.log(TAG, "id: " + fd + " base_pos: " + pos
                        + " len: " + length);
            }
            int alreadyRead = 0;
            // feed the resource to the engine in chunks of at most 1024 bytes
            while (alreadyRead < length) {
                int left = 1024;
                if(length - alreadyRead < 1024) {
                  left = length - alreadyRead;
                }

                byte[] data = resource.readFile(fd, pos + alreadyRead, left);
                total += JniOnReadResource(data, alreadyRead, left);
                alreadyRead += left;
            }
        } catch (IOException e) {
            Logging.e(TAG, "onJniReadFile IOException");
        }
        return total;
    }

    public static String onJniGetMark()
    {
        // Without a listener, for example after an error or a final result, the engine gets "".
        if (listener != null)
        {
            return listener.getMark();
        }

        return "";
    }

}
