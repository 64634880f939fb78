package com.iflytek.inputmethod.depend.input.speechdecode.interfaces;

public interface IAitalkSetListener {
}
