package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.msc.constants.MscType;

/**
 * Speech input operations covering online recognition, the local Aitalk recognizer, MSC login
 * state and user lexicon upload.
 */
public interface AsrInput {
    void initialize();
    void initBusiness();
    void recycle();
    void recycleReference();
    void addLexicon(String[] lexicon);
    void updateAuthInfo();
    boolean clearUserCorrection();
    boolean isInGame();
    boolean isSpeechProgressive();
    boolean isLongSpeechMode();
    int getAsrUrlType();
    void startSpeechRecognize(MscType mode);
    /**
     * mscCommand and asrUsrText pass extra command data alongside the mode.
     */
    void startSpeechRecognize(MscType mode, int mscCommand, String asrUsrText);
    void stopSpeechRecognize();
    void abortSpeechRecognize(boolean isNoSound);
    void retrySpeechRecognize();
    void retrySpeechRecognize(int style);
    void finishSpeechRecognize(boolean param);
    void setListener(AsrInputListenner inputListener);
    void setSemanticJudge(INewSemanticSolveCallback judge);
    /**
     * Sets in one call the three flags that isLongSpeechMode, isSpeechProgressive and isInGame
     * read back.
     */
    void initSpeechStatus(boolean longSpeechMode, boolean speechProgressive, boolean inGame);
    void setSpeechMode(int mode);
    int getSpeechStatus();
    int getSpeechCommandStatus();
    void uploadUserCorrection(String word);
    void clearSemanticHistory();
    boolean uploadContact(String[] lstContact);
    boolean uploadUserWord(String userWord, String[] lstReadings);
    boolean isAsrUserTextEmpty();
    void setAitalkInputListener(AitalkInputListener listener);
    void createAitalkRecognize(AitalkInputListener listener);
    void releaseAitalkRecognize();
    void mscLogin();
    void mscLogout();
    /**
     * fromRam and isAsync are int-coded flags rather than booleans.
     */
    int checkAitalkResource(String path, int fromRam, int isAsync);
    /**
     * Lets callers check the local recognizer's state before the other Aitalk calls.
     */
    boolean isAitalkInited();
    void setAitalkParam(int key, int value);
    int getAitalkSubVer();
    void release();
    String getCurrentEnt();
    String getSpeechScene();
}
