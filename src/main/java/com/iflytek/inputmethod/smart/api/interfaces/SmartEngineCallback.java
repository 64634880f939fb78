package com.iflytek.inputmethod.smart.api.interfaces;

import android.content.Context;
import java.util.List;

/**
 * Settings and editor state the shared engine reads from the keyboard (app.SmartEngineCallbackImpl implements it).
 */
public interface SmartEngineCallback {
    long getLastLocalSyncContactTime();
    boolean isLastContactsImportDel();
    String getEnableClassDictIds();
    void setEnableClassDictIds(String ids);
    String getRnnEngineCheckString();
    String getAiEngineCheckString();
    int getNeonCheckStatus();
    int getRnnVersion();
    int getRnnSubVersion();
    int getAiVersion();
    void setLastLocalSyncContactTime(long timestamp);
    void setUsePersonalDict(boolean use);
    void setRnnEngineCheckString(String string);
    void setRnnVersion(int version);
    void setRnnEngineSubVersion(int version);
    void setAiEngineCheckString(String string);
    void setAiVersion(int version);
    void setAiEngineSubVersion(int version);
    void setNeonCheckStatus(int status);
    int getFuzzyRule();
    boolean isHcrGestureEnable();
    boolean isSpaceSelectPredictEnable();
    boolean canShowSuggestions();
    boolean isQwertyCorrectionEnable();
    boolean isMixInputEnable();
    boolean isSwypeEnable();
    int getHcrRecgMannerForEngine();
    int getHcrFinishDelayed();
    int getHcrCloudSetting();
    boolean isTraditionalChinese();
    boolean isHcrPronunciationTipEnbale();
    int getPinyinCloudSetting();
    int getShuangpinSetting();
    boolean isMemorySingleWordEnable();
    int getEngineEmojiInput();
    int getEngineEmojiAssociate();
    void checkEmoji();
    List<String> getLastImportContactsSync(boolean reset);
    void saveCurrentImportContacts(String[] contacts);
    String getCursorPretext(int size);
    String getCursorPosttext(int size);
    int getCursorPos();
    boolean isNumberExtendViewOpen();
    int getHcrAdapteLevel();
    void setHcrAdapteLevel(int level);
    boolean isSearchSugOpen();
    void retryDownloadHotDict();
    void setUserWordInfo(String word, int freq, boolean vip);
    IEmailCandidate getIEmailCandidate();
    boolean isEmailCommit();
    boolean isPreinputText();
    void precommitText(int state, String predictString);
    void commit();
    boolean isNumberCommitScene();
    long getLastContactsChangedTime();
    boolean isAccessibilityEnable();
    void downloadCandidateAdWord();
    boolean isHcrProgressiveOpen();
    boolean isEnableCursorAssociate();
    boolean isBackspaceDeleteAssociateAndScreen();
    boolean isContactAuthorized(Context context);
    void setEnabledRnnVersion(int version);
    int getEnabledRnnVersion();
    void setEnabledRnnSubVersion(int version);
    int getEnabledRnnSubVersion();
    boolean isRnnReallyDownload();
}
