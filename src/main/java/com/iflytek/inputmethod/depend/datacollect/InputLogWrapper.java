/*
 * Turns each input-logging call into a Message posted to a NetEngineHandler, so the caller returns
 * at once and the work runs when that handler processes the message. Each method packs its
 * arguments into the message's arg1 and arg2 ints and its obj under a MSG_ code naming the event.
 * The obj is a String, a String or int array, a boxed value or an entity object. setBinder gives
 * the handler a binder and queues a collection check; release undoes both.
 */
package com.iflytek.inputmethod.depend.datacollect;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.NetEngineHandler;

import com.iflytek.inputmethod.depend.assistapp.IILogBinder;
import com.iflytek.inputmethod.depend.datacollect.entity.HcrPoint;
import com.iflytek.inputmethod.depend.datacollect.entity.KeyTouch;
import com.iflytek.inputmethod.depend.datacollect.entity.PyCloudInfo;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechFinalInfo;

/**
 * 输入日志收集器代理
 *
 */
public class InputLogWrapper implements InputLogger {
    /**
     * Message what codes. The 35 codes in this class cover 1 through 35 once each, so a new event
     * needs a number outside that range.
     */
    private static final int MSG_RELEASE = 1;
    private static final int MSG_EDITOR_CHANGED = 2;
    private static final int MSG_CHECK_COLLECTED = 3;
    private static final int MSG_INPUT_CORSOR_CHANGED = 4;
    private static final int MSG_SET_CALLBACK = 5;

    private static final int MSG_SET_KEYBOARD_PARAM = 32;
    
    private static final int MSG_DO_PREDICT = 31;
    private static final int MSG_PINYIN_CLOUD_START = 13;

    private static final int MSG_PINYIN_CLOUD_END = 14;

    private static final int MSG_PINYIN_CLOUD_ERROR = 15;
    private static final int MSG_GET_HCR_LOCAL_RESULT = 28;
    private static final int MSG_GET_HCR_CLOUD_RESULT = 27;
    private static final int MSG_HCR_CLOUD_ERROR = 26;
    public static final String NET_ENGINE_THREAD = "net_engine";

    private static final int MSG_CANCEL_HCR_CLOUD_REQUEST = 25;

    private static final int MSG_INPUT_KEY_WITH_POINT = 29;

    private static final int MSG_CHOOSE_EX = 30;

    private static final int MSG_SHOW_HCR_CLOUD_RESULT = 24;

    private static final int MSG_HCR_CLOUD_RESULT = 23;

    private static final int MSG_END_SEND_HCR_CLOUD_POINT = 22;

    private static final int MSG_INPUT = 7;

    private static final int MSG_INPUT_POINT = 8;
    private static final int MSG_INPUT_CODE = 9;
    private static final int MSG_SHOW_PINYIN_CLOUD_RESULT = 16;
    private static final int MSG_PINYIN_CLOUD_RESULT = 12;

    private static final int MSG_ADD_SPEECH_VALUE = 19;

    private static final int MSG_FINISH_SPEECH_SESSION = 20;
    private static final int MSG_START_SEND_HCR_CLOUD_POINT = 21;
    private static final int MSG_CHOOSE = 10;
    private static final int MSG_SHOW_PREDICT = 11;

    private static final int MSG_ADD_USER_WORD = 17;
    private static final int MSG_STOP_SPEECH_SESSION = 18;
    private static final int MSG_COMMIT = 33;
    private static final int MSG_PRE_COMMIT = 34;
    private static final int MSG_MULTI_PINYIN_CLOUD_END = 35;

    private static final int MSG_REMOVE_CALLBACK = 6;
    private NetEngineHandler mHandler;

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, i.e. 30 minutes.
     */
    private static final long STATUS_CHECK_INTERVAL = 1000 * 60 * 30;

    /**
     * Each wrapper owns its own handler, created here, so every method may be called right after
     * construction.
     */
    public InputLogWrapper() {
        mHandler = new NetEngineHandler();
    }

    /**
     * A null binder is ignored. Removing a pending MSG_CHECK_COLLECTED before sending a new one
     * keeps repeated calls from queuing several checks.
     */
    public void setBinder(IILogBinder binder) {
        if (binder != null) {
            mHandler.setBinder(binder);
            mHandler.removeMessages(MSG_CHECK_COLLECTED);
            mHandler.sendEmptyMessage(MSG_CHECK_COLLECTED);
        }
    }

    /**
     * True while the handler holds a binder, read through NetEngineHandler's static accessor.
     */
    public boolean hasBinder() {
        return NetEngineHandler.getBinder(mHandler) != null;
    }

    /**
     * Releases the handler and drops a queued collection check. Other queued message codes are not
     * removed here.
     */
    public void release() {
        NetEngineHandler.release(mHandler);
        mHandler.removeMessages(MSG_CHECK_COLLECTED);
    }

    @Override
    public void setInputCallback(InputLogCallback callback) {
        // The callback travels as the message obj and is applied when the handler processes the
        // message, not during this call.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_CALLBACK, callback));
    }

    @Override
    public void removeInputCallback() {
        mHandler.sendEmptyMessage(MSG_REMOVE_CALLBACK);
    }

    @Override
    public void inputEditorChange(String pkgname, int pkgKeyboard, int pkgNewKeyboard) {
        // arg1 carries pkgKeyboard, arg2 pkgNewKeyboard, and obj the package name.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_EDITOR_CHANGED, pkgKeyboard,
                pkgNewKeyboard, pkgname));
    }

    @Override
    public boolean isInputLogCollected() {
        // Unlike the other methods, this reads the handler's state directly instead of posting a
        // message.
        return mHandler.isCollectEnabled();
    }

    @Override
    public void inputCursorChange(int begin, int end, String text) {
        // begin and end go in arg1 and arg2; the text goes in obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INPUT_CORSOR_CHANGED, begin, end, text));
    }

    @Override
    public void input(String text, int type) {
        // type goes in arg1, arg2 is a fixed 0, and the text goes in obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INPUT, type, 0, text));
    }

    @Override
    public void input(int x, int y, long time, int type) {
        // A long timestamp cannot fit in an int arg, so the coordinates, time and type are wrapped
        // in one HcrPoint as obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INPUT_POINT, new HcrPoint(x, y, time,
                type)));
    }

    @Override
    public void input(int keyCode, int pointX, int pointY, int modifiers, int pressureData) {
        // Five values exceed the two int args, so they are bundled into a KeyTouch.
        KeyTouch keyTouch = new KeyTouch(keyCode, pointX, pointY, modifiers, pressureData);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INPUT_KEY_WITH_POINT, keyTouch));
    }

    @Override
    public void input(int keyCode, int keyboardType, int state) {
        // keyCode and keyboardType fill arg1 and arg2, so state is boxed into obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INPUT_CODE, keyCode, keyboardType,
                Integer.valueOf(state)));
    }

    @Override
    public void choose(int index, String candidate, int choiceType, String pinyin) {
        // Element order carries the meaning: index 0 is candidate and index 1 is pinyin.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_CHOOSE, index, choiceType, new String[] {
                candidate, pinyin }));
    }

    @Override
    public void choose(int index, String candidate, int choiceType, String pinyin, String rePlaceWord,
                       String strokes, String cloudsource, String userChoice) {
        // Six-element array in parameter order, with candidate at index 0 through userChoice at
        // index 5. index and choiceType travel in arg1 and arg2 as in the shorter overload.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_CHOOSE_EX, index, choiceType, new String[] {
                candidate, pinyin, rePlaceWord, strokes, cloudsource, userChoice }));

    }
    @Override
    public void showPredict() {
        mHandler.sendEmptyMessage(MSG_SHOW_PREDICT);
    }

    @Override
    public void predict(String text) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DO_PREDICT, text));
    }

    @Override
    public void hasPinyinCloudResult(String text, long behindMs) {
        // The cast keeps the low 32 bits of behindMs. Any value up to Integer.MAX_VALUE passes
        // unchanged, for example 1500 stays 1500.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PINYIN_CLOUD_RESULT, (int) behindMs, 0,
                text));
    }

    @Override
    public void pinyinCloudStart(String text, int pinyinCount, String cloudType, int cloudVersion,
            int decodeTime, long netTime) {
        // Six values of mixed types, including a long netTime, are wrapped in one PyCloudInfo.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PINYIN_CLOUD_START,
                new PyCloudInfo(text, pinyinCount, cloudType, cloudVersion, decodeTime, netTime)));
    }

    @Override
    public void pinyinCloudEnd(String text, int resultCount) {
        // resultCount goes in arg1 and arg2 is fixed at -1.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PINYIN_CLOUD_END, resultCount, -1, text));
    }

    @Override
    public void pinyinCloudEnd(String localPinyin, String cloudPinyin, int resultCount) {
        // Empty strings become null before queuing, so the handler sees null for both "" and null.
        // For example, ("", "abc") is sent as {null, "abc"}.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_MULTI_PINYIN_CLOUD_END, resultCount, -1,
                new String[] { TextUtils.isEmpty(localPinyin) ? null : localPinyin,
                        TextUtils.isEmpty(cloudPinyin) ? null : cloudPinyin }));

    }

    @Override
    public void pinyinCloudError(int errorCode, String text) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PINYIN_CLOUD_ERROR, errorCode, 0, text));
    }

    @Override
    public void showPinyinCloudResult(String text, boolean exceedCapacity, int errorCode,
            int capacity) {
        // exceedCapacity is encoded as 1 or 0 in arg1 and errorCode goes in arg2. With no arg slot
        // left, capacity is put in a Bundle under the key "type".
        Message message = mHandler.obtainMessage(MSG_SHOW_PINYIN_CLOUD_RESULT,
                exceedCapacity ? 1 : 0, errorCode, text);
        Bundle data = new Bundle();
        data.putInt("type", capacity);
        message.setData(data);
        mHandler.sendMessage(message);
    }

    @Override
    public void addUserWord(String userWord) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_ADD_USER_WORD, userWord));
    }

    @Override
    public void stopSpeechSession(String engineName, String result, long totalTime,
            long totalLength, int ret) {
        // The five session results are wrapped in one SpeechFinalInfo because they include two
        // longs.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP_SPEECH_SESSION, new SpeechFinalInfo(
                engineName, result, totalTime, totalLength, ret)));
    }

    @Override
    public void addSpeechValue(String strParams, int collectType) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_ADD_SPEECH_VALUE, collectType, 0,
                strParams));
    }

    @Override
    public void finishSession() {
        mHandler.sendEmptyMessage(MSG_FINISH_SPEECH_SESSION);
    }

    @Override
    public void startSendHcrPointCloud(long time) {
        // The long time is autoboxed to a Long as obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_START_SEND_HCR_CLOUD_POINT, time));
    }

    @Override
    public void endSendHcrPointCloud() {
        mHandler.sendEmptyMessage(MSG_END_SEND_HCR_CLOUD_POINT);
    }

    @Override
    public void hasHcrResultCloud() {
        mHandler.sendEmptyMessage(MSG_HCR_CLOUD_RESULT);
    }

    @Override
    public void showHcrResultCloud(String result, int isHasResult, int shouldLong) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_HCR_CLOUD_RESULT, isHasResult,
                shouldLong, result));
    }

    @Override
    public void cancelHcrCloud() {
        mHandler.sendEmptyMessage(MSG_CANCEL_HCR_CLOUD_REQUEST);
    }

    @Override
    public void hcrRequestError(int exceptionMark) {
        // exceptionMark goes in arg1, arg2 is 0, and obj stays null.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_HCR_CLOUD_ERROR, exceptionMark, 0));

    }

    @Override
    public void getHcrResultCloud() {
        mHandler.sendEmptyMessage(MSG_GET_HCR_CLOUD_RESULT);
    }

    @Override
    public void hcrGetLocalResult(long costime) {
        // The long costime is autoboxed to a Long as obj.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_GET_HCR_LOCAL_RESULT, costime));

    }

    @Override
    public void setKeyboardParam(int type, int row, int col, int keyW, int keyH, int wSpace,
            int hSpace, int paddingL, int paddingT) {
        // The nine parameters are copied in declaration order into one int[], type at index 0
        // through paddingT at index 8.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_KEYBOARD_PARAM, new int[] { type, row,
                col, keyW, keyH, wSpace, hSpace, paddingL, paddingT }));
    }

    @Override
    public void commit(String text) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_COMMIT, text));
    }

    @Override
    public void preCommit() {
        // A message carrying only the what code, like the empty messages sent elsewhere.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PRE_COMMIT));
    }
}
