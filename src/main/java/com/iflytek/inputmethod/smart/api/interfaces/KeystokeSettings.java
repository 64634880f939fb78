/*
 * Declares the setters for keystroke input settings: input mode together with layout mode, an
 * extra string and a LanguageModel in one call, plus flags for traditional characters, key
 * correction, English case and mixed English input, and values for fuzzy rules, ShuangPin type and
 * dictionary status.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.smart.api.entity.LanguageModel;

public abstract interface KeystokeSettings
{
  public abstract void setInputMode(int inputMode, int layoutMode, String extra, LanguageModel languageModel);

  public abstract void setFuzzyRules(int method);

  public abstract void setSubInputMethodNum(boolean enable);

  public abstract void setTraditional(boolean traditional);

  public abstract void setKeyCorrectionEnable(boolean enable);

  public abstract void setEnglishUpperCase(boolean upperCase);

  public abstract void setMixEnglishInputEnable(boolean enable);

  public abstract void setShuangPinType(int mode);

  public abstract void updateDictStatus(int dictType, boolean enable);
}
