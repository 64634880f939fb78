package com.iflytek.inputmethod.depend.input.asr;

public class AsrErrorCode {
}
