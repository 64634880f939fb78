/*
 * Static bridge between Java and a native speech recognizer, with no instances and all state held
 * in static fields. creatAitalk prepares a per-language resource directory and creates the engine.
 * start picks a scene, optionally rebuilds a temporary lexicon, and runs the task; appendData and
 * endData feed audio, and stop or destory end it. The onCall and onJni methods take the engine's
 * messages, results, resource reads and mark requests. Results and errors go to a one-shot
 * EngineCallback that is cleared after its first notification.
 */
package com.iflytek.aitalk;

import android.content.Context;

import app.EngineCallback;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Aitalk5 {
    private static final String TAG = "SPEECH_Aitalk5";

    /**
     * Message codes that arrive through onCallMessage and are dispatched by handleMessage; only
     * four of them lead to any action.
     */
    private static final int MSG_START_RECORD = 784;
    private static final int MSG_STOP_RECORD = 785;
    private static final int MSG_SPEECH_START = 1025;
    private static final int MSG_SPEECH_END = 1026;
    private static final int MSG_SPEECH_FLUSH_END = 1027;
    private static final int MSG_HAVE_RESULT = 1280;
    private static final int MSG_SPEECH_TIMEOUT = 1041;
    private static final int MSG_END_BY_USER = 1042;
    private static final int MSG_RESPONSE_TIMEOUT = 1040;
    private static final int MSG_SPEECH_NO_DETECT = 1039;
    private static final int MSG_ENGINE_STATE = 1541;

    /**
     * Result type passed to notifyResults; every result notification in this class uses this
     * value.
     */
    private static final int RESULT_TYPE_FINISH = 2;

    /**
     * Set by stop and endData and cleared by start; while true, appendData drops audio. start
     * reads it again just before JniRunTask, so a stop in between skips the run.
     */
    private static boolean stopped = false;
    private static String resourceDir;
    private static AitalkResource resource;
    /**
     * One list is reused: start and onCallResult clear it, and destory nulls it. The listener gets
     * this same object, so a reference it keeps changes on the next clear.
     */
    private static List<AitalkResult> results;
    /**
     * One-shot: errorCallback and resultCallback set it to null after notifying, so at most one
     * notification reaches a given start.
     */
    private static EngineCallback listener = null;
    /**
     * Temporary scene set by setTempSceneItem; when grammarName, lexiconName and lexiconWords are
     * all non-null, every start rebuilds the lexicon and updates grammarName, which also overrides
     * the scene passed to start.
     */
    private static String lexiconName, grammarName;
    private static String[] lexiconWords;
    private static String sceneName;
    /**
     * Reset to 0 by start and overwritten by JniRunTask or by a failing engine state; start
     * compares it with zero to choose between error and result notification.
     */
    private static int lastError = 0;

    // jni
    private native static int JniCreate(String resPath, int mode);

    private native static int JniDestroy();

    private native static void JniStart(String sceneName);

    private native static int JniRunTask();

    private native static int JniAppendData(byte[] data, int size);

    private native static int JniEndData();

    private native static int JniStop();

    private native static int JniAddLexiconItem(String name, int lexiconID);

    private native static int JniAddLexiconItemPhoneme(String name, String phoneme, int lexiconID);

    private native static int JniBeginLexicon(String lexiconName);

    private native static int JniEndLexicon(String lexiconName);

    private native static int JniBuildGrammar(byte[] tableContent, int length);

    private native static int JniUpdateGrammar(String netName);

    private native static int JniLoadNetwork(String netName);

    private native static int JniUnLoadNetwork(String netName);

    private native static int JniSetParam(int paramType, int paramValue);

    private native static int JniSetHotWords(String hotWord, String[] contact, int total);

    // JniResultGet
    private native static int JniGetResCount();

    private native static int JniGetSlotNumber(int iRes);

    private native static int JniGetConfidence(int iRes);

    private native static String JniGetSlotName(int iRes, int iSlot);

    private native static int JniGetItemNumber(int iRes, int iSlot);

    private native static String JniGetItemText(int iRes, int iSlot, int iItem);

    private native static int JniGetItemId(int iRes, int iSlot, int iItem);

    private native static int JniGetSlotConfidence(int iRes, int iSlot);

    private native static int JniOnReadResource(byte[] buffer, int offset, int size);

    private native static int JniGetEngineState();

    /**
     * Only the two timeout codes report error 800017, the result code delivers the current list,
     * and the start-record code calls notifyBeginOfSpeech; every other code is only logged.
     */
    private static void handleMessage(final int msg) {
        switch (msg) {
            case MSG_RESPONSE_TIMEOUT:
                Logging.d(TAG, "MSG_RESPONSE_TIMEOUT");
                errorCallback(800017);
                return;
            case MSG_END_BY_USER:
                Logging.d(TAG, "MSG_END_BY_USER");
                return;
            case MSG_SPEECH_TIMEOUT:
                Logging.d(TAG, "MSG_SPEECH_TIMEOUT");
                errorCallback(800017);
                return;
            case MSG_SPEECH_NO_DETECT:
                Logging.d(TAG, "MSG_SPEECH_NO_DETECT");
                return;
            case MSG_SPEECH_START:
                Logging.d(TAG, "MSG_SPEECH_START");
                return;
            case MSG_SPEECH_END:
                Logging.d(TAG, "MSG_SPEECH_END");
                return;
            case MSG_HAVE_RESULT:
                Logging.d(TAG, "MSG_HAVE_RESULT FROM MSGHANDER");
                resultCallback(RESULT_TYPE_FINISH);
                return;
            case MSG_SPEECH_FLUSH_END:
                Logging.d(TAG, "MSG_SPEECH_FLUSH_END");
                return;
            case MSG_START_RECORD:
                Logging.d(TAG, "MSG_START_RECORD");
                if (null != listener) {
                    listener.notifyBeginOfSpeech();
                }
                return;
            case MSG_STOP_RECORD:
                Logging.d(TAG, "MSG_STOP_RECORD");
                return;
            case MSG_ENGINE_STATE:
                // The state is read from the engine on demand, not carried in the message.
                int state = JniGetEngineState();
                Logging.d(TAG, "MSG_ENGINE_STATE state=" + state);
                // states 0, 29 and 31 are not treated as errors
                switch (state) {
                    case 29:
                    case 0:
                    case 31:
                        Logging.d(TAG, "MSG_ENGINE_STATE Start OK");
                        break;
                    default:
                        Logging.d(TAG, "MSG_ENGINE_STATE error,will stop." + state);
                        // No error callback is sent here; stop only sets stopped, so further
                        // appendData calls are dropped.
                        lastError = state;
                        stop();
                        break;
                }
                return;
            default:
                Logging.e(TAG, "unkown  message: " + msg);

        }
    }

    /**
     * resourceDir is rebuilt from the app files directory on each call, ending in a separator. If
     * checkResourceFile returns 800016, that code is returned and JniCreate is skipped; otherwise
     * the JniCreate result is returned. Cantonese maps to mode 3 and ai5_cant/, ChineseSms to 0
     * and ai5_cnsms/, and any other language to 2 and ai5_cn/.
     */
    public static int creatAitalk(Context context, AitalkLangType ssbLang, String resourcePath,
            int cookie) {
        Logging.d(TAG, "creatAitalk");
        int code = 0;
        resourceDir = context.getApplicationContext().getFilesDir().getAbsolutePath()
                + File.separatorChar;

        // Assigned before the check, so onJniOpenFile has a resource to use even when the check
        // fails.
        resource = new AitalkResource();
        int ret = resource.checkResourceFile(resourcePath, cookie);

        if (800016 == ret) {
            Logging.e(TAG, "creatAitalk resource ERROR ");
        } else {
            if (AitalkLangType.Cantonese == ssbLang) {
                code = 3;
                resourceDir += "ai5_cant/";
            } else if (AitalkLangType.ChineseSms == ssbLang) {
                code = 0;
                resourceDir += "ai5_cnsms/";
            } else {
                code = 2;
                resourceDir += "ai5_cn/";
            }
            // The directory must exist before JniCreate; the mkdirs result is ignored.
            new File(resourceDir).mkdirs();
            // created
            ret = JniCreate(resourceDir, code);
            Logging.d(TAG, "ASR Create path=" + resourceDir + " code=" + code + " ret=" + ret);
            // Parameter 6 is set to 0 right after creation, before any start.
            setVAD(0);
        }
        return ret;
    }

    /**
     * The native engine is destroyed before the resource is closed. Nulling results makes the next
     * start, onCallResult or getRecognitionResults allocate a new list; resource and listener stay
     * as they are.
     */
    public static void destory() {
        int ret = JniDestroy();
        if (resource != null) {
            resource.close();
        }
        results = null;
        Logging.d(TAG, " ASR engine destoryed! ret=" + ret);
    }

    public static void stop() {
        Logging.d(TAG, " ASR stop begin!");
        int ret = JniStop();
        stopped = true;
        Logging.d(TAG, " ASR stop end! ret=" + ret);
    }

    /**
     * A stored grammarName wins; otherwise a null or empty argument becomes "sms.irf". For
     * example, start("", cb) with no temporary scene calls JniStart("sms.irf"). Results or an
     * error are then reported synchronously once JniRunTask returns.
     */
    public static void start(String grammarStr, EngineCallback recognitionListener) {
        if (null != grammarName) {
            grammarStr = grammarName;
        } else {
            if (null == grammarStr || 0 == grammarStr.length()) {
                grammarStr = "sms.irf";
            }
        }
        sceneName = grammarStr;
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "start_1_ sceneName=" + grammarStr);
        }
        JniStart(grammarStr);

        stopped = false;
        listener = recognitionListener;
        if (null == results) {
            results = new ArrayList<AitalkResult>();
        } else {
            results.clear();
        }
        Logging.i(TAG, "start_1_ sceneName=" + grammarStr);
        // handle temp scene
        if (null != grammarName && null != lexiconName && null != lexiconWords) {
            int ret = JniBeginLexicon(lexiconName);
            Logging.i(TAG, "start_1.1_ BeginLexicon=" + lexiconName + " ret=" + ret);
            int i = 0;
            for (String lexiconWord : lexiconWords) {
                ret = JniAddLexiconItem(lexiconWord, i++);
                Logging.i(TAG, "start_1.2_ AddLexiconItem name=" + lexiconWord + " ret=" + ret);
            }
            ret = JniEndLexicon(lexiconName);
            Logging.i(TAG, "start_1.3_ JniEndLexicon ret=" + ret);

            ret = JniUpdateGrammar(grammarName);
            Logging.i(TAG, "start_1.4_ UpdateGrammar " + grammarName + " ret=" + ret);
        }
        lastError = 0;
        // begin
        if (stopped) {
            Logging.i(TAG, "start_2.0_ is stopped.");
        } else {
            Logging.i(TAG, "start_2_ JniRunTask.");
            lastError = JniRunTask();
            if (lastError != 0) {
                Logging.i(TAG, "start_2.2_ RunTask ERROR=" + lastError);
            }
            // Code 28 triggers a grammar update for the current scene but no retry; lastError
            // stays 28, so start reports error 800014.
            if (28 == lastError) {
                int ret = JniUpdateGrammar(sceneName);
                Logging.i(TAG, "start_2.3_ ERROR! UpdateGrammar=" + ret);
            }

            Logging.i(TAG, "start_3_ JniRunTask Finish");
        }

        // Only a positive lastError counts as failure; zero or a negative code goes to
        // resultCallback. If a callback already fired during JniRunTask, the listener is null and
        // this call only logs.
        if (lastError > 0) {
            errorCallback(800014);
        } else {
            resultCallback(RESULT_TYPE_FINISH);
        }

    }

    /**
     * Always returns 0, whatever handleMessage does.
     */
    public static int onCallMessage(int msg) {
        handleMessage(msg);
        return 0;
    }

    /**
     * Rebuilds results from the engine's current output and then notifies the listener, which
     * clears it. The sentence id is always 0.
     */
    public static int onCallResult() {
        if (null == results) {
            results = new ArrayList<AitalkResult>();
        } else {
            results.clear();
        }

        int iResCount = JniGetResCount();// 结果个数
        Logging.d(TAG, "onCallResult: result count: " + iResCount);
        for (int iRes = 0; iRes < iResCount; iRes++) {
            int iSentenceId = 0;
            int iSlotCount = JniGetSlotNumber(iRes);
            int iConfidence = JniGetConfidence(iRes);
            Logging.d(TAG, "onCallResult res:" + (iRes + 1) + " sentenceId:" + iSentenceId
                    + "  confidence:" + iConfidence + " SlotCount:" + iSlotCount);
            AitalkResult res = new AitalkResult(iSentenceId, iConfidence, iSlotCount);
            for (int iSlot = 0; iSlot < iSlotCount; iSlot++) {
                int iItemCount = JniGetItemNumber(iRes, iSlot);
                // Item counts are clamped: an engine count of 14 yields 10 items read, and slots
                // with zero or fewer items are skipped.
                if (iItemCount > 10) {
                    Logging.e(TAG, "Error iItemCount " + iItemCount + "> MAX =>" + 10);
                    iItemCount = 10;
                }
                if (iItemCount <= 0) {
                    Logging.e(TAG, "Error iItemCount < 0");
                    continue;
                }

                int[] itemsId = new int[iItemCount];
                String[] itemsName = new String[iItemCount];
                String slotName = JniGetSlotName(iRes, iSlot);
                int slot_cm = JniGetSlotConfidence(iRes, iSlot);
                Logging.d(TAG, "onCallResult slot:" + (iSlot + 1) + " iItemCount:" + iItemCount
                        + " slotName:" + slotName + " slot_cm=" + slot_cm);
                for (int j = 0; j < iItemCount; j++) {
                    itemsId[j] = JniGetItemId(iRes, iSlot, j);
                    String serviceId = JniGetItemText(iRes, iSlot, j);
                    itemsName[j] = serviceId;
                    // A null item text is stored as an empty string, so every name passed to
                    // addSlot is non-null.
                    if (null == itemsName[j]) {
                        itemsName[j] = "";
                    }

                    Logging.d(TAG, "onCallResult slot item:" + (j + 1) + " itemTexts:" + itemsName[j]
                            + " itemIds " + itemsId[j]);
                }
                res.addSlot(slotName, iItemCount, itemsId, itemsName, slot_cm);
            }
            results.add(res);
        }
        resultCallback(RESULT_TYPE_FINISH);
        Logging.d(TAG, "MSG_HAVE_RESULT");
        return 0;
    }

    /**
     * Exceptions thrown by the listener are swallowed, and the listener is cleared either way.
     */
    public static void errorCallback(int error) {
        if (null == listener) {
            Logging.v(TAG, "errorCallback cb is null");
        } else {
            try {
                listener.notifyError(error);
            } catch (Exception e) {
            }
            listener = null;
            Logging.v(TAG, "IRecognitionListener : hava error");
        }
    }

    public static void resultCallback(int resultType) {
        if (null == listener) {
            Logging.v(TAG, "resultCallback cb is null");
        } else {
            try {
                listener.notifyResults(results, resultType);
            } catch (Exception e) {
            }
            listener = null;
            Logging.v(TAG, "IRecognitionListener : have result");
        }
    }

    /**
     * Returns 0 without touching the engine after stop or endData; otherwise returns the native
     * code.
     */
    public static int appendData(byte[] data, int size) {
        if (stopped) {
            Logging.e(TAG, "appendData is StopAppendData");
            return 0;
        }

        return JniAppendData(data, size);
    }

    /**
     * @brief 结束发送数据包
     * 
     * @return 是否成功
     */
    public static int endData() {
        // stopped is set before JniEndData, so audio sent during or after the end call is dropped.
        stopped = true;
        int ret = JniEndData();
        Logging.i(TAG, "endData ret=" + ret);
        return ret;
    }

    /**
     * Returns how many items the engine accepted with code 0, or 0 without any engine call when
     * lexiconName is null or names is empty. Phonemes are used only when their count equals that
     * of the names. Ids run upward from lexiconID: 100 with three names gives 100, 101 and 102.
     * The begin and end return codes are ignored.
     */
    public static int addLexiconItem(String lexiconName, String[] names, String[] phonemes, int lexiconID) {
        if (lexiconName == null) {
            Logging.e(TAG, "addLexiconItem lexiconName null.");
            return 0;
        }

        if (names == null || names.length == 0) {
            Logging.e(TAG, "addLexiconItem words size 0.");
            return 0;
        }

        boolean usePhoneme = false;
        if (phonemes != null && phonemes.length == names.length) {
            Logging.d(TAG, "addLexiconItem use Phoneme");
            usePhoneme = true;
        }

        int ret = JniBeginLexicon(lexiconName);
        int success = 0;
        for (int i = 0; i < names.length; i++, lexiconID++) {
            if (!usePhoneme) {
                ret = JniAddLexiconItem(names[i], lexiconID);
            } else {
                ret = JniAddLexiconItemPhoneme(names[i], phonemes[i], lexiconID);
            }

            if (ret == 0) {
                success++;
            } else {
                Logging.d(TAG, "addLexiconItem ERROR ret=" + ret + " I=" + i);
            }
        }
        ret = JniEndLexicon(lexiconName);

        return success;
    }

    public static int updateGrammar(String sceneName) {
        return JniUpdateGrammar(sceneName);
    }

    /**
     * size is passed as given and not checked against data.length.
     */
    public static int buildGrammar(byte[] data, int size) {
        return JniBuildGrammar(data, size);
    }

    public static int loadNetwork(String netName) {
        return JniLoadNetwork(netName);
    }

    public static int unloadNetwork(String netName) {
        return JniUnLoadNetwork(netName);
    }

    /**
     * requestedStatuses is ignored; the shared list is returned and is never null.
     */
    public static List<AitalkResult> getRecognitionResults(long requestedStatuses) {
        if (results == null) {
            results = new ArrayList<AitalkResult>();
        }

        return results;
    }

    /**
     * Each setter sends a fixed parameter id with its value to JniSetParam and returns the native
     * code.
     */
    public static int setRefuseConfidence(int param) {
        int what = 1;// refuse confidence
        return JniSetParam(what, param);
    }

    public static int setResponseTimeout(int param) {
        int what = 2;
        return JniSetParam(what, param);
    }

    public static int setSpeechTimeout(int param) {
        int what = 3;
        return JniSetParam(what, param);

    }

    public static int setVAD(int param) {
        int what = 6;
        return JniSetParam(what, param);
    }

    /**
     * Shares parameter id 15 with setInputFeature (value 0 here, 1 there), so the last of the two
     * calls wins.
     */
    public static int setInputVav() {
        int what = 15;
        int param = 0;
        return JniSetParam(what, param);
    }

    public static int setInputFeature() {
        int what = 15;
        int param = 1;
        return JniSetParam(what, param);
    }

    /**
     * true is sent as 1 and false as 0.
     */
    public static int setPitchEnable(boolean enable) {
        int what = 16;
        int param = 0;
        if (enable) {
            param = 1;
        }
        return JniSetParam(what, param);
    }

    public static int setHotWords(String hotWord, String[] words, int total) {
        return JniSetHotWords(hotWord, words, total);
    }

    /**
     * Stores the references without copying; the scene takes effect at the next start, and a null
     * in any of the three disables it.
     */
    public static void setTempSceneItem(String lexiconName, String[] contacts, String grammarName) {
        Aitalk5.grammarName = grammarName;
        Aitalk5.lexiconName = lexiconName;
        Aitalk5.lexiconWords = contacts;
    }

    /**
     * Needs creatAitalk first; before it, resource is null and this call throws
     * NullPointerException.
     */
    public static int onJniOpenFile(String name) {
        return resource.openFile(name);
    }

    /**
     * Reads in 1024-byte chunks. For size 2500 it reads 1024 bytes at pos, 1024 at pos+1024 and
     * 452 at pos+2048, passing offsets 0, 1024 and 2048. The return is the sum of
     * JniOnReadResource results. An IOException ends the loop early and returns the partial total.
     */
    public static int onJniReadFile(int fid, int pos, int size) {
        int SIZE = 1024;
        byte[] buf;
        int left = size;
        int total = 0;
        int offset = 0;
        int readLen = 0;
        int sentBytes = 0;

        while (offset < size) {
            if ((left - offset) < SIZE) {
                readLen = left - offset;
            } else {
                readLen = SIZE;
            }

            try {
                buf = resource.readFile(fid, pos + offset, readLen);
                sentBytes = JniOnReadResource(buf, offset, readLen);
                total += sentBytes;
                offset = offset + readLen;
            } catch (IOException e) {
                Logging.e(TAG, "onJniReadFile IOException");
                break;
            }
        }
    
        return total;
    }

    /**
     * Returns "" once a callback has cleared the listener, or before any start.
     */
    public static String onJniGetMark() {
        if (listener != null) {
            return listener.getMark();
        }

        return "";
    }
}
