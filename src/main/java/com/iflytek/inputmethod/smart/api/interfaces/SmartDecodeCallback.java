/*
 * Callbacks the decoder uses to reach its host, on top of PinyinCloudCallback. Most methods read
 * state: setting flags, cursor text and position, assets by type or path, handwriting settings and
 * stored engine information. The rest push results back, such as engine init status, the signature
 * check result, user word information, text to precommit and log entries.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Pair;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract interface SmartDecodeCallback extends PinyinCloudCallback
{
  /**
   * Stores md5, version and sub-version in one call, while only the md5 and version can be read
   * back through getAiEngineMd5 and getAiVersion; saveRnnEngineInfo follows the same pattern.
   */
  public abstract void saveAiEngineInfo(String md5, int version, int subVersion);

  public abstract String getAiEngineMd5();

  public abstract int getAiVersion();

  public abstract void saveRnnEngineInfo(String md5, int version, int subVersion);

  public abstract String getRnnEngineMd5();

  public abstract int getRnnVersion();

  public abstract void onEngineInitFinish(boolean success);

  public abstract boolean isPredictionEnable();

  public abstract boolean isSwypeEnable();

  public abstract boolean isTraditional();

  public abstract boolean isNumberCommitScene();

  public abstract boolean isNumberExtendViewOpen();

  public abstract IEmailCandidate getEmail();

  public abstract boolean isEmailCommit();

  public abstract void retryDownloadHotDict();

  public abstract Context getContext();

  public abstract String getCursorPretext(int length);

  public abstract String getCursorAftertext(int length);

  public abstract int getCursorPos();

  public abstract void precommitText(int type, String text);

  public abstract void setSingatureCheckResult(boolean result);

  public abstract boolean isCorrectedEnable();

  public abstract boolean isSpaceSelectPredictEnable();

  public abstract boolean isMixInputEnable();

  public abstract boolean isDictEnable(int dictType);

  public abstract void setUserWordInfo(String info, int count, boolean changed);

  public abstract void setEngineInitStatus(int status);

  public abstract ISmartRes getSmartRes();

  public abstract int getHcrAdapteLevel();

  public abstract void setHcrAdapteLevel(int level);

  public abstract boolean isAccessibilityEnable();

  public abstract void commit();

  public abstract boolean isSearchSugOpen();

  public abstract boolean isGestureEnable();

  public abstract boolean isMemorySingleWordEnable();

  public abstract Queue<Pair<String, Boolean>> getImportContacts();

  /**
   * Assets are reachable three ways: as a stream by AssetFileType, as a stream by path, or as an
   * AssetFileDescriptor by AssetFileType.
   */
  public abstract InputStream getAssetFileInputStreamByType(SmartDecodeCallback$AssetFileType type);

  public abstract InputStream getAssetFileInputStreamByPath(String path);

  public abstract AssetFileDescriptor getAssetFileByType(SmartDecodeCallback$AssetFileType type);

  public abstract int getHandWriteMode();

  public abstract int getHandwriteTimeout();

  public abstract int getHcrEngineMode();

  public abstract boolean isRetryPinyinCloudEnable();

  public abstract InputLogger getInputLoggerWarpper();

  public abstract boolean isUsePersonalDict();

  public abstract void checkEmoji();

  /**
   * collectOpLog takes a raw Map, so its key and value types are not checked at compile time.
   */
  public abstract void collectOpLog(Map log);

  public abstract void collectErrorLog(String error);

  public abstract String getStringNameByType(SmartDecodeCallback$StringType type);

  public abstract boolean isPinyinTipEnable();

  public abstract boolean isPreinputText();

  /**
   * The CloudDecoderType argument picks between the pinyin and handwriting cloud decoders.
   */
  public abstract AbsCloudDecoder getCloudDecoder(SmartDecodeCallback$CloudDecoderType type);

  /**
   * Enabled class dictionary ids are read as a list of strings but written back as one String
   * through setEnableClassDictIds.
   */
  public abstract List<String> getEnabledClassDictIdList();

  public abstract void setEnableClassDictIds(String ids);

  public abstract int getFuzzyRules();

  public abstract void downloadCandidateAdWord();

  public abstract void setNeonCheckStatus(int status);

  public abstract int getNeonCheckStatus();

  public abstract int getShuangePinSetting();

  /**
   * setHcrReLearnPos and setHcrReLearnNeedContinue pair with the getters below, holding a long
   * position and a continue flag between calls.
   */
  public abstract void setHcrReLearnPos(long pos);

  public abstract long getHcrReLearnPos();

  public abstract void setHcrReLearnNeedContinue(boolean needContinue);

  public abstract boolean isHcrReLearnNeedContinue();
}
