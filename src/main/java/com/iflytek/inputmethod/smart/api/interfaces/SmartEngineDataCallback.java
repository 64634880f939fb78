/*
 * Host-side settings and stored values that the smart engine reads and writes: flags for
 * suggestions, correction, mixed and swype input, handwriting options, cloud and emoji settings,
 * contact import state and enabled class dictionary ids. Unlike SmartDecodeCallback, engine
 * information is stored through separate setters for version, check string and sub-version, and
 * the enabled class dictionary ids are read and written as one String.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import java.util.List;

public abstract interface SmartEngineDataCallback
{
  public abstract IEmailCandidate getIEmailCandidate();

  public abstract boolean isEmailCommit();

  public abstract boolean isNumberCommitScene();

  public abstract boolean canShowSuggestions();

  public abstract void retryDownloadHotDict();

  public abstract void precommitText(int type, String text);

  public abstract boolean isQwertyCorrectionEnable();

  public abstract boolean isMixInputEnable();

  public abstract boolean isTraditionalChinese();

  public abstract void setUsePersonalDict(boolean usePersonalDict);

  public abstract void setUserWordInfo(String info, int count, boolean changed);

  public abstract boolean isAccessibilityEnable();

  public abstract void commit();

  public abstract int getFuzzyRule();

  public abstract int getShuangpinSetting();

  public abstract boolean isSearchSugOpen();

  public abstract boolean isPreinputText();

  public abstract boolean isSpaceSelectPredictEnable();

  public abstract boolean isSwypeEnable();

  public abstract boolean isHcrPronunciationTipEnbale();

  public abstract int getHcrRecgMannerForEngine();

  public abstract void setHcrAdapteLevel(int level);

  public abstract int getHcrAdapteLevel();

  public abstract int getHcrCloudSetting();

  public abstract int getHcrFinishDelayed();

  public abstract boolean isHcrGestureEnable();

  /**
   * getLastImportContactsSync returns the last imported contacts as a list,
   * saveCurrentImportContacts stores a new set as a String array, and the change and local sync
   * times below are longs.
   */
  public abstract List<String> getLastImportContactsSync(boolean forceUpdate);

  public abstract boolean isLastContactsImportDel();

  public abstract long getLastContactsChangedTime();

  /**
   * The local sync time has both a getter and a setter, while the contacts changed time is read
   * only.
   */
  public abstract long getLastLocalSyncContactTime();

  public abstract void setLastLocalSyncContactTime(long time);

  public abstract void saveCurrentImportContacts(String[] contacts);

  public abstract boolean isMemorySingleWordEnable();

  public abstract String getEnableClassDictIds();

  public abstract void setEnableClassDictIds(String ids);

  public abstract int getPinyinCloudSetting();

  public abstract void checkEmoji();

  public abstract int getEngineEmojiInput();

  public abstract int getEngineEmojiAssociate();

  public abstract void setAiVersion(int version);

  public abstract int getAiVersion();

  public abstract void setRnnVersion(int version);

  public abstract int getRnnVersion();

  public abstract int getNeonCheckStatus();

  public abstract void setNeonCheckStatus(int status);

  /**
   * Check strings are stored and read back as Strings, one pair for the Ai engine and one for the
   * Rnn engine.
   */
  public abstract void setAiEngineCheckString(String checkString);

  public abstract String getAiEngineCheckString();

  public abstract void setRnnEngineCheckString(String checkString);

  public abstract String getRnnEngineCheckString();

  /**
   * Sub-versions have setters here but no getters.
   */
  public abstract void setAiEngineSubVersion(int subVersion);

  public abstract void setRnnEngineSubVersion(int subVersion);

  public abstract void downloadCandidateAdWord();
}
