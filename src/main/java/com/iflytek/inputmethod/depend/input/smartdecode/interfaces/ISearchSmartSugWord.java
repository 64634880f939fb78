package com.iflytek.inputmethod.depend.input.smartdecode.interfaces;

public interface ISearchSmartSugWord {
}
