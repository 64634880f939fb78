package com.iflytek.inputmethod.depend.input.magickeyboard.view;

public interface OnSpeechStateListener {
}
