/*
 * Holds shared names and numbers for the biubiu feature: an activity class name, three status
 * codes and two table names.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

public class BiuBiuConstant
{
  public static final String BIUBIU_EXPERIENCE_ACTIVITY = "com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuExperienceActivity";
  public static final int BIUBIU_STATUSA_CLOSE = 2;
  public static final int BIUBIU_STATUSA_DELETE = 3;
  public static final int BIUBIU_STATUSA_ENABLE = 1;
  public static final String TABLE_NAME = "biubiulock";
  public static final String TABLE_SUPERSCRIPT_NAME = "biubiusuperscript";
}
