package com.iflytek.inputmethod.depend.input;

public class InputDisplayType {
}
