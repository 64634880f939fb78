package com.iflytek.inputmethod.depend.input.customphrase.bean;

public class CustomPhraseData {
}
