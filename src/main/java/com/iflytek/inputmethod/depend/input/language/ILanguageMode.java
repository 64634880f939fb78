/*
 * Read-only view of a language entry: its description, status, name and whether it is the default.
 */
package com.iflytek.inputmethod.depend.input.language;

public interface ILanguageMode {

    String getDes();

    int getStatus();

    String getName();

    boolean isDefaultLanguage();

}
