package com.iflytek.inputmethod.depend.datacollect;

/**
 * 输入日志收集接口
 */
public interface InputLogger {

    /**
     * The collector queries this callback for the current input state; removeInputCallback
     * detaches it.
     */
    void setInputCallback(InputLogCallback callback);

    void removeInputCallback();

    void inputEditorChange(String pkgname, int pkgKeyboard, int pkgNewKeyboard);

    /**
     * Whether input logs are being collected; when false, callers can skip building log data.
     */
    boolean isInputLogCollected();

    void inputCursorChange(int begin, int end, String text);

    /**
     * The input overloads differ only in their parameters: text, a touch point with time, a key
     * with pressure, or a key with keyboard state.
     */
    void input(String text, int type);

    void input(int x, int y, long time, int type);

    void input(int keyCode, int pointX, int pointY, int modifiers, int pressureData);

    void input(int keyCode, int keyboardType, int state);

    /**
     * The longer overload also passes the replaced word, strokes, cloud source and user choice.
     */
    void choose(int index, String candidate, int choiceType, String pinyin);

    void choose(int index, String candidate, int choiceType, String pinyin, String rePlaceWord,
                String strokes, String cloudsource, String userChoice);

    void showPredict();

    void predict(String text);

    void hasPinyinCloudResult(String text, long behindMs);

    void pinyinCloudStart(String text, int pinyinCount, String cloudType, int cloudVersion,
            int decodeTime, long netTime);

    void pinyinCloudEnd(String text, int resultCount);

    /**
     * This form records the local and the cloud pinyin separately.
     */
    void pinyinCloudEnd(String localPinyin, String cloudPinyin, int resultCount);

    void pinyinCloudError(int errorCode, String text);

    void showPinyinCloudResult(String text, boolean exceedCapacity, int errorCode, int capacity);

    void addUserWord(String userWord);

    void stopSpeechSession(String engineName, String result, long totalTime, long totalLength, int ret);

    void addSpeechValue(String strParams, int collectType);

    void finishSession();

    void startSendHcrPointCloud(long time);

    void endSendHcrPointCloud();

    void hasHcrResultCloud();

    void showHcrResultCloud(String result, int isHasResult, int shouldLong);

    void cancelHcrCloud();

    void hcrRequestError(int exceptionMark);

    void getHcrResultCloud();

    void hcrGetLocalResult(long costime);

    void setKeyboardParam(int type, int row, int col, int keyW, int keyH, int wSpace,
            int hSpace, int paddingL, int paddingT);

    void commit(String text);

    void preCommit();
}
