/*
 * Declares the dictionary and conversion calls for the keystroke engine: adding and deleting user
 * words given as char arrays, loading and saving hot, user and associate dictionaries, loading and
 * unloading class dictionaries, custom phrases, Chinese and pinyin conversion, and enabling
 * dictionaries by type. It overlaps IRemoteSmart but returns loaded class dictionaries as a
 * Collection and takes a force flag when saving user words.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.Collection;

public abstract interface KeystokeCommonIPC
{
  /**
   * Returns nothing; addUserWordToEngineSync takes the same arguments and reports a boolean
   * result.
   */
  public abstract void addUserWordToEngine(char[] word, int type);

  public abstract boolean addUserWordToEngineSync(char[] word, int type);

  public abstract void deleteUserWord(char[] word, boolean force, int type);

  public abstract boolean loadHotDictionary();

  public abstract boolean loadUserDictionary();

  public abstract void saveUserWordsToDictionary(boolean force);

  public abstract String convertChinese(char[] input, int mode);

  public abstract String convertPinyin(char[] input);

  public abstract boolean deleteUserWords(int index);

  public abstract boolean saveUserWords(String strUserDefined, int index);

  public abstract int importUserWords(String fileName, int imeState);

  public abstract boolean loadOrSaveUserAssociate(String fileName, int type);

  public abstract boolean deleteUserAsscoiate();

  public abstract ClassDictInfo loadClassDict(String accessId, boolean domainSync);

  public abstract boolean unloadClassDict(int dectId, String domainClassName);

  public abstract Collection<ClassDictInfo> getLoadedClassDictList();

  public abstract ClassDictInfo getClassDictInfo(String accessId, boolean domainSync);

  public abstract int getUserWordCount();

  public abstract boolean addCustomPhrase(char[] code, char[] phrase, int position);

  public abstract boolean deleteCustomPhrase(char[] code, char[] phrase);

  public abstract void initLoadClassDicts();

  public abstract void setEngineDictEnableByType(int dictType, boolean enable);
}
