package com.iflytek.inputmethod.depend.input.gamekeyboard;

public interface IPhraseLoadListener {
}
