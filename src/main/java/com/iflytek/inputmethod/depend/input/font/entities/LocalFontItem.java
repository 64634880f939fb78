package com.iflytek.inputmethod.depend.input.font.entities;

public class LocalFontItem {
}
