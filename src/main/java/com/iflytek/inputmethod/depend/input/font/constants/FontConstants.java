package com.iflytek.inputmethod.depend.input.font.constants;

public class FontConstants {
}
