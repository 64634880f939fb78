package com.iflytek.inputmethod.depend.input.clipboard;

public interface IClipBoardDataChangedListener {
}
