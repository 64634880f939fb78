package com.iflytek.inputmethod.depend.input.clipboard;

public class ClipBoardConstant {
}
