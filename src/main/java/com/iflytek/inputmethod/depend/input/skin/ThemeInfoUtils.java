package com.iflytek.inputmethod.depend.input.skin;

public class ThemeInfoUtils {
}
