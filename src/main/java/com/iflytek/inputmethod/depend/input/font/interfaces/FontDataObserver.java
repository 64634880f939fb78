package com.iflytek.inputmethod.depend.input.font.interfaces;

public class FontDataObserver {
}
